/*
 * Runs the full mod data gather into a temporary folder and checks the written output against the
 * mod's registers. Every block from both block registers must have a loot table, except two named
 * exclusions. Every non-MISC mob type must have an entity loot table. The damage type, its fire
 * tag and the two sea placements must be written with the expected content. Both tests start the
 * client first and then call DatagenModLoader.begin with the same arguments.
 */
package com.gartevan.nukacraft.common.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.common.foundation.generation.ModAquaticFeatures;
import com.gartevan.nukacraft.common.foundation.generation.placement.WastelandSeaPlacements;
import com.gartevan.nukacraft.common.registry.ModDamageTypes;
import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;
import com.gartevan.nukacraft.common.registry.blocks.PlantBlocks;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.data.loading.DatagenModLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenerationTest {
    /**
     * Returns the names of the directory's direct entries, with ".json" removed from each, as a
     * sorted set. Set equality then checks the exact file set regardless of listing order.
     */
    private static Set<String> files(Path dir) throws IOException {
        try (Stream<Path> list = Files.list(dir)) {
            return list.map(p -> p.getFileName().toString().replace(".json", "")).collect(Collectors.toCollection(TreeSet::new));
        }
    }

    /**
     * Parses a whole file as a single JSON object; a file holding an array or other value fails
     * here.
     */
    private static JsonObject json(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void gatherDataWritesTheLootOfEveryBlockAndMobAndTheDamageTypeTags(@TempDir Path out) throws IOException {
        Main.start();
        // Runs every gather provider for the nukacraft mod id and writes the generated data under
        // out.
        DatagenModLoader.begin(Set.of("nukacraft"), out, true, false);

        // Expected table names are the id paths of every block in ModBlocks and PlantBlocks.
        Set<String> blocks = Stream.concat(ModBlocks.BLOCKS.getEntries().stream(), PlantBlocks.BLOCKS.getEntries().stream())
                .map(h -> h.getId().getPath()).collect(Collectors.toCollection(TreeSet::new));
        // These two blocks are expected to have no loot table.
        blocks.removeAll(Set.of(ModBlocks.SHELTER_DRILL_SUPPORT.getId().getPath(), ModBlocks.RR_STEEL_COLUMN_TOP.getId().getPath()));
        Path loot = out.resolve("data/nukacraft/loot_table");
        // Exact equality fails on a missing table and also on an extra one.
        assertEquals(blocks, files(loot.resolve("blocks")));

        // Only mob types outside the MISC category are expected to have entity loot tables.
        Set<String> mobs = ModMobs.ENTITY_TYPES.getEntries().stream()
                .filter(h -> h.get().getCategory() != MobCategory.MISC)
                .map(h -> h.getId().getPath()).collect(Collectors.toCollection(TreeSet::new));
        assertEquals(mobs, files(loot.resolve("entities")));
        assertTrue(Files.readString(loot.resolve("entities/deathclaw.json")).contains("nukacraft:deathclaw_hand"));
        assertEquals("minecraft:entity", json(loot.resolve("entities/ghoul.json")).get("type").getAsString());

        // The vanilla is_fire tag written by the mod must list exactly one value, the ultracite
        // step damage type.
        JsonObject isFire = json(out.resolve("data/minecraft/tags/damage_type/is_fire.json"));
        assertEquals(List.of(ModDamageTypes.ULTRACITE_STEP.location().toString()),
                isFire.getAsJsonArray("values").asList().stream().map(e -> e.getAsString()).toList());
        // The damage type's own file carries the message id the game uses to build death messages.
        assertEquals("ultraciteStep", json(out.resolve("data/nukacraft/damage_type/ultracite_step.json")).get("message_id").getAsString());
    }

    @Test
    void gatherDataRegistersTheSeaPlacementsUnderTheirKeys(@TempDir Path out) throws IOException {
        Main.start();
        // begin returns the gather events; the first one holds the generator whose providers are
        // inspected here.
        GatherDataEvent event = DatagenModLoader.begin(Set.of("nukacraft"), out, true, false).get(0);
        // The built-in entries provider is looked up under the name "Registries" and cast to its
        // type.
        DatapackBuiltinEntriesProvider entries = (DatapackBuiltinEntriesProvider) event.getGenerator().getProvidersView().get("Registries");
        // join() waits for the provider's registry set before the placed feature registry is read
        // from it.
        HolderLookup.RegistryLookup<PlacedFeature> placed = entries.getRegistryProvider().join().lookupOrThrow(Registries.PLACED_FEATURE);

        // Each sea placement key must resolve to a placed feature that wraps the matching
        // configured feature.
        assertTrue(placed.getOrThrow(WastelandSeaPlacements.PATCH_DIRTY_SEAGRASS_PLACE).value().feature().is(ModAquaticFeatures.GLOW_SEAGRASS));
        assertTrue(placed.getOrThrow(WastelandSeaPlacements.PATCH_DECAY_CORAL_PLACE).value().feature().is(ModAquaticFeatures.DECAY_CORAL));
        JsonObject seagrass = json(out.resolve("data/nukacraft/worldgen/placed_feature/patch_dirty_seagrass_place.json"));
        assertEquals("nukacraft:glow_seagrass", seagrass.get("feature").getAsString());
        // The third placement modifier of the seagrass placement must be a count of 64.
        assertEquals(64, seagrass.getAsJsonArray("placement").get(2).getAsJsonObject().get("count").getAsInt());
        assertEquals("nukacraft:wasteland_seagrass",
                json(out.resolve("data/nukacraft/worldgen/configured_feature/glow_seagrass.json")).get("type").getAsString());
    }
}
