/*
 * Tests the management screen, the editor and the extras screen, all published through the server.
 * Saved emails are read back as JSON files from Jogo.PASTA with Gson. abrirNovo opens management,
 * starts a new email and types its title. The tests check list order, removal, refusal without
 * permission, every field a published email stores, the server's size and count limits, and the
 * extra fields.
 */
package com.pelreria.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayerMP;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/** J15 a J17: gerencia, editor e extras, publicados pelo servidor. */
public class GerenciaTest {

    /**
     * Parses the UTF-8 file named after the id in the email folder.
     */
    private static Email salvo(String id) throws Exception {
        return new Gson().fromJson(FileUtils.readFileToString(new File(Jogo.PASTA, id + ".json"), "UTF-8"), Email.class);
    }

    /**
     * Asserts that the folder holds exactly one file, then loads it by stripping the .json suffix.
     */
    private static Email unico() throws Exception {
        String[] arquivos = Jogo.PASTA.list();
        assertEquals(1, arquivos.length);
        return salvo(arquivos[0].replace(".json", ""));
    }

    private static void abrirNovo() throws Exception {
        Jogo.fazer("tecla P");
        Jogo.clicar("Gerenciar");
        // The click at 90 240 starts a new email and the click at 120 25 focuses the title field
        // before typing; the same title click is used again when editing.
        Jogo.fazer("clicar 90 240", "clicar 120 25", "escrever Aviso novo");
    }

    @Test
    public void gerenciaListaTudoSelecionaEditaERemove() throws Exception {
        Email antigo = Jogo.email("g1", "Antigo");
        antigo.criadoEm -= 2000;
        Email recente = Jogo.email("g2", "Recente");
        recente.destino = Email.PERMISSAO;
        recente.permissao = "staff";
        recente.validadeDias = 3;
        Email alheio = Jogo.email("g3", "Alheio");
        alheio.destino = Email.JOGADORES;
        alheio.jogadores = Arrays.asList("Outro");
        alheio.criadoEm -= 1000;
        Jogo.preparar(antigo, recente, alheio);
        Jogo.fazer("tecla P");
        Jogo.clicar("Gerenciar");
        assertTrue(Jogo.mc.field_71462_r instanceof GuiPdaGerencia);
        // The list runs newest first: Recente was made now, Alheio 1000 ms earlier and Antigo 2000
        // ms earlier, and a smaller y is higher on screen.
        assertTrue(Jogo.onde("Recente")[1] < Jogo.onde("Alheio")[1] && Jogo.onde("Alheio")[1] < Jogo.onde("Antigo")[1]);
        assertTrue(Jogo.tela(), Jogo.tela().contains("Sistema \u00b7 permissao staff \u00b7 3 dia(s) \u00b7 "));
        assertTrue(Jogo.tela().contains("para Outro"));

        Jogo.clicar("Antigo");
        Jogo.clicar("Remover");
        // Removing deletes the JSON file and drops the row from the list.
        assertFalse(new File(Jogo.PASTA, "g1.json").exists());
        assertFalse(Jogo.tela().contains("Antigo"));
        Jogo.clicar("Alheio");
        // A second click on the already selected row opens it in the editor.
        Jogo.clicar("Alheio");
        assertTrue(Jogo.mc.field_71462_r instanceof GuiPdaEditor && Jogo.tela().contains("Editar e-mail"));
    }

    @Test
    public void semPermissaoOServidorNaoResponde() throws Exception {
        // At op level 0 the server answers only with a chat refusal, so the screen keeps waiting
        // for the list.
        EntityPlayerMP visitante = Jogo.preparar("Visitante", 0);
        Jogo.fazer("tecla P");
        Jogo.clicar("Gerenciar");
        assertTrue(Jogo.chat(visitante).contains("Sem permissao"));
        assertTrue(Jogo.tela().contains("pedindo a lista"));
        // After five seconds without a reply, the screen reports that the server did not answer.
        Thread.sleep(5000);
        Jogo.fazer("tela");
        assertTrue(Jogo.tela().contains("o servidor nao respondeu"));
    }

