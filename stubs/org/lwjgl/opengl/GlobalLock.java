package org.lwjgl.opengl;

/**
 * Substituto (stand-in) do renderizador: a trava que Keyboard e Mouse do LWJGL pegam. Fica aqui
 * porque o pacote org.lwjgl.opengl do jar e selado e o GL11 substituto ja o define.
 */
final class GlobalLock {

    static final Object lock = new Object();

    private GlobalLock() {}
}
