package cpw.mods.fml.common.event;

import java.io.File;

/** Substituto (stand-in) do FML: evento da preInit, com a pasta de configuracao. */
public class FMLPreInitializationEvent {

    private final File config;

    public FMLPreInitializationEvent(File config) {
        this.config = config;
    }

    public File getModConfigurationDirectory() {
        return config;
    }
}
