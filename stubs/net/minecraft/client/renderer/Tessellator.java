package net.minecraft.client.renderer;

/** Substituto (stand-in) do jogo: sem placa de video aqui, nao desenha nada. */
public class Tessellator {

    public static final Tessellator field_78398_a = new Tessellator();

    public void func_78382_b() {
    }

    public void func_78374_a(double x, double y, double z, double u, double v) {
    }

    public void func_78381_a() {
    }
}
