package cpw.mods.fml.common.network;

import cpw.mods.fml.common.eventhandler.Event;

/** Substituto (stand-in) do FML: eventos da conexao. */
public class FMLNetworkEvent extends Event {

    /** O cliente saiu do servidor. */
    public static class ClientDisconnectionFromServerEvent extends FMLNetworkEvent {
    }
}
