/*
 * GeckoLib model for the shelter drill block entity. Unlike the other block models here, it
 * supplies an animation file as well as geometry and texture. All three are fixed constants shared
 * by every drill.
 */
package com.gartevan.nukacraft.client.models.blocks;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.entities.blocks.ShelterDrillEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ShelterDrillModel extends GeoModel<ShelterDrillEntity> {

    private static final ResourceLocation model = Resources.nukaResource("geo/blocks/shelter_drill.geo.json");
    private static final ResourceLocation texture = Resources.nukaResource("textures/block/shelter_drill.png");
    /**
     * Points at the vtdoor animation file, so the drill animates only while that file stays at
     * this path.
     */
    private static final ResourceLocation animation = Resources.nukaResource("animations/blocks/vtdoor.animation.json");

    @Override
    public ResourceLocation getModelResource(ShelterDrillEntity shelterDrillEntity) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(ShelterDrillEntity shelterDrillEntity) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(ShelterDrillEntity shelterDrillEntity) {
        // The same animation location is returned for every drill, whatever its state.
        return animation;
    }
}
