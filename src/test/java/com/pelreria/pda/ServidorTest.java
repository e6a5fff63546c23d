/*
 * Tests the server side of the PDA mail: e-mail files on disk, migration of the old single
 * pda.json, the /pda reload command and which e-mails each player gets on joining. Each test first
 * calls Jogo.preparar with the starting e-mails. It then drives PdaServidor or a command and
 * checks the result on disk, through PdaServidor.porId, in the chat or in PdaCliente.visiveis.
 */
package com.pelreria.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;

import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayerMP;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/** J2, J3, J5: e-mails no disco, /pda reload e a lista de cada jogador. */
public class ServidorTest {

    /**
     * Milliseconds in one day, used to move creation times back.
     */
    private static final long DIA = 86400000L;

    @Test
    public void discoNormalizaApagaVencidosEPulaIlegiveis() throws Exception {
        Email longo = Jogo.email("longo", new String(new char[100]).replace('\0', 't'));
        longo.destino = "outro";
        longo.validadeDias = 99999;
        Email velho = Jogo.email("velho", "Velho");
        velho.validadeDias = 1;
        velho.criadoEm = System.currentTimeMillis() - 32 * DIA;
        Email vencidoRecente = Jogo.email("recente", "Recente");
        vencidoRecente.validadeDias = 1;
        vencidoRecente.criadoEm = System.currentTimeMillis() - 5 * DIA;
        Jogo.preparar(longo, velho, vencidoRecente);
        FileUtils.writeStringToFile(new File(Jogo.PASTA, "quebrado.json"), "{nao e json", "UTF-8");
        FileUtils.writeStringToFile(new File(Jogo.PASTA, "leia.txt"), "{}", "UTF-8");

        assertEquals(2, PdaServidor.carregar());
        assertFalse(new File(Jogo.PASTA, "velho.json").exists());
        assertTrue(new File(Jogo.PASTA, "recente.json").exists());
        Email e = PdaServidor.porId("longo");
        assertEquals(80, e.titulo.length());
        assertEquals("todos", e.destino);
        assertEquals(3650, e.validadeDias);
    }

    @Test
    public void pdaJsonAntigoMigraUmaVez() throws Exception {
        Jogo.preparar();
        File antigo = new File(Jogo.CONFIG, "pda.json");
        // The old file holds a JSON list, and id m.2 is saved as m_2.json.
        FileUtils.writeStringToFile(antigo, new Gson().toJson(Arrays.asList(Jogo.email("m1", "Um"), Jogo.email("m.2", "Dois"))), "UTF-8");

        assertEquals(2, PdaServidor.carregar());
        assertTrue(new File(Jogo.PASTA, "m_2.json").isFile());
        assertFalse(antigo.exists());
        // The old file survives only as pda.json.migrado. With that and m1.json removed, a new
        // load finds only m_2, so the list is not migrated again.
        assertTrue(new File(Jogo.CONFIG, "pda.json.migrado").delete());
        new File(Jogo.PASTA, "m1.json").delete();
        assertEquals(1, PdaServidor.carregar());
    }

    @Test
    public void reloadLeDoDiscoEEnviaAoJogador() throws Exception {
        EntityPlayerMP eu = Jogo.preparar();
        // Written after preparar, so only the reload can pick it up.
        Jogo.gravar(Jogo.email("novo", "Chegou agora"));

        Jogo.fazer("/pda reload");

        assertTrue(Jogo.chat(eu).endsWith("1 e-mail(s) lido(s) e enviado(s)."));
        assertEquals("novo", Jogo.ids(PdaCliente.visiveis()));
    }

    @Test
    public void aoEntrarRecebeSoOsSeus() throws Exception {
        Email todos = Jogo.email("todos", "Todos");
        Email vip = Jogo.email("vip", "Vip");
        vip.destino = Email.PERMISSAO;
        vip.permissao = "grupo.vip";
        Email semNo = Jogo.email("semno", "Sem no");
        semNo.destino = Email.PERMISSAO;
        Email meu = Jogo.email("meu", "Meu");
        meu.destino = Email.JOGADORES;
        meu.jogadores = Arrays.asList("fulano", " VISITANTE ");
        Email vencido = Jogo.email("vencido", "Vencido");
        vencido.validadeDias = 0;
        vencido.criadoEm -= DIA;
        // For this player semno names no permission node and vencido lapsed a day ago (0-day
        // validity), so neither shows, and meu is not shown either.
        Jogo.preparar(Main.JOGADOR, 2, todos, vip, semNo, meu, vencido);
        assertEquals("todos,vip", Jogo.ids(PdaCliente.visiveis()));

        Jogo.preparar("Visitante", 0, todos, vip, semNo, meu, vencido);
        // The entry " VISITANTE " matches Visitante despite the spaces and the case, so meu shows;
        // vip does not.
        assertEquals("meu,todos", Jogo.ids(PdaCliente.visiveis()));
    }
}
