/*
 * Runs the notice tests against the shared game stub in Jogo. Each test calls Jogo.preparar to
 * reset the player and the email folder. It then drives input through Jogo.fazer and Jogo.clicar
 * and reads results from the drawn frame, the recorded sounds or the properties files under
 * Jogo.CONFIG. The tests cover the new-mail sound, read and hidden state saved per server, when
 * the HUD notice is drawn, the P key toggling the PDA, and moving the notice. Tests that change
 * the notice position call PosicaoAviso.limpar in finally, so later tests start from the default
 * corner.
 */
package com.pelreria.pda;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Properties;

import net.minecraft.client.main.Main;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** J6, J7, J8, J14: a lista no cliente, o aviso na HUD, a tecla do PDA e mover o aviso. */
public class AvisoTest {

    /**
     * Reads a properties file from Jogo.CONFIG; try-with-resources closes the stream even if load
     * throws, and a missing file fails the test with an exception.
     */
    private static Properties ler(String nome) throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(new File(Jogo.CONFIG, nome))) {
            p.load(in);
        }
        return p;
    }

    @Test
    public void listaNovaTocaUmaVezEGuardaLidosPorServidor() throws Exception {
        Jogo.preparar(Jogo.email("n1", "Novidade"), Jogo.email("n2", "Outra"));
        List<String> sons = Jogo.mc.func_147118_V().tocados;
        // The count is kept so the reload below can prove that no extra sound was played.
        int tocados = sons.size();
        assertEquals("random.orb", sons.get(tocados - 1));
        assertTrue(PdaCliente.piscando());

        Jogo.fazer("/pda reload");
        // Reloading the same list must not replay the sound, so the count stays unchanged.
        assertEquals(tocados, sons.size());

        Jogo.fazer("tecla P");
        Jogo.clicar("Novidade");
        Jogo.clicar("Esconder");
        Jogo.clicar("Outra");
        Properties p = ler("pda_cliente.properties");
        // The test does not fix the order of the stored ids, so "n2,n1" is rewritten to "n1,n2"
        // before comparing.
        assertEquals("n1,n2", p.getProperty("sp:Mundo.lidos").replace("n2,n1", "n1,n2"));
        // Both emails were opened but only the first was hidden, so lidos holds both ids and
        // escondidos holds only n1, under the key for this server.
        assertEquals("n1", p.getProperty("sp:Mundo.escondidos"));

        // Leaving the world must switch the client state off and drop every visible email.
        Main.sair();
        assertFalse(PdaCliente.ativo());
        assertTrue(PdaCliente.visiveis().isEmpty());
    }

    @Test
    public void avisoSoSemTelaSemF1ESemF3() throws Exception {
        Jogo.preparar(Jogo.email("h1", "Um"));
        Jogo.fazer("tela");
        // A notice line reads x, y, the envelope with the unread count, then the name of the PDA
        // key; the default corner draws at 11 10.
        assertEquals("11 10 \u2709 1  P", Jogo.tela());
        // Binding the key to -100 makes its name render as "Mouse 1"; finally restores P so later
        // tests see it.
        ClientProxy.pdaKey.func_151462_b(-100);
        try {
            Jogo.fazer("tela");
            assertEquals("11 10 \u2709 1  Mouse 1", Jogo.tela());
        } finally {
            ClientProxy.pdaKey.func_151462_b(Keyboard.KEY_P);
        }

        // F1 and F3 each hide the notice while toggled on; the second press turns each off before
        // the next key is tried.
        for (String tecla : new String[] { "F1", "F3" }) {
            Jogo.fazer("tecla " + tecla);
            assertEquals("", Jogo.tela());
            Jogo.fazer("tecla " + tecla);
        }
        Jogo.fazer("tecla P");
        // While the PDA screen is open, the notice at the default corner is not drawn.
        assertFalse(Jogo.tela().contains("11 10"));

        Main.sair();
        Jogo.fazer("tela");
        // Outside a world nothing is drawn at all.
        assertEquals("", Jogo.tela());
    }

    @Test
    public void teclaPAbreEFechaOPda() throws Exception {
        Jogo.preparar();
        Jogo.fazer("tecla P");
        assertTrue(Jogo.mc.field_71462_r instanceof GuiPda);
        Jogo.fazer("tecla P");
        assertNull(Jogo.mc.field_71462_r);
        // ESCAPE, like a second P, leaves no screen open.
        Jogo.fazer("tecla P", "tecla ESCAPE");
        assertNull(Jogo.mc.field_71462_r);
        // A click at 343 6 also closes the PDA.
        Jogo.fazer("tecla P", "clicar 343 6");
        assertNull(Jogo.mc.field_71462_r);

        Main.sair();
        // Outside a world the key opens nothing.
        Jogo.fazer("tecla P");
        assertNull(Jogo.mc.field_71462_r);
    }

    @Test
    public void moverAvisoGuardaOCantoEPadraoApaga() throws Exception {
        Jogo.preparar(Jogo.email("m1", "Um"));
        File arquivo = new File(Jogo.CONFIG, "cliente.properties");
        try {
            Jogo.fazer("tecla P");
            Jogo.clicar("Mover aviso");
            assertTrue(Jogo.mc.field_71462_r instanceof GuiMoverAviso);
            // The drag plus one UP press is saved as a bottom-right anchor with offsets 0 and 3,
            // and the notice is then drawn at 439 255.
            Jogo.fazer("arrastar 12 12 470 262", "tecla UP");
            Jogo.clicar("Pronto");
            Properties p = ler("cliente.properties");
            assertEquals("true true 0 3", p.getProperty("hud.direita") + " " + p.getProperty("hud.baixo") + " "
                    + p.getProperty("hud.x") + " " + p.getProperty("hud.y"));
            Jogo.fazer("tecla ESCAPE");
            assertEquals("439 255 \u2709 1  P", Jogo.tela());

            Jogo.fazer("tecla P");
            Jogo.clicar("Mover aviso");
            // Dragging and then pressing ESCAPE twice discards the move, so the notice stays at
            // 439 255.
            Jogo.fazer("arrastar 440 256 200 100", "tecla ESCAPE", "tecla ESCAPE");
            assertEquals("439 255 \u2709 1  P", Jogo.tela());

            Jogo.fazer("tecla P");
            Jogo.clicar("Mover aviso");
            // Choosing the default and confirming deletes cliente.properties, and the notice
            // returns to 11 10.
            Jogo.clicar("Padr\u00e3o");
            Jogo.clicar("Pronto");
            assertFalse(arquivo.exists());
            Jogo.fazer("tecla ESCAPE");
            assertEquals("11 10 \u2709 1  P", Jogo.tela());
        } finally {
            PosicaoAviso.limpar();
        }
    }

    @Test
    public void posicaoSegueOCantoEFicaNaTela() {
        try {
            // The arguments are the corner x and y, the notice size 60x16 and the screen size
            // 320x240. That leaves a gap of 320-250-60=10 on the right and 240-200-16=24 below, so
            // on a 400x300 screen the notice lands at 400-10-60=330, 300-24-16=260.
            PosicaoAviso.definir(250, 200, 60, 16, 320, 240);
            assertArrayEquals(new int[] { 330, 260 }, PosicaoAviso.resolver(60, 16, 400, 300, new int[] { 6, 6 }));
            // On a 50x30 screen the same gaps give -20 and -10, which are clamped to 0 0 so the
            // notice stays on screen.
            assertArrayEquals(new int[] { 0, 0 }, PosicaoAviso.resolver(60, 16, 50, 30, new int[] { 6, 6 }));
            // An x of -5 is held at 0, and a y of 3 near the top stays 3.
            PosicaoAviso.definir(-5, 3, 60, 16, 320, 240);
            assertArrayEquals(new int[] { 0, 3 }, PosicaoAviso.resolver(60, 16, 400, 300, new int[] { 6, 6 }));
        } finally {
            PosicaoAviso.limpar();
        }
        // After limpar, resolver returns the default that was passed in.
        assertArrayEquals(new int[] { 6, 6 }, PosicaoAviso.resolver(60, 16, 400, 300, new int[] { 6, 6 }));
    }
}
