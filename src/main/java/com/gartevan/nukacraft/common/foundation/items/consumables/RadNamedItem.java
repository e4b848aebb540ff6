package com.gartevan.nukacraft.common.foundation.items.consumables;

import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.level.block.Block;

/**
 * A seed-like item that plants its block and carries a radiation value.
 */
public class RadNamedItem extends ItemNameBlockItem {
    protected final float radiation;

    public RadNamedItem(float radiation, Block block, Properties properties) {
        // ItemNameBlockItem gives this item its own name instead of the block's.
        super(block, properties);
        this.radiation = radiation;
    }
}