    @Test
    public void novoPublicadoComCodigosDestinoValidadeEFixo() throws Exception {
        EntityPlayerMP eu = Jogo.preparar();
        abrirNovo();
        // Each click on the destination button moves it to the next choice; three clicks from Eu
        // end on a player list, saved as jogadores.
        Jogo.clicar("Eu");
        Jogo.clicar("Todos");
        Jogo.clicar("Permissao");
        // Names separated by ";" become the list [Fulano, Jogador]; the shift click and the plain
        // click at 219 86 set the validity shown as 11 dia(s).
        Jogo.fazer("clicar 220 65", "escrever Fulano; Jogador", "shift clicar 219 86", "clicar 219 86");
        Jogo.clicar("Nao fixado");
        // The counter counts raw characters: 17 in "&eLinha um & mais", 1 newline and 10 in "Linha
        // dois" make 28, out of 4000.
        Jogo.fazer("clicar 100 150", "escrever &eLinha um & mais", "tecla RETURN", "escrever Linha dois");
        assertTrue(Jogo.tela(), Jogo.tela().contains("11 dia(s)") && Jogo.tela().contains("28/4000"));
        Jogo.clicar("Publicar");

        Email e = unico();
        // The sender is recorded as jogador: plus the default player's name.
        assertEquals("Aviso novo jogador:Jogador jogadores [Fulano, Jogador] 11 true",
                e.titulo + " " + e.remetente + " " + e.destino + " " + e.jogadores + " " + e.validadeDias + " " + e.fixado);
        // On publish, &e becomes a section-sign code while a lone & stays as it is.
        assertEquals("\u00a7eLinha um & mais\nLinha dois", e.texto);
        assertTrue(Jogo.mc.field_71462_r instanceof GuiPdaGerencia && Jogo.tela().contains("Aviso novo"));
        // The published email is visible on the client at once.
        assertEquals(e.id, Jogo.ids(PdaCliente.visiveis()));
        Jogo.fazer("/pda listar");
        assertTrue(Jogo.chat(eu).contains("Aviso novo"));

        Jogo.clicar("Aviso novo");
        Jogo.clicar("Editar");
        Jogo.fazer("clicar 120 25", "tecla BACK", "tecla BACK", "tecla BACK", "tecla BACK", "escrever velho", "tecla ESCAPE");
        // ESCAPE leaves the editor without saving, so the title is unchanged.
        assertEquals("Aviso novo", unico().titulo);
        Jogo.clicar("Editar");
        Jogo.fazer("clicar 120 25", "tecla BACK", "tecla BACK", "tecla BACK", "tecla BACK", "escrever velho");
        Jogo.clicar("Salvar");
        // Saving an edit keeps the same file and the original criadoEm.
        assertEquals("Aviso velho " + e.criadoEm, unico().titulo + " " + unico().criadoEm);
    }

    @Test
    public void limitesRespondidosNoChat() throws Exception {
        EntityPlayerMP eu = Jogo.preparar();
        Email grande = Jogo.email("grande", "Grande");
        // 20001 characters is over the server's size limit, so the server answers in chat and
        // saves nothing.
        grande.texto = new String(new char[20001]).replace('\0', 'a');
        PdaCrow.rede.sendToServer(PacketPdaEditar.salvar(grande));
        assertTrue(Jogo.chat(eu).endsWith("E-mail grande demais."));

        // Fills the server up to MAX_EMAILS directly; a new id is then refused, but replacing the
        // existing e7 still works because it adds no file.
        for (int i = 0; i < PdaServidor.MAX_EMAILS; i++)
            assertTrue(PdaServidor.salvar(Jogo.email("e" + i, "E")));
        PdaCrow.rede.sendToServer(PacketPdaEditar.salvar(Jogo.email("mais", "Mais um")));
        assertTrue(Jogo.chat(eu).endsWith("nao publicou (limite de e-mails ou dados invalidos)"));
        PdaCrow.rede.sendToServer(PacketPdaEditar.salvar(Jogo.email("e7", "Trocado")));
        assertEquals("Trocado", salvo("e7").titulo);
    }

    @Test
    public void extrasGuardadosAoVoltarEPublicados() throws Exception {
        Jogo.preparar();
        abrirNovo();
        Jogo.clicar("Extras...");
        assertTrue(Jogo.mc.field_71462_r instanceof GuiPdaExtras);
        // 301 characters are typed, and the saved image field keeps only 300.
        String longa = new String(new char[301]).replace('\0', 'i');
        Jogo.fazer("clicar 150 64", "escrever " + longa, "clicar 150 104", "escrever https://exemplo.org",
                "clicar 150 144", "escrever Resgatar", "clicar 150 164", "escrever give {player} diamond 1", "tecla ESCAPE");
        assertTrue(Jogo.mc.field_71462_r instanceof GuiPdaEditor);
        Jogo.clicar("Publicar");

        Email e = unico();
        assertEquals(300, e.imagem.length());
        assertEquals("https://exemplo.org|Resgatar|give {player} diamond 1", e.link + "|" + e.botaoTexto + "|" + e.botaoComando);
    }
}
