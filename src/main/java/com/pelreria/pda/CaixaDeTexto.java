/*
 * Multiline text editor for a client screen. The caller sends keys through tecla, clicks through
 * clicar and wheel steps through rolar, and calls desenhar each frame. Edits change texto and set
 * sujo, and desenhar then rebuilds the wrapped lines through quebrar before it scrolls and draws
 * them, so the line list matches the text only after a draw. Color codes written as & plus a
 * letter stay in the text. formatoEm replays those codes from the start to find the formatting in
 * effect at any offset, and the measuring, clicking and cursor helpers walk each line with that
 * same state.
 */
package com.pelreria.pda;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.util.ChatAllowedCharacters;

import org.lwjgl.input.Keyboard;

/** Editor multilinha com cursor, scroll e quebra por palavra. Codigos de cor &x ficam no
 *  texto, aparecem em cinza escuro e formatam o trecho que vem depois deles. */
@SideOnly(Side.CLIENT)
public class CaixaDeTexto {

    /**
     * Line height in pixels. desenhar uses it to step each row and to count how many rows fit, and
     * clicar divides by it to turn a mouse y into a row.
     */
    private static final int LINHA = 10;

    private final FontRenderer fr;
    /**
     * Character cap, enforced only by inserir; the constructor keeps a longer initial text as it
     * is.
     */
    private final int max;
    private String texto;
    /**
     * Insertion offset into texto, from 0 to texto.length(); it starts at the end of the initial
     * text.
     */
    private int cursor;
    /**
     * Index of the first visible wrapped line; desenhar clamps it to the line count.
     */
    private int rolagem;

    /**
     * Wrapped lines as {start, end} offsets into texto, with end exclusive; a newline that ends a
     * line belongs to neither that line nor the next.
     */
    private List<int[]> linhas = new ArrayList<int[]>();
    /**
     * Together with sujo, lets quebrar skip the rebuild when neither the text nor the width has
     * changed.
     */
    private int ultimaLargura = -1;
    private boolean sujo = true;
    /**
     * Set by clicks and keys so that the next desenhar scrolls just enough to show the cursor
     * line; rolar does not set it, so wheel scrolling is not undone.
     */
    private boolean seguirCursor = true;

    public CaixaDeTexto(FontRenderer fr, String texto, int max) {
        this.fr = fr;
        this.texto = texto == null ? "" : texto;
        this.max = max;
        this.cursor = this.texto.length();
    }

    public String getTexto() {
        return texto;
    }

    // ==== codigos de cor ====

    private static boolean codigo(String t, int i) {
        // True when offset i starts a two-char code: & followed by a digit or one of the listed
        // letters, in either case. A trailing &, or & before any other char, counts as plain text.
        return i + 1 < t.length() && t.charAt(i) == '&'
                && "0123456789abcdefklmnorABCDEFKLMNOR".indexOf(t.charAt(i + 1)) >= 0;
    }

    /** Estado de formato acumulado em <code>i</code> (renderizado com § para desenhar). */
    private String formatoEm(int i) {
        String cor = "", estilo = "";
        // Replays every code before i: a color drops the styles gathered so far, r clears both,
        // and other letters stack as styles. Example: at the end of "&lfoo&cbar", &l gives §l,
        // then &c sets §c and drops the §l, so the result is §c.
        for (int k = 0; k < i && k < texto.length(); k++) {
            if (codigo(texto, k)) {
                char c = Character.toLowerCase(texto.charAt(k + 1));
                if ("0123456789abcdef".indexOf(c) >= 0) {
                    cor = "\u00a7" + c;
                    estilo = "";
                } else if (c == 'r') {
                    cor = "";
                    estilo = "";
                } else {
                    estilo += "\u00a7" + c;
                }
                // Skips the code letter so it is not read as the start of another code.
                k++;
            }
        }
        return cor + estilo;
    }

    /**
     * Measures s with the format prefix, so bold text is measured wider than plain text.
     */
    private int largura(String formato, String s) {
        return fr.func_78256_a(formato + s);
    }

    // ==== layout: linhas como [inicio, fim) ====

