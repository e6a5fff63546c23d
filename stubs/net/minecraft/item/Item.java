package net.minecraft.item;

import net.minecraft.util.RegistryNamespaced;

/** Substituto (stand-in) do jogo: um item, com o tamanho maximo da pilha, e o registro por nome. */
public class Item {

    public static final RegistryNamespaced field_150901_e = new RegistryNamespaced();

    private final int limite;

    public Item(int limite) {
        this.limite = limite;
    }

    public int func_77639_j() {
        return limite;
    }
}
