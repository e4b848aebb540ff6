/*
 * Declares a plain item type with no behavior beyond Item.
 */
package com.gartevan.nukacraft.common.foundation.items.misc;

import net.minecraft.world.item.Item;

public class HolotapeItem extends Item {
    public HolotapeItem(Properties properties) {
        super(properties);
    }
}
