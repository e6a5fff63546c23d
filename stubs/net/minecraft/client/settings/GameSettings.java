package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.input.Keyboard;

/** Substituto (stand-in) do jogo: HUD escondida (F1), tela de depuracao (F3) e as teclas. */
public class GameSettings {

    public boolean field_74319_N;
    public boolean field_74330_P;
    public final List<KeyBinding> teclas = new ArrayList<KeyBinding>();

    /** Nome de uma tecla; codigos negativos sao botoes do mouse (-100 e o primeiro). */
    public static String func_74298_c(int codigo) {
        return codigo < 0 ? "Mouse " + (codigo + 101) : Keyboard.getKeyName(codigo);
    }
}
