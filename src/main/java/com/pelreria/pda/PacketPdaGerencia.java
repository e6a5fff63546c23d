package com.pelreria.pda;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;

/** Servidor manda a lista completa para a tela de gerenciar */
public class PacketPdaGerencia implements IMessage {

    /**
     * An empty JSON list, so a packet built without an argument still writes valid JSON.
     */
    String json = "[]";

    public PacketPdaGerencia() {}
    public PacketPdaGerencia(String json) { this.json = json; }

    public void toBytes(ByteBuf buf) {
        PdaRede.escrever(buf, json);
    }

    public void fromBytes(ByteBuf buf) {
        json = PdaRede.ler(buf);
    }

    /** no cliente: joga para a tela de gerenciar, na thread do jogo */
    public static class Handler implements IMessageHandler<PacketPdaGerencia, IMessage> {
        public IMessage onMessage(final PacketPdaGerencia m, MessageContext ctx) {
            // onMessage runs on the network thread. func_152344_a queues the work on the game
            // thread, where the GUI is.
            Minecraft.func_71410_x().func_152344_a(new Runnable() {
                public void run() {
                    GuiPdaGerencia.receber(m.json);
                }
            });
            return null;
        }
    }
}
