// Stand-in for ntgl's GunHudEvent: posted on the game bus around each hand's weapon HUD, START before it and END after.
package com.gartevan.ntgl.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.InteractionHand;
import net.neoforged.bus.api.Event;

public class GunHudEvent extends Event {
    private final GuiGraphics graphics;
    private final Phase renderPhase;
    private final InteractionHand hand;

    public GunHudEvent(GuiGraphics graphics, Phase renderPhase, InteractionHand hand) {
        this.graphics = graphics;
        this.renderPhase = renderPhase;
        this.hand = hand;
    }

    public GuiGraphics getGraphics() {
        return graphics;
    }

    public Phase getRenderPhase() {
        return renderPhase;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public enum Phase {
        START,
        END
    }
}
