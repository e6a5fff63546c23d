package com.pelreria.pda;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.settings.GameSettings;
import net.minecraftforge.client.event.RenderGameOverlayEvent;

/**
 * Aviso discreto num canto da tela com a contagem de e-mails nao lidos.
 * Nada de pop-up forcando a tela a abrir.
 */
@SideOnly(Side.CLIENT)
public class PdaHud {

	public static final int ALTURA = 16;

	@SubscribeEvent
	public void aoDesenhar(RenderGameOverlayEvent.Post event) {
		// desenha uma vez por frame, depois do resto da HUD
		if (event.type != RenderGameOverlayEvent.ElementType.ALL)
			return;

		Minecraft mc = Minecraft.func_71410_x();

		// nao brigar com tela aberta, HUD escondida (F1) ou tela de depuracao (F3)
		if (mc.field_71462_r != null || mc.field_71474_y.field_74319_N || mc.field_71474_y.field_74330_P)
			return;

		if (!PdaCliente.ativo())
			return;

		FontRenderer fr = mc.field_71466_p;
		ScaledResolution sr = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);

		// Width comes from the same text that desenhar draws, so the clamp in resolver keeps the
		// whole box on screen. padrao() applies only until the player drags the notice.
		int[] p = PosicaoAviso.resolver(largura(fr), ALTURA, sr.func_78326_a(), sr.func_78328_b(), padrao());
		desenhar(fr, p[0], p[1]);
	}

	/** Avisos arrastados (PosicaoAviso) sobrescrevem isto. */
	public static int[] padrao() {
		return new int[] { 6, 6 };
	}

	private static String texto() {
		int n = PdaCliente.naoLidos();
		String tecla = ClientProxy.pdaKey != null
				? GameSettings.func_74298_c(ClientProxy.pdaKey.func_151463_i())
				: "P";
		// With no unread mail the count is left out. The key name falls back to "P" while no key
		// binding exists.
		return n > 0 ? "\u2709 " + n + "  \u00A77" + tecla : "\u00A77\u2709  " + tecla;
	}

	public static int largura(FontRenderer fr) {
		// The 10 is 5 px of padding on each side, because the text starts at x + 5. desenhar
		// repeats this formula, so change both together.
		return fr.func_78256_a(texto()) + 10;
	}

	/** Desenha o aviso em (x, y). */
	public static void desenhar(FontRenderer fr, int x, int y) {
		int n = PdaCliente.naoLidos();
		String texto = texto();
		// The phase flips every 300 ms. For example, 1200/300 = 4 is even, so it is lit, and
		// 1500/300 = 5 is odd, so it is not.
		boolean pisca = PdaCliente.piscando() && (System.currentTimeMillis() / 300L) % 2 == 0;

		int w = fr.func_78256_a(texto) + 10;
		int h = ALTURA;

		Gui.func_73734_a(x, y, x + w, y + h, pisca ? 0xCC2A4A10 : (n > 0 ? 0xAA0E1A2C : 0x770E1A2C));
		Gui.func_73734_a(x, y, x + w, y + 1, pisca ? 0xFFA0FF40 : (n > 0 ? 0xFF6FA8DC : 0xFF3A5068));
		fr.func_78261_a(texto, x + 5, y + 4, pisca ? 0xFFDFFF9F : (n > 0 ? 0xFFE6F0FF : 0xFF8A97A6));
	}
}
