/*
 * Block entity that gives the nuclear generator a GeckoLib animatable with its own instance cache;
 * it stores no data and registers no animation controllers, so no animation is driven from here.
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

public class NuclearGeneratorEntity extends BlockEntity implements GeoBlockEntity {

	/**
	 * One cache per entity, created with it and returned on every request.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public NuclearGeneratorEntity(BlockPos pWorldPosition, BlockState pBlockState) {
		super(ModBlockEntities.NUCLEAR_GENERATOR_ENTITY.get(), pWorldPosition, pBlockState);

	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}

}
