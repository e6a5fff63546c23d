/*
 * Client-side screen that draws a handheld device with an inbox of Email entries from PdaCliente
 * and a reader for one opened message, switching between the two on whether aberto is null.
 * func_73863_a paints the frame, the top buttons and the status bar, then delegates to
 * desenharCaixa or desenharLeitura. Click handling recomputes the same rectangles from the shared
 * layout helpers (x0, ty, rodapeY, botaoMover, retangulosAcoes) so that hit areas match what was
 * drawn. Scrollbar geometry is stored in fields during each draw and read back by the click and
 * drag handlers, so these rely on the last frame. In the reader, text appears letter by letter
 * from abertoEm until textoTodo is set.
 */
package com.pelreria.pda;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.net.URI;
import java.util.List;

import net.minecraft.client.gui.GuiConfirmOpenLink;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiYesNoCallback;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/** Interface do PDA: caixa de entrada e leitura de e-mails. */
@SideOnly(Side.CLIENT)
public class GuiPda extends GuiScreen implements GuiYesNoCallback {

    // Corpo da tela
    private static final int LARG = 230;
    private static final int ALT  = 270;
    private static final int MARGEM = 12;
    private static final int BARRA = 14;
    /**
     * Height in pixels of one inbox card. With th() = 270 - 24 - 16 = 230, the inbox fits (230 -
     * 14 - 22) / 30 = 6 rows.
     */
    private static final int LINHA = 30;
    private static final int RODAPE = 22;
    /**
     * DATA labels when each email was created; HORA drives the clock in the status bar.
     */
    private static final java.text.SimpleDateFormat DATA = new java.text.SimpleDateFormat("dd/MM HH:mm");
    private static final java.text.SimpleDateFormat HORA = new java.text.SimpleDateFormat("HH:mm");
    /**
     * Typing speed of the reader animation: after 2 s, 140 characters are visible.
     */
    private static final int LETRAS_POR_SEG = 70;

    /**
     * Centers the 230x270 body with integer division; on a 427-wide screen x0 is (427 - 230) / 2 =
     * 98.
     */
    private int x0() { return (this.field_146294_l - LARG) / 2; }
    private int y0() { return (this.field_146295_m - ALT) / 2; }
    /** Área útil (texto). */
    private int tx()     { return x0() + MARGEM; }
    private int ty()     { return y0() + MARGEM + 6; }
    /**
     * Usable screen width, 230 - 24 = 206, which the footer buttons and wrapping are derived from.
     */
    private int tw()     { return LARG - MARGEM * 2; }
    private int th()     { return ALT - MARGEM * 2 - 16; }
    private int rodapeY() { return ty() + th() - RODAPE + 3; }

    /**
     * lista caches PdaCliente.visiveis() and is reloaded after hiding or showing; rolagem is the
     * first inbox index drawn; rolagemTexto is the first wrapped line drawn; abertoEm is when the
     * reader animation started.
     */
    private List<Email> lista;
    private Email aberto;
    private long abertoEm;
    private boolean textoTodo;
    private int rolagem;
    private int rolagemTexto;

    // Barra de rolagem desenhada (arrastavel)
    private static final int BARRA_W = 7;
    /**
     * Written by barra() on each frame and read by naBarra and rolarPelaBarra; barraH 0 means no
     * bar is shown, so clicks ignore it.
     */
    private int barraX, barraY, barraH, barraTotal, barraVis;
    private boolean barraDoTexto, arrastando;

    @Override
    public void func_73866_w_() {
        // The list is fetched each time the screen is set up, so returning from a child screen
        // shows current data.
        lista = PdaCliente.visiveis();
    }

    /* ---------------- botoes (layout unico, usado no desenho e no clique) ---------------- */

    /** {x, y, w, h} do "Mover aviso" no topo. */
    private int[] botaoMover() {
        // Width is the label width plus 4 px padding per side; the same array feeds drawing and
        // the click test.
        return new int[]{x0() + 4, y0() + 2, this.field_146289_q.func_78256_a("Mover aviso") + 8, 13};
    }
    /** {x, y, tam} do "x" de fechar no topo. */
    private int[] botaoFechar() {
        // Square of side 13; the click test enlarges it by 2 px on each side.
        return new int[]{x0() + LARG - 16, y0() + 2, 13};
    }

