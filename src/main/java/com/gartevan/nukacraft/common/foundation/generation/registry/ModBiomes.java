package com.gartevan.nukacraft.common.foundation.generation.registry;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.generation.BiomeSettings;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

import org.jetbrains.annotations.Nullable;

/**
 * The mod's biomes that carry their own settings.
 */
public class ModBiomes {
    public static final ResourceKey<Biome> SKYLINE_VALLEY = ResourceKey.create(Registries.BIOME, Resources.nukaResource("skyline_valley"));

    /**
     * Skyline Valley is wrapped in thick fog (far plane about 48 blocks), tinted red by FogEventHandler.
     */
    private static final Map<ResourceKey<Biome>, BiomeSettings> SETTINGS = Map.of(
            SKYLINE_VALLEY, new BiomeSettings(0.2F));

    /**
     * Null for biomes without settings of their own, which keep the game's fog.
     */
    public static @Nullable BiomeSettings getBiomeSettings(Holder<Biome> biome) {
        // A holder with no registry key, or a biome not in the map, gives null.
        return biome.unwrapKey().map(SETTINGS::get).orElse(null);
    }
}
