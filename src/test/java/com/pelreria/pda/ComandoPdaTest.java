/*
 * Tests the /pda command: the listing text for each destination, validity and pinned flag; the
 * usage line for a missing or unknown subcommand; tab completion; and the refusal for a player
 * whose op level is too low.
 */
package com.pelreria.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import org.junit.Test;

/** J4: /pda listar, o uso, o completar e o nivel de permissao. */
public class ComandoPdaTest {

    /**
     * One day in milliseconds, used to move criadoEm back and to compute expiry dates.
     */
    private static final long DIA = 86400000L;

    @Test
    public void listarMostraDestinoValidadeEFixo() throws Exception {
        Email fixo = Jogo.email("a", "Fixo");
        fixo.fixado = true;
        Email vip = Jogo.email("b", "Vip");
        vip.destino = Email.PERMISSAO;
        vip.permissao = "grupo.vip";
        vip.validadeDias = 10;
        Email dois = Jogo.email("c", "Dois");
        dois.destino = Email.JOGADORES;
        dois.jogadores = Arrays.asList("x", "y");
        dois.validadeDias = 1;
        // Created two days ago with one day of validity, so the listing marks it as vencido.
        dois.criadoEm -= 2 * DIA;
        EntityPlayerMP eu = Jogo.preparar(fixo, vip, dois);

        Jogo.fazer("/pda listar");

        String c = Jogo.chat(eu);
        assertTrue(c, c.contains("\u00a7fFixo\u00a77 (todos, sem validade\u00a77) \u00a7e[fixo]"));
        // The expiry date is creation plus 10 days, formatted dd/MM/yyyy as in the listing.
        String ate = new SimpleDateFormat("dd/MM/yyyy").format(new Date(vip.criadoEm + 10 * DIA));
        assertTrue(c, c.contains("\u00a7fVip\u00a77 (permissao grupo.vip, ate " + ate + "\u00a77)\n"));
        assertTrue(c, c.contains("\u00a7fDois\u00a77 (2 jogador(es), \u00a7cvencido\u00a77)"));
    }

    @Test
    public void vazioUsoCompletarENivel() throws Exception {
        EntityPlayerMP eu = Jogo.preparar();

        // An empty listing, then a bare /pda and the unknown "apagar", which both answer with the
        // usage line.
        Jogo.fazer("/pda listar", "/pda", "/pda apagar");

        String[] c = Jogo.chat(eu).split("\n");
        assertEquals("\u00a77[PDA] nenhum e-mail.", c[0]);
        assertTrue(c[1].endsWith("/pda <reload|listar>") && c[2].endsWith("/pda <reload|listar>"));
        ComandoPda pda = new ComandoPda();
        // An empty prefix offers both subcommands, "LI" matches listar regardless of case, and a
        // second argument gets null.
        assertEquals(Arrays.asList("reload", "listar"), pda.func_71516_a(eu, new String[] { "" }));
        assertEquals(Arrays.asList("listar"), pda.func_71516_a(eu, new String[] { "LI" }));
        assertNull(pda.func_71516_a(eu, new String[] { "reload", "" }));

        EntityPlayerMP semNivel = Main.entrar("Visitante", 1, false, false);
        // A level-1 player makes the dispatcher return 0, and no listing reaches that player's
        // chat.
        assertEquals(0, MinecraftServer.func_71276_C().func_71187_D().func_71556_a(semNivel, "pda listar"));
        assertTrue(!Jogo.chat(semNivel).contains("nenhum"));
    }
}
