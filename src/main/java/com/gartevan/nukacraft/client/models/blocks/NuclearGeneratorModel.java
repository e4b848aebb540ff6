/*
 * GeckoLib model for the nuclear generator block entity. Geometry and texture are built through
 * Resources.nukaResource and shared by every instance; no animation resource is given.
 */
package com.gartevan.nukacraft.client.models.blocks;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.entities.blocks.NuclearGeneratorEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NuclearGeneratorModel extends GeoModel<NuclearGeneratorEntity> {

	/**
	 * Resolved once when the class loads and returned for every generator, whatever its state.
	 */
	private static final ResourceLocation model = Resources.nukaResource("geo/blocks/nuclear_generator.geo.json");
	private static final ResourceLocation texture = Resources.nukaResource("textures/block/nuclear_generator.png");

	@Override
	public ResourceLocation getModelResource(NuclearGeneratorEntity entity) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(NuclearGeneratorEntity entity) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(NuclearGeneratorEntity entity) {
		// No animation resource is defined for the generator.
		return null;
	}

}
