package com.gartevan.nukacraft.common.foundation.generation.registry;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.generation.BiomeSettings;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

/**
 * The mod's biomes and the settings each one carries. A biome without settings keeps vanilla fog.
 */
public class ModBiomes {
    public static final ResourceKey<Biome> SKYLINE_VALLEY = register("skyline_valley");
    public static final ResourceKey<Biome> GLOW_SEA = register("glow_sea");

    private static final Map<ResourceKey<Biome>, BiomeSettings> SETTINGS = new HashMap<>();

    static {
        SETTINGS.put(SKYLINE_VALLEY, new BiomeSettings(0.5f));
        SETTINGS.put(GLOW_SEA, new BiomeSettings(0.3f));
    }

    private static ResourceKey<Biome> register(String name) {
        return ResourceKey.create(Registries.BIOME, Resources.nukaResource(name));
    }

    /**
     * The settings of the given biome, or null when it is not one of the mod's biomes.
     */
    @Nullable
    public static BiomeSettings getBiomeSettings(Holder<Biome> biome) {
        return biome.unwrapKey().map(SETTINGS::get).orElse(null);
    }
}
