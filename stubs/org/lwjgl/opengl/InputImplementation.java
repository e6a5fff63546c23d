package org.lwjgl.opengl;

/**
 * Substituto (stand-in) do renderizador: o tipo do campo de Keyboard e Mouse que faria a entrada
 * pela janela GL. Nao ha janela aqui; o anfitriao poe os valores do evento direto no Mouse.
 */
public interface InputImplementation {
}
