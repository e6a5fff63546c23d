package net.minecraftforge.common;

import cpw.mods.fml.common.eventhandler.EventBus;

/** Substituto (stand-in) do Forge: o barramento de eventos do Forge. */
public class MinecraftForge {

    public static final EventBus EVENT_BUS = new EventBus();
}
