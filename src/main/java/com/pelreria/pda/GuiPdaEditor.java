/*
 * Lets the user create a new e-mail or edit a copy of an existing one, then hands the result to
 * the server. The constructor copies the original into a private Email and turns '§' codes into
 * '&' for typing. The setup method builds the three single-line fields, the buttons and, once
 * only, the CaixaDeTexto body box. Buttons change the sender, the destination, the validity, the
 * pin flag, or open GuiPdaExtras on the same Email. publicar() writes the fields back into that
 * Email, converts '&' to '§', sends PacketPdaEditar.salvar and returns to the previous screen.
 * Keys and clicks go either to the body box or to the line fields, depending on focoTexto.
 */
package com.pelreria.pda;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Editor de e-mail no jogo. "Eu" usa o nick de quem esta digitando; "Sistema" usa o remetente
 * do sistema.
 */
@SideOnly(Side.CLIENT)
public class GuiPdaEditor extends GuiScreen {

    /**
     * Panel size in pixels; x0(), y0(), caixaY(), caixaH() and every button position are derived
     * from these two values.
     */
    private static final int LARG = 400;
    private static final int ALT = 262;

    /** Destino: valor salvo + rotulo do botao. */
    private static final String[][] DESTINOS = { { "todos", "Todos" }, { "permissao", "Permissao" }, { "jogadores", "Jogadores" } };

    private final GuiScreen volta;
    private final boolean novo;
    /** Copia editada do original. */
    private final Email email;

    private GuiTextField titulo;
    private GuiTextField remetente;
    private GuiTextField alvo;
    /** Texto no formato de edicao (&); convertido ao publicar. */
    private String texto;
    private CaixaDeTexto caixa;

    /**
     * Decides where typed keys go: true sends them to the body box, false to the line fields. It
     * is recomputed on every click.
     */
    private boolean focoTexto;
    private int destino;

    public GuiPdaEditor(GuiScreen volta, Email original) {
        this.volta = volta;
        // Controls the heading, the label of the save button ("Publicar" or "Salvar"), and whether
        // publicar stamps criadoEm.
        this.novo = original == null;
        Email e = new Email();
        if (original != null) {
            e.id = original.id;
            e.titulo = original.titulo;
            e.texto = original.texto;
            e.remetente = original.remetente;
            e.destino = original.destino;
            e.permissao = original.permissao;
            // A new list, so changes made while editing do not reach the original's player list.
            e.jogadores = new ArrayList<String>(original.jogadores);
            e.criadoEm = original.criadoEm;
            e.validadeDias = original.validadeDias;
            e.fixado = original.fixado;
            e.imagem = original.imagem;
            e.link = original.link;
            e.botaoTexto = original.botaoTexto;
            e.botaoComando = original.botaoComando;
        }
        this.email = e;
        this.texto = paraEditar(e.texto);
        // Picks the DESTINOS index whose saved value equals e.destino. If nothing matches, destino
        // keeps its default of 0.
        for (int i = 0; i < DESTINOS.length; i++) {
            if (DESTINOS[i][0].equals(e.destino)) destino = i;
        }
    }

    /** '§' -> '&' para edicao. */
    private static String paraEditar(String s) {
        // A null body becomes an empty string, so the body box always starts with a non-null text.
        return s == null ? "" : s.replace('\u00A7', '&');
    }

    private static String paraPublicar(String s) {
        // Only an '&' followed by a valid code character is converted: "&eOi" becomes "§eOi",
        // while "&x" and "A & B" stay unchanged.
        return s.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00A7$1");
    }

    private int x0() {
        // Horizontal offset that centres a LARG-wide panel in field_146294_l. For example, 480
        // gives (480-400)/2 = 40.
        return (field_146294_l - LARG) / 2;
    }

    private int y0() {
        return (field_146295_m - ALT) / 2;
    }

