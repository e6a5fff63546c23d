package net.minecraft.entity.player;

/** Substituto (stand-in) do jogo: o que o jogador pode; so o modo criativo. */
public class PlayerCapabilities {

    public boolean field_75098_d;
}
