package cpw.mods.fml.common.event;

import net.minecraft.command.CommandBase;
import net.minecraft.server.MinecraftServer;

/** Substituto (stand-in) do FML: o servidor subindo; registra comandos nele. */
public class FMLServerStartingEvent {

    private final MinecraftServer servidor;

    public FMLServerStartingEvent(MinecraftServer servidor) {
        this.servidor = servidor;
    }

    public void registerServerCommand(CommandBase comando) {
        servidor.func_71187_D().registrar(comando);
    }
}
