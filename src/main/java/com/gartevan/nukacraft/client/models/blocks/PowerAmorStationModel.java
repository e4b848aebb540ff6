/*
 * GeckoLib model of the power armour station block entity: fixed geometry and texture shared by
 * every station, and no animation file.
 */
package com.gartevan.nukacraft.client.models.blocks;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.entities.blocks.PowerArmorStationEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PowerAmorStationModel extends GeoModel<PowerArmorStationEntity> {

    /**
     * Built once when the class loads and shared by all stations.
     */
    private static final ResourceLocation model = Resources.nukaResource("geo/blocks/power_armor_station.geo.json");
    private static final ResourceLocation texture = Resources.nukaResource("textures/block/power_armor_station.png");

    @Override
    public ResourceLocation getModelResource(PowerArmorStationEntity stationEntity) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(PowerArmorStationEntity stationEntity) {
        return texture;
    }

    /**
     * Null stands for no animation file, the same way StaticArmorModel and HandmadeSpearModel mark
     * their unanimated models.
     */
    @Override
    public ResourceLocation getAnimationResource(PowerArmorStationEntity stationEntity) {
        return null;
    }
}
