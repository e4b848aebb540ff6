/*
 * Builds all four GeckoLib resources of a simple melee weapon from the item's registry path, so
 * one model can serve any number of such weapons. For a weapon with path sledge, it gives
 * geo/item/sledge.geo.json, textures/item/sledge.png, animations/item/sledge.animation.json and
 * textures/item/sledge_glowmask.png. GlowingLayer draws the glow texture, since this class
 * implements IGlowingModel.
 */
package com.gartevan.nukacraft.client.models.items;

import com.gartevan.nukacraft.client.models.IGlowingModel;
import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.items.misc.SimpleMeleeWeapon;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Model shared by the simple melee weapons. The files are found from the item's registry name, and
 * the glowing layer uses the _glowmask texture beside the base one.
 */
public class SimpleMeleeModel extends GeoModel<SimpleMeleeWeapon> implements IGlowingModel<SimpleMeleeWeapon> {

    @Override
    public ResourceLocation getModelResource(SimpleMeleeWeapon animatable) {
        return Resources.nukaResource("geo/item/" + name(animatable) + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SimpleMeleeWeapon animatable) {
        return Resources.nukaResource("textures/item/" + name(animatable) + ".png");
    }

    /**
     * The animation path is always built, so each such weapon needs its own animation file.
     */
    @Override
    public ResourceLocation getAnimationResource(SimpleMeleeWeapon animatable) {
        return Resources.nukaResource("animations/item/" + name(animatable) + ".animation.json");
    }

    @Override
    public ResourceLocation getGlowingTextureResource(SimpleMeleeWeapon animatable) {
        return Resources.nukaResource("textures/item/" + name(animatable) + "_glowmask.png");
    }

    /**
     * The registry path is looked up on each call rather than cached, so whichever weapon is
     * passed in gets its own files.
     */
    private static String name(SimpleMeleeWeapon item) {
        return BuiltInRegistries.ITEM.getKey(item).getPath();
    }
}
