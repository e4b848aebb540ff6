/*
 * Draws two fixed pixel-art emblems around a given center using only fills and one-pixel lines in
 * the theme's bright color plus a dark fill. One is a small figure drawn at double scale in either
 * a thumbs-up or a neutral pose, and the other is a logo of nested square rings flanked by
 * horizontal lines. Both methods are static and keep no state. The holotape screen uses the logo
 * while detecting and the thumbs-up figure on its result view.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Boot animation rendering helpers for the PIP-Boy screen.
 */
public class PipBoyBootRenderer {

    /**
     * Draw a pixel PipGuy figure at given position.
     */
    public static void drawPipGuyCode(GuiGraphics gfx, int cx, int cy, boolean thumbsUp) {
        // Every figure coordinate is in grid units multiplied by s, so changing s rescales the
        // whole figure, e.g. cx 100, cy 50 gives x 84 and y 26, and the head spans 92 to 108.
        int s = 2;
        int x = cx - 8 * s;
        int y = cy - 12 * s;
        int bright = FalloutGuiConstants.BRIGHT();
        // The dark color fills each body part, and bright outlines are drawn over it afterwards.
        int dark = 0xFF113311;

        // Head
        gfx.fill(x + 4*s, y, x + 12*s, y + 8*s, dark);
        // The outlines come after the head fill so they are not painted over.
        gfx.hLine(x + 4*s, x + 12*s, y, bright);
        gfx.hLine(x + 4*s, x + 12*s, y + 8*s, bright);
        gfx.vLine(x + 4*s, y, y + 8*s, bright);
        gfx.vLine(x + 12*s, y, y + 8*s, bright);
        // Hair
        gfx.fill(x + 3*s, y - 2*s, x + 13*s, y + 2*s, bright);
        // Eyes
        gfx.fill(x + 6*s, y + 3*s, x + 7*s, y + 4*s, bright);
        gfx.fill(x + 9*s, y + 3*s, x + 10*s, y + 4*s, bright);
        // Mouth / expression
        if (thumbsUp) {
            // Happy smile
            gfx.hLine(x + 6*s, x + 10*s, y + 6*s, bright);
            gfx.fill(x + 5*s, y + 5*s, x + 6*s, y + 6*s, bright);
            gfx.fill(x + 10*s, y + 5*s, x + 11*s, y + 6*s, bright);
        } else {
            // Neutral
            gfx.hLine(x + 7*s, x + 9*s, y + 6*s, bright);
        }

        // Body
        gfx.fill(x + 4*s, y + 9*s, x + 12*s, y + 20*s, dark);
        gfx.hLine(x + 4*s, x + 12*s, y + 9*s, bright);
        gfx.vLine(x + 4*s, y + 9*s, y + 20*s, bright);
        gfx.vLine(x + 12*s, y + 9*s, y + 20*s, bright);
        // Legs
        gfx.vLine(x + 6*s, y + 20*s, y + 24*s, bright);
        gfx.vLine(x + 10*s, y + 20*s, y + 24*s, bright);

        // Only the right arm and hand differ between poses; the left arm is drawn identically in
        // both branches.
        if (thumbsUp) {
            // Left arm
            gfx.fill(x + 1*s, y + 9*s, x + 4*s, y + 16*s, dark);
            gfx.hLine(x + 1*s, x + 4*s, y + 9*s, bright);
            gfx.hLine(x + 1*s, x + 4*s, y + 16*s, bright);
            gfx.vLine(x + 1*s, y + 9*s, y + 16*s, bright);
            // Right arm stretched out
            gfx.fill(x + 12*s, y + 10*s, x + 18*s, y + 13*s, dark);
            gfx.hLine(x + 12*s, x + 18*s, y + 10*s, bright);
            gfx.hLine(x + 12*s, x + 18*s, y + 13*s, bright);
            // Fist
            gfx.fill(x + 18*s, y + 9*s, x + 22*s, y + 13*s, dark);
            gfx.hLine(x + 18*s, x + 22*s, y + 9*s, bright);
            gfx.hLine(x + 18*s, x + 22*s, y + 13*s, bright);
            gfx.vLine(x + 22*s, y + 9*s, y + 13*s, bright);
            // Raised thumb
            gfx.fill(x + 19*s, y + 6*s, x + 21*s, y + 9*s, bright);
        } else {
            // Left arm at side
            gfx.fill(x + 1*s, y + 9*s, x + 4*s, y + 16*s, dark);
            gfx.hLine(x + 1*s, x + 4*s, y + 9*s, bright);
            gfx.hLine(x + 1*s, x + 4*s, y + 16*s, bright);
            gfx.vLine(x + 1*s, y + 9*s, y + 16*s, bright);
            // Right arm
            gfx.fill(x + 12*s, y + 10*s, x + 15*s, y + 16*s, dark);
            gfx.hLine(x + 12*s, x + 15*s, y + 10*s, bright);
            gfx.hLine(x + 12*s, x + 15*s, y + 16*s, bright);
            gfx.vLine(x + 15*s, y + 10*s, y + 16*s, bright);
            // Pip-Boy screen
            gfx.fill(x + 9*s, y + 16*s, x + 13*s, y + 19*s, dark);
            gfx.hLine(x + 9*s, x + 13*s, y + 16*s, bright);
            gfx.hLine(x + 9*s, x + 13*s, y + 19*s, bright);
            gfx.vLine(x + 9*s, y + 16*s, y + 19*s, bright);
            // In the neutral pose this bright block sits just above the small dark box drawn at
            // the right hip.
            gfx.fill(x + 8*s, y + 13*s, x + 11*s, y + 16*s, bright);
        }
    }

    /**
     * Draw a simple RobCo-style logo at given position.
     */
    public static void drawRobCoLogo(GuiGraphics gfx, int cx, int cy) {
        // All logo coordinates are offsets from the center: it spans cx - 30 to cx + 30 across and
        // cy - 8 to cy + 8 down.
        int color = FalloutGuiConstants.BRIGHT();
        // Side lines
        gfx.hLine(cx - 30, cx - 12, cy - 6, color);
        gfx.hLine(cx - 30, cx - 12, cy + 6, color);
        // The middle side lines are shorter (8 pixels against 18) and end where the outer lines
        // end, 12 pixels from the center.
        gfx.hLine(cx - 20, cx - 12, cy, color);
        gfx.hLine(cx + 12, cx + 30, cy - 6, color);
        gfx.hLine(cx + 12, cx + 30, cy + 6, color);
        gfx.hLine(cx + 12, cx + 20, cy, color);
        // Outer square
        gfx.fill(cx - 8, cy - 8, cx + 8, cy - 6, color);
        gfx.fill(cx - 8, cy + 6, cx + 8, cy + 8, color);
        gfx.fill(cx - 8, cy - 6, cx - 6, cy + 6, color);
        gfx.fill(cx + 6, cy - 6, cx + 8, cy + 6, color);
        // Inner square
        gfx.fill(cx - 4, cy - 4, cx + 4, cy - 2, color);
        gfx.fill(cx - 4, cy + 2, cx + 4, cy + 4, color);
        gfx.fill(cx - 4, cy - 2, cx - 2, cy + 2, color);
        gfx.fill(cx + 2, cy - 2, cx + 4, cy + 2, color);
        // Center dot
        gfx.fill(cx - 1, cy - 1, cx + 1, cy + 1, color);
    }
}
