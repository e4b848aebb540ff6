/*
 * Holds the resource location and the dimension registry key for the wasteland level.
 */
package com.gartevan.nukacraft.common.foundation.generation.registry;

import com.gartevan.nukacraft.common.data.utils.Resources;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class WastelandDimensionsSettings {

    public static final ResourceLocation WASTELAND = Resources.nukaResource("fallout_wasteland");
    /**
     * This key is built from WASTELAND, so renaming that location also changes which dimension the
     * key refers to.
     */
    public static final ResourceKey<Level> WASTELAND_DIMENSION = ResourceKey.create(Registries.DIMENSION, WASTELAND);

}
