/*
 * Unlike Minecraft's entry point, which parses launch options and opens the game window, this one
 * does not open a window. It starts the game once, with the mod loaded and the local player joined
 * at op level 4 in creative. It then reads one action per input line, and each action is followed
 * by a tick and a frame. After that it prints the chat lines and sounds not yet shown, keeping
 * separate counters for the tela action and for every other action.
 */
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.pelreria.pda.PdaCrow;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.FMLNetworkEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.integrated.IntegratedServer;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Partida de exemplo no substituto (stand-in) do jogo: carrega o mod (config em run/), abre o
 * mundo integrado do Jogador, que entra em modo criativo, e le da entrada uma acao do jogador por
 * linha; depois de cada uma roda um tique e um quadro.
 */
public final class Main {

    public static final String JOGADOR = "Jogador";
    private static final String AJUDA = "acoes: /COMANDO | tecla NOME | escrever TEXTO | [shift] clicar X Y"
            + " | arrastar X1 Y1 X2 Y2 | rolar N (positivo desce) | esperar MS | tela | sair";

    private static EntityPlayerMP local;
    private static int mx, my, chatVisto, sonsVistos, chatTela, sonsTela;

    private Main() {}

    /** Uma vez por processo: itens, mod, servidor e o Jogador (op, criativo). */
    public static synchronized Minecraft iniciar(File raiz) throws Exception {
        if (Minecraft.func_71410_x() != null)
            return Minecraft.func_71410_x();
        Minecraft mc = new Minecraft(1920, 1080);
        Item.field_150901_e.registrar("diamond", new Item(64));
        Item.field_150901_e.registrar("ender_pearl", new Item(16));
        Item.field_150901_e.registrar("diamond_sword", new Item(1));
        Loader.carregar(PdaCrow.class, Side.CLIENT, new File(raiz, "config"));
        mc.integrado = new IntegratedServer("Mundo", JOGADOR);
        Loader.iniciarServidor(mc.integrado);
        entrar(JOGADOR, 4, true, true);
        return mc;
    }

    /** Entra no servidor; o jogador local tambem passa a ser o do cliente, que recebe o que o servidor mandou. */
    public static EntityPlayerMP entrar(String nome, int nivelOp, boolean criativo, boolean ehLocal) {
        GameProfile perfil = new GameProfile(UUID.nameUUIDFromBytes(nome.getBytes()), nome);
        EntityPlayerMP p = new EntityPlayerMP(perfil);
        p.nivelOp = nivelOp;
        p.field_71075_bZ.field_75098_d = criativo;
        if (ehLocal) {
            Minecraft mc = Minecraft.func_71410_x();
            mc.field_71439_g = new AbstractClientPlayer(perfil);
            mc.field_71439_g.field_71075_bZ.field_75098_d = criativo;
            mc.field_71441_e = new WorldClient();
            mc.field_71441_e.jogadores.add(mc.field_71439_g);
            local = p;
            chatVisto = chatTela = 0;
        }
        MinecraftServer.func_71276_C().func_71203_ab().entrar(p);
        if (ehLocal)
            Minecraft.func_71410_x().tique();
        return p;
    }

    /** O jogador local sai do servidor. */
    public static void sair() {
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_147108_a(null);
        FMLCommonHandler.instance().bus().post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        MinecraftServer.func_71276_C().func_71203_ab().field_72404_b.remove(local);
        mc.field_71439_g = null;
        mc.field_71441_e = null;
    }

    /** Uma acao, um tique e um quadro; false em "sair". */
    public static boolean executar(String linha) throws Exception {
        Minecraft mc = Minecraft.func_71410_x();
        String l = linha.trim();
        GuiScreen.shift = l.startsWith("shift ");
        if (GuiScreen.shift)
            l = l.substring(6).trim();
        String[] p = l.split(" +");
        GuiScreen tela = mc.field_71462_r;
        if (l.startsWith("/")) {
            MinecraftServer.func_71276_C().func_71187_D().func_71556_a(local, l.substring(1));
        } else if (p[0].equals("tecla") && p.length == 2) {
            mc.tecla(p[1].length() == 1 ? p[1].toLowerCase().charAt(0) : 0, Keyboard.getKeyIndex(p[1].toUpperCase()));
        } else if (p[0].equals("escrever") && tela != null) {
            for (char c : l.substring(8).trim().toCharArray())
                tela.teclar(c, 0);
        } else if (p[0].equals("clicar") && p.length == 3 && tela != null) {
            tela.clicar(mx = Integer.parseInt(p[1]), my = Integer.parseInt(p[2]), 0);
            if (mc.field_71462_r != null)
                mc.field_71462_r.soltar(mx, my, 0);
        } else if (p[0].equals("arrastar") && p.length == 5 && tela != null) {
            tela.clicar(Integer.parseInt(p[1]), Integer.parseInt(p[2]), 0);
            tela.arrastar(mx = Integer.parseInt(p[3]), my = Integer.parseInt(p[4]), 0, 100);
            tela.soltar(mx, my, 0);
        } else if (p[0].equals("rolar") && p.length == 2 && tela != null) {
            int n = Integer.parseInt(p[1]);
            Field roda = Mouse.class.getDeclaredField("event_dwheel");
            roda.setAccessible(true);
            for (int i = 0; i < Math.abs(n); i++) {
                roda.setInt(null, n > 0 ? -120 : 120);
                tela.func_146274_d();
            }
            roda.setInt(null, 0);
        } else if (p[0].equals("esperar") && p.length == 2) {
            Thread.sleep(Long.parseLong(p[1]));
        } else if (p[0].equals("sair")) {
            return false;
        } else if (!p[0].equals("tela")) {
            System.out.println(AJUDA);
        }
        GuiScreen.shift = false;
        mc.tique();
        mc.quadro(mx, my);
        if (p[0].equals("tela")) {
            System.out.println("== " + (mc.field_71462_r == null ? "jogo" : mc.field_71462_r.getClass().getSimpleName()) + " ==");
            for (String q : mc.field_71466_p.quadro)
                System.out.println(q);
            chatTela = mostrar("chat", local.conversa, chatTela);
            sonsTela = mostrar("som", mc.func_147118_V().tocados, sonsTela);
        } else {
            chatVisto = mostrar("chat", local.conversa, chatVisto);
            sonsVistos = mostrar("som", mc.func_147118_V().tocados, sonsVistos);
        }
        return true;
    }

    private static int mostrar(String tipo, List<String> l, int desde) {
        for (int i = desde; i < l.size(); i++)
            System.out.println("[" + tipo + "] " + l.get(i).replaceAll("\u00a7.", ""));
        return l.size();
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        iniciar(new File("run"));
        System.out.println("PdaCrow no substituto do jogo; " + AJUDA);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String l; (l = in.readLine()) != null && executar(l);)
            ;
        sair();
        System.exit(0);
    }
}
