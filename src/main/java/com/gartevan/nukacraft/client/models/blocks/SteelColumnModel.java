/*
 * GeckoLib model for the steel column block entity. It returns one fixed geometry file and
 * texture, both named rr_steel_column, for every instance and provides no animation.
 */
package com.gartevan.nukacraft.client.models.blocks;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.entities.blocks.SteelColumnEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SteelColumnModel extends GeoModel<SteelColumnEntity> {

    /**
     * Paths are resolved once through Resources.nukaResource; the parameter names the column, but
     * the entity is never read.
     */
    private static final ResourceLocation model = Resources.nukaResource("geo/blocks/rr_steel_column.geo.json");
    private static final ResourceLocation texture = Resources.nukaResource("textures/block/rr_steel_column.png");

    @Override
    public ResourceLocation getModelResource(SteelColumnEntity steelColumnEntity) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(SteelColumnEntity steelColumnEntity) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(SteelColumnEntity steelColumnEntity) {
        // The column defines no animation resource, so null comes back for every instance.
        return null;
    }
}
