package net.minecraft.util;

/** Substituto (stand-in) do jogo: o nome de um recurso (som, textura). */
public class ResourceLocation {

    private final String nome;

    public ResourceLocation(String nome) {
        this.nome = nome;
    }

    @Override
    public String toString() {
        return nome;
    }
}
