package cpw.mods.fml.common.eventhandler;

/** Substituto (stand-in) do FML: base dos eventos dos barramentos. */
public class Event {
}
