/*
 * Block entity for the armory workbench, taking all behavior from the shared workbench base class
 * and binding it to the registered WORKBENCH type.
 */
package com.gartevan.nukacraft.common.foundation.entities.blocks;

import com.gartevan.ntgl.common.foundation.blockentity.WorkbenchBlockEntity;
import com.gartevan.nukacraft.common.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class ArmoryWorkbenchEntity extends WorkbenchBlockEntity {

    public ArmoryWorkbenchEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.WORKBENCH.get(), pos, state);
    }

}
