package net.minecraftforge.client.event;

import cpw.mods.fml.common.eventhandler.Event;

/** Substituto (stand-in) do Forge: desenho da HUD num quadro. */
public class RenderGameOverlayEvent extends Event {

    public enum ElementType {
        ALL
    }

    public final ElementType type;

    public RenderGameOverlayEvent(ElementType type) {
        this.type = type;
    }

    /** Depois do resto da HUD. */
    public static class Post extends RenderGameOverlayEvent {
        public Post(ElementType type) {
            super(type);
        }
    }
}
