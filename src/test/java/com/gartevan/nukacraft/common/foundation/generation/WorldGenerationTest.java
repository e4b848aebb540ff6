/*
 * Tests the wasteland aquatic features, the placed-feature bootstrap, ghoul spawn settings and the
 * Skyline Valley fog. The sea helper builds small 17 by 17 pools in the overworld of a started
 * game, each centred at a different x (0, 100, 200 and so on) so the scenarios don't share blocks.
 * place runs a configured feature several times at one origin through a WorldGenRegion. count and
 * findAt then read back one layer of the same pool.
 */
package com.gartevan.nukacraft.common.foundation.generation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.common.foundation.generation.registry.ModBiomes;
import com.gartevan.nukacraft.common.foundation.generation.registry.ModFeatures;
import com.gartevan.nukacraft.common.foundation.generation.registry.ModSpawnFeatures;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;
import com.gartevan.nukacraft.common.registry.blocks.PlantBlocks;

import com.gartevan.nukacraft.common.foundation.generation.placement.WastelandSeaPlacements;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TallSeagrassBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;

import org.junit.jupiter.api.Test;

class WorldGenerationTest {
    /** A stone sea floor at y 49 under the given depth of water, 17 by 17 around (cx, cz). */
    private static ServerLevel sea(int cx, int cz, int depth) {
        // Each pool is 289 columns. Stone goes at y 49 and water fills y 50 through 49 + depth, so
        // depth 4 fills y 50 to 53 and depth 0 leaves only a dry stone floor.
        ServerLevel level = Main.start().getSingleplayerServer().overworld();
        for (int x = cx - 8; x <= cx + 8; x++) {
            for (int z = cz - 8; z <= cz + 8; z++) {
                // Flag 2 sends the change to clients without notifying neighbouring blocks.
                level.setBlock(new BlockPos(x, 49, z), Blocks.STONE.defaultBlockState(), 2);
                for (int y = 50; y < 50 + depth; y++) {
                    level.setBlock(new BlockPos(x, y, z), Blocks.WATER.defaultBlockState(), 2);
                }
            }
        }
        return level;
    }

    /**
     * Returns how many of the attempts the feature reported as placed, not how many blocks
     * changed. The region's random source is seeded with 7, so a run draws the same sequence each
     * time.
     */
    private static int place(ServerLevel level, Feature<ProbabilityFeatureConfiguration> feature, float probability, BlockPos origin, int times) {
        ConfiguredFeature<?, ?> configured = new ConfiguredFeature<>(feature, new ProbabilityFeatureConfiguration(probability));
        WorldGenRegion region = new WorldGenRegion(level, RandomSource.create(7L));
        int placed = 0;
        for (int i = 0; i < times; i++) {
            placed += configured.place(region, region.getRandom(), origin) ? 1 : 0;
        }
        return placed;
    }

    /**
     * Counts blocks of exactly this type on layer y across the pool's 289 columns; plants on the
     * floor of a y 49 pool are counted at y 50.
     */
    private static int count(ServerLevel level, Block block, int cx, int cz, int y) {
        int found = 0;
        for (int x = cx - 8; x <= cx + 8; x++) {
            for (int z = cz - 8; z <= cz + 8; z++) {
                found += level.getBlockState(new BlockPos(x, y, z)).is(block) ? 1 : 0;
            }
        }
        return found;
    }

