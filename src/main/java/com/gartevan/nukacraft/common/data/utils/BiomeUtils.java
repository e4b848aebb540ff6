package com.gartevan.nukacraft.common.data.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Biome checks of the mod's plants.
 */
public class BiomeUtils {
    /**
     * True where the biome at pos is the glow sea (nukacraft:glow_sea).
     */
    public static boolean isInGlowSea(Level level, BlockPos pos) {
        // Exact biome key match; every other biome returns false.
        return level.getBiome(pos).is(Resources.nukaResource("glow_sea"));
    }
}