    /**
     * The body box starts 112 px below the panel top, under the header, sender, destination and
     * validity rows.
     */
    private int caixaY() {
        return y0() + 112;
    }

    /**
     * 262 - 112 - 28 = 122 px high. This leaves 28 px at the bottom for the counter and the
     * buttons at y+ALT-22.
     */
    private int caixaH() {
        return ALT - 112 - 28;
    }

    @Override
    public void func_73866_w_() {
        // Key repeat is switched back off in func_146281_b.
        Keyboard.enableRepeatEvents(true);
        // The box is created only once, with a 4000-character limit, so rebuilding the layout
        // keeps the body text that was typed.
        if (caixa == null) caixa = new CaixaDeTexto(field_146289_q, texto, 4000);

        int x = x0();
        int y = y0();
        // Passing the old field lets campo carry over its text, so a rebuild does not reset edits
        // to the e-mail's stored values.
        titulo = campo(titulo, x + 70, y + 16, 330, 80, email.titulo);
        remetente = campo(remetente, x + 70, y + 36, 190, 48, email.remetente);
        // The target field starts with the permission string for "permissao", otherwise with the
        // player list joined as "a, b, c".
        alvo = campo(alvo, x + 170, y + 56, 230, 4000,
                "permissao".equals(email.destino) ? email.permissao : juntar(email.jogadores));

        // atualizar() reads buttons by list position (get(2) and get(5)), so the order in which
        // they are added here must stay as is.
        field_146292_n.clear();
        field_146292_n.add(new GuiButton(0, x + 266, y + 34, 60, 18, "Eu"));
        field_146292_n.add(new GuiButton(1, x + 330, y + 34, 70, 18, "Sistema"));
        field_146292_n.add(new GuiButton(2, x + 70, y + 54, 90, 18, DESTINOS[destino][1]));
        field_146292_n.add(new GuiButton(3, x + 70, y + 76, 20, 18, "-"));
        field_146292_n.add(new GuiButton(4, x + 170, y + 76, 20, 18, "+"));
        field_146292_n.add(new GuiButton(5, x + 220, y + 76, 100, 18, ""));
        // Ids 10, 11 and 6 are added after id 5, so positions 2 and 5 still hold the destination
        // and pin buttons.
        field_146292_n.add(new GuiButton(10, x + LARG - 170, y + ALT - 22, 80, 20, novo ? "Publicar" : "Salvar"));
        field_146292_n.add(new GuiButton(11, x + LARG - 84, y + ALT - 22, 84, 20, "Cancelar"));
        field_146292_n.add(new GuiButton(6, x + LARG - 262, y + ALT - 22, 88, 20, "Extras..."));
        // Syncs the labels and the visibility of alvo with the current state right after building.
        atualizar();
    }

    /** Recria o campo mantendo o que ja foi digitado. */
    private GuiTextField campo(GuiTextField antigo, int x, int y, int w, int max, String valor) {
        // Every line field is 14 px high. max sets its length limit.
        GuiTextField f = new GuiTextField(field_146289_q, x, y, w, 14);
        f.func_146203_f(max);
        // Text already typed in the old field wins over the stored value. A null value becomes "".
        f.func_146180_a(antigo != null ? antigo.func_146179_b() : (valor == null ? "" : valor));
        return f;
    }

    private static String juntar(List<String> lista) {
        StringBuilder b = new StringBuilder();
        // Puts ", " before every element except the first: ["Ana","Bia"] gives "Ana, Bia". An
        // empty list gives "".
        for (String s : lista) b.append(b.length() == 0 ? "" : ", ").append(s);
        return b.toString();
    }

    /**
     * Refreshes the labels of buttons 2 and 5 from destino and email.fixado. It runs after every
     * button action that stays on this screen.
     */
    private void atualizar() {
        ((GuiButton) field_146292_n.get(2)).field_146126_j = DESTINOS[destino][1];
        ((GuiButton) field_146292_n.get(5)).field_146126_j = email.fixado ? "\u00A7e\u2605 Fixado" : "Nao fixado";
        // So ha o que digitar no alvo quando o destino pede alvo.
        alvo.func_146189_e(destino != 0);
    }

