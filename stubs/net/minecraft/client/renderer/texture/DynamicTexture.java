package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;

/** Substituto (stand-in) do jogo: uma textura feita de uma imagem em memoria. */
public class DynamicTexture {

    public final BufferedImage imagem;

    public DynamicTexture(BufferedImage imagem) {
        this.imagem = imagem;
    }
}
