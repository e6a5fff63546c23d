package net.minecraft.util;

/** Substituto (stand-in) do jogo: uma linha de chat. */
public class ChatComponentText {

    public final String texto;

    public ChatComponentText(String texto) {
        this.texto = texto;
    }
}
