/*
 * Screen that moves the PDA notice. It starts from the saved position or from PdaHud.padrao, and
 * lets the user drag the box or nudge it with the arrow keys. On Pronto or Enter it either clears
 * the saved position or stores the new one, then returns to voltar. Dragging snaps to the screen
 * edges and back to the default spot, which switches usarPadrao, and every move is clamped on
 * screen. ESC and Cancelar return without saving.
 */
package com.pelreria.pda;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;

/**
 * Modo de ajuste do aviso: arraste, setas movem 1 px, gruda nas bordas e volta
 * ao padrao ao passar perto dele, com dica na tela.
 */
@SideOnly(Side.CLIENT)
public class GuiMoverAviso extends GuiScreen {

    /**
     * Snap distance in pixels: within 6 px of an edge or of the default spot, the box jumps there.
     */
    private static final int GRUDA = 6;
    /**
     * Gap kept from the screen edges when snapping.
     */
    private static final int MARGEM = 2;
    private static final int B_PRONTO = 0;
    private static final int B_PADRAO = 1;
    private static final int B_CANCELAR = 2;

    /**
     * Screen shown again on leaving, whether or not the position was saved.
     */
    private final GuiScreen voltar;

    private int x;
    private int y;
    /**
     * With oy, the mouse offset inside the box when a drag starts, so the box does not jump under
     * the pointer.
     */
    private int ox;
    private int oy;
    private boolean arrastando;
    /**
     * Stops the position from being read again when this init runs a second time, so unsaved moves
     * survive.
     */
    private boolean iniciado;
    /**
     * True while the box sits at the default. salvar then clears the stored position instead of
     * saving coordinates.
     */
    private boolean usarPadrao;

    public GuiMoverAviso(GuiScreen voltar) {
        this.voltar = voltar;
    }

    @Override
    public void func_73866_w_() {
        int w = PdaHud.largura(field_146289_q);
        if (!iniciado) {
            iniciado = true;
            usarPadrao = !PosicaoAviso.definida();
            int[] p = PosicaoAviso.resolver(w, PdaHud.ALTURA, field_146294_l, field_146295_m, PdaHud.padrao());
            x = p[0];
            y = p[1];
        }
        // Clamps again because the screen size may have changed.
        prender();

        field_146292_n.clear();
        // Three 70 px buttons with 4 px gaps, centered 20 px below the middle; a width of 320
        // gives bx = 160 - 109 = 51.
        int bw = 70;
        int by = field_146295_m / 2 + 20;
        int bx = field_146294_l / 2 - (bw * 3 + 8) / 2;
        field_146292_n.add(new GuiButton(B_PRONTO, bx, by, bw, 20, "Pronto"));
        field_146292_n.add(new GuiButton(B_PADRAO, bx + bw + 4, by, bw, 20, "Padr\u00e3o"));
        field_146292_n.add(new GuiButton(B_CANCELAR, bx + (bw + 4) * 2, by, bw, 20, "Cancelar"));
    }

    private int w() {
        return PdaHud.largura(field_146289_q);
    }

    @Override
    public void func_73863_a(int mx, int my, float pt) {
        int w = w();
        int h = PdaHud.ALTURA;

        func_73732_a(field_146289_q, "\u00A7eArraste o aviso do PDA", field_146294_l / 2, field_146295_m / 2 - 24, 0xFFFFFF);
        func_73732_a(field_146289_q, "\u00A77Setas: 1 pixel    Enter: salvar    ESC: cancelar",
                field_146294_l / 2, field_146295_m / 2 - 12, 0xFFFFFF);

        // Yellow while dragging, gray otherwise. The four rects draw a 1 px outline with a 1 px
        // gap around the box.
        int c = arrastando ? 0xFFFFE060 : 0xFFB0B0B0;
        func_73734_a(x - 2, y - 2, x + w + 2, y - 1, c);
        func_73734_a(x - 2, y + h + 1, x + w + 2, y + h + 2, c);
        func_73734_a(x - 2, y - 1, x - 1, y + h + 1, c);
        func_73734_a(x + w + 1, y - 1, x + w + 2, y + h + 1, c);

        PdaHud.desenhar(field_146289_q, x, y);
        super.func_73863_a(mx, my, pt);
    }

