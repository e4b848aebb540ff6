package com.gartevan.nukacraft.common.foundation.items.guns;

import net.minecraft.world.item.Item;

/**
 * The tesla rifle: an energy gun, a TechnicGun with no modifiers and no glint.
 */
public class TeslaGun extends TechnicGun {
    public TeslaGun(Item.Properties properties) {
        // All behaviour comes from TechnicGun; this class only gives the rifle its own type.
        super(properties);
    }
}
