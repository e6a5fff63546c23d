package net.minecraft.entity.player;

import net.minecraft.item.ItemStack;

/** Substituto (stand-in) do jogo: 36 espacos de inventario. */
public class InventoryPlayer {

    public final ItemStack[] principal = new ItemStack[36];

    /**
     * Junta nas pilhas iguais que ainda cabem, depois ocupa espacos vazios. O que nao coube fica
     * na pilha; true quando guardou algo, mesmo que so uma parte.
     */
    public boolean func_70441_a(ItemStack s) {
        int antes = s.field_77994_a;
        int limite = s.item.func_77639_j();
        for (int fase = 0; fase < 2; fase++)
            for (int i = 0; i < principal.length && s.field_77994_a > 0; i++) {
                ItemStack a = principal[i];
                if (fase == 0 && a != null && a.item == s.item && a.dano == s.dano && a.field_77994_a < limite) {
                    int n = Math.min(limite - a.field_77994_a, s.field_77994_a);
                    a.field_77994_a += n;
                    s.field_77994_a -= n;
                } else if (fase == 1 && a == null) {
                    int n = Math.min(limite, s.field_77994_a);
                    principal[i] = new ItemStack(s.item, n, s.dano);
                    s.field_77994_a -= n;
                }
            }
        return s.field_77994_a < antes;
    }
}
