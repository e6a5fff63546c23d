package net.minecraft.item;

/** Substituto (stand-in) do jogo: uma pilha de itens com dano. */
public class ItemStack {

    public final Item item;
    public int field_77994_a;
    public final int dano;

    public ItemStack(Item item, int quantidade, int dano) {
        this.item = item;
        this.field_77994_a = quantidade;
        this.dano = dano;
    }
}
