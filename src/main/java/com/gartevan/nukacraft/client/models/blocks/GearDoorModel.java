/*
 * GeckoLib model of the gear door block entity: each getter returns one of three fixed resource
 * locations, the same for every door whatever its state.
 */
package com.gartevan.nukacraft.client.models.blocks;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.entities.blocks.GearDoorEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GearDoorModel extends GeoModel<GearDoorEntity> {

    /**
     * Built once when the class loads and shared by all doors, since the paths never change.
     */
    private static final ResourceLocation model = Resources.nukaResource("geo/blocks/gear_door.geo.json");
    private static final ResourceLocation texture = Resources.nukaResource("textures/block/gear_door.png");
    /**
     * Holds the open, open_idle, close and close_idle clips the door entity plays.
     */
    private static final ResourceLocation animation = Resources.nukaResource("animations/blocks/gear_door.animation.json");

    @Override
    public ResourceLocation getModelResource(GearDoorEntity gearDoorEntity) {
        // The entity argument is unused; every door gets the same geometry, texture and clip file.
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(GearDoorEntity gearDoorEntity) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(GearDoorEntity gearDoorEntity) {
        return animation;
    }
}