    /**
     * Half-open test: a point at x + w or y + h is outside, so adjacent rectangles never both
     * match.
     */
    private static boolean dentro(int mx, int my, int x, int y, int w, int h) {
        return mx >= x && mx < x + w && my >= y && my < y + h;
    }

    /**
     * Labels are centred vertically assuming 8 px text height, hence (h - 8) / 2.
     */
    private void botao(int mx, int my, int x, int y, int w, int h, String rotulo) {
        boolean hov = dentro(mx, my, x, y, w, h);
        func_73734_a(x, y, x + w, y + h, hov ? 0xFF3C78B4 : 0xFF23466E);
        func_73734_a(x, y, x + w, y + 1, 0xFF8FC0F0);
        func_73732_a(this.field_146289_q, rotulo, x + w / 2, y + (h - 8) / 2, 0xFFFFFF);
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        func_146276_q_();
        int x = x0(), y = y0();
        // moldura do aparelho
        func_73734_a(x - 2, y - 2, x + LARG + 2, y + ALT + 2, 0xFF9AA4AE);
        func_73734_a(x, y, x + LARG, y + ALT, 0xFF5E6873);
        func_73734_a(x + 3, y + 3, x + LARG - 3, y + ALT - 3, 0xFF707B87);
        // notch
        func_73734_a(x + LARG / 2 - 20, y + 6, x + LARG / 2 + 20, y + 9, 0xFF3A424B);
        func_73732_a(this.field_146289_q, "§7D · A", x + LARG / 2, y + ALT - 13, 0xFFFFFF);

        // x de fechar (canto superior direito)
        int[] f = botaoFechar();
        boolean hovF = dentro(mx, my, f[0], f[1], f[2], f[2]);
        func_73734_a(f[0], f[1], f[0] + f[2], f[1] + f[2], hovF ? 0xFFB03030 : 0xFF7A2A2A);
        func_73734_a(f[0], f[1], f[0] + f[2], f[1] + 1, 0xFFE08080);
        func_73732_a(this.field_146289_q, "x", f[0] + f[2] / 2 + 1, f[1] + (f[2] - 8) / 2, 0xFFFFFF);

        // "Mover aviso": abre a tela para reposicionar o aviso
        int[] mv = botaoMover();
        boolean hovM = dentro(mx, my, mv[0], mv[1], mv[2], mv[3]);
        func_73734_a(mv[0], mv[1], mv[0] + mv[2], mv[1] + mv[3], hovM ? 0xFF3C78B4 : 0xFF3A424B);
        func_73734_a(mv[0], mv[1], mv[0] + mv[2], mv[1] + 1, hovM ? 0xFF8FC0F0 : 0xFF8A949E);
        func_73732_a(this.field_146289_q, hovM ? "Mover aviso" : "§7Mover aviso", mv[0] + mv[2] / 2, mv[1] + (mv[3] - 8) / 2, 0xFFFFFF);

        // tela
        int sx = tx(), sy = ty(), sw = tw(), sh = th();
        func_73734_a(sx - 1, sy - 1, sx + sw + 1, sy + sh + 1, 0xFF1C2833);
        func_73734_a(sx, sy, sx + sw, sy + sh, 0xFF0B1A2E);

        // barra de status (hora + nao lidos)
        func_73734_a(sx, sy, sx + sw, sy + BARRA, 0xFF16324F);
        func_73731_b(this.field_146289_q, "§b" + HORA.format(new java.util.Date()), sx + 4, sy + 3, 0xFFFFFF);
        int n = PdaCliente.naoLidos();
        String nl = (n > 0 ? "§a" : "§7") + "✉ " + n;
        func_73731_b(this.field_146289_q, nl, sx + sw - this.field_146289_q.func_78256_a(nl) - 4, sy + 3, 0xFFFFFF);
        func_73732_a(this.field_146289_q, "§fPDA", sx + sw / 2, sy + 3, 0xFFFFFF);

        // Mode switch: no opened email means inbox, otherwise reader.
        if (aberto == null) desenharCaixa(mx, my);
        else desenharLeitura(mx, my);

        super.func_73863_a(mx, my, pt);
    }

    /* ================= caixa de entrada ================= */

    private int linhasDaCaixa() { return (th() - BARRA - RODAPE) / LINHA; }

