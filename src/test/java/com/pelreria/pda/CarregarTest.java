/*
 * Checks what the mod registers once loaded: each network message with its discriminator and the
 * side that receives it, the listeners on the FML and Forge event buses, and the first key
 * binding. It then checks that starting the server loads stored emails and makes /pda answer.
 */
package com.pelreria.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.eventhandler.EventBus;
import cpw.mods.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** J1: o carregador acha o mod e ele registra mensagens, eventos, tecla e comando. */
public class CarregarTest {

    /**
     * Each listener entry is an array whose first element is the listener object; returns true as
     * soon as one is an instance of the class.
     */
    private static boolean ouvido(EventBus bus, Class<?> classe) {
        for (Object[] o : bus.ouvintes)
            if (classe.isInstance(o[0]))
                return true;
        return false;
    }

    @Test
    public void modCarregado() throws Exception {
        EntityPlayerMP eu = Jogo.preparar();

        assertTrue(PdaCrow.instance != null && PdaCrow.proxy instanceof ClientProxy);
        StringBuilder msgs = new StringBuilder();
        for (SimpleNetworkWrapper.Registro r : PdaCrow.rede.registros)
            msgs.append(r.discriminador).append(r.classe.getSimpleName()).append(r.lado == Side.CLIENT ? ">cliente " : ">servidor ");
        // Discriminators run 0 to 3 in this order: the list and management messages go to the
        // client, and the edit and button messages go to the server.
        assertEquals("0PacketPdaLista>cliente 1PacketPdaEditar>servidor 2PacketPdaGerencia>cliente 3PacketPdaBotao>servidor ",
                msgs.toString());

        assertTrue(ouvido(FMLCommonHandler.instance().bus(), PdaLogin.class));
        assertTrue(ouvido(FMLCommonHandler.instance().bus(), PdaTeclas.class));
        assertTrue(ouvido(MinecraftForge.EVENT_BUS, PdaHud.class));
        // The first registered key binding must be the PDA key, bound to P.
        KeyBinding tecla = Jogo.mc.field_71474_y.teclas.get(0);
        assertEquals("key.pdacrow.pda P", tecla.descricao + " " + Keyboard.getKeyName(tecla.func_151463_i()));

        // serverStarting carrega os e-mails e registra /pda
        Jogo.gravar(Jogo.email("carregado", "Carregado"));
        // The email is written after preparar already loaded the folder, so it can only appear in
        // the listing if server start loads it again.
        Loader.iniciarServidor(MinecraftServer.func_71276_C());
        Jogo.fazer("/pda listar");
        assertTrue(Jogo.chat(eu), Jogo.chat(eu).contains("Carregado"));
    }
}
