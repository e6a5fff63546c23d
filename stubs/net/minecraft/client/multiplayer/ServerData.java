package net.minecraft.client.multiplayer;

/** Substituto (stand-in) do jogo: o servidor multiplayer em que o cliente esta. */
public class ServerData {

    public String field_78845_b;
}
