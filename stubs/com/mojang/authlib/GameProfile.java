package com.mojang.authlib;

import java.util.UUID;

/** Substituto (stand-in) do perfil de um jogador: id e nome. */
public class GameProfile {

    private final UUID id;
    private final String nome;

    public GameProfile(UUID id, String nome) {
        this.id = id;
        this.nome = nome;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return nome;
    }
}
