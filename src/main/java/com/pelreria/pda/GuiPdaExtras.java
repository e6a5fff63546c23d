/*
 * Second page of the e-mail editor, for the image, link, button text and button command. It writes
 * those values straight into the Email object it was given, which GuiPdaEditor later publishes,
 * and it sends nothing itself. Voltar and Escape both call guardar() and then return to the screen
 * passed in. Keys, clicks and ticks go to all four fields in the same way.
 */
package com.pelreria.pda;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;

/**
 * Segunda tela do editor: imagem, link e botao. Guarda os valores no proprio Email e volta,
 * nao publica nada por conta propria.
 */
@SideOnly(Side.CLIENT)
public class GuiPdaExtras extends GuiScreen {

    private static final int LARG = 380;
    private final GuiScreen volta;
    /**
     * A shared reference, not a copy, so guardar() changes the very Email that the editor will
     * publish.
     */
    private final Email email;

    private GuiTextField imagem;
    private GuiTextField link;
    private GuiTextField botaoTexto;
    private GuiTextField botaoComando;

    public GuiPdaExtras(GuiScreen volta, Email email) {
        this.volta = volta;
        this.email = email;
    }

    private int x0() {
        return (field_146294_l - LARG) / 2;
    }

    private int y0() {
        // Centres a panel 200 px high vertically.
        return (field_146295_m - 200) / 2;
    }

    @Override
    public void func_73866_w_() {
        Keyboard.enableRepeatEvents(true);
        // The fields start 90 px to the right of the panel edge, leaving room for the labels drawn
        // at x0().
        int x = x0() + 90;
        int y = y0();
        int w = LARG - 90;
        // Reusing the old fields keeps typed text when the layout is rebuilt.
        imagem = campo(imagem, x, y + 24, w, email.imagem);
        link = campo(link, x, y + 64, w, email.link);
        botaoTexto = campo(botaoTexto, x, y + 104, 120, email.botaoTexto);
        botaoComando = campo(botaoComando, x, y + 124, w, email.botaoComando);

        field_146292_n.clear();
        // The only button, id 0, is the one func_146284_a handles.
        field_146292_n.add(new GuiButton(0, x0() + LARG - 100, y + 172, 100, 20, "Voltar"));
    }

    private GuiTextField campo(GuiTextField antigo, int x, int y, int w, String valor) {
        GuiTextField f = new GuiTextField(field_146289_q, x, y, w, 14);
        // Every extra field is limited to 300 characters.
        f.func_146203_f(300);
        f.func_146180_a(antigo != null ? antigo.func_146179_b() : (valor == null ? "" : valor));
        return f;
    }

    /** Guarda no email; e o editor quem publica, aqui so se passa ao voltar. */
    private void guardar() {
        email.imagem = imagem.func_146179_b().trim();
        email.link = link.func_146179_b().trim();
        email.botaoTexto = botaoTexto.func_146179_b().trim();
        email.botaoComando = botaoComando.func_146179_b().trim();
    }

    @Override
    protected void func_146284_a(GuiButton botao) {
        if (botao.field_146127_k == 0) {
            guardar();
            field_146297_k.func_147108_a(volta);
        }
    }

    @Override
    protected void func_73869_a(char caractere, int tecla) {
        // Unlike the editor, Escape here keeps the values, saving them before going back.
        if (tecla == Keyboard.KEY_ESCAPE) {
            guardar();
            field_146297_k.func_147108_a(volta);
            return;
        }
        // Each key is offered to all four fields in turn.
        for (GuiTextField f : new GuiTextField[] { imagem, link, botaoTexto, botaoComando }) {
            f.func_146201_a(caractere, tecla);
        }
    }

    @Override
    protected void func_73864_a(int mx, int my, int botao) {
        super.func_73864_a(mx, my, botao);
        for (GuiTextField f : new GuiTextField[] { imagem, link, botaoTexto, botaoComando }) {
            f.func_146192_a(mx, my, botao);
        }
    }

    @Override
    public void func_73876_c() {
        for (GuiTextField f : new GuiTextField[] { imagem, link, botaoTexto, botaoComando }) {
            f.func_146178_a();
        }
    }

    @Override
    public void func_73863_a(int mx, int my, float parcial) {
        func_146276_q_();
        int x = x0();
        int y = y0();

        func_73731_b(field_146289_q, "\u00A7b\u2709 Extras do e-mail", x, y + 2, 0xFFFFFF);

        func_73731_b(field_146289_q, "Imagem", x, y + 27, 0xAAAAAA);
        imagem.func_146194_f();
        // A grey example of the image format, drawn under the field.
        func_73731_b(field_146289_q, "\u00A78url:https://site/imagem.png", x + 90, y + 42, 0xFFFFFF);

        func_73731_b(field_146289_q, "Link", x, y + 67, 0xAAAAAA);
        link.func_146194_f();
        func_73731_b(field_146289_q, "\u00A78https://... (abre no navegador, com confirmacao)", x + 90, y + 82, 0xFFFFFF);

        func_73731_b(field_146289_q, "Botao: texto", x, y + 107, 0xAAAAAA);
        botaoTexto.func_146194_f();

        func_73731_b(field_146289_q, "Botao: comando", x, y + 127, 0xAAAAAA);
        botaoComando.func_146194_f();
        // A hint about how the server uses the command, including the {player} placeholder.
        func_73731_b(field_146289_q, "\u00A78o servidor roda como console; {player} vira o nick de quem apertou", x + 90, y + 142, 0xFFFFFF);

        super.func_73863_a(mx, my, parcial);
    }

    @Override
    public void func_146281_b() {
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
