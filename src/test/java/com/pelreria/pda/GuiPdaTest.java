/*
 * Tests the PDA screen: the inbox with the pinned email first, paging and scrolling, reading an
 * email letter by letter, marking it read, hiding emails across sessions, and opening a link
 * through a confirmation screen. Positions and counts are read from the frame text through
 * Jogo.onde, Jogo.tela and vezes.
 */
package com.pelreria.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.minecraft.client.gui.GuiConfirmOpenLink;
import net.minecraft.client.main.Main;

import org.junit.Test;

/** J9 a J12: caixa de entrada, leitura, esconder e abrir link na tela do PDA. */
public class GuiPdaTest {

    /**
     * Counts matches by splitting the frame text; the -1 limit keeps trailing empty pieces so a
     * match at the end still counts, and trecho is read as a regular expression.
     */
    private static int vezes(String trecho) {
        return Jogo.tela().split(trecho, -1).length - 1;
    }

    @Test
    public void caixaFixadoPrimeiroRolaEAbre() throws Exception {
        Email[] l = new Email[8];
        for (int i = 0; i < l.length; i++) {
            l[i] = Jogo.email("c" + i, "Mensagem " + i);
            // Each email is 1000 ms newer than the one before.
            l[i].criadoEm += i * 1000;
        }
        l[0].fixado = true;
        Jogo.preparar(l);
        Jogo.fazer("tecla P");
        // The pinned Mensagem 0 comes first, then the newest 7, then 6, with rows 30 apart.
        assertEquals(30, Jogo.onde("Mensagem 7")[1] - Jogo.onde("Mensagem 0")[1]);
        assertEquals(30, Jogo.onde("Mensagem 6")[1] - Jogo.onde("Mensagem 7")[1]);
        // Six of the eight rows fit on screen, and only those six show NEW.
        assertTrue(Jogo.tela().contains("1-6/8") && Jogo.tela().contains("\u2709 8"));
        assertEquals(6, vezes("NEW"));

        Jogo.fazer("rolar 1");
        assertTrue(Jogo.tela().contains("2-7/8"));
        Jogo.fazer("arrastar 337 40 337 260");
        // Dragging the scrollbar to the bottom shows the last six rows.
        assertTrue(Jogo.tela().contains("3-8/8"));
        Jogo.clicar("Mensagem 1");
        // Opening an email shows Voltar and lowers the unread count from 8 to 7.
        assertTrue(Jogo.tela().contains("Voltar") && Jogo.tela().contains("\u2709 7"));

        Jogo.preparar();
        Jogo.fazer("tecla P");
        assertTrue(Jogo.tela().contains("nenhum e-mail"));
    }

    @Test
    public void leituraAparecePorLetraQuebraRolaEMarcaLida() throws Exception {
        Email e = Jogo.email("l1", "Carta");
        e.remetente = "jogador:" + Main.JOGADOR;
        // The text holds a backslash followed by n, which is drawn as a line break, since Segunda
        // is later found 10 below Primeira.
        StringBuilder texto = new StringBuilder("Primeira\\nSegunda");
        for (int i = 0; i < 60; i++)
            texto.append(" palavra").append(i);
        e.texto = texto.toString();
        Jogo.preparar(e);
        Jogo.fazer("tecla P");
        Jogo.clicar("Carta");
        assertTrue(Jogo.tela().contains("[textura skins/Jogador]") && Jogo.tela().contains(" Jogador"));
        // The text appears letter by letter, so Segunda is not drawn yet; the click below shows it
        // all at once.
        assertFalse(Jogo.tela().contains("Segunda"));

        Jogo.fazer("clicar 200 150");
        assertEquals(10, Jogo.onde("Segunda")[1] - Jogo.onde("Primeira")[1]);
        assertTrue(Jogo.tela().contains("\u2709 0"));
        // Scrolling three steps moves the first line out of view, and dragging to the bottom
        // reaches the last word.
        Jogo.fazer("rolar 3");
        assertFalse(Jogo.tela().contains("Primeira"));
        Jogo.fazer("arrastar 337 100 337 260");
        assertTrue(Jogo.tela().contains("palavra59"));

        Jogo.clicar("Voltar");
        assertEquals(0, vezes("NEW"));
        // Reopening a read email shows its whole text at once.
        Jogo.clicar("Carta");
        assertTrue(Jogo.tela().contains("Segunda"));
        Jogo.fazer("tecla ESCAPE");
        // ESCAPE from reading returns to the list, which still shows the Escondidos button.
        assertTrue(Jogo.mc.field_71462_r instanceof GuiPda && Jogo.tela().contains("Escondidos"));
    }

    @Test
    public void esconderEMostrarEscondidos() throws Exception {
        Jogo.preparar(Jogo.email("e1", "Escondivel"), Jogo.email("e2", "Fica"));
        Jogo.fazer("tecla P");
        Jogo.clicar("Escondivel");
        Jogo.clicar("Esconder");
        assertFalse(Jogo.tela().contains("Escondivel"));
        assertTrue(Jogo.tela().contains("\u2709 1"));

        Main.sair();
        // Hidden state survives leaving and rejoining the world.
        Main.entrar(Main.JOGADOR, 4, true, true);
        Jogo.fazer("tecla P");
        assertFalse(Jogo.tela().contains("Escondivel"));
        Jogo.clicar("Escondidos");
        // The hidden list shows the email, and the unread count stays 1 because it counts only the
        // email that is not hidden.
        assertTrue(Jogo.tela().contains("Escondivel") && Jogo.tela().contains("\u2709 1"));
    }

    @Test
    public void abrirLinkPedeConfirmacaoEVoltaAoPda() throws Exception {
        Email e = Jogo.email("k1", "Com link");
        e.link = "http://localhost:1/pagina";
        Jogo.preparar(e);
        Jogo.fazer("tecla P");
        Jogo.clicar("Com link");
        // Both answers return to the PDA with the email still open; the link points at localhost
        // port 1.
        for (String resposta : new String[] { "Nao", "Sim" }) {
            Jogo.clicar("Abrir link");
            assertTrue(Jogo.mc.field_71462_r instanceof GuiConfirmOpenLink);
            Jogo.clicar(resposta);
            assertTrue(Jogo.mc.field_71462_r instanceof GuiPda && Jogo.tela().contains("Abrir link"));
        }
    }
}
