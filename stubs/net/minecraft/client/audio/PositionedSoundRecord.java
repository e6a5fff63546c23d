/*
 * Keeps only the sound name: the pitch is dropped, unlike the game's record.
 */
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

/** Substituto (stand-in) do jogo: um som de interface. */
public class PositionedSoundRecord {

    public final ResourceLocation som;

    private PositionedSoundRecord(ResourceLocation som) {
        this.som = som;
    }

    public static PositionedSoundRecord func_147674_a(ResourceLocation som, float tom) {
        return new PositionedSoundRecord(som);
    }
}
