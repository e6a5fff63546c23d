package net.minecraft.inventory;

/** Substituto (stand-in) do jogo: o container do inventario do jogador. */
public class Container {

    /** Mandaria ao cliente os espacos mudados; aqui o cliente le o mesmo inventario. */
    public void func_75142_b() {
    }
}
