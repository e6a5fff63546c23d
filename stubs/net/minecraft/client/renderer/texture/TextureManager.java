package net.minecraft.client.renderer.texture;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

/** Substituto (stand-in) do jogo: da nome as texturas dinamicas; o que e ligado entra no quadro. */
public class TextureManager {

    private int dinamicas;

    public void func_110577_a(ResourceLocation textura) {
        Minecraft.func_71410_x().field_71466_p.quadro.add("[textura " + textura + "]");
    }

    public ResourceLocation func_110578_a(String nome, DynamicTexture textura) {
        return new ResourceLocation("dynamic/" + nome + "_" + (++dinamicas)
                + " " + textura.imagem.getWidth() + "x" + textura.imagem.getHeight());
    }
}