    private void desenharCaixa(int mx, int my) {
        int sx = tx(), sy = ty() + BARRA, linhas = linhasDaCaixa();

        // The scrollbar takes BARRA_W + 3 px from the cards only when entries overflow.
        boolean comBarra = lista.size() > linhas;
        int sw = tw() - (comBarra ? BARRA_W + 3 : 0);
        // Clamps scroll here because the wheel handler changes rolagem without bounds; with 10
        // emails and 6 rows the range is 0..4.
        rolagem = Math.max(0, Math.min(rolagem, Math.max(0, lista.size() - linhas)));

        // Bar height is 6 * 30 - 3 = 177 for six rows; when there is no bar, barraH is zeroed so a
        // stale bar cannot be clicked.
        if (comBarra) barra(sx + tw() - BARRA_W - 1, sy + 2, linhas * LINHA - 3,
                lista.size(), linhas, rolagem, false);
        else barraH = 0;

        for (int i = 0; i < linhas && rolagem + i < lista.size(); i++) {
            Email e = lista.get(rolagem + i);
            int yy = sy + i * LINHA;
            boolean lido = PdaCliente.lido(e);
            // Hover uses the narrowed width so the card highlight does not cover the scrollbar.
            boolean hov = dentro(mx, my, sx, yy, sw, LINHA);

            // fundo do card (destaque para nao lidos)
            int fundo = hov ? 0xFF24476E : (lido ? 0xFF102236 : 0xFF183A5E);
            func_73734_a(sx + 2, yy + 2, sx + sw - 2, yy + LINHA - 1, fundo);
            if (!lido) func_73734_a(sx + 2, yy + 2, sx + 4, yy + LINHA - 1, 0xFF9CFF3C); // borda de nao lido

            // icone de envelope
            func_73731_b(this.field_146289_q, lido ? "§8✉" : "§a✉", sx + 8, yy + 6, 0xFFFFFF);

            // titulo (faixa ate perto da data) + chip NEW para nao lidos
            String titulo = (e.fixado ? "§e★ " : "") + (lido ? "§7" : "§f") + e.titulo;
            // Reserves 30 px at the right, plus 26 for the NEW chip when unread; at sw 206 an
            // unread title gets 150 px.
            int tituloW = sw - 30 - (lido ? 0 : 26);
            func_73731_b(this.field_146289_q, this.field_146289_q.func_78269_a(titulo, tituloW), sx + 20, yy + 5, 0xFFFFFF);
            if (!lido) {
                func_73734_a(sx + sw - 30, yy + 4, sx + sw - 6, yy + 13, 0xFFE8761E);
                func_73732_a(this.field_146289_q, "NEW", sx + sw - 18, yy + 5, 0xFFFFFF);
            }
            func_73731_b(this.field_146289_q, "§8" + GuiPdaUtil.remetente(e) + "  " + DATA.format(new java.util.Date(e.criadoEm)),
                    sx + 20, yy + 17, 0xFFFFFF);
        }
        // Restores full width so the empty message and footer buttons ignore the scrollbar.
        sw = tw();
        if (lista.isEmpty()) {
            func_73732_a(this.field_146289_q, "§8nenhum e-mail", sx + sw / 2, sy + 40, 0xFFFFFF);
        }
        // Range indicator; rolagem 4 with 6 rows of 10 emails reads "5-10/10".
        if (lista.size() > linhas) {
            func_73731_b(this.field_146289_q, "§8" + (rolagem + 1) + "-"
                    + Math.min(lista.size(), rolagem + linhas) + "/" + lista.size(), sx + 4, rodapeY() - 12, 0xFFFFFF);
        }
        // rodape: jogador ve "Mostrar escondidos"; quem gerencia ve "Escondidos" e "Gerenciar"
        if (gerencia()) {
            // Two halves of (206 - 12) / 2 = 97 px with 4 px margins and a 4 px gap; func_73864_a
            // uses the same formula for hit tests.
            int bw = (sw - 12) / 2;
            botao(mx, my, sx + 4, rodapeY(), bw, 16, "Escondidos");
            botao(mx, my, sx + 8 + bw, rodapeY(), bw, 16, "✎ Gerenciar");
        } else {
            botao(mx, my, sx + 4, rodapeY(), sw - 8, 16, "Mostrar escondidos");
        }
    }

