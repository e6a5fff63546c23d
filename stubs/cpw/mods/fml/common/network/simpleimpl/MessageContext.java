package cpw.mods.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;

/** Substituto (stand-in) do FML: no servidor, de qual jogador veio a mensagem. */
public class MessageContext {

    private final NetHandlerPlayServer servidor;

    public MessageContext(NetHandlerPlayServer servidor) {
        this.servidor = servidor;
    }

    public NetHandlerPlayServer getServerHandler() {
        return servidor;
    }
}
