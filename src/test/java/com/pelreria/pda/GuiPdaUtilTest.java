/*
 * Tests two helpers for the PDA screens: how an email's sender string becomes a display name, and
 * how many leading letters of a formatted string are cut off; remetente wraps a bare Email so only
 * the sender is set.
 */
package com.pelreria.pda;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Regras de apoio das telas: nome do remetente e o texto que aparece aos poucos. */
public class GuiPdaUtilTest {

    private static String remetente(String r) {
        Email e = new Email();
        e.remetente = r;
        return GuiPdaUtil.remetente(e);
    }

    @Test
    public void remetenteParaExibir() {
        // Spaces are trimmed and the name after a known prefix is shown, capitalized for "tf:"; an
        // empty name, null or an unknown form shows Sistema.
        assertEquals("Ana", remetente(" jogador:Ana "));
        assertEquals("Bob", remetente("tf:bob"));
        assertEquals("Sistema", remetente("jogador:"));
        assertEquals("Sistema", remetente(null));
        assertEquals("Sistema", remetente("outro"));
    }

    @Test
    public void primeirasLetrasNaoCortamCodigos() {
        // A section sign and its code letter do not count as letters, a lone trailing section sign
        // is kept, and a count of 0 gives "".
        assertEquals("\u00a7eab", GuiPdaUtil.primeirasLetras("\u00a7eabc", 2));
        assertEquals("ab\u00a7e", GuiPdaUtil.primeirasLetras("ab\u00a7ecd", 2));
        assertEquals("a\u00a7", GuiPdaUtil.primeirasLetras("a\u00a7", 5));
        assertEquals("", GuiPdaUtil.primeirasLetras("abc", 0));
    }
}
