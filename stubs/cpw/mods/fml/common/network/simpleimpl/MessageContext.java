package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.network.NetHandlerPlayServer;

/** Substituto (stand-in) do FML: de que lado e, no servidor, de qual jogador veio. */
public class MessageContext {

    public final Side side;
    private final NetHandlerPlayServer servidor;

    public MessageContext(Side side, NetHandlerPlayServer servidor) {
        this.side = side;
        this.servidor = servidor;
    }

    public NetHandlerPlayServer getServerHandler() {
        return servidor;
    }
}