    /** Jogador em modo criativo gerencia os e-mails. */
    private boolean gerencia() {
        // Without a player object, management is off.
        return this.field_146297_k.field_71439_g != null
                && this.field_146297_k.field_71439_g.field_71075_bZ.field_75098_d;
    }

    /* ================= leitura, com scroll + progresso ================= */

    private void desenharLeitura(int mx, int my) {
        Email e = aberto;
        int sx = tx(), sy = ty() + BARRA, sw = tw();

        // cabecalho: rosto do remetente (jogador) ou inicial do nome
        final int rosto = 26;
        func_73734_a(sx + 4, sy + 4, sx + 6 + rosto, sy + 6 + rosto, 0xFF2A4A6A);
        // Falls back to the sender's first letter when no face was drawn.
        if (!desenharRosto(e, sx + 5, sy + 5, rosto)) {
            String ini = GuiPdaUtil.remetente(e).substring(0, 1).toUpperCase();
            func_73732_a(this.field_146289_q, ini, sx + 5 + rosto / 2, sy + 5 + (rosto - 8) / 2, 0xFFFFFF);
        }
        func_73731_b(this.field_146289_q, "§f" + GuiPdaUtil.remetente(e), sx + rosto + 12, sy + 7, 0xFFFFFF);
        func_73731_b(this.field_146289_q, "§8" + DATA.format(new java.util.Date(e.criadoEm)), sx + rosto + 12, sy + 18, 0xFFFFFF);

        // Thin divider under the header; the local ty shadows the ty() method from here on.
        int ty = sy + rosto + 10;
        func_73734_a(sx + 4, ty, sx + sw - 4, ty + 1, 0xFF2A4A6A);
        func_73731_b(this.field_146289_q, this.field_146289_q.func_78269_a("§e" + e.titulo, sw - 8), sx + 4, ty + 4, 0xFFFFFF);

        // imagem por URL
        int alturaImagem = desenharImagem(e, sx + 6, ty + 16, sw - 12 - BARRA_W, 78);

        // The action buttons take 20 px above the footer, which leaves fewer lines for the text
        // below.
        int acoes = temAcoes(e) ? 20 : 0;          // espaco dos botoes
        if (acoes > 0) desenharAcoes(mx, my, e);

        // Turns literal backslash-n sequences in the stored text into real line breaks before
        // wrapping.
        String texto = e.texto.replace("\\n", "\n");
        // Multiplying before dividing keeps precision: 2500 ms after opening gives 2500 * 70 /
        // 1000 = 175 letters.
        int letras = textoTodo ? Integer.MAX_VALUE
                : (int) ((System.currentTimeMillis() - abertoEm) * LETRAS_POR_SEG / 1000L);
        String visivel = GuiPdaUtil.primeirasLetras(texto, letras);
        // Reaching the full length ends the animation, which frees the text scroll below and
        // enables the wheel in func_146274_d.
        if (visivel.length() >= texto.length()) textoTodo = true;

        // Wraps to the width minus the scrollbar so lines never run under it.
        List<?> linhas = this.field_146289_q.func_78271_c(visivel, sw - 12 - BARRA_W);
        int topo = ty + 16 + (alturaImagem > 0 ? alturaImagem + 4 : 0);
        // Number of 10 px lines between the text top and the footer, minus the action row when
        // present.
        int max = (rodapeY() - 4 - acoes - topo) / 10;
        // While typing, scroll is pinned to the end so the newest letters stay visible; once
        // complete, the user's scroll is clamped to the last full page.
        if (textoTodo) rolagemTexto = Math.max(0, Math.min(rolagemTexto, linhas.size() - max));
        else rolagemTexto = Math.max(0, linhas.size() - max);

        // A bar appears only when wrapped lines exceed the visible count; otherwise barraH is
        // cleared.
        if (linhas.size() > max)
            barra(sx + sw - BARRA_W - 2, topo, max * 10, linhas.size(), max, rolagemTexto, true);
        else barraH = 0;

        for (int i = 0; i < max && rolagemTexto + i < linhas.size(); i++)
            func_73731_b(this.field_146289_q, String.valueOf(linhas.get(rolagemTexto + i)), sx + 5, topo + i * 10, 0xE6E6E6);

        // Same geometry as the reader branch of func_73864_a, which checks Voltar then Esconder.
        int bw = (sw - 12) / 2;
        botao(mx, my, sx + 4, rodapeY(), bw, 16, "◀ Voltar");
        botao(mx, my, sx + 8 + bw, rodapeY(), bw, 16, "Esconder");
    }

