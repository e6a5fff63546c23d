package com.pelreria.pda;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Onde o aviso do PDA aparece na tela, guardado em
 * config/pdacrow/cliente.properties.
 *
 * Enquanto o jogador nao move o aviso, vale a posicao padrao de quem chama.
 * Se ele arrastar, a posicao vira "distancia ate o canto mais proximo",
 * medida nos dois eixos e lembrada com o canto em si. Assim uma mudanca de
 * resolucao ou de escala da GUI nao deixa o aviso perdido fora da tela.
 */
@SideOnly(Side.CLIENT)
public final class PosicaoAviso {

	private static final File ARQUIVO = new File(PdaCrow.configRoot(), "cliente.properties");

	private static boolean lido;
	/** O jogador ja moveu o aviso; senao vale a posicao padrao. */
	private static boolean definida;
	private static boolean direita;
	private static boolean baixo;
	private static int dx;
	private static int dy;

	private PosicaoAviso() {}

	/** Alguma vez moveu o aviso? */
	public static boolean definida() {
		carregar();
		return definida;
	}

	/**
	 * @param padrao {x, y} usado enquanto nunca moveu
	 * @return {x, y} ja preso dentro da tela
	 */
	public static int[] resolver(int w, int h, int sw, int sh, int[] padrao) {
		carregar();

		int x = padrao[0];
		int y = padrao[1];
		if (definida) {
			// For example, on the right with sw 320, w 60 and dx 6, x = 320 - 6 - 60 = 254.
			x = direita ? sw - dx - w : dx;
			y = baixo ? sh - dy - h : dy;
		}

		// se a tela encolheu, o aviso nao pode sair fora da borda
		return new int[] { prender(x, 0, sw - w), prender(y, 0, sh - h) };
	}

	/** Guarda a posicao do arrasto; o canto e a distancia saem do centro da tela. */
	public static void definir(int x, int y, int w, int h, int sw, int sh) {
		carregar();
		// The corner follows the box center. With x 250, w 60 and sw 320, 280 > 160 puts it on the
		// right, so dx = 320 - 250 - 60 = 10.
		direita = x + w / 2 > sw / 2;
		baixo = y + h / 2 > sh / 2;
		// A box dragged past the edge stores 0, not a negative distance.
		dx = Math.max(0, direita ? sw - x - w : x);
		dy = Math.max(0, baixo ? sh - y - h : y);
		definida = true;
		salvar();
	}

	/** Volta pra posicao padrao e apaga o arquivo. */
	public static void limpar() {
		carregar();
		definida = false;
		// lido stays true, so the deleted file is not read back.
		if (ARQUIVO.isFile() && !ARQUIVO.delete())
			System.err.println("[PdaCrow] nao apagou " + ARQUIVO);
	}

	private static int prender(int v, int min, int max) {
		// If the box is larger than the screen, max falls below min and the result is min, which
		// pins it to the left or top edge.
		return Math.max(min, Math.min(v, Math.max(min, max)));
	}

	private static void carregar() {
		// The file is read once per session, and later edits on disk are ignored.
		if (lido)
			return;
		lido = true;
		if (!ARQUIVO.isFile())
			return;

		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(ARQUIVO)) {
			p.load(in);

			// A file without hud.x and hud.y counts as never moved.
			if (p.getProperty("hud.x") == null && p.getProperty("hud.y") == null)
				return;
			direita = Boolean.parseBoolean(p.getProperty("hud.direita", "false"));
			baixo = Boolean.parseBoolean(p.getProperty("hud.baixo", "false"));
			// A bad number throws before definida is set, so the default position still applies.
			dx = Integer.parseInt(p.getProperty("hud.x", "6").trim());
			dy = Integer.parseInt(p.getProperty("hud.y", "6").trim());
			definida = true;
		} catch (Exception e) {
			System.err.println("[PdaCrow] cliente.properties ilegivel: " + e);
		}
	}

	private static void salvar() {
		Properties p = new Properties();
		p.setProperty("hud.direita", String.valueOf(direita));
		p.setProperty("hud.baixo", String.valueOf(baixo));
		p.setProperty("hud.x", String.valueOf(dx));
		p.setProperty("hud.y", String.valueOf(dy));
		try {
			ARQUIVO.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(ARQUIVO)) {
				p.store(out,
						"PdaCrow: aviso do PDA. hud.direita/hud.baixo = canto da tela; "
								+ "hud.x/hud.y = distancia ate ele (pixels da interface)");
			}
		} catch (Exception e) {
			System.err.println("[PdaCrow] nao gravou cliente.properties: " + e);
		}
	}
}
