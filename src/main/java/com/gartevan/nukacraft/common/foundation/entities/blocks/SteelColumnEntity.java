/*
 * GeckoLib-animatable block entity for a steel column that records a top block position and owns
 * an instance cache but registers no animation controllers. Nothing is saved to NBT, so the
 * position lasts only while the entity stays loaded.
 */
package com.gartevan.nukacraft.common.foundation.entities.blocks;

import com.gartevan.nukacraft.common.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SteelColumnEntity extends BlockEntity implements GeoBlockEntity {

	private BlockPos topBlockPos;
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public SteelColumnEntity(BlockPos pWorldPosition, BlockState pBlockState) {
		super(ModBlockEntities.STEEL_COLUMN_ENTITY.get(), pWorldPosition, pBlockState);
	}

	/**
	 * Stored in memory only; no save or load method writes or reads it.
	 */
	public void setTopBlock(BlockPos topBlockPos) {
		this.topBlockPos = topBlockPos;
	}


	/**
	 * No controllers are registered, so GeckoLib drives no animation for this entity.
	 */
	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