    /* ================= barra de rolagem (clique + arrastar) ================= */

    private void barra(int x, int y, int h, int total, int vis, int pos, boolean doTexto) {
        // Saves geometry for naBarra and rolarPelaBarra to reuse between frames.
        barraX = x; barraY = y; barraH = h; barraTotal = total; barraVis = vis; barraDoTexto = doTexto;
        func_73734_a(x, y, x + BARRA_W, y + h, 0xFF16324F);
        // Handle length is proportional with a 14 px minimum: h 177, 6 of 10 visible gives 106; at
        // pos 2 of 4 its top is y + 71 * 2 / 4 = y + 35.
        int alca = Math.max(14, h * vis / Math.max(1, total));
        int ay = y + (h - alca) * pos / Math.max(1, total - vis);
        func_73734_a(x + 1, ay, x + BARRA_W - 1, ay + alca, arrastando ? 0xFF9CC8F0 : 0xFF5F95C8);
    }

    /**
     * Accepts 3 px of slack on each side horizontally so the thin bar is easier to grab.
     */
    private boolean naBarra(int mx, int my) {
        return barraH > 0 && mx >= barraX - 3 && mx < barraX + BARRA_W + 3 && my >= barraY && my < barraY + barraH;
    }

    /**
     * Inverse of barra: centres the handle on the cursor, clamps to 0..1 and maps to a position; f
     * 0.5 with 4 hidden rows gives pos 2.
     */
    private void rolarPelaBarra(int my) {
        int alca = Math.max(14, barraH * barraVis / Math.max(1, barraTotal));
        float f = (my - barraY - alca / 2f) / Math.max(1f, barraH - alca);
        int pos = Math.round(Math.max(0, Math.min(1, f)) * (barraTotal - barraVis));
        // Dragging the text bar ends the animation, otherwise the pin-to-end rule in
        // desenharLeitura would override the chosen position.
        if (barraDoTexto) { textoTodo = true; rolagemTexto = pos; } else rolagem = pos;
    }

    @Override
    protected void func_146273_a(int mx, int my, int botao, long tempo) {
        super.func_146273_a(mx, my, botao, tempo);
        // Keeps scrolling while the button is held after a press on the bar.
        if (arrastando) rolarPelaBarra(my);
    }

    @Override
    protected void func_146286_b(int mx, int my, int botao) {
        super.func_146286_b(mx, my, botao);
        // Releasing the left button ends the drag.
        if (botao == 0) arrastando = false;
    }

    /* ================= midia + acoes ================= */

    private static boolean temAcoes(Email e) {
        // A command button counts only when both its label and command are non-blank; the link
        // alone is enough.
        return !vazio(e.link) || (!vazio(e.botaoTexto) && !vazio(e.botaoComando));
    }
    private static boolean vazio(String s) { return s == null || s.trim().isEmpty(); }

    /** Desenha a imagem com ESCALA PROPORCIONAL (nunca achatada), centralizada. Retorna a altura usada. */
    private int desenharImagem(Email e, int x, int y, int w, int maxH) {
        // Accepts a bare http(s) address or a "url:" prefix; anything else draws nothing and
        // returns 0 so the text starts right under the title.
        String im = e.imagem == null ? "" : e.imagem.trim();
        if (im.startsWith("http://") || im.startsWith("https://")) im = "url:" + im;
        if (!im.startsWith("url:")) return 0;
        String url = im.substring(4).trim();

        // Until the download is ready, a one-line placeholder is drawn and 14 px are reserved.
        ResourceLocation rl = ImagemDeLink.obter(url);
        int[] t = ImagemDeLink.tamanho(url);
        if (rl == null || t == null) {
            func_73732_a(this.field_146289_q, ImagemDeLink.falhou(url) ? "§8(imagem indisponivel)" : "§7carregando imagem...", x + w / 2, y + 4, 0xFFFFFF);
            return 14;
        }
        // escala mantendo a proporcao dentro do caixote
        float f = Math.min(w / (float) t[0], maxH / (float) t[1]);
        int iw = Math.max(1, Math.round(t[0] * f)), ih = Math.max(1, Math.round(t[1] * f));
        int ix = x + (w - iw) / 2;

        // Binds the downloaded texture and draws one quad with UV 0..1 at this screen's z level,
        // blending on.
        this.field_146297_k.func_110434_K().func_110577_a(rl);
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glEnable(GL11.GL_BLEND);
        Tessellator tes = Tessellator.field_78398_a;
        tes.func_78382_b();
        tes.func_78374_a(ix,      y + ih, this.field_73735_i, 0, 1);
        tes.func_78374_a(ix + iw, y + ih, this.field_73735_i, 1, 1);
        tes.func_78374_a(ix + iw, y,      this.field_73735_i, 1, 0);
        tes.func_78374_a(ix,      y,      this.field_73735_i, 0, 0);
        tes.func_78381_a();
        return ih;
    }

