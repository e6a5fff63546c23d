package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

/** Substituto (stand-in) do jogo: registro por nome; sem dominio, vale "minecraft:". */
public class RegistryNamespaced {

    private final Map<String, Object> objetos = new HashMap<String, Object>();

    private static String nome(String n) {
        return n.indexOf(':') < 0 ? "minecraft:" + n : n;
    }

    public void registrar(String nome, Object o) {
        objetos.put(nome(nome), o);
    }

    public Object func_82594_a(String nome) {
        return objetos.get(nome(nome));
    }
}
