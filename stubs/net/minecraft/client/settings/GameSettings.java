package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

/** Substituto (stand-in) do jogo: HUD escondida (F1), tela de depuracao (F3) e as teclas. */
public class GameSettings {

    public boolean field_74319_N;
    public boolean field_74330_P;
    public final List<KeyBinding> teclas = new ArrayList<KeyBinding>();
}