    /** Posicao dos botoes de acao no rodape: {x, y, w, h} por botao presente. */
    private int[][] retangulosAcoes(Email e) {
        // Actions sit 20 px above the footer, matching the acoes reserve in desenharLeitura.
        int sx = tx(), sw = tw(), y = rodapeY() - 20;
        boolean link = !vazio(e.link), botao = !vazio(e.botaoTexto) && !vazio(e.botaoComando);
        if (link && botao) {
            int bw = (sw - 12) / 2;
            return new int[][]{{sx + 4, y, bw, 16}, {sx + 8 + bw, y, bw, 16}};
        }
        return new int[][]{{sx + 4, y, sw - 8, 16}};
    }

    private void desenharAcoes(int mx, int my, Email e) {
        int[][] r = retangulosAcoes(e);
        int i = 0;
        // Index i advances only when the link button exists, so the command button takes the
        // second rectangle only in the two-button layout.
        if (!vazio(e.link)) { botao(mx, my, r[i][0], r[i][1], r[i][2], r[i][3], "↗ Abrir link"); i++; }
        if (i < r.length && !vazio(e.botaoTexto) && !vazio(e.botaoComando))
            botao(mx, my, r[i][0], r[i][1], r[i][2], r[i][3], "▶ " + e.botaoTexto);
    }

    /**
     * Walks buttons in the same order as desenharAcoes so hit areas match the drawing.
     */
    private boolean cliqueAcoes(int mx, int my, Email e) {
        if (!temAcoes(e)) return false;
        int[][] r = retangulosAcoes(e);
        int i = 0;
        if (!vazio(e.link)) {
            if (dentro(mx, my, r[i][0], r[i][1], r[i][2], r[i][3])) {
                // confirma antes de abrir o link
                this.field_146297_k.func_147108_a(new GuiConfirmOpenLink(this, e.link.trim(), 7, false));
                return true;
            }
            i++;
        }
        if (i < r.length && !vazio(e.botaoTexto) && !vazio(e.botaoComando)
                && dentro(mx, my, r[i][0], r[i][1], r[i][2], r[i][3])) {
            // Sends only the email id to the server.
            PdaCrow.rede.sendToServer(new PacketPdaBotao(e.id));
            return true;
        }
        return false;
    }

    @Override
    public void func_73878_a(boolean sim, int id) {            // confirmacao de abrir link
        // Acts only on a yes for id 7 while an email with a link is still open.
        if (sim && id == 7 && aberto != null && !vazio(aberto.link)) {
            // Any failure, including a missing Desktop, is printed to stderr and the screen still
            // returns.
            try {                                              // java.awt.Desktop via reflexao, sem referencia direta
                Class<?> desktopCls = Class.forName("java.awt.Desktop");
                Object desk = desktopCls.getMethod("getDesktop").invoke(null);
                desktopCls.getMethod("browse", URI.class).invoke(desk, new URI(aberto.link.trim()));
            } catch (Throwable t) { System.err.println("[PdaCrow] nao abriu o link: " + t); }
        }
        // Reinstates this screen on yes or no; aberto is kept, so the reader stays on the same
        // email.
        this.field_146297_k.func_147108_a(this);               // volta ao PDA
    }

