/*
 * Shows, in a scrollable list, every e-mail the server sends back, and lets the user create, edit
 * or remove them. The constructor clears the shared static list and asks the server for it. The
 * static receber() parses the JSON reply, sorts it newest first and stores it, and the open screen
 * picks it up on its next draw. Selecting a row enables Editar and Remover, and clicking the
 * selected row again opens GuiPdaEditor on it. Removing only sends the request and clears the
 * selection.
 */
package com.pelreria.pda;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Mouse;

/**
 * Lista com todos os e-mails do servidor. {@link #receber(String)} e estatico e preenche a
 * lista da tela que estiver aberta.
 */
@SideOnly(Side.CLIENT)
public class GuiPdaGerencia extends GuiScreen {

    private static final int LARG = 360;
    /**
     * Row height and number of visible rows. The list area is 9 × 22 = 198 px high.
     */
    private static final int LINHA = 22;
    private static final int LINHAS = 9;
    private static final SimpleDateFormat DATA = new SimpleDateFormat("dd/MM/yy");

    /**
     * Static and shared with receber(). null means the reply has not arrived yet.
     */
    private static List<Email> todos;

    private final GuiScreen volta;
    private int selecionado = -1;
    private int rolagem;
    /**
     * Lets the drawing code switch from "waiting" to "no answer" once 5000 ms have passed.
     */
    private final long pedidoEm = System.currentTimeMillis();

    public GuiPdaGerencia(GuiScreen volta) {
        this.volta = volta;
        // Clears any previous list so the screen shows the waiting state until a new reply
        // arrives.
        todos = null;
        PdaCrow.rede.sendToServer(PacketPdaEditar.pedirTodos());
    }

    /** Recebe a lista vinda do servidor, do mais novo pro mais velho. */
    static void receber(String json) {
        List<Email> l = null;
        try {
            // Invalid JSON is logged and then handled like an empty reply.
            l = new Gson().fromJson(json, new TypeToken<List<Email>>() {}.getType());
        } catch (Exception e) {
            System.err.println("[PdaCrow] lista da gerencia ilegivel: " + e);
        }
        // A missing or null result becomes an empty list, so the screen leaves the waiting state
        // either way.
        if (l == null) l = new ArrayList<Email>();
        Collections.sort(l, new Comparator<Email>() {
            @Override
            public int compare(Email a, Email b) {
                // Compares b with a, giving a descending order: the largest criadoEm comes first.
                return Long.compare(b.criadoEm, a.criadoEm);
            }
        });
        todos = l;
    }

    private int x0() {
        return (field_146294_l - LARG) / 2;
    }

    private int y0() {
        // Centres the whole panel: 198 px of rows plus 56 px for the title and buttons.
        return (field_146295_m - (LINHAS * LINHA) - 56) / 2;
    }

    @Override
    public void func_73866_w_() {
        field_146292_n.clear();
        int x = x0();
        // Buttons sit 8 px below the list: y0 + 18 + 198 + 8.
        int y = y0() + 18 + LINHAS * LINHA + 8;
        field_146292_n.add(new GuiButton(0, x, y, 80, 20, "Novo"));
        field_146292_n.add(new GuiButton(1, x + 90, y, 80, 20, "Editar"));
        field_146292_n.add(new GuiButton(2, x + 180, y, 80, 20, "Remover"));
        field_146292_n.add(new GuiButton(3, x + 280, y, 80, 20, "Voltar"));
    }

    @Override
    public void func_73876_c() {
        // Positions 1 and 2 hold Editar and Remover because of the add order in setup. Both are
        // enabled only while the selection points to a row that exists.
        boolean tem = todos != null && selecionado >= 0 && selecionado < todos.size();
        ((GuiButton) field_146292_n.get(1)).field_146124_l = tem;
        ((GuiButton) field_146292_n.get(2)).field_146124_l = tem;
    }

    @Override
    protected void func_146284_a(GuiButton botao) {
        switch (botao.field_146127_k) {
            case 0:
                field_146297_k.func_147108_a(new GuiPdaEditor(this, null));
                break;
            case 1:
                // The bounds are checked again because receber() may have replaced the list since
                // the row was selected.
                if (todos != null && selecionado >= 0 && selecionado < todos.size()) {
                    field_146297_k.func_147108_a(new GuiPdaEditor(this, todos.get(selecionado)));
                }
                break;
            case 2:
                if (todos != null && selecionado >= 0 && selecionado < todos.size()) {
                    // Only the id is sent. This screen does not refresh the list after a removal.
                    PdaCrow.rede.sendToServer(PacketPdaEditar.remover(todos.get(selecionado).id));
                    selecionado = -1;
                }
                break;
            case 3:
                field_146297_k.func_147108_a(volta);
                break;
        }
    }

