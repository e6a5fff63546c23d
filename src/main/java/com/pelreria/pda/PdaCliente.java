package com.pelreria.pda;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.util.ResourceLocation;

/**
 * Memoria do PDA do LADO DO JOGADOR: a lista que chegou do servidor e quais
 * e-mails este jogador ja leu ou escondeu da lista, guardados por servidor
 * num arquivo local. O aviso so acende/toca quando chega um e-mail NOVO
 * e ainda nao lido.
 */
@SideOnly(Side.CLIENT)
public final class PdaCliente {

    /**
     * One file holds every server's state, under the keys "<server>.lidos" and
     * "<server>.escondidos".
     */
    private static final File ARQUIVO = new File(PdaCrow.configRoot(), "pda_cliente.properties");

    private static List<Email> emails = new ArrayList<Email>();
    private static final Set<String> lidos = new HashSet<String>();
    private static final Set<String> escondidos = new HashSet<String>();
    /**
     * Null until the first list arrives, and null again after esquecer.
     */
    private static String servidor;    // servidor em que estes "lidos" foram lidos
    private static long piscaAte;      // ate quando o icone pisca (chegou algo novo)

    private PdaCliente() {}

    /** chave do servidor atual: o IP do multiplayer, ou a pasta do mundo no solo */
    private static String servidorAtual() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.func_147104_D() != null) return mc.func_147104_D().field_78845_b;
        if (mc.func_71401_C() != null) return "sp:" + mc.func_71401_C().func_71270_I();
        // "?" when there is neither a multiplayer server nor an integrated one. State is then
        // stored under that key.
        return "?";
    }

    /** chegou a lista nova do servidor */
    public static void receber(String json) {
        // primeira lista ao entrar em outro servidor: carrega o guardado dele
        String srv = servidorAtual();
        // Must run before the check below, so "new" is judged against this server's saved read and
        // hidden ids.
        if (!srv.equals(servidor)) {
            servidor = srv;
            carregarEstado();
        }

        // Taken from the previous list before it is replaced. Only ids absent from it can count as
        // new.
        Set<String> antes = new HashSet<String>();
        for (Email e : emails) antes.add(e.id);

        List<Email> l = null;
        try {
            l = new Gson().fromJson(json,
                    new TypeToken<List<Email>>() {}.getType());
        } catch (Exception e) {
            System.err.println("[PdaCrow] lista ilegivel: " + e);
        }
        // A null or unreadable list becomes an empty list, never null.
        emails = (l == null) ? new ArrayList<Email>() : l;

        // chegou algo ainda nao lido e nao escondido por aqui? acende e toca
        boolean novo = false;
        for (Email e : emails) {
            if (!antes.contains(e.id) && !lidos.contains(e.id) && !escondidos.contains(e.id)) {
                novo = true;
            }
        }
        if (novo) {
            // Example: a new e-mail at time t blinks until t + 6 s. Another new one restarts the 6
            // s.
            piscaAte = System.currentTimeMillis() + 6000;
            Minecraft.func_71410_x().func_147118_V()
                    .func_147682_a(PositionedSoundRecord.func_147674_a(
                            new ResourceLocation("random.orb"), 1.4f));
        }
    }

    /** ja recebeu alguma lista deste servidor? */
    public static boolean ativo() {
        return servidor != null;
    }

    /** trocou de servidor: a proxima lista recarrega os guardados do novo */
    public static void esquecer() {
        emails = new ArrayList<Email>();
        // lidos and escondidos are left as they are. The next receber reloads them, because
        // servidor no longer matches.
        servidor = null;
    }

    /** so os que devem aparecer: nao vencidos e nao escondidos por aqui */
    public static List<Email> visiveis() {
        long agora = System.currentTimeMillis();
        List<Email> l = new ArrayList<Email>();
        for (Email e : emails) {
            if (e.vencido(agora)) continue;
            if (escondidos.contains(e.id)) continue;
            l.add(e);
        }
        // Pinned e-mails come first, then the newest criadoEm first.
        Collections.sort(l, new Comparator<Email>() {
            public int compare(Email a, Email b) {
                if (a.fixado != b.fixado) return a.fixado ? -1 : 1;
                return Long.compare(b.criadoEm, a.criadoEm);
            }
        });
        return l;
    }

    /** quantos visiveis ainda nao foram lidos */
    public static int naoLidos() {
        int n = 0;
        for (Email e : visiveis()) if (!lidos.contains(e.id)) n++;
        return n;
    }

    public static boolean lido(Email e) {
        return lidos.contains(e.id);
    }

    public static boolean piscando() {
        return System.currentTimeMillis() < piscaAte;
    }

    public static void marcarLido(Email e) {
        // Writes the file only when the id was not already in the set.
        if (lidos.add(e.id)) salvarEstado();
    }

    public static void esconder(Email e) {
        escondidos.add(e.id);
        // So bringing hidden ones back with mostrarEscondidos does not show them as unread.
        lidos.add(e.id);   // esconder tambem conta como lido
        salvarEstado();
    }

    /** devolve os escondidos para a lista */
    public static void mostrarEscondidos() {
        escondidos.clear();
        salvarEstado();
    }

    // ===== estado por servidor gravado num properties local (id1,id2,...) =====

    private static Properties ler() {
        Properties p = new Properties();
        if (ARQUIVO.isFile()) {
            try {
                FileInputStream in = new FileInputStream(ARQUIVO);
                try { p.load(in); } finally { in.close(); }
            } catch (Exception e) {
                System.err.println("[PdaCrow] pda_cliente.properties nao leu: " + e);
            }
        }
        return p;
    }

    private static void carregarEstado() {
        lidos.clear();
        escondidos.clear();
        Properties p = ler();
        // split on "" gives one empty string, hence the isEmpty filter.
        for (String id : p.getProperty(servidor + ".lidos", "").split(",")) {
            if (!id.isEmpty()) lidos.add(id);
        }
        for (String id : p.getProperty(servidor + ".escondidos", "").split(",")) {
            if (!id.isEmpty()) escondidos.add(id);
        }
    }

    private static void salvarEstado() {
        // Before any list arrives there is no server key to save under.
        if (servidor == null) return;
        // so guarda o que ainda existe na lista do servidor
        Set<String> existem = new HashSet<String>();
        for (Email e : emails) existem.add(e.id);
        // Ids missing from the current list are dropped from memory too, not only from the file.
        lidos.retainAll(existem);
        escondidos.retainAll(existem);

        // Re-reads the file so other servers' keys survive the rewrite.
        Properties p = ler();
        p.setProperty(servidor + ".lidos", junta(lidos));
        p.setProperty(servidor + ".escondidos", junta(escondidos));
        try {
            ARQUIVO.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(ARQUIVO);
            try { p.store(out, "PDA: e-mails lidos e escondidos, por servidor"); }
            finally { out.close(); }
        } catch (Exception e) {
            System.err.println("[PdaCrow] pda_cliente.properties nao gravou: " + e);
        }
    }

    private static String junta(Set<String> s) {
        StringBuilder b = new StringBuilder();
        // Example: {a, b} gives "a,b". An empty set gives "".
        for (String x : s) b.append(b.length() == 0 ? "" : ",").append(x);
        return b.toString();
    }
}
