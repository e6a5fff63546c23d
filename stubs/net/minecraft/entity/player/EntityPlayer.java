package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ChatComponentText;

/**
 * Substituto (stand-in) do jogo: um jogador com nome, UUID, perfil, nivel de op, chat recebido,
 * inventario e o que ele soltou no chao.
 */
public class EntityPlayer implements ICommandSender {

    private final GameProfile perfil;
    public int nivelOp;
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public final InventoryPlayer field_71071_by = new InventoryPlayer();
    public final Container field_71069_bz = new Container();
    public final List<String> conversa = new ArrayList<String>();
    public final List<ItemStack> soltos = new ArrayList<ItemStack>();

    public EntityPlayer(GameProfile perfil) {
        this.perfil = perfil;
    }

    public GameProfile func_146103_bH() {
        return perfil;
    }

    public UUID func_110124_au() {
        return perfil.getId();
    }

    @Override
    public String func_70005_c_() {
        return perfil.getName();
    }

    @Override
    public void func_145747_a(ChatComponentText texto) {
        conversa.add(texto.texto);
    }

    @Override
    public boolean func_70003_b(int nivel, String comando) {
        return nivelOp >= nivel;
    }

    /** Solta a pilha no chao, junto do jogador. */
    public void func_70099_a(ItemStack pilha, float altura) {
        soltos.add(pilha);
    }
}
