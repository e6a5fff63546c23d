package net.minecraft.client.multiplayer;

/** Substituto (stand-in) do jogo: o servidor multiplayer em que o cliente esta. */
public class ServerData {

    public final String field_78845_b;

    public ServerData(String endereco) {
        this.field_78845_b = endereco;
    }
}
