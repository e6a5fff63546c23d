/*
 * Client setup: during init, registers a key binding with P as its default key and keeps it in the
 * static pdaKey. It also registers PdaTeclas on the FML bus and PdaHud on the Forge event bus.
 */
package com.pelreria.pda;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.FMLCommonHandler;

import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;

import org.lwjgl.input.Keyboard;

public class ClientProxy extends CommonProxy {

    public static KeyBinding pdaKey;

    @Override
    public void init() {
        pdaKey = new KeyBinding("key.pdacrow.pda", Keyboard.KEY_P, "key.categories.pdacrow");
        ClientRegistry.registerKeyBinding(pdaKey);
        FMLCommonHandler.instance().bus().register(new PdaTeclas());
        MinecraftForge.EVENT_BUS.register(new PdaHud());
    }
}
