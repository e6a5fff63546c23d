/*
 * Keeps online players, posting a login event on each join; op status comes from an online
 * player's nivelOp, not Minecraft's saved ops list.
 */
package net.minecraft.server.management;

import com.mojang.authlib.GameProfile;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;

/** Substituto (stand-in) do jogo: os jogadores online do servidor. */
public class ServerConfigurationManager {

    public final List field_72404_b = new ArrayList();

    public EntityPlayerMP func_152612_a(String nome) {
        for (Object o : field_72404_b)
            if (((EntityPlayerMP) o).func_70005_c_().equalsIgnoreCase(nome))
                return (EntityPlayerMP) o;
        return null;
    }

    /** E op quem esta online com esse perfil e nivel de op. */
    public boolean func_152596_g(GameProfile perfil) {
        for (Object o : field_72404_b) {
            EntityPlayerMP p = (EntityPlayerMP) o;
            if (p.func_110124_au().equals(perfil.getId()))
                return p.nivelOp > 0;
        }
        return false;
    }

    public void entrar(EntityPlayerMP p) {
        field_72404_b.add(p);
        FMLCommonHandler.instance().bus().post(new PlayerEvent.PlayerLoggedInEvent(p));
    }
}
