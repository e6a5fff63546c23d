package com.pelreria.pda;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

/**
 * Executa comandos com permissao de CONSOLE. Tenta o dispatch vanilla e, se ele
 * falhar ou nao executar nada, cai para o dispatch Bukkit como console (servidor hibrido).
 */
public final class ExecutorDeComando {

    private ExecutorDeComando() {
    }

    /**
     * Executa como console. "give" e tratado direto; o resto vai pelo dispatch vanilla
     * e, sem sucesso, pelo dispatch Bukkit.
     */
    public static boolean runAsConsole(String cmd) {
        if (cmd == null) {
            return false;
        }
        String c = cmd.trim();
        if (c.isEmpty()) {
            return false;
        }
        // Only one leading slash is removed.
        if (c.startsWith("/")) {
            c = c.substring(1);
        }

        // "give" simples: da o item direto, sem passar pelo dispatcher de comandos.
        Boolean dado = darDireto(c);
        // null means "not a give we handle". Any Boolean means the give path finished.
        if (dado != null) {
            return dado;
        }

        boolean ok = false;
        try {
            MinecraftServer srv = MinecraftServer.func_71276_C();
            if (srv != null) {
                // The vanilla dispatcher returns a success count, and 0 counts as failure.
                ok = srv.func_71187_D().func_71556_a(srv, c) > 0;
            }
        } catch (Throwable ignored) {
            // dispatch vanilla falhou -> tenta Bukkit
        }
        if (!ok) {
            // Also reached when the vanilla dispatch threw.
            ok = dispatchViaBukkitConsole(c);
        }
        return ok;
    }

    /**
     * "give" via API (nome -> EntityPlayerMP; nome -> Item -> ItemStack) direto no
     * inventario. Retorna null se nao e um give que sabemos montar (ai segue o dispatch normal).
     */
    static Boolean darDireto(String c) {
        String[] p = c.split("\\s+");
        if (p.length < 3 || !"give".equalsIgnoreCase(p[0])) {
            return null;
        }
        MinecraftServer srv = MinecraftServer.func_71276_C();
        if (srv == null) {
            return null;
        }
        // Only online players. An offline name falls through to the dispatchers.
        EntityPlayerMP alvo = srv.func_71203_ab().func_152612_a(p[1]); // online
        if (alvo == null) {
            return null;
        }
        Object item = Item.field_150901_e.func_82594_a(p[2]); // nome -> Item
        if (!(item instanceof Item)) {
            return null;
        }
        int qtd = 1;
        int dano = 0;
        try {
            if (p.length > 3) {
                // Amount is clamped to 1..2304 (36 slots × 64).
                qtd = Math.max(1, Math.min(36 * 64, Integer.parseInt(p[3])));
            }
            if (p.length > 4) {
                dano = Integer.parseInt(p[4]);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        // Checked after parsing, so a bad number still returns null first.
        if (p.length > 5) {
            return null; // NBT: deixa o dispatcher tratar
        }
        Item it = (Item) item;
        // Splits into stacks of the item's max size, e.g. 100 of a 16-stack item gives six 16s and
        // one 4. What does not fit is dropped at the player.
        int max = Math.max(1, it.func_77639_j());
        while (qtd > 0) {
            int n = Math.min(qtd, max);
            ItemStack s = new ItemStack(it, n, dano);
            if (!alvo.field_71071_by.func_70441_a(s) || s.field_77994_a > 0) {
                alvo.func_70099_a(s, 0.5F);
            }
            qtd -= n;
        }
        // Pushes the changed slots to the client.
        alvo.field_71069_bz.func_75142_b(); // sincroniza o inventario no cliente
        return Boolean.TRUE;
    }

    /** Executa um comando pelo pipeline Bukkit como CONSOLE.
     *  Usa reflexao para nao depender do Bukkit em tempo de compilar. */
    public static boolean dispatchViaBukkitConsole(String cmd) {
        try {
            Class<?> bukkit = Class.forName("org.bukkit.Bukkit");
            Object console = bukkit.getMethod("getConsoleSender").invoke(null);
            Class<?> senderCls = Class.forName("org.bukkit.command.CommandSender");
            Object r = bukkit.getMethod("dispatchCommand", senderCls, String.class)
                    .invoke(null, console, cmd);
            // Only a Boolean true counts. Missing Bukkit classes or any error give false.
            return r instanceof Boolean && (Boolean) r;
        } catch (Throwable t) {
            return false;
        }
    }
}
