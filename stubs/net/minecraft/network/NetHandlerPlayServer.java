package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

/** Substituto (stand-in) do jogo: a conexao de um jogador no servidor. */
public class NetHandlerPlayServer {

    public final EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP jogador) {
        this.field_147369_b = jogador;
    }
}