    private void quebrar(int w) {
        if (!sujo && w == ultimaLargura) return;
        linhas = new ArrayList<int[]>();
        int i = 0;
        int n = texto.length();
        while (true) {
            int inicio = i;
            int ultimoEspaco = -1;
            int larg = 0;
            // Format carried in from earlier lines, so a wrapped line is measured with the style
            // active at its start.
            String fmt = formatoEm(inicio);
            while (i < n && texto.charAt(i) != '\n') {
                int passo = codigo(texto, i) ? 2 : 1;
                String peca = texto.substring(i, i + passo);
                // Codes are measured raw, the way desenhar draws them, without the current format.
                int lp = (passo == 2) ? fr.func_78256_a(peca) : largura(fmt, peca);
                // Breaks before the piece that would overflow, but only after at least one piece,
                // so each line advances even when w is tiny.
                if (larg + lp > w && i > inicio) break;
                if (passo == 2) fmt = formatoEm(i + 2);
                if (texto.charAt(i) == ' ') ultimoEspaco = i;
                larg += lp;
                i += passo;
            }
            // On a width break, goes back to just after the last space so words stay whole, and
            // the space stays at the end of this line. With no space past the line start, the word
            // is cut at the width.
            if (i < n && texto.charAt(i) != '\n' && ultimoEspaco > inicio) i = ultimoEspaco + 1;
            linhas.add(new int[]{inicio, i});
            // Text ending in a newline still gets a final empty line {n, n}: "a\n" gives {0,1} and
            // {2,2}. Empty text gives {0,0}.
            if (i >= n) break;
            if (texto.charAt(i) == '\n') i++;
        }
        ultimaLargura = w;
        sujo = false;
    }

    /**
     * Last line whose start is at or before the cursor. A cursor exactly on a wrap boundary
     * therefore belongs to the later line.
     */
    private int linhaDoCursor() {
        for (int k = linhas.size() - 1; k >= 0; k--) {
            if (cursor >= linhas.get(k)[0]) return k;
        }
        return 0;
    }

    /**
     * Pixel x of offset p inside line l, summing piece widths up to p or the line end, whichever
     * comes first.
     */
    private int xEm(int[] l, int p) {
        int x = 0;
        String fmt = formatoEm(l[0]);
        for (int i = l[0]; i < Math.min(p, l[1]); ) {
            if (codigo(texto, i)) {
                x += fr.func_78256_a(texto.substring(i, i + 2));
                fmt = formatoEm(i + 2);
                i += 2;
            } else {
                x += largura(fmt, texto.substring(i, i + 1));
                i++;
            }
        }
        return x;
    }

    /**
     * Offset in line l nearest pixel x: the first piece whose midpoint lies right of x, or the
     * line end. Example: with 6 px pieces, x=8 passes the first piece (8 < 3 fails), then 8 < 6+3
     * holds, so it returns the start plus 1.
     */
    private int posEm(int[] l, int x) {
        int acc = 0;
        String fmt = formatoEm(l[0]);
        int i = l[0];
        while (i < l[1]) {
            int passo = codigo(texto, i) ? 2 : 1;
            int lp = (passo == 2) ? fr.func_78256_a(texto.substring(i, i + 2)) : largura(fmt, texto.substring(i, i + 1));
            if (x < acc + lp / 2) return i;
            acc += lp;
            if (passo == 2) fmt = formatoEm(i + 2);
            i += passo;
        }
        return l[1];
    }

    // ==== desenho / entrada ====

    public void desenhar(int x, int y, int w, int h, boolean foco) {
        // Lays out with 8 px less than the box, matching the 4 px inset on each side.
        quebrar(w - 8);
        // At least one visible row after 3 px of padding top and bottom; for example, h=56 gives
        // (56-6)/10 = 5.
        int vis = Math.max(1, (h - 6) / LINHA);
        int lc = linhaDoCursor();
        if (seguirCursor) {
            if (lc < rolagem) rolagem = lc;
            if (lc >= rolagem + vis) rolagem = lc - vis + 1;
            seguirCursor = false;
        }
        // Clamps so that the last page stays full: with 12 lines and 5 visible, rolagem ends in
        // 0..7.
        rolagem = Math.max(0, Math.min(rolagem, Math.max(0, linhas.size() - vis)));

        for (int k = 0; k < vis && rolagem + k < linhas.size(); k++) {
            int[] l = linhas.get(rolagem + k);
            int ly = y + 3 + k * LINHA;
            int lx = x + 4;
            String fmt = formatoEm(l[0]);
            for (int i = l[0]; i < l[1]; ) {
                if (codigo(texto, i)) {
                    String c = texto.substring(i, i + 2);
                    // Codes are drawn in dark gray. The x advance uses the raw code width, so it
                    // matches xEm and posEm.
                    fr.func_78276_b("\u00a78" + c, lx, ly, 0xFFFFFF);
                    lx += fr.func_78256_a(c);
                    fmt = formatoEm(i + 2);
                    i += 2;
                } else {
                    int j = i;
                    while (j < l[1] && !codigo(texto, j)) j++;
                    String seg = texto.substring(i, j);
                    // §r§7 resets to light gray before the accumulated format, so each run starts
                    // from the same base.
                    fr.func_78276_b("\u00a7r\u00a77" + fmt + seg, lx, ly, 0xE6E6E6);
                    lx += largura(fmt, seg);
                    i = j;
                }
            }
            // The caret blinks, shown only during even half-second intervals.
            if (foco && rolagem + k == lc && (System.currentTimeMillis() / 500L) % 2L == 0L) {
                int cx = x + 4 + xEm(l, cursor);
                Gui.func_73734_a(cx, ly - 1, cx + 1, ly + 9, 0xFFFFFFFF);
            }
        }
    }

