/*
 * A block entity that only carries a GeckoLib animation cache. registerControllers adds nothing,
 * so no animation plays. The class keeps no saved data of its own.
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

/**
 * The power armour station's block entity, drawn by its GeckoLib model with no animation controllers.
 */
public class PowerArmorStationEntity extends BlockEntity implements GeoBlockEntity {

	/**
	 * One cache per block entity, created with this instance, for GeckoLib's per-animatable state.
	 */
	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

	public PowerArmorStationEntity(BlockPos pWorldPosition, BlockState pBlockState) {
		// get() needs the block entity type to be registered already.
		super(ModBlockEntities.POWER_ARMOR_STATION_ENTITY.get(), pWorldPosition, pBlockState);
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return cache;
	}
}
