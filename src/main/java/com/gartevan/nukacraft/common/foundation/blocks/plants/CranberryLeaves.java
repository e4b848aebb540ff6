/*
 * Declares a leaves block type that passes its properties straight to LeavesBlock and adds no
 * behaviour of its own.
 */
package com.gartevan.nukacraft.common.foundation.blocks.plants;

import net.minecraft.world.level.block.LeavesBlock;

public class CranberryLeaves extends LeavesBlock {

    public CranberryLeaves(Properties pProperties) {
        super(pProperties);
    }
}
