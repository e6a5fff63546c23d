package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;

/**
 * Substituto (stand-in) de um canal do FML, dentro do mesmo processo: cada envio escreve o
 * discriminador e toBytes num ByteBuf, le de volta numa mensagem nova com fromBytes e chama o
 * handler do lado que recebe. So o jogador do cliente local tem cliente; o que vai para outro
 * jogador e codificado e nao chega a lugar nenhum.
 */
public class SimpleNetworkWrapper {

    /** Uma mensagem registrada: discriminador, classe, handler e lado onde ele roda. */
    public static class Registro {
        public final int discriminador;
        public final Class<? extends IMessage> classe;
        public final IMessageHandler<IMessage, ? extends IMessage> handler;
        public final Side lado;

        Registro(int discriminador, Class<? extends IMessage> classe, IMessageHandler<IMessage, ? extends IMessage> handler, Side lado) {
            this.discriminador = discriminador;
            this.classe = classe;
            this.handler = handler;
            this.lado = lado;
        }
    }

    public final List<Registro> registros = new ArrayList<Registro>();

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> classe, int discriminador, Side lado) {
        try {
            registros.add(new Registro(discriminador, classe,
                    (IMessageHandler<IMessage, ? extends IMessage>) handler.newInstance(), lado));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void sendTo(IMessage m, EntityPlayerMP p) {
        ByteBuf buf = codificar(m, Side.CLIENT);
        Minecraft mc = Minecraft.func_71410_x();
        if (mc != null && mc.field_71439_g != null && mc.field_71439_g.func_70005_c_().equals(p.func_70005_c_()))
            entregar(buf, Side.CLIENT, null);
    }

    public void sendToServer(IMessage m) {
        ByteBuf buf = codificar(m, Side.SERVER);
        MinecraftServer srv = MinecraftServer.func_71276_C();
        EntityPlayerMP p = srv == null ? null : srv.func_71203_ab().func_152612_a(Minecraft.func_71410_x().field_71439_g.func_70005_c_());
        if (p != null)
            entregar(buf, Side.SERVER, new NetHandlerPlayServer(p));
    }

    private ByteBuf codificar(IMessage m, Side lado) {
        for (Registro r : registros)
            if (r.lado == lado && r.classe == m.getClass()) {
                ByteBuf buf = Unpooled.buffer();
                buf.writeByte(r.discriminador);
                m.toBytes(buf);
                return buf;
            }
        throw new IllegalArgumentException(m.getClass() + " nao registrada para " + lado);
    }

    private void entregar(ByteBuf buf, Side lado, NetHandlerPlayServer origem) {
        int d = buf.readByte();
        for (Registro r : registros)
            if (r.lado == lado && r.discriminador == d) {
                try {
                    IMessage m = r.classe.newInstance();
                    m.fromBytes(buf);
                    r.handler.onMessage(m, new MessageContext(origem));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
    }
}
