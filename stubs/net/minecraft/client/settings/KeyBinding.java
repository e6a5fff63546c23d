package net.minecraft.client.settings;

/** Substituto (stand-in) do jogo: uma tecla configuravel; conta os apertos ainda nao lidos. */
public class KeyBinding {

    public final String descricao;
    private int codigo;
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

    /** A tela de controles troca a tecla; codigos negativos sao botoes do mouse. */
    public void func_151462_b(int codigo) {
        this.codigo = codigo;
    }

    public int func_151463_i() {
        return codigo;
    }
}
