/*
 * Two button widgets that paint themselves in the Fallout palette instead of the vanilla button
 * texture. FalloutButton draws a filled box, a one-pixel border outside its bounds and a bevel of
 * translucent light and shadow lines. FooterButton draws only centered text, with a bright box
 * behind it on hover. Both read their colors from FalloutGuiConstants on every frame, so a theme
 * or Pip-Boy color change shows up without rebuilding the buttons.
 */
package com.gartevan.nukacraft.client.render.gui.falloutgui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class FalloutGuiComponents {

    public static class FalloutButton extends Button {
        private final boolean shouldDrawBorder;

        public FalloutButton(int x, int y, int w, int h, Component msg, OnPress onPress, boolean scroll) {
            super(x, y, w, h, msg, onPress, DEFAULT_NARRATION);
            this.shouldDrawBorder = scroll;
        }

        @Override
        public void renderWidget(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
            if (!this.visible) return;

            int bright = FalloutGuiConstants.BRIGHT();
            int dim = FalloutGuiConstants.DIM();
            boolean hovered = this.isHovered();

            // Hovering inverts the look: the fill switches from DIM to BRIGHT and the text from
            // BRIGHT to opaque black, so the text stays readable on the lit fill.
            int bg = hovered ? bright : dim;
            int textColor = hovered ? 0xFF000000 : bright;

            // The border halves each channel of DIM and forces full alpha, e.g. DIM 0xFF0A550A
            // gives 0xFF052A05.
            int r = (dim >> 16) & 0xFF;
            int g = (dim >> 8) & 0xFF;
            int b = dim & 0xFF;
            int borderCol = 0xFF000000 | ((r / 2) << 16) | ((g / 2) << 8) | (b / 2);

            gfx.fill(this.getX(), this.getY(), this.getX() + this.width, this.getY() + this.height, bg);

            // Four strips sit just outside the button bounds, so the border never covers the fill;
            // the top and bottom strips run one pixel past each side to close the corners.
            gfx.fill(this.getX() - 1, this.getY() - 1, this.getX() + this.width + 1, this.getY(), borderCol);
            gfx.fill(this.getX() - 1, this.getY() + this.height, this.getX() + this.width + 1, this.getY() + this.height + 1, borderCol);
            gfx.fill(this.getX() - 1, this.getY(), this.getX(), this.getY() + this.height, borderCol);
            gfx.fill(this.getX() + this.width, this.getY(), this.getX() + this.width + 1, this.getY() + this.height, borderCol);

            // Light top-left and dark bottom-right lines make the button look raised; on hover
            // only dark top-left lines are drawn, so it looks pressed.
            if (!hovered) {
                gfx.fill(this.getX(), this.getY(), this.getX() + this.width - 1, this.getY() + 1, 0x50FFFFFF);
                gfx.fill(this.getX(), this.getY(), this.getX() + 1, this.getY() + this.height - 1, 0x50FFFFFF);
                gfx.fill(this.getX(), this.getY() + this.height - 1, this.getX() + this.width, this.getY() + this.height, 0x50000000);
                gfx.fill(this.getX() + this.width - 1, this.getY(), this.getX() + this.width, this.getY() + this.height, 0x50000000);
            } else {
                gfx.fill(this.getX(), this.getY(), this.getX() + this.width - 1, this.getY() + 1, 0x50000000);
                gfx.fill(this.getX(), this.getY(), this.getX() + 1, this.getY() + this.height - 1, 0x50000000);
            }

            // Text is centered vertically for an 8-pixel line and horizontally by measured width,
            // e.g. width 60 and text 40 gives x + 10.
            int textY = this.getY() + (this.height - 8) / 2;
            int textX = this.getX() + (this.width - Minecraft.getInstance().font.width(this.getMessage())) / 2;
            gfx.drawString(Minecraft.getInstance().font, this.getMessage(), textX, textY, textColor, false);
        }
    }

    public static class FooterButton extends Button {
        public FooterButton(int x, int y, int w, int h, Component msg, OnPress onPress) {
            super(x, y, w, h, msg, onPress, DEFAULT_NARRATION);
        }

        @Override
        public void renderWidget(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
            if (!this.visible) return;

            boolean hovered = this.isHovered();
            int textColor = hovered ? 0xFF000000 : FalloutGuiConstants.BRIGHT();

            int textY = this.getY() + (this.height - 8) / 2;
            int textW = Minecraft.getInstance().font.width(this.getMessage());
            int textX = this.getX() + (this.width - textW) / 2;

            if (hovered) {
                // The hover box pads the text by 2 pixels on each side and by 1 pixel above and
                // below the 8-pixel line.
                gfx.fill(textX - 2, textY - 1, textX + textW + 2, textY + 9, FalloutGuiConstants.BRIGHT());
            }

            gfx.drawString(Minecraft.getInstance().font, this.getMessage(), textX, textY, textColor, false);
        }
    }
}
