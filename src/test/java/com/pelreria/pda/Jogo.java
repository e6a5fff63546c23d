/*
 * Shared test fixture. On the first preparar it wipes target/teste and starts the game stub, which
 * stays running for every later test in the same JVM. Each preparar then leaves the world, resets
 * the email folder and client read state, writes the given emails, reloads the server and joins.
 * The other methods write emails as JSON, run input lines through Main.executar, and read the
 * recorded frame and chat to find and click text.
 */
package com.pelreria.pda;

import com.google.gson.Gson;

import java.io.File;
import java.util.List;
import java.util.TreeSet;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.io.FileUtils;

/** Apoio dos testes: o mod carregado uma vez no substituto do jogo, como na partida de exemplo. */
final class Jogo {

    static final File RAIZ = new File("target/teste");
    /**
     * The mod's config folder: client properties and the image cache live here, and PASTA holds
     * one JSON file per email id.
     */
    static final File CONFIG = new File(RAIZ, "config/pdacrow");
    static final File PASTA = new File(CONFIG, "pda");
    /**
     * Null until the first preparar; after that, the same client is reused by all tests.
     */
    static Minecraft mc;

    private Jogo() {}

    static Email email(String id, String titulo) {
        Email e = new Email();
        e.id = id;
        e.titulo = titulo;
        return e;
    }

    static void gravar(Email... emails) throws Exception {
        for (Email e : emails)
            FileUtils.writeStringToFile(new File(PASTA, e.id + ".json"), new Gson().toJson(e), "UTF-8");
    }

    /** Sem tela e sem outros jogadores; so estes e-mails no disco; o jogador local (op 4, criativo) entra. */
    static EntityPlayerMP preparar(String nome, int nivelOp, Email... emails) throws Exception {
        // Only the first call wipes RAIZ and starts the game; later calls keep the running
        // instance.
        if (mc == null) {
            FileUtils.deleteDirectory(RAIZ);
            mc = Main.iniciar(RAIZ);
        }
        // Leaves the world before files are changed, so the old session cannot write to them.
        Main.sair();
        MinecraftServer.func_71276_C().func_71203_ab().field_72404_b.clear();
        FileUtils.deleteDirectory(PASTA);
        // Deleting the client properties clears read and hidden ids, so they never carry over
        // between tests.
        new File(CONFIG, "pda_cliente.properties").delete();
        gravar(emails);
        // The server reloads after the files are written, so it serves exactly these emails.
        PdaServidor.carregar();
        return Main.entrar(nome, nivelOp, true, true);
    }

    static EntityPlayerMP preparar(Email... emails) throws Exception {
        return preparar(Main.JOGADOR, 4, emails);
    }

    static void fazer(String... linhas) throws Exception {
        for (String l : linhas)
            Main.executar(l);
    }

    static String tela() {
        return String.join("\n", mc.field_71466_p.quadro);
    }

    /** {x, y} do primeiro texto do quadro que contem o trecho. */
    static int[] onde(String trecho) {
        for (String l : mc.field_71466_p.quadro) {
            // Texture lines hold no "x y text" layout and are skipped.
            if (l.startsWith("[textura"))
                continue;
            // Each frame line is "x y text"; the limit of 3 keeps any spaces inside the text.
            String[] p = l.split(" ", 3);
            if (p[2].contains(trecho))
                return new int[] { Integer.parseInt(p[0]), Integer.parseInt(p[1]) };
        }
        throw new AssertionError("nao esta na tela: " + trecho + "\n" + tela());
    }

    static void clicar(String trecho) throws Exception {
        int[] p = onde(trecho);
        // Clicks 2 pixels inside the found text's position, so the click lands on it.
        fazer("clicar " + (p[0] + 2) + " " + (p[1] + 2));
    }

    static String chat(EntityPlayerMP p) {
        return String.join("\n", p.conversa);
    }

    /** Os ids, em ordem alfabetica. */
    static String ids(List<Email> l) {
        // The TreeSet sorts the ids and drops duplicates before they are joined with commas.
        TreeSet<String> s = new TreeSet<String>();
        for (Email e : l)
            s.add(e.id);
        return String.join(",", s);
    }
}
