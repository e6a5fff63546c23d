package com.pelreria.pda;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

/**
 * Botão de um e-mail: o cliente manda só o id do e-mail. O servidor acha o
 * e-mail pelo id e roda o comando dele pelo console, com {player} trocado
 * pelo nome do jogador. O cliente NUNCA manda o comando em si.
 *   - id que não existe ou e-mail sem comando: ignorado
 *   - e-mail que não é para este jogador: ignorado
 * Com limite de um pedido por segundo por jogador.
 */
public class PacketPdaBotao implements IMessage {

    /**
     * Example: clicks at 0 ms and 800 ms. The second is dropped, and a dropped click does not move
     * the stored time.
     */
    private static final long INTERVALO_MS = 1000;
    /**
     * Keyed by player UUID and shared across network threads, hence the synchronized block below.
     */
    private static final Map<UUID, Long> ULTIMO =
            new HashMap<UUID, Long>();

    String id = "";

    public PacketPdaBotao() {}
    public PacketPdaBotao(String id) { this.id = id; }

    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, id);
    }

    public void fromBytes(ByteBuf buf) {
        id = ByteBufUtils.readUTF8String(buf);
        // The id is cut at 64 chars before any lookup.
        if (id.length() > 64) id = id.substring(0, 64);
    }

    public static class Handler implements IMessageHandler<PacketPdaBotao, IMessage> {
        public IMessage onMessage(PacketPdaBotao m, MessageContext ctx) {
            EntityPlayerMP p = ctx.getServerHandler().field_147369_b;

            // limite de um pedido por segundo (anti-autoclick)
            long agora = System.currentTimeMillis();
            synchronized (ULTIMO) {
                Long antes = ULTIMO.get(p.func_110124_au());
                if (antes != null && agora - antes < INTERVALO_MS) return null;
                // Stored before the id is checked, so an unknown id also uses up the second.
                ULTIMO.put(p.func_110124_au(), agora);
            }

            Email e = PdaServidor.porId(m.id);
            if (e == null || e.botaoComando == null || e.botaoComando.trim().isEmpty()) return null;

            // um e-mail para outro jogador não pode ser forçado por fora
            if (!PdaServidor.ehPara(e, p)) return null;

            // Only the command stored in the e-mail runs. The packet only picks which e-mail.
            String cmd = e.botaoComando.replace("{player}", p.func_70005_c_());
            if (!ExecutorDeComando.runAsConsole(cmd)) {
                p.func_145747_a(new ChatComponentText("\u00a7c[PDA] a acao deste e-mail nao funcionou agora."));
            }
            return null;
        }
    }
}
