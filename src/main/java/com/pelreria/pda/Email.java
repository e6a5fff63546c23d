/*
 * Plain mutable record for one PDA email: text, sender, audience rule, creation time, expiry in
 * days and optional extras. vencido checks the expiry against a time the caller passes in.
 */
package com.pelreria.pda;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Email {

    public static final String TODOS = "todos";
    public static final String PERMISSAO = "permissao";
    public static final String JOGADORES = "jogadores";

    public String id = UUID.randomUUID().toString();
    public String titulo = "";
    public String texto = "";
    public String remetente = "sistema";

    public String destino = TODOS;     // todos | permissao | jogadores
    public String permissao = "";      // usada quando destino == permissao
    public List<String> jogadores = new ArrayList<String>();

    public long criadoEm = System.currentTimeMillis(); // ms
    public int validadeDias = -1;      // dias apos criado; -1 = sem vencimento
    public boolean fixado = false;

    public String imagem = "";
    public String link = "";
    public String botaoTexto = "";
    public String botaoComando = "";

    /**
     * Expired only strictly after the deadline. With 0 days it expires just after criadoEm, and a
     * negative value never expires.
     */
    public boolean vencido(long agora) {
        return validadeDias >= 0
                && agora > criadoEm + validadeDias * 86400000L;
    }
}
