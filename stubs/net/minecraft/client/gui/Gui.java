package net.minecraft.client.gui;

/** Substituto (stand-in) do jogo: retangulos e texturas nao desenham nada; texto vai a fonte. */
public class Gui {

    public float field_73735_i;

    public static void func_73734_a(int x1, int y1, int x2, int y2, int cor) {
    }

    public static void func_152125_a(int x, int y, float u, float v, int uw, int vh, int w, int h, float tw, float th) {
    }

    public void func_73731_b(FontRenderer fr, String s, int x, int y, int cor) {
        fr.func_78261_a(s, x, y, cor);
    }

    /** Texto centrado em x. */
    public void func_73732_a(FontRenderer fr, String s, int x, int y, int cor) {
        fr.func_78261_a(s, x - fr.func_78256_a(s) / 2, y, cor);
    }
}
