/*
 * Adds ghoul spawn entries to a biome's mob spawn settings builder.
 */
package com.gartevan.nukacraft.common.foundation.generation.registry;

import com.gartevan.nukacraft.common.registry.entities.ModMobs;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class ModSpawnFeatures {
    public static void ghoulSpawns(MobSpawnSettings.Builder builder) {
        // The spawn weight is 10 and each spawn group has one to four ghouls.
        builder.addSpawn(MobCategory.MONSTER, new MobSpawnSettings.SpawnerData(ModMobs.GHOUL.get(), 10, 1, 4));
    }
}
