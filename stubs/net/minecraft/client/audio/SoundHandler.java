package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

/** Substituto (stand-in) do jogo: nao toca nada, guarda o nome de cada som tocado. */
public class SoundHandler {

    public final List<String> tocados = new ArrayList<String>();

    public void func_147682_a(PositionedSoundRecord som) {
        tocados.add(som.som.toString());
    }
}
