/*
 * GeckoLib model for the modern fridge block entity. Every instance gets the same geometry file
 * and texture under the nukacraft namespace, and no animation resource.
 */
package com.gartevan.nukacraft.client.models.blocks;

import com.gartevan.nukacraft.common.foundation.entities.blocks.ModernFridgeEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ModernFridgeModel extends GeoModel<ModernFridgeEntity> {

	/**
	 * Built once as static constants, so each render call returns the same instances instead of
	 * allocating new ones.
	 */
	private static final ResourceLocation model = ResourceLocation.fromNamespaceAndPath("nukacraft", "geo/blocks/modern_fridge.geo.json");
	private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("nukacraft", "textures/block/modern_fridge.png");

	@Override
	public ResourceLocation getModelResource(ModernFridgeEntity entity) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(ModernFridgeEntity entity) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(ModernFridgeEntity entity) {
		// The fridge defines no animation resource, whatever the entity passed in.
		return null;
	}
}
