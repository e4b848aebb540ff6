/*
 * Defines a base item that holds a fixed Constituents value and returns it through IScrappable.
 */
package com.gartevan.nukacraft.common.foundation.items.misc;

import api.component.Constituents;
import api.component.IScrappable;

import net.minecraft.world.item.Item;

public class ScrappableItem extends Item implements IScrappable {
    /**
     * Set once in the constructor and returned as the same reference by getConstituents.
     */
    public final Constituents constituents;

    public ScrappableItem(Item.Properties props, Constituents constituents) {
        super(props);
        this.constituents = constituents;
    }

    @Override
    public Constituents getConstituents() {
        return this.constituents;
    }
}
