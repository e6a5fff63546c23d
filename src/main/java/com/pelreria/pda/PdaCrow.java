/*
 * Forge entry point for the mod. During preInit it fixes the config folder, registers the four
 * packet types on one shared channel and hooks login events before handing off to the proxy. When
 * a server starts, it loads the stored e-mails and registers the command.
 */
package com.pelreria.pda;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import java.io.File;

@Mod(modid = PdaCrow.MODID, name = "PdaCrow", version = "1.0")
public class PdaCrow {

    public static final String MODID = "pdacrow";

    @Mod.Instance(MODID)
    public static PdaCrow instance;

    @SidedProxy(
        clientSide = "com.pelreria.pda.ClientProxy",
        serverSide = "com.pelreria.pda.CommonProxy"
    )
    public static CommonProxy proxy;

    public static final SimpleNetworkWrapper rede = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);

    private static File configRoot;

    /** config/pdacrow, definido na preInit; antes disso usa o caminho relativo */
    public static File configRoot() {
        // Classes that build a static File from this path at load time keep the relative fallback
        // if they load before preInit sets the field.
        return configRoot != null ? configRoot : new File("config" + File.separator + "pdacrow");
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        configRoot = new File(event.getModConfigurationDirectory(), MODID);

        // The discriminators 0 to 3 must match on client and server. The Side is where the handler
        // runs: the list and manage packets go to the client, the edit and button packets to the
        // server.
        rede.registerMessage(PacketPdaLista.Handler.class, PacketPdaLista.class, 0, Side.CLIENT);
        rede.registerMessage(PacketPdaEditar.Handler.class, PacketPdaEditar.class, 1, Side.SERVER);
        rede.registerMessage(PacketPdaGerencia.Handler.class, PacketPdaGerencia.class, 2, Side.CLIENT);
        rede.registerMessage(PacketPdaBotao.Handler.class, PacketPdaBotao.class, 3, Side.SERVER);

        // eventos de login do jogador
        FMLCommonHandler.instance().bus().register(new PdaLogin());

        proxy.preInit();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        proxy.init();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Loading here means each server start reads the saved e-mails before any command or
        // packet can use them.
        PdaServidor.carregar();
        event.registerServerCommand(new ComandoPda());
    }
}
