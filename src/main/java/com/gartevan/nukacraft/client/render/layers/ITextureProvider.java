/*
 * Provides the texture, tint and optional render type for one chassis part of a Chassis entity.
 * Only the texture and the part must be implemented. The default colour of -1 sets every ARGB
 * channel to 255, and a null render type is the default.
 */
package com.gartevan.nukacraft.client.render.layers;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.chassis_core.common.foundation.entity.Chassis;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface ITextureProvider<T extends Chassis> {

    @Nullable
    ResourceLocation getTexture(T frame, ItemStack stack);

    default int getColor(T frame, ItemStack stack) {
        return -1;
    }

    @Nullable
    default RenderType getRenderType(ResourceLocation texture) {
        return null;
    }

    ChassisPart part();
}
