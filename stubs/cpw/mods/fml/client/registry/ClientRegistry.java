package cpw.mods.fml.client.registry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;

/** Substituto (stand-in) do FML: poe a tecla nas opcoes do cliente. */
public class ClientRegistry {

    public static void registerKeyBinding(KeyBinding tecla) {
        Minecraft.func_71410_x().field_71474_y.teclas.add(tecla);
    }
}
