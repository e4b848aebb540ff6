// Stand-in for chassis_core's IconButton: a 16x16 button drawn from an icon sheet at (u, v), pressed by a click.
package com.gartevan.chassis_core.client.gui.ui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class IconButton extends AbstractButton {
    protected final int u;
    protected final int v;
    protected final ResourceLocation sheet;

    public IconButton(int x, int y, int u, int v, Component message, ResourceLocation sheet) {
        super(x, y, 16, 16, message);
        this.u = u;
        this.v = v;
        this.sheet = sheet;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.blit(sheet, getX(), getY(), u, isHovered() ? v + height : v, width, height);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }
}
