package net.minecraft.client.settings;

/** Substituto (stand-in) do jogo: uma tecla configuravel; conta os apertos ainda nao lidos. */
public class KeyBinding {

    public final String descricao;
    private final int codigo;
    private int apertos;

    public KeyBinding(String descricao, int codigo, String categoria) {
        this.descricao = descricao;
        this.codigo = codigo;
    }

    public void apertar() {
        apertos++;
    }

    /** Consome um aperto. */
    public boolean func_151468_f() {
        if (apertos == 0)
            return false;
        apertos--;
        return true;
    }

    public int func_151463_i() {
        return codigo;
    }
}
