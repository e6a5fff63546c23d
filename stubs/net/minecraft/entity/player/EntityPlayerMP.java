package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

/** Substituto (stand-in) do jogo: o jogador do lado do servidor. */
public class EntityPlayerMP extends EntityPlayer {

    public EntityPlayerMP(GameProfile perfil) {
        super(perfil);
    }
}
