package com.pelreria.pda;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;

/** Servidor manda a lista de e-mails para o cliente deste jogador */
public class PacketPdaLista implements IMessage {

    /**
     * An empty JSON list, so a packet built without an argument decodes to no e-mails.
     */
    String json = "[]";

    public PacketPdaLista() {}
    public PacketPdaLista(String json) { this.json = json; }

    public void toBytes(ByteBuf buf) {
        PdaRede.escrever(buf, json);
    }

    public void fromBytes(ByteBuf buf) {
        json = PdaRede.ler(buf);
    }

    /** no cliente: guarda a lista */
    public static class Handler implements IMessageHandler<PacketPdaLista, IMessage> {
        public IMessage onMessage(final PacketPdaLista m, MessageContext ctx) {
            // passa o processamento para a thread do jogo
            Minecraft.func_71410_x().func_152344_a(new Runnable() {
                public void run() {
                    PdaCliente.receber(m.json);
                }
            });
            return null;
        }
    }
}
