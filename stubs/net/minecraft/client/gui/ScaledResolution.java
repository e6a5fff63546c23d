package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** Substituto (stand-in) do jogo: a tela em pixels da interface (escala automatica). */
public class ScaledResolution {

    private final int largura;
    private final int altura;

    /** A maior escala que ainda deixa 320x240; 854x480 da 427x240. */
    public ScaledResolution(Minecraft mc, int largura, int altura) {
        int escala = 1;
        while (largura / (escala + 1) >= 320 && altura / (escala + 1) >= 240)
            escala++;
        this.largura = (largura + escala - 1) / escala;
        this.altura = (altura + escala - 1) / escala;
    }

    public int func_78326_a() {
        return largura;
    }

    public int func_78328_b() {
        return altura;
    }
}
