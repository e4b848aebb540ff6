package com.gartevan.nukacraft.client.render.gui.screen.button;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A two-state button: each click flips {@link #isToggled}. Subclasses draw their own on and off
 * looks; the plain one fills its area brighter while on.
 */
public class ToggleButton extends AbstractWidget {
    /**
     * Public and set by clicks only. The owning screen reads it, or sets it to show a starting
     * state.
     */
    public boolean isToggled;

    public ToggleButton(int x, int y, int width, int height) {
        super(x, y, width, height, Component.empty());
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // Flips on every click; there is no third state.
        this.isToggled = !this.isToggled;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Colours are ARGB with full alpha: opaque white while on, opaque dark grey while off.
        guiGraphics.fill(getX(), getY(), getX() + width, getY() + height, isToggled ? 0xFFFFFFFF : 0xFF555555);
    }

    /**
     * Left empty, so the button gives nothing to narration.
     */
    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }
}
