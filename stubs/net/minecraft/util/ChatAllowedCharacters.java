package net.minecraft.util;

/** Substituto (stand-in) do jogo: o que se pode digitar no chat e nos campos. */
public class ChatAllowedCharacters {

    /** Nem controle, nem DEL, nem o marcador de cor. */
    public static boolean func_71566_a(char c) {
        return c >= ' ' && c != 127 && c != '\u00a7';
    }
}