    /**
     * Starting from y 80, above the water, both features have to find the floor themselves. More
     * than one plant per pool shows that a placement spreads into a patch around its origin. No
     * living fans at y 51 shows that fans sit directly on the stone.
     */
    @Test
    void seagrassAndCoralGrowOnTheSeaFloorAroundTheirOrigin() {
        ServerLevel level = sea(0, 0, 4);
        assertTrue(place(level, ModFeatures.WASTELAND_SEAGRASS.get(), 0.3F, new BlockPos(0, 80, 0), 32) > 0);
        int seagrass = count(level, Blocks.SEAGRASS, 0, 0, 50) + count(level, Blocks.TALL_SEAGRASS, 0, 0, 50);
        assertTrue(seagrass > 1, "one patch of several plants: " + seagrass);

        ServerLevel coralSea = sea(100, 0, 4);
        assertTrue(place(coralSea, ModFeatures.WASTELAND_CORAL.get(), 0.5F, new BlockPos(100, 80, 0), 32) > 0);
        int fans = count(coralSea, PlantBlocks.DECAY_CORAL_FAN.get(), 100, 0, 50) + count(coralSea, PlantBlocks.DEAD_DECAY_CORAL_FAN.get(), 100, 0, 50);
        assertTrue(fans > 1, "one patch of several fans: " + fans);
        assertEquals(0, count(coralSea, PlantBlocks.DECAY_CORAL_FAN.get(), 100, 0, 51), "fans stand on the floor");
    }

    @Test
    void theProbabilityPicksTheVariantAndOnlyWaterTakesAPlant() {
        // Probability 1: tall seagrass, its upper half in the water above.
        ServerLevel level = sea(200, 0, 3);
        // With probability 1 every plant is tall seagrass. The number of tall blocks at y 51
        // equals the number at y 50, so each lower half has its upper half in the water above.
        place(level, ModFeatures.WASTELAND_SEAGRASS.get(), 1.0F, new BlockPos(200, 80, 0), 16);
        assertEquals(0, count(level, Blocks.SEAGRASS, 200, 0, 50));
        int tall = count(level, Blocks.TALL_SEAGRASS, 200, 0, 50);
        assertTrue(tall > 0);
        assertEquals(tall, count(level, Blocks.TALL_SEAGRASS, 200, 0, 51));
        BlockPos upper = findAt(level, Blocks.TALL_SEAGRASS, 200, 0, 51);
        assertEquals(DoubleBlockHalf.UPPER, level.getBlockState(upper).getValue(TallSeagrassBlock.HALF));

        // Tall seagrass needs two blocks of water: in one, nothing grows.
        ServerLevel shallow = sea(300, 0, 1);
        // A single block of water leaves no room for the upper half, so no attempt succeeds.
        assertEquals(0, place(shallow, ModFeatures.WASTELAND_SEAGRASS.get(), 1.0F, new BlockPos(300, 80, 0), 16));

        // Probability 0: short seagrass and dead coral only.
        ServerLevel plain = sea(400, 0, 3);
        // Probability 0 gives only short seagrass, and for coral only dead fans.
        place(plain, ModFeatures.WASTELAND_SEAGRASS.get(), 0.0F, new BlockPos(400, 80, 0), 16);
        assertEquals(0, count(plain, Blocks.TALL_SEAGRASS, 400, 0, 50));
        assertTrue(count(plain, Blocks.SEAGRASS, 400, 0, 50) > 0);
        ServerLevel dead = sea(500, 0, 3);
        place(dead, ModFeatures.WASTELAND_CORAL.get(), 0.0F, new BlockPos(500, 80, 0), 16);
        assertEquals(0, count(dead, PlantBlocks.DECAY_CORAL_FAN.get(), 500, 0, 50));
        assertTrue(count(dead, PlantBlocks.DEAD_DECAY_CORAL_FAN.get(), 500, 0, 50) > 0);

        // Dry land: neither feature places anything.
        ServerLevel dry = sea(600, 0, 0);
        // With a depth of 0 there is no water over the floor, so both features report zero
        // placements.
        assertEquals(0, place(dry, ModFeatures.WASTELAND_SEAGRASS.get(), 0.5F, new BlockPos(600, 80, 0), 16));
        assertEquals(0, place(dry, ModFeatures.WASTELAND_CORAL.get(), 0.5F, new BlockPos(600, 80, 0), 16));
        assertFalse(level.getBlockState(new BlockPos(600, 50, 0)).is(Blocks.SEAGRASS));
    }

