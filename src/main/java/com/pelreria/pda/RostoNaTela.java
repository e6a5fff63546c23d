package com.pelreria.pda;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.gui.Gui;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Desenha o rosto (camada base + capuz) de um jogador na tela, numa posicao
 * e tamanho ja em pixels.
 *
 * Jogador presente no mundo: usa a skin ja carregada do jogo. Senao:
 * baixa so a CABECA (8x8) em minotar.net.
 */
public final class RostoNaTela {

	private RostoNaTela() {}

	/**
	 *   nick   - de quem e' o rosto
	 *   x, y   - canto superior esquerdo, em pixels de tela
	 *   tam    - lado do rosto, em pixels
	 *
	 * @return true se ha uma imagem pra mostrar (skin carregada ou cabeca baixada)
	 *         false se nao ha nick ou a cabeca ainda nao chegou (caixa vazia)
	 */
	public static boolean desenhar(String nick, int x, int y, int tam) {
		if (nick == null || nick.isEmpty())
			return false;

		Minecraft mc = Minecraft.func_71410_x();

		ResourceLocation skin = null;
		// The local player is matched by exact, case-sensitive name. Anyone else is looked up in
		// the loaded world.
		if (mc.field_71439_g != null && nick.equals(mc.field_71439_g.func_146103_bH().getName()))
			skin = mc.field_71439_g.func_110306_p();
		else if (mc.field_71441_e != null) {
			EntityPlayer p = mc.field_71441_e.func_72924_a(nick);
			if (p instanceof AbstractClientPlayer)
				skin = ((AbstractClientPlayer) p).func_110306_p();
		}

		// Resetting to white keeps an earlier tint off the face. Blending lets the transparent hat
		// layer show the face beneath it.
		GL11.glColor4f(1, 1, 1, 1);
		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		try {
			if (skin != null) {
				// altura real da textura (skins antigas tem 32); 32 se nao vier
				mc.func_110434_K().func_110577_a(skin);
				// Reading the real height keeps the UVs right for both 64x32 and 64x64 skins.
				float alt = GL11.glGetTexLevelParameteri(GL11.GL_TEXTURE_2D, 0, GL11.GL_TEXTURE_HEIGHT);
				if (alt <= 0)
					alt = 32;

				// The face is at (8,8) and the hat at (40,8), each 8x8, scaled to tam. The hat is
				// drawn second so it sits on top.
				Gui.func_152125_a(x, y, 8, 8, 8, 8, tam, tam, 64, alt);
				Gui.func_152125_a(x, y, 40, 8, 8, 8, tam, tam, 64, alt);
				return true;
			}

			// sem skin carregada: so a cabeca (8x8) em vez da skin inteira.
			String url = "https://minotar.net/helm/" + nick + "/8.png";
			ResourceLocation cabeca = ImagemDeLink.obter(url);
			if (cabeca == null)
				return false; // ainda baixando -> caixa fica vazia por enquanto

			mc.func_110434_K().func_110577_a(cabeca);
			Gui.func_152125_a(x, y, 0, 0, 8, 8, tam, tam, 8, 8);
			return true;
		} finally {
			// Blending is turned off on every exit, including the false returns.
			GL11.glDisable(GL11.GL_BLEND);
		}
	}
}
