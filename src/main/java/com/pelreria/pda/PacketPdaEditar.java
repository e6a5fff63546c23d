package com.pelreria.pda;

import com.google.gson.Gson;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

/** Cliente manda um e-mail para o servidor publicar (ou pede para remover) */
public class PacketPdaEditar implements IMessage {

    public static final int SALVAR = 0;
    public static final int REMOVER = 1;
    public static final int PEDIR_TODOS = 2;  // a tela de gerenciar quer a lista completa

    /**
     * Sent as one byte. The handler treats any value other than REMOVER and PEDIR_TODOS as SALVAR.
     */
    int acao;
    String dado = "";   // JSON do e-mail, ou o id, ou vazio

    public static PacketPdaEditar salvar(Email e) {
        PacketPdaEditar p = new PacketPdaEditar();
        p.acao = SALVAR;
        p.dado = new Gson().toJson(e);
        return p;
    }

    public static PacketPdaEditar pedirTodos() {
        PacketPdaEditar p = new PacketPdaEditar();
        p.acao = PEDIR_TODOS;
        return p;
    }

    public static PacketPdaEditar remover(String id) {
        PacketPdaEditar p = new PacketPdaEditar();
        p.acao = REMOVER;
        p.dado = id;
        return p;
    }

    public void toBytes(ByteBuf buf) {
        buf.writeByte(acao);
        PdaRede.escrever(buf, dado);
    }

    public void fromBytes(ByteBuf buf) {
        acao = buf.readByte();
        dado = PdaRede.ler(buf);
    }

    /** pode editar: o dono no singleplayer/LAN, um OP do servidor, ou quem
     *  tem nivel de permissao 2 para o comando "pda" */
    public static boolean podeEditar(EntityPlayerMP p) {
        // The two server checks guard against a null server. The permission check below runs
        // without one.
        MinecraftServer s = MinecraftServer.func_71276_C();
        // dono: servidor integrado e este e o jogador que abriu o mundo
        if (s != null && s.func_71264_H() && p.func_70005_c_().equals(s.func_71214_G())) {
            return true;
        }
        // OP vanilla
        if (s != null && s.func_71203_ab().func_152596_g(p.func_146103_bH())) {
            return true;
        }
        // nivel de permissao 2 para o comando "pda"
        return p.func_70003_b(2, "pda");
    }

    /** no servidor: confere a autoridade e aplica */
    public static class Handler implements IMessageHandler<PacketPdaEditar, IMessage> {
        public IMessage onMessage(PacketPdaEditar m, MessageContext ctx) {
            EntityPlayerMP p = ctx.getServerHandler().field_147369_b;
            // Authority is checked before dado is used, for all three actions.
            if (!podeEditar(p)) {
                p.func_145747_a(new ChatComponentText("\u00a7c[PDA] Sem permissao: so OP publica e gerencia os e-mails."));
                // rastro para o dono conferir quem tentou
                System.err.println("[PdaCrow] pedido recusado (nao e OP): " + p.func_70005_c_());
                return null;
            }
            // tamanho: o que passar disso joga fora sem ler
            if (m.dado.length() > 20000) {
                p.func_145747_a(new ChatComponentText("\u00a7c[PDA] E-mail grande demais."));
                return null;
            }

            // Returns before any change, so nothing is broadcast to the other players.
            if (m.acao == PEDIR_TODOS) {
                // quem edita recebe a lista completa (gerencia)
                PdaCrow.rede.sendTo(new PacketPdaGerencia(PdaServidor.jsonTodos()), p);
                return null;
            }

            if (m.acao == REMOVER) {
                PdaServidor.remover(m.dado);
            } else {
                Email e;
                try {
                    e = new Gson().fromJson(m.dado, Email.class);
                } catch (Exception ex) {
                    // JSON that does not parse is dropped with no message to the player.
                    return null;
                }
                if (!PdaServidor.salvar(e)) {
                    p.func_145747_a(new ChatComponentText("\u00a7c[PDA] nao publicou (limite de e-mails ou dados invalidos)"));
                    return null;
                }
            }
            // Runs after a remove or a successful save. Every player gets the new list first, then
            // the editor gets the full one.
            PdaServidor.enviarATodos();
            // devolve a gerencia atualizada para quem editou
            PdaCrow.rede.sendTo(new PacketPdaGerencia(PdaServidor.jsonTodos()), p);
            return null;
        }
    }
}
