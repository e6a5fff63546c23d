package com.pelreria.pda;

/** Apoio das telas do PDA. */
public final class GuiPdaUtil {

    private GuiPdaUtil() {
    }

    /** Nome de quem mandou, para exibicao. */
    public static String remetente(Email e) {
        String r = e.remetente == null ? "" : e.remetente.trim();
        // "jogador:" with no name after it falls through to "Sistema".
        if (r.startsWith("jogador:") && r.length() > 8) return r.substring(8);
        if (r.startsWith("tf:") && r.length() > 3) {
            String n = r.substring(3);
            // The first letter is made uppercase, so "tf:abc" shows "Abc".
            return Character.toUpperCase(n.charAt(0)) + n.substring(1);
        }
        // Anything else, including "sistema", blank or null, shows as "Sistema".
        return "Sistema";
    }

    /**
     * Prefixo de um texto com codigos de cor, contando so as letras visiveis; os codigos de cor
     * nunca sao cortados pela metade.
     */
    public static String primeirasLetras(String texto, int n) {
        // The length includes § codes, so an n at least that large can never cut anything.
        if (n >= texto.length()) return texto;
        int vistas = 0;
        int i = 0;
        while (i < texto.length() && vistas < n) {
            // A § as the last character has no code after it and counts as a visible letter.
            if (texto.charAt(i) == '\u00A7' && i + 1 < texto.length()) {
                i += 2; // pula o codigo de cor inteiro
            } else {
                i++;
                vistas++;
            }
        }
        // inclui os codigos de cor logo apos o prefixo
        while (i + 1 < texto.length() && texto.charAt(i) == '\u00A7') i += 2;
        // For "§eabc" with n = 2 this returns "§eab".
        return texto.substring(0, Math.min(i, texto.length()));
    }
}
