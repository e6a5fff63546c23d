package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

/** Substituto (stand-in) do jogo: um jogador do lado do cliente, com sua skin. */
public class AbstractClientPlayer extends EntityPlayer {

    public AbstractClientPlayer(GameProfile perfil) {
        super(perfil);
    }

    public ResourceLocation func_110306_p() {
        return new ResourceLocation("skins/" + func_70005_c_());
    }
}
