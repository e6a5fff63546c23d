package org.lwjgl.opengl;

/**
 * Substituto (stand-in) do renderizador: nao ha contexto GL aqui, entao as chamadas nao fazem nada
 * e nenhuma textura tem altura. Vem antes do jar do LWJGL no class path.
 */
public final class GL11 {

    public static final int GL_BLEND = 0x0BE2;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;
    public static final int GL_TEXTURE_2D = 0x0DE1;
    public static final int GL_TEXTURE_HEIGHT = 0x1001;

    private GL11() {}

    public static void glColor4f(float r, float g, float b, float a) {
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glBlendFunc(int origem, int destino) {
    }

    public static int glGetTexLevelParameteri(int alvo, int nivel, int nome) {
        return 0;
    }
}
