package net.minecraft.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ChatComponentText;

/**
 * Substituto (stand-in) do gerente de comandos do servidor: acha o comando pelo nome, confere o
 * nivel de permissao de quem mandou e o executa. Devolve 0 na falha, 1 no sucesso.
 */
public class CommandHandler {

    private final Map<String, CommandBase> comandos = new HashMap<String, CommandBase>();

    public void registrar(CommandBase comando) {
        comandos.put(comando.func_71517_b(), comando);
    }

    public int func_71556_a(ICommandSender sender, String linha) {
        String[] p = linha.trim().replaceFirst("^/", "").split(" +");
        CommandBase c = comandos.get(p[0].toLowerCase());
        if (c == null) {
            sender.func_145747_a(new ChatComponentText("\u00a7cComando desconhecido: /" + p[0]));
            return 0;
        }
        if (!sender.func_70003_b(c.func_82362_a(), c.func_71517_b())) {
            sender.func_145747_a(new ChatComponentText("\u00a7cSem permissao para /" + p[0]));
            return 0;
        }
        try {
            c.func_71515_b(sender, Arrays.copyOfRange(p, 1, p.length));
            return 1;
        } catch (WrongUsageException e) {
            sender.func_145747_a(new ChatComponentText("\u00a7cUso: " + e.getMessage()));
        } catch (CommandException e) {
            sender.func_145747_a(new ChatComponentText("\u00a7c" + e.getMessage()));
        }
        return 0;
    }
}
