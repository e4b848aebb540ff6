/*
 * GeckoLib model for the weapon display block entity. It gives fixed nukacraft geometry and
 * texture paths and no animation.
 */
package com.gartevan.nukacraft.client.models.blocks;

import com.gartevan.nukacraft.common.foundation.entities.blocks.WeaponDisplayEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WeaponDisplayModel extends GeoModel<WeaponDisplayEntity> {
    @Override
    public ResourceLocation getModelResource(WeaponDisplayEntity animatable) {
        // A new ResourceLocation is built on each call instead of being held in a constant; each
        // call yields an equal value.
        return ResourceLocation.fromNamespaceAndPath("nukacraft", "geo/blocks/weapon_display.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(WeaponDisplayEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("nukacraft", "textures/block/weapon_display.png");
    }

    @Override
    public ResourceLocation getAnimationResource(WeaponDisplayEntity animatable) {
        // No animation resource exists for the display.
        return null;
    }
}
