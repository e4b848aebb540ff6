package com.gartevan.nukacraft.client.models.entity;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.entities.mobs.IVariantEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * Model for mobs that come in variants: geometry and animations are named after the entity type,
 * the texture after the variant the entity reports.
 */
public class VariantModel<T extends Entity & GeoAnimatable & IVariantEntity> extends GeoModel<T> {

    public ResourceLocation getModelResource(T animatable) {
        return Resources.nukaResource("geo/entity/" + typeName(animatable) + ".geo.json");
    }

    public ResourceLocation getTextureResource(T animatable) {
        return Resources.nukaResource("textures/entity/" + typeName(animatable) + "/" + animatable.getVariant() + ".png");
    }

    public ResourceLocation getAnimationResource(T animatable) {
        return Resources.nukaResource("animations/entity/" + typeName(animatable) + ".animation.json");
    }

    private static String typeName(Entity entity) {
        ResourceLocation id = entity.getType().getKey();
        return id == null ? "unknown" : id.getPath();
    }
}
