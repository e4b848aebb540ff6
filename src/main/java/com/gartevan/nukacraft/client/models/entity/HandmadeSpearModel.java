/*
 * Gives GeckoLib the same geometry and texture for every T, and no animation, whatever instance
 * asks.
 */
package com.gartevan.nukacraft.client.models.entity;

import com.gartevan.nukacraft.common.data.utils.Resources;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

/**
 * Model of the handmade spear, used for the item in hand and for the thrown spear alike.
 */
public class HandmadeSpearModel<T extends Item & GeoAnimatable> extends GeoModel<T> {

    /**
     * Fixed paths, unlike the models that build paths from registry names, so every T gets the
     * handmade spear files.
     */
    private static final ResourceLocation model = Resources.nukaResource("geo/item/handmade_spear.geo.json");
    private static final ResourceLocation texture = Resources.nukaResource("textures/item/handmade_spear.png");

    @Override
    public ResourceLocation getModelResource(T animatable) {
        return model;
    }

    @Override
    public ResourceLocation getTextureResource(T animatable) {
        return texture;
    }

    @Override
    public ResourceLocation getAnimationResource(T animatable) {
        // Null stands for no animation file, so the spear is given no clips.
        return null;
    }
}
