/*
 * Registers the mod's data providers with the generator when the gather event includes server
 * data. Registry entries are added through one DatapackBuiltinEntriesProvider built from
 * REGISTRY_ENTRIES. That provider's registry lookup future is then shared by the loot table
 * provider and the DamageTypeProvider. Loot comes from two sub providers: block loot over
 * DataGenConfig.dataGenClasses and entity loot over the ModMobs class. damageTypes supplies the
 * single damage type entry, ULTRACITE_STEP.
 */
package com.gartevan.nukacraft.common.datagen;

import com.gartevan.nukacraft.common.datagen.loot.ModBlockLootProvider;
import com.gartevan.nukacraft.common.datagen.loot.ModEntityLootProvider;
import com.gartevan.nukacraft.common.datagen.providers.DamageTypeProvider;
import com.gartevan.nukacraft.common.foundation.generation.ModAquaticFeatures;
import com.gartevan.nukacraft.common.foundation.generation.placement.WastelandSeaPlacements;
import com.gartevan.nukacraft.common.registry.ModDamageTypes;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Data generation entry. Adds the data-pack registry entries first, so the loot and tag providers
 * run against the registries that hold the mod's own entries.
 */
@EventBusSubscriber(modid = DataGenConfig.DATA_MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public class DataGenerators {
    /**
     * Placed features look up the configured features, so the configured features come first.
     */
    private static final RegistrySetBuilder REGISTRY_ENTRIES = new RegistrySetBuilder()
            .add(Registries.CONFIGURED_FEATURE, ModAquaticFeatures::bootstrap)
            .add(Registries.PLACED_FEATURE, WastelandSeaPlacements::bootstrap)
            .add(Registries.DAMAGE_TYPE, DataGenerators::damageTypes);

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();

        // The set of mod ids limits what this provider writes to entries in the DATA_MOD_ID
        // namespace. The event's lookup provider gives it the game's registries to extend.
        DatapackBuiltinEntriesProvider registryEntries = generator.addProvider(event.includeServer(),
                new DatapackBuiltinEntriesProvider(output, event.getLookupProvider(), REGISTRY_ENTRIES, Set.of(DataGenConfig.DATA_MOD_ID)));
        // This future completes with the game's registries plus the REGISTRY_ENTRIES additions. If
        // the providers below took event.getLookupProvider() instead, keys such as ULTRACITE_STEP
        // would not resolve for them.
        CompletableFuture<HolderLookup.Provider> lookupProvider = registryEntries.getRegistryProvider();

        // The empty set names no required tables, so nothing is checked beyond what the sub
        // providers add. Each sub provider is built from the shared lookup, and its tables are
        // validated against the parameter set given beside it.
        generator.addProvider(event.includeServer(), new LootTableProvider(output, Set.of(), List.of(
                new LootTableProvider.SubProviderEntry(provider -> new ModBlockLootProvider(provider, DataGenConfig.dataGenClasses), LootContextParamSets.BLOCK),
                new LootTableProvider.SubProviderEntry(provider -> new ModEntityLootProvider(provider, ModMobs.class), LootContextParamSets.ENTITY)),
                lookupProvider));
        generator.addProvider(event.includeServer(), new DamageTypeProvider(output, lookupProvider, event.getExistingFileHelper()));
    }

    /**
     * Ultracite step burns like a magma block's hot floor, with the same exhaustion.
     */
    private static void damageTypes(BootstrapContext<DamageType> context) {
        // The message id "ultraciteStep" becomes part of the death message key
        // (death.attack.ultraciteStep). 0.1 is the exhaustion added per hit. With only two
        // arguments, the damage type takes the default difficulty scaling.
        context.register(ModDamageTypes.ULTRACITE_STEP, new DamageType("ultraciteStep", 0.1F));
    }
}
