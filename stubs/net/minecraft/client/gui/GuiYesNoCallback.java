package net.minecraft.client.gui;

/** Substituto (stand-in) do jogo: recebe a resposta de uma tela de sim/nao. */
public interface GuiYesNoCallback {

    void func_73878_a(boolean sim, int id);
}
