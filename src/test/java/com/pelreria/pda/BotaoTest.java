/*
 * Tests the email action button. botao builds an email with a button label and a command that may
 * contain {player}. The client sends PacketPdaBotao through PdaCrow.rede and the server runs that
 * command. Results are read from the player's main inventory, the soltos list of dropped items,
 * the server console chat and the player's chat. Tests sleep one second between presses, because
 * soDeQuemEUmPorSegundo shows that a second press within the same second is ignored.
 */
package com.pelreria.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import org.junit.Test;

/** J13: o botao de acao roda o comando do e-mail como console. */
public class BotaoTest {

    private static Email botao(String id, String comando) {
        Email e = Jogo.email(id, "Presente " + id);
        e.botaoTexto = "Pegar";
        e.botaoComando = comando;
        return e;
    }

    /**
     * Joins the stack sizes of the non-empty main inventory slots with spaces; an empty inventory
     * gives "".
     */
    private static String pilhas(EntityPlayerMP p) {
        StringBuilder b = new StringBuilder();
        for (ItemStack s : p.field_71071_by.principal)
            if (s != null)
                b.append(s.field_77994_a).append(' ');
        return b.toString().trim();
    }

    @Test
    public void giveDoBotaoEntraNoInventarioEmPilhas() throws Exception {
        EntityPlayerMP eu = Jogo.preparar(botao("perolas", "/give {player} ender_pearl 100"));
        Jogo.fazer("tecla P");
        Jogo.clicar("Presente perolas");
        Jogo.clicar("Pegar");
        // The 100 pearls are split into stacks of at most 16, so 6×16=96 plus a last stack of 4.
        assertEquals("16 16 16 16 16 16 4", pilhas(eu));
    }

    @Test
    public void oQueNaoCabeCaiNoChao() throws Exception {
        // The 37 swords fill the 36 main slots one each, and the 37th is dropped; the trailing 5
        // becomes the damage value of the dropped sword.
        EntityPlayerMP eu = Jogo.preparar("Cheio", 4, botao("espadas", "give {player} diamond_sword 37 5"),
                botao("perola", "give {player} ender_pearl 16"));
        PdaCrow.rede.sendToServer(new PacketPdaBotao("espadas"));
        assertEquals(36, pilhas(eu).split(" ").length);
        assertEquals(1, eu.soltos.size());
        assertEquals(5, eu.soltos.get(0).dano);

        // Cabe so parte da pilha: 6 perolas juntam as 10 do espaco e as outras 10 caem.
        Item perola = (Item) Item.field_150901_e.func_82594_a("ender_pearl");
        eu.field_71071_by.principal[0] = new ItemStack(perola, 10, 0);
        // Waits out the one-press-per-second limit so the second packet is not ignored.
        Thread.sleep(1000);
        PdaCrow.rede.sendToServer(new PacketPdaBotao("perola"));
        // Slot 0 grows from 10 to the stack limit of 16, and the remaining 10 pearls become the
        // second dropped entry.
        assertEquals(16, eu.field_71071_by.principal[0].field_77994_a);
        assertEquals(10, eu.soltos.get(1).field_77994_a);
    }

    @Test
    public void semGiveVaiAoDespachanteEFalhaAvisa() throws Exception {
        // A command without give goes to the server's command dispatcher as the console, so the
        // listing reaches the console chat.
        Jogo.preparar("Console", 4, botao("listar", "pda listar"), botao("ruim", "give {player} pedra_inexistente 1"));
        MinecraftServer srv = MinecraftServer.func_71276_C();
        srv.conversa.clear();
        PdaCrow.rede.sendToServer(new PacketPdaBotao("listar"));
        assertTrue(srv.conversa.toString(), srv.conversa.toString().contains("Presente ruim"));

        EntityPlayerMP outro = Jogo.preparar("Falha", 4, botao("ruim", "give {player} pedra_inexistente 1"));
        PdaCrow.rede.sendToServer(new PacketPdaBotao("ruim"));
        // A give with an unknown item only sends this red failure line to the player who pressed.
        assertEquals("\u00a7c[PDA] a acao deste e-mail nao funcionou agora.", Jogo.chat(outro));
    }

    @Test
    public void soDeQuemEUmPorSegundo() throws Exception {
        Email alheio = botao("alheio", "give {player} diamond 1");
        alheio.destino = Email.JOGADORES;
        alheio.jogadores = Arrays.asList("Outro");
        EntityPlayerMP eu = Jogo.preparar("Apressado", 4, alheio, botao("meu", "give {player} diamond 1"));

        // An email addressed only to "Outro" is not executed for this player, so nothing is given.
        PdaCrow.rede.sendToServer(new PacketPdaBotao("alheio"));
        assertEquals("", pilhas(eu));
        Thread.sleep(1000);
        PdaCrow.rede.sendToServer(new PacketPdaBotao("meu"));
        // The second press in the same second is ignored, so only one diamond arrives.
        PdaCrow.rede.sendToServer(new PacketPdaBotao("meu"));
        assertEquals("1", pilhas(eu));
        Thread.sleep(1000);
        PdaCrow.rede.sendToServer(new PacketPdaBotao("meu"));
        assertEquals("2", pilhas(eu));
    }
}
