/*
 * Holds one line of text capped at the maximum length, edited only at its end, and drawn with an
 * underscore while focused.
 */
package net.minecraft.client.gui;

import net.minecraft.util.ChatAllowedCharacters;

import org.lwjgl.input.Keyboard;

/** Substituto (stand-in) do jogo: campo de uma linha; digita no fim, Backspace apaga. */
public class GuiTextField {

    private final FontRenderer fr;
    private final int x, y, largura, altura;
    private String texto = "";
    private int max = 32;
    private boolean foco;
    private boolean visivel = true;

    public GuiTextField(FontRenderer fr, int x, int y, int largura, int altura) {
        this.fr = fr;
        this.x = x;
        this.y = y;
        this.largura = largura;
        this.altura = altura;
    }

    public void func_146203_f(int max) {
        this.max = max;
        func_146180_a(texto);
    }

    public void func_146180_a(String s) {
        texto = s.length() > max ? s.substring(0, max) : s;
    }

    public String func_146179_b() {
        return texto;
    }

    public void func_146189_e(boolean visivel) {
        this.visivel = visivel;
    }

    public boolean func_146201_a(char c, int tecla) {
        if (!foco)
            return false;
        // Deletes only the last character, whereas Minecraft's field deletes at its cursor.
        if (tecla == Keyboard.KEY_BACK) {
            if (!texto.isEmpty())
                texto = texto.substring(0, texto.length() - 1);
            return true;
        }
        if (!ChatAllowedCharacters.func_71566_a(c))
            return false;
        func_146180_a(texto + c);
        return true;
    }

    /** O clique da o foco se cair no campo visivel, e tira se cair fora. */
    public void func_146192_a(int mx, int my, int botao) {
        foco = visivel && mx >= x && mx < x + largura && my >= y && my < y + altura;
    }

    public void func_146195_b(boolean foco) {
        this.foco = foco;
    }

    public boolean func_146206_l() {
        return foco;
    }

    /** O cursor daqui nao pisca. */
    public void func_146178_a() {
    }

    public void func_146194_f() {
        if (visivel)
            fr.func_78276_b(texto + (foco ? "_" : ""), x + 4, y + (altura - 8) / 2, 0xE0E0E0);
    }
}
