/*
 * GeckoLib-animatable block entity for the vending machine that records a top block position and
 * owns an instance cache but registers no animation controllers. Nothing is saved to NBT, so the
 * recorded position lasts only until the entity is reloaded.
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

public class NukaColaVendingEntity extends BlockEntity implements GeoBlockEntity {

	private BlockPos topBlockPos;

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public NukaColaVendingEntity(BlockPos pWorldPosition, BlockState pBlockState) {
		super(ModBlockEntities.NUKA_VENDING_ENTITY.get(), pWorldPosition, pBlockState);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
	}

	/**
	 * Stored in memory only; no save or load method writes or reads it.
	 */
	public void setTopBlock(BlockPos topBlockPos) {
		this.topBlockPos = topBlockPos;
	}

	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
