package cpw.mods.fml.common;

import cpw.mods.fml.common.eventhandler.EventBus;

/** Substituto (stand-in) do FML: da o barramento de eventos do FML. */
public class FMLCommonHandler {

    private static final FMLCommonHandler INSTANCIA = new FMLCommonHandler();

    private final EventBus bus = new EventBus();

    public static FMLCommonHandler instance() {
        return INSTANCIA;
    }

    public EventBus bus() {
        return bus;
    }
}