    @Override
    protected void func_73864_a(int mx, int my, int botao) {
        super.func_73864_a(mx, my, botao);
        if (todos == null) return;
        int x = x0();
        int y = y0() + 18;
        // Clicks outside the row area are ignored.
        if (mx < x || mx >= x + LARG || my < y || my >= y + LINHAS * LINHA) return;
        // Maps the click to a row: 50 px below the list top with rolagem 3 gives 3 + 50/22 = 5.
        int i = rolagem + (my - y) / LINHA;
        if (i >= todos.size()) return;
        // Clicking the row that is already selected opens it for editing.
        if (i == selecionado) {
            // segundo clique abre a edicao
            field_146297_k.func_147108_a(new GuiPdaEditor(this, todos.get(i)));
            return;
        }
        selecionado = i;
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        int d = Mouse.getEventDWheel();
        if (d != 0 && todos != null) {
            // Keeps rolagem between 0 and size - LINHAS. With 12 e-mails the maximum is 3, and
            // with 9 or fewer it stays 0.
            rolagem = Math.max(0, Math.min(Math.max(0, todos.size() - LINHAS), rolagem + (d > 0 ? -1 : 1)));
        }
    }

    static String resumoDestino(Email e) {
        if ("permissao".equals(e.destino)) return "permissao " + e.permissao;
        if ("jogadores".equals(e.destino)) {
            return e.jogadores.size() == 1 ? "para " + e.jogadores.get(0) : e.jogadores.size() + " jogadores";
        }
        return "todos";
    }

    @Override
    public void func_73863_a(int mx, int my, float parcial) {
        func_146276_q_();
        int x = x0();
        int y = y0();

        func_73731_b(field_146289_q, "\u00A7b\u2709 Gerenciar e-mails do PDA\u00A77  (" + (todos == null ? "..." : todos.size()) + ")", x, y + 4, 0xFFFFFF);

        int ly = y + 18;
        func_73734_a(x - 1, ly - 1, x + LARG + 1, ly + LINHAS * LINHA + 1, 0xFF404040);
        func_73734_a(x, ly, x + LARG, ly + LINHAS * LINHA, 0xFF101826);

        if (todos == null) {
            // During the first 5000 ms without a reply it shows a waiting message, and after that
            // a failure message.
            if (System.currentTimeMillis() - pedidoEm < 5000) {
                func_73732_a(field_146289_q, "\u00A77pedindo a lista ao servidor...", x + LARG / 2, ly + 40, 0xFFFFFF);
            } else {
                func_73732_a(field_146289_q, "\u00A7co servidor nao respondeu", x + LARG / 2, ly + 40, 0xFFFFFF);
                func_73732_a(field_146289_q, "\u00A77sem permissao de OP, ou o mod do servidor e de outra versao", x + LARG / 2, ly + 54, 0xFFFFFF);
            }
        } else {
            long agora = System.currentTimeMillis();
            // Draws at most LINHAS rows, starting at rolagem.
            for (int i = 0; i < LINHAS && rolagem + i < todos.size(); i++) {
                Email e = todos.get(rolagem + i);
                int yy = ly + i * LINHA;
                boolean sel = (rolagem + i) == selecionado;
                if (sel) {
                    func_73734_a(x, yy, x + LARG, yy + LINHA, 0xFF2A4A6A);
                } else if (mx >= x && mx < x + LARG && my >= yy && my < yy + LINHA) {
                    func_73734_a(x, yy, x + LARG, yy + LINHA, 0xFF1A2A3A);
                }
                // Rows with no validity show "sem validade". Otherwise the row shows "vencido" if
                // Email.vencido(agora) reports it, or else the number of days.
                String val = e.validadeDias < 0 ? "sem validade" : (e.vencido(agora) ? "\u00A7cvencido" : e.validadeDias + " dia(s)");
                // The title is cut to LARG - 20 px of font width, with a star in front of pinned
                // e-mails.
                func_73731_b(field_146289_q,
                    (e.fixado ? "\u00A7e\u2605 " : "") + "\u00A7f" + field_146289_q.func_78269_a(e.titulo, LARG - 20),
                    x + 4, yy + 2, 0xFFFFFF);
                func_73731_b(field_146289_q,
                    "\u00A78" + GuiPdaUtil.remetente(e) + " \u00B7 " + resumoDestino(e) + " \u00B7 " + val + "\u00A78 \u00B7 " + DATA.format(new Date(e.criadoEm)),
                    x + 4, yy + 12, 0xFFFFFF);
            }
            if (todos.isEmpty()) {
                // Drawn on top of the empty list area once a reply with no e-mails has arrived.
                func_73731_b(field_146289_q, "\u00A78nenhum e-mail: Novo", x + 4, ly + 4, 0xFFFFFF);
            }
        }

        super.func_73863_a(mx, my, parcial);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
