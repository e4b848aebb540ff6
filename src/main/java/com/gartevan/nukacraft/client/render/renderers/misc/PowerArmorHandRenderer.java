package com.gartevan.nukacraft.client.render.renderers.misc;

/**
 * Draws the power armor's arms in first person in place of the player's own. Created once, on
 * first use, through PowerArmorSettings.HAND_RENDERER.
 */
public class PowerArmorHandRenderer {
    /**
     * Takes no arguments and has no fields, so every instance behaves the same.
     */
    public PowerArmorHandRenderer() {
    }
}