    @Override
    protected void func_73864_a(int mx, int my, int botao) {
        // The hit area includes the frame. A hit there starts the drag and skips the buttons.
        if (botao == 0 && mx >= x - 2 && mx < x + w() + 2 && my >= y - 2 && my < y + PdaHud.ALTURA + 2) {
            arrastando = true;
            ox = mx - x;
            oy = my - y;
            return;
        }
        super.func_73864_a(mx, my, botao);
    }

    @Override
    protected void func_146273_a(int mx, int my, int botao, long tempo) {
        if (!arrastando) return;
        x = mx - ox;
        y = my - oy;
        // Any drag leaves default mode, but grudar restores it when the box is near the default
        // spot.
        usarPadrao = false;
        grudar();
        prender();
    }

    @Override
    protected void func_146286_b(int mx, int my, int qual) {
        // Non-negative values end the drag; negative ones leave it running.
        if (qual >= 0) arrastando = false;
        super.func_146286_b(mx, my, qual);
    }

    @Override
    protected void func_73869_a(char c, int tecla) {
        if (tecla == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(voltar);
            return;
        }
        if (tecla == Keyboard.KEY_RETURN || tecla == Keyboard.KEY_NUMPADENTER) {
            salvar();
            return;
        }
        // Arrow nudges skip grudar, so fine placement near an edge or the default spot is
        // possible.
        int ax = tecla == Keyboard.KEY_LEFT ? -1 : (tecla == Keyboard.KEY_RIGHT ? 1 : 0);
        int ay = tecla == Keyboard.KEY_UP ? -1 : (tecla == Keyboard.KEY_DOWN ? 1 : 0);
        if (ax != 0 || ay != 0) {
            x += ax;
            y += ay;
            usarPadrao = false;
            prender();
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) {
        if (button.field_146127_k == B_PRONTO) {
            salvar();
        } else if (button.field_146127_k == B_CANCELAR) {
            field_146297_k.func_147108_a(voltar);
        } else if (button.field_146127_k == B_PADRAO) {
            int[] p = PdaHud.padrao();
            x = p[0];
            y = p[1];
            usarPadrao = true;
            prender();
        }
    }

    private void salvar() {
        if (usarPadrao) {
            // Default mode clears the stored position rather than saving the default coordinates.
            PosicaoAviso.limpar();
        } else {
            PosicaoAviso.definir(x, y, w(), PdaHud.ALTURA, field_146294_l, field_146295_m);
        }
        field_146297_k.func_147108_a(voltar);
    }

    private void grudar() {
        int w = w();
        int h = PdaHud.ALTURA;

        // Edge snaps run first; the default snap after them wins when both apply.
        if (Math.abs(x - MARGEM) < GRUDA) x = MARGEM;
        if (Math.abs(x + w - (field_146294_l - MARGEM)) < GRUDA) x = field_146294_l - MARGEM - w;
        if (Math.abs(y - MARGEM) < GRUDA) y = MARGEM;
        if (Math.abs(y + h - (field_146295_m - MARGEM)) < GRUDA) y = field_146295_m - MARGEM - h;

        // Perto da posicao padrao, o aviso volta a ela.
        int[] p = PdaHud.padrao();
        // Both axes must be in range: 5 px off in x and 3 px in y snaps, but 6 px in x does not.
        if (Math.abs(x - p[0]) < GRUDA && Math.abs(y - p[1]) < GRUDA) {
            x = p[0];
            y = p[1];
            usarPadrao = true;
        }
    }

    private void prender() {
        // Keeps the whole box on screen; if the box were wider than the screen, x would end at 0
        // because max is applied last.
        x = Math.max(0, Math.min(x, field_146294_l - w()));
        y = Math.max(0, Math.min(y, field_146295_m - PdaHud.ALTURA));
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }
}
