/*
 * Server command pda with two subcommands. reload reloads the emails through PdaServidor, sends
 * them to all players and reports the count. listar prints each email's title, audience, expiry
 * and pinned flag. A missing or unknown argument throws the usage error.
 */
package com.pelreria.pda;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.util.ChatComponentText;

public class ComandoPda extends CommandBase {

    @Override
    public String func_71517_b() {
        return "pda";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/pda <reload|listar>";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length == 0) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        if (args[0].equalsIgnoreCase("reload")) {
            int n = PdaServidor.carregar();
            PdaServidor.enviarATodos();
            sender.func_145747_a(new ChatComponentText("§a[PDA] " + n + " e-mail(s) lido(s) e enviado(s)."));
        } else if (args[0].equalsIgnoreCase("listar")) {
            SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
            long agora = System.currentTimeMillis();
            // An empty list prints the notice, and the loop below then does nothing.
            if (PdaServidor.todos().isEmpty()) {
                sender.func_145747_a(new ChatComponentText("§7[PDA] nenhum e-mail."));
            }
            for (Email e : PdaServidor.todos()) {
                // Audience text: the permission name, the number of listed players, or everyone as
                // the fallback.
                String destino = Email.PERMISSAO.equals(e.destino) ? "permissao " + e.permissao
                        : Email.JOGADORES.equals(e.destino) ? e.jogadores.size() + " jogador(es)" : "todos";
                // A negative validadeDias means no expiry. Otherwise the end date is criadoEm plus
                // days times 86400000 ms, the same rule as Email.vencido; 7 days adds 604800000
                // ms.
                String validade = e.validadeDias < 0 ? "sem validade"
                        : e.vencido(agora) ? "§cvencido"
                        : "ate " + f.format(new Date(e.criadoEm + e.validadeDias * 86400000L));
                sender.func_145747_a(new ChatComponentText("§f" + e.titulo + "§7 (" + destino + ", " + validade + "§7)"
                        + (e.fixado ? " §e[fixo]" : "")));
            }
        } else {
            throw new WrongUsageException(func_71518_a(sender));
        }
    }

    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        // Completion is offered only for the first argument.
        return args.length == 1 ? func_71530_a(args, new String[]{"reload", "listar"}) : null;
    }
}