    /** Desenha o rosto do jogador se o remetente for {@code jogador:NOME}. */
    private static boolean desenharRosto(Email e, int x, int y, int tam) {
        // For "jogador:NAME" the name after the 8-character prefix is passed to RostoNaTela.
        String r = e.remetente == null ? "" : e.remetente;
        if (!r.startsWith("jogador:")) return false;
        return RostoNaTela.desenhar(r.substring(8), x, y, tam);
    }

    /* ================= cliques ================= */

    @Override
    protected void func_73864_a(int mx, int my, int botao) {
        // Test order matters: close, move, scrollbar, then the mode-specific areas; each hit
        // returns early.
        super.func_73864_a(mx, my, botao);

        int[] f = botaoFechar();
        // A null screen closes the PDA.
        if (dentro(mx, my, f[0] - 2, f[1] - 2, f[2] + 4, f[2] + 4)) { this.field_146297_k.func_147108_a(null); return; }

        int[] mv = botaoMover();
        if (dentro(mx, my, mv[0], mv[1], mv[2], mv[3])) {           // abre a tela de mover o aviso
            this.field_146297_k.func_147108_a(new GuiMoverAviso(this));
            return;
        }

        // A press on the bar starts dragging and jumps to that position right away.
        if (naBarra(mx, my)) { arrastando = true; rolarPelaBarra(my); return; }

        int sx = tx(), sw = tw();
        if (aberto == null) {
            // Must match the footer widths drawn by desenharCaixa.
            int bw = gerencia() ? (sw - 12) / 2 : sw - 8;
            // Shows hidden emails and reloads the cached list.
            if (dentro(mx, my, sx + 4, rodapeY(), bw, 16)) { PdaCliente.mostrarEscondidos(); lista = PdaCliente.visiveis(); return; }
            if (gerencia() && dentro(mx, my, sx + 8 + bw, rodapeY(), bw, 16)) {
                this.field_146297_k.func_147108_a(new GuiPdaGerencia(this));   // abre o gerenciamento
                return;
            }
            int sy = ty() + BARRA;
            if (dentro(mx, my, sx, sy, sw, linhasDaCaixa() * LINHA)) {
                // Row from vertical offset: a click 75 px below the first card gives 75 / 30 = 2,
                // index rolagem + 2; a click on an empty row past the end is ignored.
                int i = rolagem + (my - sy) / LINHA;
                if (i < lista.size()) abrir(lista.get(i));
            }
        } else {
            if (cliqueAcoes(mx, my, aberto)) return;
            int bw = (sw - 12) / 2;
            if (dentro(mx, my, sx + 4, rodapeY(), bw, 16)) { aberto = null; return; }
            if (dentro(mx, my, sx + 8 + bw, rodapeY(), bw, 16)) { PdaCliente.esconder(aberto); aberto = null; lista = PdaCliente.visiveis(); return; }
            // Any other click in the reader skips the typing animation.
            textoTodo = true;
        }
    }

    private void abrir(Email e) {
        aberto = e;
        abertoEm = System.currentTimeMillis();
        // Read state is checked before marcarLido; reversing the order would always open the text
        // complete.
        textoTodo = PdaCliente.lido(e);      // ja lido: abre completo
        rolagemTexto = 0;
        PdaCliente.marcarLido(e);
    }

    @Override
    public void func_146274_d() {
        super.func_146274_d();
        // Wheel up scrolls back one step; the inbox value is clamped on the next draw, and text
        // only scrolls once fully shown.
        int d = org.lwjgl.input.Mouse.getEventDWheel();
        if (d == 0) return;
        if (aberto == null) {
            rolagem += d > 0 ? -1 : 1;
        } else if (textoTodo) {
            rolagemTexto = Math.max(0, rolagemTexto + (d > 0 ? -1 : 1));
        }
    }

    @Override
    protected void func_73869_a(char c, int tecla) {
        // Escape in the reader returns to the inbox instead of closing the screen.
        if (tecla == Keyboard.KEY_ESCAPE && aberto != null) { aberto = null; return; }
        // a tecla do PDA tambem fecha a tela
        if (ClientProxy.pdaKey != null
                && tecla == ClientProxy.pdaKey.func_151463_i()) {
            // The PDA key closes the screen from either mode.
            this.field_146297_k.func_147108_a(null);
            return;
        }
        super.func_73869_a(c, tecla);
    }

    /**
     * Returning false means opening the screen does not pause the game.
     */
    @Override
    public boolean func_73868_f() { return false; }
}
