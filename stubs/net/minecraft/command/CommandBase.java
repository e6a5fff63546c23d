package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

/** Substituto (stand-in) do jogo: base de um comando do servidor. */
public abstract class CommandBase {

    public abstract String func_71517_b();

    public abstract String func_71518_a(ICommandSender sender);

    public int func_82362_a() {
        return 4;
    }

    public abstract void func_71515_b(ICommandSender sender, String[] args);

    public List func_71516_a(ICommandSender sender, String[] args) {
        return null;
    }

    /** As opcoes que comecam com o ultimo argumento, sem caixa. */
    public static List func_71530_a(String[] args, String... opcoes) {
        String ultimo = args[args.length - 1];
        List<String> l = new ArrayList<String>();
        for (String o : opcoes)
            if (o.regionMatches(true, 0, ultimo, 0, ultimo.length()))
                l.add(o);
        return l;
    }
}
