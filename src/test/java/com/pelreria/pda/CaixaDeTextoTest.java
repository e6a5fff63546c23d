/*
 * Tests the editor text box against a FontRenderer stub whose quadro records each drawn piece as
 * "x y text". The tests check word wrapping, &-codes drawn as separate pieces, cursor movement,
 * delete keys, pasting and the length limit, through getTexto and the recorded frame.
 */
package com.pelreria.pda;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** Regras da caixa de texto do editor: quebra por palavra, codigos &x e edicao. */
public class CaixaDeTextoTest {

    private final FontRenderer fr = new FontRenderer();

    @Test
    public void quebraPorPalavraEDesenhaOsCodigos() {
        CaixaDeTexto c = new CaixaDeTexto(fr, "&eAmarelo normal palavra\nfim", 100);
        // In a 68-wide box the text starts at x 4 and lines sit 10 apart from y 3; the &e code is
        // drawn as its own piece, and the word after it starts at x 16.
        c.desenhar(0, 0, 68, 100, false);
        assertEquals(Arrays.asList("4 3 &e", "16 3 Amarelo ", "4 13 normal ", "4 23 palavra", "4 33 fim"), fr.quadro);

        fr.quadro.clear();
        new CaixaDeTexto(fr, "abcdefghijklmnop", 100).desenhar(0, 0, 68, 100, false);
        // A word wider than the box is split mid-word: ten letters, then the rest on the next
        // line.
        assertEquals(Arrays.asList("4 3 abcdefghij", "4 13 klmnop"), fr.quadro);
    }

    @Test
    public void cursorApagaColaELimite() {
        CaixaDeTexto c = new CaixaDeTexto(fr, "abc\ndef", 10);
        c.desenhar(0, 0, 100, 100, false);
        c.tecla('\0', Keyboard.KEY_HOME);
        c.tecla('\0', Keyboard.KEY_UP);
        c.tecla('\0', Keyboard.KEY_END);
        // HOME, UP and END put the cursor at the end of "abc", so backspace removes c.
        c.tecla('\0', Keyboard.KEY_BACK);
        assertEquals("ab\ndef", c.getTexto());
        c.tecla('\0', Keyboard.KEY_DELETE);
        c.tecla('\0', Keyboard.KEY_RETURN);
        c.tecla('\u00a7', 0);
        // Delete at the end of "ab" joins the lines, Return splits them again, and the section
        // sign is refused, so the text ends as "ab\ndef".
        assertEquals("ab\ndef", c.getTexto());

        // A click 6 to the right of the left margin of 4 puts the cursor after the first letter.
        c.clicar(4 + 6, 3, 0, 0);
        GuiScreen.ctrl = true;
        GuiScreen.areaDeTransferencia = "x\r\ny\u00a7zw";
        c.tecla('v', Keyboard.KEY_V);
        GuiScreen.ctrl = false;
        // The paste turns \r\n into \n and drops the section sign; only up to the limit of 10
        // characters fits, so "ax\nyzb\ndef" is exactly 10 and the w is lost.
        assertEquals("ax\nyzb\ndef", c.getTexto());
        c.tecla('q', Keyboard.KEY_Q);
        // At the limit, typed letters are ignored.
        assertEquals("ax\nyzb\ndef", c.getTexto());
    }
}
