/*
 * GeckoLib model for the Nuka-Cola fridge block entity. A fixed geometry file and texture from
 * Resources.nukaResource are shared by all instances, and no animation is supplied.
 */
package com.gartevan.nukacraft.client.models.blocks;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.entities.blocks.NukaColaFridgeEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NukaColaFridgeModel extends GeoModel<NukaColaFridgeEntity> {

	/**
	 * Static constants, so render calls return the same locations without building new ones.
	 */
	private static final ResourceLocation model = Resources.nukaResource("geo/blocks/nukacola_fridge.geo.json");
	private static final ResourceLocation texture = Resources.nukaResource("textures/block/nukacola_fridge.png");

	@Override
	public ResourceLocation getModelResource(NukaColaFridgeEntity entity) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(NukaColaFridgeEntity entity) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(NukaColaFridgeEntity entity) {
		// The fridge has no animation resource for any entity.
		return null;
	}

}
