package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.common.eventhandler.Event;

/** Substituto (stand-in) do FML: eventos de entrada do cliente. */
public class InputEvent extends Event {

    /** Uma tecla foi apertada fora de uma tela. */
    public static class KeyInputEvent extends InputEvent {
    }
}
