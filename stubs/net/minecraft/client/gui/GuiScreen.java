package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;

/**
 * Substituto (stand-in) de uma tela do jogo. O clique aperta o botao ativo sob o cursor, ESC fecha
 * e o desenho desenha os botoes. Shift, Ctrl e a area de transferencia sao postos pelo anfitriao.
 */
public class GuiScreen extends Gui {

    public static boolean shift;
    public static boolean ctrl;
    public static String areaDeTransferencia = "";

    public Minecraft field_146297_k;
    public FontRenderer field_146289_q;
    public List field_146292_n = new ArrayList();
    public int field_146294_l;
    public int field_146295_m;

    /** Ao abrir: tamanho, fonte, botoes limpos e init. */
    public void abrir(Minecraft mc, int largura, int altura) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = largura;
        field_146295_m = altura;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void clicar(int mx, int my, int botao) {
        func_73864_a(mx, my, botao);
    }

    public void arrastar(int mx, int my, int botao, long tempo) {
        func_146273_a(mx, my, botao, tempo);
    }

    public void soltar(int mx, int my, int botao) {
        func_146286_b(mx, my, botao);
    }

    public void teclar(char c, int tecla) {
        func_73869_a(c, tecla);
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mx, int my, float parcial) {
        for (Object b : field_146292_n)
            ((GuiButton) b).desenhar(field_146289_q);
    }

    protected void func_73864_a(int mx, int my, int botao) {
        if (botao != 0)
            return;
        for (Object o : new ArrayList(field_146292_n)) {
            GuiButton b = (GuiButton) o;
            if (b.field_146124_l && b.dentro(mx, my)) {
                func_146284_a(b);
                return;
            }
        }
    }

    protected void func_146273_a(int mx, int my, int botao, long tempo) {
    }

    protected void func_146286_b(int mx, int my, int botao) {
    }

    protected void func_73869_a(char c, int tecla) {
        if (tecla == Keyboard.KEY_ESCAPE)
            field_146297_k.func_147108_a(null);
    }

    protected void func_146284_a(GuiButton botao) {
    }

    /** A roda chega pelo Mouse.getEventDWheel do LWJGL, posto pelo anfitriao. */
    public void func_146274_d() {
    }

    public void func_146276_q_() {
    }

    public void func_73876_c() {
    }

    public void func_146281_b() {
    }

    public boolean func_73868_f() {
        return true;
    }

    public static boolean func_146271_m() {
        return ctrl;
    }

    public static boolean func_146272_n() {
        return shift;
    }

    public static String func_146277_j() {
        return areaDeTransferencia;
    }
}
