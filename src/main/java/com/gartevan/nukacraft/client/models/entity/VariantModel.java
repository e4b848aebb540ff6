package com.gartevan.nukacraft.client.models.entity;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.entities.mobs.IVariantEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * Model of a mob with texture variants: the texture is the variant's, e.g. a mirelurk of variant
 * "king" uses textures/entity/mirelurk/king.png, while model and animations are the type's.
 */
public class VariantModel<T extends Entity & GeoAnimatable & IVariantEntity> extends EntityModel<T> {

    /**
     * The variant string must be a texture file name in the type's folder. A variant with no
     * matching file has no texture to load.
     */
    @Override
    public ResourceLocation getTextureResource(T entity) {
        return Resources.nukaResource("textures/entity/" + name(entity) + "/" + entity.getVariant() + ".png");
    }
}