    @Override
    protected void func_146284_a(GuiButton botao) {
        // With Shift held, the validity buttons step by 10 days instead of 1.
        boolean shift = func_146272_n();
        int passo = shift ? 10 : 1;
        switch (botao.field_146127_k) {
            case 0: remetente.func_146180_a("jogador:" + field_146297_k.field_71439_g.func_70005_c_()); break;
            case 1: remetente.func_146180_a("sistema"); break;
            // Cycles 0 → 1 → 2 → 0 through DESTINOS.
            case 2: destino = (destino + 1) % DESTINOS.length; break;
            // Never goes below -1, which is shown as "sem validade". For example, 3 with Shift
            // gives max(-1, -7) = -1.
            case 3: email.validadeDias = Math.max(-1, email.validadeDias - passo); break;
            // From "sem validade" (-1), "+" jumps to passo rather than -1+passo, so -1 with Shift
            // gives 10. The value is capped at 3650, so 3645 with Shift gives 3650.
            case 4: email.validadeDias = Math.min(3650, (email.validadeDias < 0 ? passo : email.validadeDias + passo)); break;
            case 5: email.fixado = !email.fixado; break;
            // Opens the extras screen on the same Email with this screen as its return target. The
            // return skips atualizar because this screen is being left.
            case 6: field_146297_k.func_147108_a(new GuiPdaExtras(this, email)); return;
            case 10: publicar(); return;
            case 11: field_146297_k.func_147108_a(volta); return;
        }
        atualizar();
    }

    /** Aplica os campos no email, entrega ao servidor e sai. */
    private void publicar() {
        // A blank title is saved as "(sem titulo)".
        email.titulo = titulo.func_146179_b().trim();
        if (email.titulo.isEmpty()) email.titulo = "(sem titulo)";
        // A blank sender falls back to "sistema", the same value the "Sistema" button writes.
        email.remetente = remetente.func_146179_b().trim().isEmpty() ? "sistema" : remetente.func_146179_b().trim();
        email.destino = DESTINOS[destino][0];
        // The permission is kept only for the "permissao" destination. The player list is rebuilt
        // empty below, so stale targets from another destination are dropped.
        email.permissao = "permissao".equals(email.destino) ? alvo.func_146179_b().trim() : "";
        email.jogadores = new ArrayList<String>();
        if ("jogadores".equals(email.destino)) {
            // Splits on commas, semicolons and whitespace: "Ana, Bia;  Caio" gives Ana, Bia, Caio.
            // The empty piece a leading separator produces is filtered out.
            for (String n : alvo.func_146179_b().split("[,;\\s]+")) {
                if (!n.trim().isEmpty()) email.jogadores.add(n.trim());
            }
        }
        email.texto = paraPublicar(caixa.getTexto());
        // Only new e-mails get a creation time. Edits keep the original criadoEm copied in the
        // constructor.
        if (novo) email.criadoEm = System.currentTimeMillis();

        // The screen closes right after sending. It does not wait for any reply from the server.
        PdaCrow.rede.sendToServer(PacketPdaEditar.salvar(email));
        field_146297_k.func_147108_a(volta);
    }

    @Override
    protected void func_73869_a(char caractere, int tecla) {
        // Escape leaves without saving, so the edited copy is discarded.
        if (tecla == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(volta);
            return;
        }
        // Outside the body box, each key is offered to all the line fields. The target field gets
        // it only when the destination uses a target.
        if (focoTexto) {
            caixa.tecla(caractere, tecla);
        } else {
            titulo.func_146201_a(caractere, tecla);
            remetente.func_146201_a(caractere, tecla);
            if (destino != 0) alvo.func_146201_a(caractere, tecla);
        }
    }

