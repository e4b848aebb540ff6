package com.gartevan.nukacraft.client.models;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;

/**
 * Models that provide a glowing texture for rendering.
 */
public interface IGlowingModel<T extends GeoAnimatable> {
    /**
     * Takes the animatable, so each instance may return a different glow texture.
     */
    ResourceLocation getGlowingTextureResource(T animatable);
}
