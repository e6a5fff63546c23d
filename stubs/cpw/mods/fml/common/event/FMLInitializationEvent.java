package cpw.mods.fml.common.event;

/** Substituto (stand-in) do FML: evento da init. */
public class FMLInitializationEvent {
}
