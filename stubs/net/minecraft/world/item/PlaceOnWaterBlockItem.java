// Stand-in for Minecraft's PlaceOnWaterBlockItem: a block item placed on the water's surface (as a block item here).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class PlaceOnWaterBlockItem extends BlockItem {
    public PlaceOnWaterBlockItem(Block block, Properties properties) {
        super(block, properties);
    }
}