    /**
     * Built on its own against an empty configured-feature registry, the placed-feature bootstrap
     * fails with an IllegalStateException naming nukacraft:glow_seagrass. Registering the aquatic
     * configured features in the same builder lets it resolve. The decay coral placement then
     * points at DECAY_CORAL, with a count of 56 as its third modifier.
     */
    @Test
    void placementsNeedTheirConfiguredFeatures() {
        Main.start();
        HolderLookup.Provider noFeatures = HolderLookup.Provider.create(
                Stream.of(HolderLookup.RegistryLookup.of(new MappedRegistry<>(Registries.CONFIGURED_FEATURE))));
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> new RegistrySetBuilder().add(Registries.PLACED_FEATURE, WastelandSeaPlacements::bootstrap).build(noFeatures));
        assertTrue(missing.getMessage().contains("nukacraft:glow_seagrass"), missing.getMessage());

        HolderLookup.Provider built = new RegistrySetBuilder()
                .add(Registries.CONFIGURED_FEATURE, ModAquaticFeatures::bootstrap)
                .add(Registries.PLACED_FEATURE, WastelandSeaPlacements::bootstrap).build(noFeatures);
        PlacedFeature coral = built.lookupOrThrow(Registries.PLACED_FEATURE).getOrThrow(WastelandSeaPlacements.PATCH_DECAY_CORAL_PLACE).value();
        assertTrue(coral.feature().is(ModAquaticFeatures.DECAY_CORAL));
        assertEquals(56, ((CountPlacement) coral.placement().get(2)).count());
    }

    /**
     * ghoulSpawns adds exactly one monster entry, the ghoul with weight 10 and group size 1 to 4,
     * and leaves the creature list empty.
     */
    @Test
    void ghoulSpawnsAddTheGhoulToABiomesMonsters() {
        Main.start();
        MobSpawnSettings.Builder builder = new MobSpawnSettings.Builder();
        ModSpawnFeatures.ghoulSpawns(builder);
        MobSpawnSettings settings = builder.build();

        assertEquals(1, settings.getMobs(MobCategory.MONSTER).size());
        MobSpawnSettings.SpawnerData ghoul = settings.getMobs(MobCategory.MONSTER).get(0);
        assertSame(ModMobs.GHOUL.get(), ghoul.type);
        assertEquals(List.of(10, 1, 4), List.of(ghoul.getWeight(), ghoul.minCount, ghoul.maxCount));
        assertTrue(settings.getMobs(MobCategory.CREATURE).isEmpty());
    }

    /**
     * After setBiome marks the block at z 1000 as Skyline Valley, its settings give a fog density
     * of 0.2. A biome without settings, at z -1000, returns null.
     */
    @Test
    void skylineValleyHasItsOwnFogAndOtherBiomesKeepTheGames() {
        ServerLevel level = Main.start().getSingleplayerServer().overworld();
        BlockPos valley = new BlockPos(0, 64, 1000);
        level.setBiome(valley, ModBiomes.SKYLINE_VALLEY.location());
        assertEquals(0.2F, ModBiomes.getBiomeSettings(level.getBiome(valley)).getFogDensity());
        assertNull(ModBiomes.getBiomeSettings(level.getBiome(new BlockPos(0, 64, -1000))));
    }

    /**
     * Returns the first match, scanning x and then z. If nothing matches it throws an
     * AssertionError naming the block and layer, which fails the test.
     */
    private static BlockPos findAt(ServerLevel level, Block block, int cx, int cz, int y) {
        for (int x = cx - 8; x <= cx + 8; x++) {
            for (int z = cz - 8; z <= cz + 8; z++) {
                if (level.getBlockState(new BlockPos(x, y, z)).is(block)) {
                    return new BlockPos(x, y, z);
                }
            }
        }
        throw new AssertionError("no " + block + " at y " + y);
    }
}
