package com.gartevan.nukacraft.common.foundation.items.misc;

import net.minecraft.world.item.Item;

/**
 * Paint for power armor: the station's paint tabs need one in the inventory unless the player is
 * in creative mode.
 */
public class PaintJobItem extends Item {
    /**
     * No behaviour of its own: the station handler only checks that one is present and never uses
     * it up.
     */
    public PaintJobItem(Properties properties) {
        super(properties);
    }
}
