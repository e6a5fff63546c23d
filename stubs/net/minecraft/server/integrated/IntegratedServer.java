package net.minecraft.server.integrated;

import net.minecraft.server.MinecraftServer;

/** Substituto (stand-in) do jogo: o servidor do mundo aberto pelo proprio jogador. */
public class IntegratedServer extends MinecraftServer {

    public IntegratedServer(String pasta, String dono) {
        super(pasta, dono);
    }

    @Override
    public boolean func_71264_H() {
        return true;
    }
}