    public void clicar(int mx, int my, int x, int y) {
        // Before the first draw there are no lines, so a click just moves the cursor to the end.
        if (linhas.isEmpty()) {
            cursor = texto.length();
            return;
        }
        // Row under the mouse, using the same 3 px top padding, offset by the scroll and clamped
        // to existing lines; clicks below the text land on the last line.
        int k = (my - y - 3) / LINHA;
        k = Math.max(0, Math.min(linhas.size() - 1, rolagem + k));
        cursor = posEm(linhas.get(k), mx - x - 4);
        seguirCursor = true;
    }

    public void rolar(int d) {
        // Only the lower bound is applied here; desenhar clamps the upper bound.
        rolagem = Math.max(0, rolagem + d);
    }

    private void inserir(String s) {
        // At max nothing is inserted; otherwise the input is cut to fit the room left. For
        // example, with max 100 and length 98, a 5-char paste keeps 2 chars.
        if (s.isEmpty() || texto.length() >= max) return;
        if (texto.length() + s.length() > max) s = s.substring(0, max - texto.length());
        texto = texto.substring(0, cursor) + s + texto.substring(cursor);
        cursor += s.length();
        sujo = true;
    }

    public boolean tecla(char c, int t) {
        seguirCursor = true;
        if (GuiScreen.func_146271_m() && t == Keyboard.KEY_V) {
            // A pasted string goes through limpar and inserir, so it gets the same char filter and
            // max as typing.
            inserir(limpar(GuiScreen.func_146277_j()));
            return true;
        }
        switch (t) {
            case Keyboard.KEY_BACK:
                if (cursor > 0) {
                    // Removes one char only, so deleting a color code takes two presses.
                    texto = texto.substring(0, cursor - 1) + texto.substring(cursor);
                    cursor--;
                    sujo = true;
                }
                return true;
            case Keyboard.KEY_DELETE:
                if (cursor < texto.length()) {
                    texto = texto.substring(0, cursor) + texto.substring(cursor + 1);
                    sujo = true;
                }
                return true;
            case Keyboard.KEY_LEFT:
                cursor = Math.max(0, cursor - 1);
                return true;
            case Keyboard.KEY_RIGHT:
                cursor = Math.min(texto.length(), cursor + 1);
                return true;
            case Keyboard.KEY_HOME:
                // HOME, END, UP and DOWN use the lines from the last desenhar.
                if (!linhas.isEmpty()) cursor = linhas.get(linhaDoCursor())[0];
                return true;
            case Keyboard.KEY_END:
                // On a wrapped line, the end offset equals the next line's start, so linhaDoCursor
                // then puts the cursor on the next line.
                if (!linhas.isEmpty()) cursor = linhas.get(linhaDoCursor())[1];
                return true;
            case Keyboard.KEY_UP:
            case Keyboard.KEY_DOWN:
                if (linhas.isEmpty()) return true;
                int lc = linhaDoCursor();
                int alvo = lc + (t == Keyboard.KEY_UP ? -1 : 1);
                if (alvo >= 0 && alvo < linhas.size()) {
                    // Keeps the pixel column: the cursor's x on the current line picks the nearest
                    // offset on the target line.
                    cursor = posEm(linhas.get(alvo), xEm(linhas.get(lc), cursor));
                }
                return true;
            case Keyboard.KEY_RETURN:
            case Keyboard.KEY_NUMPADENTER:
                inserir("\n");
                return true;
            default:
                if (ChatAllowedCharacters.func_71566_a(c)) {
                    inserir(String.valueOf(c));
                    return true;
                }
                // Unhandled keys return false so the caller can process them.
                return false;
        }
    }

    /**
     * Turns CRLF and lone CR into \n, then drops every char the chat filter rejects, except
     * newlines.
     */
    private static String limpar(String s) {
        if (s == null) return "";
        StringBuilder b = new StringBuilder();
        for (char c : s.replace("\r\n", "\n").replace('\r', '\n').toCharArray()) {
            if (c == '\n' || ChatAllowedCharacters.func_71566_a(c)) b.append(c);
        }
        return b.toString();
    }
}