    @Override
    protected void func_73864_a(int mx, int my, int botao) {
        // The superclass handles the button clicks before the fields and the box see the click.
        super.func_73864_a(mx, my, botao);
        titulo.func_146192_a(mx, my, botao);
        remetente.func_146192_a(mx, my, botao);
        if (destino != 0) alvo.func_146192_a(mx, my, botao);

        int x = x0();
        // Any click outside the box area, including one on a button, takes focus away from the
        // body box.
        focoTexto = mx >= x && mx < x + LARG && my >= caixaY() && my < caixaY() + caixaH();
        if (focoTexto) {
            // Unfocuses the line fields so that typing reaches only the body box.
            titulo.func_146195_b(false);
            remetente.func_146195_b(false);
            alvo.func_146195_b(false);
            // Passes the box origin so CaixaDeTexto can turn screen coordinates into a cursor
            // position.
            caixa.clicar(mx, my, x, caixaY());
        }
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        // Wheel up (d > 0) scrolls the box back one step, and wheel down scrolls forward one step.
        if (d != 0) caixa.rolar(d > 0 ? -1 : 1);
    }

    @Override
    public void func_73876_c() {
        titulo.func_146178_a();
        remetente.func_146178_a();
        alvo.func_146178_a();
    }

    @Override
    public void func_73863_a(int mx, int my, float parcial) {
        func_146276_q_();
        int x = x0();
        int y = y0();

        func_73731_b(field_146289_q, "\u00A7b\u2709 " + (novo ? "Novo e-mail" : "Editar e-mail"), x, y + 2, 0xFFFFFF);

        func_73731_b(field_146289_q, "Titulo", x, y + 19, 0xAAAAAA);
        titulo.func_146194_f();

        func_73731_b(field_146289_q, "Remetente", x, y + 39, 0xAAAAAA);
        remetente.func_146194_f();

        func_73731_b(field_146289_q, "Destino", x, y + 59, 0xAAAAAA);
        if (destino != 0) {
            alvo.func_146194_f();
            // Shows a grey hint only while the target is empty and unfocused: a group example for
            // "permissao", and the nick format for "jogadores".
            if (alvo.func_146179_b().isEmpty() && !alvo.func_146206_l()) {
                func_73731_b(field_146289_q, destino == 1 ? "\u00A78ex.: grupo.vip" : "\u00A78nicks separados por virgula", x + 174, y + 59, 0xFFFFFF);
            }
        }

        func_73731_b(field_146289_q, "Validade", x, y + 81, 0xAAAAAA);
        // A negative validity means the e-mail never expires.
        String val = email.validadeDias < 0 ? "sem validade" : email.validadeDias + " dia(s)";
        func_73732_a(field_146289_q, val, x + 130, y + 81, 0xFFDD66);

        func_73731_b(field_146289_q, "\u00A77Texto \u00A78(clique onde quer editar; setas, Home/End, Enter, Ctrl+V; &e cor, &l negrito, &r normal)", x, y + 100, 0xFFFFFF);
        int cy = caixaY();
        int ch = caixaH();
        // The border turns light blue while the body box has focus.
        func_73734_a(x - 1, cy - 1, x + LARG + 1, cy + ch + 1, focoTexto ? 0xFF6FA8DC : 0xFF404040);
        func_73734_a(x, cy, x + LARG, cy + ch, 0xFF0B1A2E);
        caixa.desenhar(x, cy, LARG, ch, focoTexto);

        // Counts the body in its editing form, with the '&' codes included, against the 4000 limit
        // given to CaixaDeTexto.
        func_73731_b(field_146289_q, "\u00A78" + caixa.getTexto().length() + "/4000", x, y + ALT - 16, 0xFFFFFF);

        // The superclass draws the buttons last, on top of the panel.
        super.func_73863_a(mx, my, parcial);
    }

    @Override
    public void func_146281_b() {
        // Undoes the key repeat that was switched on during setup.
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
