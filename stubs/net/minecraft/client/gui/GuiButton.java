package net.minecraft.client.gui;

/** Substituto (stand-in) do jogo: um botao de tela. */
public class GuiButton extends Gui {

    public int field_146127_k;
    public String field_146126_j;
    public boolean field_146124_l = true;
    private final int x, y, largura, altura;

    public GuiButton(int id, int x, int y, int largura, int altura, String texto) {
        this.field_146127_k = id;
        this.x = x;
        this.y = y;
        this.largura = largura;
        this.altura = altura;
        this.field_146126_j = texto;
    }

    boolean dentro(int mx, int my) {
        return mx >= x && mx < x + largura && my >= y && my < y + altura;
    }

    void desenhar(FontRenderer fr) {
        // A disabled button shows its label in parentheses, unlike the game, which draws it grey.
        func_73732_a(fr, field_146124_l ? field_146126_j : "(" + field_146126_j + ")", x + largura / 2, y + (altura - 8) / 2, 0xFFFFFF);
    }
}
