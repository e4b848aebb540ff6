/*
 * GeckoLib model for the Nuka-Cola vending block entity. It hands every instance one shared
 * geometry file and texture, and supplies no animation.
 */
package com.gartevan.nukacraft.client.models.blocks;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.entities.blocks.NukaColaVendingEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NukaVendingModel extends GeoModel<NukaColaVendingEntity> {

	/**
	 * Created once at class load; the entity argument never changes which files are used.
	 */
	private static final ResourceLocation model = Resources.nukaResource("geo/blocks/nukacola_vending.geo.json");
	private static final ResourceLocation texture = Resources.nukaResource("textures/block/nukacola_vending.png");

	@Override
	public ResourceLocation getModelResource(NukaColaVendingEntity entity) {
		return model;
	}

	@Override
	public ResourceLocation getTextureResource(NukaColaVendingEntity entity) {
		return texture;
	}

	@Override
	public ResourceLocation getAnimationResource(NukaColaVendingEntity entity) {
		// No animation resource is defined for the vending machine.
		return null;
	}

}
