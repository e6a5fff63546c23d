package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

/** Substituto (stand-in) do jogo: o mundo do cliente, so com os jogadores que ele ve. */
public class WorldClient {

    public final List<EntityPlayer> jogadores = new ArrayList<EntityPlayer>();

    public EntityPlayer func_72924_a(String nome) {
        for (EntityPlayer p : jogadores)
            if (p.func_70005_c_().equals(nome))
                return p;
        return null;
    }
}
