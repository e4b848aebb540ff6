/*
 * Tests the rules the data generators depend on. One part is the reflective field scan in
 * DataGenUtils: how it filters by annotation and where it stops. Another is the block loot
 * provider, run through the vanilla loot table provider into a temporary folder; it must give
 * doors a lower-half condition and skip @LootIgnored blocks. The last is the damage type tag
 * provider, which must fail when its lookup lacks the mod's damage types.
 */
package com.gartevan.nukacraft.common.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.common.datagen.providers.DamageTypeProvider;
import com.gartevan.nukacraft.common.datagen.utils.annotations.LootIgnored;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.datagen.loot.ModBlockLootProvider;
import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.stream.Stream;

import net.minecraft.client.main.Main;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.PackOutput;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenRulesTest {
    public static class Fields {
        public static final String FIRST = "first";
        @LootIgnored
        public static final String IGNORED = "ignored";
        public static final String LAST = "last";
    }

    /**
     * Fixture with an instance field between two statics, used to show where the scan halts.
     */
    public static class BrokenFields {
        public static final String BEFORE = "before";
        public final String notStatic = "instance";
        public static final String AFTER = "after";
    }

    @Test
    void fieldScanFiltersByAnnotationAndStopsAtANonStaticField() {
        List<Object> annotated = new ArrayList<>();
        // The overload that takes an annotation class passes only matching fields, together with
        // their annotation, so only "ignored" is collected.
        DataGenUtils.handleFields(Fields.class, LootIgnored.class, (value, annotation) -> annotated.add(value));
        assertEquals(List.of("ignored"), annotated);

        List<Object> all = new ArrayList<>();
        // Without an annotation filter, all three constants are passed, the annotated one
        // included.
        DataGenUtils.handleFields(Fields.class, (value, field) -> all.add(value));
        assertEquals(3, all.size());

        // Reading an instance field with no instance throws; the scan logs it and ends there.
        List<Object> broken = new ArrayList<>();
        DataGenUtils.handleFields(BrokenFields.class, (value, field) -> broken.add(value));
        // The test expects declaration order, so AFTER, which sits past the instance field, is
        // never given to the callback.
        assertEquals(List.of("before"), broken);
    }

    /**
     * Holder for the id nukacraft:test_door. The test registers a block under this id itself, so
     * the loot provider has a door to scan.
     */
    public static class Doors {
        public static final DeferredHolder<Block, Block> DOOR = DeferredHolder.create(Registries.BLOCK, Resources.nukaResource("test_door"));
    }

    @Test
    void aDoorDropsFromItsLowerHalfAndOtherBlocksDropThemselves(@TempDir Path dir) throws Exception {
        Main.start();
        // Binds a vanilla DoorBlock to the holder's id. Without this the holder would point at
        // nothing when the provider reads Doors.
        Registry.register(BuiltInRegistries.BLOCK, Doors.DOOR.getId(), new DoorBlock(BlockBehaviour.Properties.of()));
        // Runs only the block loot sub-provider, over the test's Doors and the mod's ModBlocks. It
        // gets an empty registry lookup, and join() blocks until all tables are written under dir.
        new LootTableProvider(new PackOutput(dir), Set.of(), List.of(new LootTableProvider.SubProviderEntry(
                provider -> new ModBlockLootProvider(provider, Doors.class, ModBlocks.class), LootContextParamSets.BLOCK)),
                CompletableFuture.completedFuture(HolderLookup.Provider.create(Stream.empty()))).run(CachedOutput.NO_CACHE).join();

        Path tables = dir.resolve("data/nukacraft/loot_table/blocks");
        JsonObject door = JsonParser.parseString(Files.readString(tables.resolve("test_door.json"))).getAsJsonObject();
        // Conditions of the first pool of the door's table.
        JsonArray doorConditions = door.getAsJsonArray("pools").get(0).getAsJsonObject().getAsJsonArray("conditions");
        // The first condition limits the drop to the half=lower state, so breaking a door drops
        // one item from its lower block.
        assertEquals("lower", doorConditions.get(0).getAsJsonObject().getAsJsonObject("properties").get("half").getAsString());
        // The explosion-survival condition comes second, after the half check.
        assertEquals("minecraft:survives_explosion", doorConditions.get(1).getAsJsonObject().get("condition").getAsString());

        // A plain block's table names the block itself as the drop and also carries the explosion
        // check.
        String column = Files.readString(tables.resolve("rr_steel_column.json"));
        assertTrue(column.contains("\"name\": \"nukacraft:rr_steel_column\"") && column.contains("survives_explosion"), column);
        assertFalse(Files.exists(tables.resolve("rr_steel_column_top.json")), "@LootIgnored blocks get no table");
    }

    @Test
    void damageTypeTagsNeedTheDamageTypeRegistered(@TempDir Path dir) {
        // Lookup whose damage type registry is empty, so none of the mod's damage types resolve.
        HolderLookup.Provider withoutNukaTypes = HolderLookup.Provider.create(
                Stream.of(HolderLookup.RegistryLookup.of(new MappedRegistry<>(Registries.DAMAGE_TYPE))));
        DamageTypeProvider provider = new DamageTypeProvider(new PackOutput(dir), CompletableFuture.completedFuture(withoutNukaTypes), null);

        // The provider fails inside its future, and join() wraps the failure in a
        // CompletionException. The cause's message must name the missing key,
        // nukacraft:ultracite_step.
        CompletionException thrown = assertThrows(CompletionException.class, () -> provider.run(CachedOutput.NO_CACHE).join());
        assertTrue(thrown.getCause().getMessage().contains("nukacraft:ultracite_step"), thrown.getCause().getMessage());
    }
}
