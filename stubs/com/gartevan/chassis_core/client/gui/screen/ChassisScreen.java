// Stand-in for chassis_core's ChassisScreen: the container screen of a chassis menu, drawing its background, its slots and the chassis itself.
package com.gartevan.chassis_core.client.gui.screen;

import com.gartevan.chassis_core.common.foundation.container.menu.ChassisMenu;
import com.gartevan.chassis_core.common.foundation.entity.WearableChassis;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class ChassisScreen<T extends ChassisMenu> extends AbstractContainerScreen<T> {
    protected final ResourceLocation background;
    /** The mouse position of the last frame, for the chassis preview that follows it. */
    protected int mousePosX;
    protected int mousePosY;

    public ChassisScreen(T menu, Inventory playerInventory, Component title, ResourceLocation background) {
        super(menu, playerInventory, title);
        this.background = background;
    }

    /** Adds a widget that is drawn and clicked with the screen. */
    protected <W extends AbstractWidget> W addButton(W widget) {
        return addRenderableWidget(widget);
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.mousePosX = mouseX;
        this.mousePosY = mouseY;
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.blit(background, leftPos, topPos, 0, 0, imageWidth, imageHeight);
        if (menu.chassis != null) {
            renderEntity(guiGraphics, menu.chassis);
        }
    }

    /** Draws the chassis in the panel (nothing is drawn here). */
    protected void renderEntity(GuiGraphics graphics, WearableChassis chassis) {
    }
}
