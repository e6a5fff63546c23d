package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Substituto (stand-in) da fonte do jogo: 6 px por letra, codigos de cor (§x) com 0 px. Guarda o
 * que foi desenhado no quadro, com a posicao: e a tela que a partida mostra.
 */
public class FontRenderer {

    /** "x y texto", sem os codigos de cor. */
    public final List<String> quadro = new ArrayList<String>();

    public int func_78256_a(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\u00a7')
                i++;
            else
                w += 6;
        }
        return w;
    }

    /** O maior comeco do texto que cabe na largura. */
    public String func_78269_a(String s, int largura) {
        int i = 0;
        while (i < s.length() && func_78256_a(s.substring(0, i + 1)) <= largura)
            i++;
        return s.substring(0, i);
    }

    /** Quebra em "\n" e entre palavras para caber na largura. */
    public List func_78271_c(String s, int largura) {
        List<String> linhas = new ArrayList<String>();
        for (String paragrafo : s.split("\n", -1)) {
            String linha = null;
            for (String palavra : paragrafo.split(" ", -1)) {
                String junto = linha == null ? palavra : linha + " " + palavra;
                if (linha != null && func_78256_a(junto) > largura) {
                    linhas.add(linha);
                    junto = palavra;
                }
                linha = junto;
            }
            linhas.add(linha);
        }
        return linhas;
    }

    public int func_78276_b(String s, int x, int y, int cor) {
        String visivel = s.replaceAll("\u00a7.", "");
        if (!visivel.trim().isEmpty())
            quadro.add(x + " " + y + " " + visivel);
        return x + func_78256_a(s);
    }

    public int func_78261_a(String s, int x, int y, int cor) {
        return func_78276_b(s, x, y, cor);
    }
}
