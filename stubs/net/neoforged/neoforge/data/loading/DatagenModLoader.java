// Stand-in for NeoForge's DatagenModLoader: a data run: loads the mods, posts GatherDataEvent on each mod's bus, runs the providers.
package net.neoforged.neoforge.data.loading;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class DatagenModLoader {
    private static boolean runningDataGen;

    public static boolean isRunningDataGen() {
        return runningDataGen;
    }

    /** Runs data generation for the given mods (all when empty) into path; returns the events posted. */
    public static List<GatherDataEvent> begin(Set<String> mods, Path path, boolean server, boolean client) {
        runningDataGen = true;
        try {
            ModLoader.load();
            List<GatherDataEvent> events = new ArrayList<>();
            for (ModContainer container : ModList.get().getSortedMods()) {
                if (!mods.isEmpty() && !mods.contains(container.getModId())) {
                    continue;
                }
                DataGenerator generator = new DataGenerator(path);
                ExistingFileHelper existingFileHelper = new ExistingFileHelper(List.of(), Set.of(container.getModId()), false);
                GatherDataEvent event = new GatherDataEvent(container, generator, CompletableFuture.completedFuture(builtInLookup()),
                        existingFileHelper, server, client);
                container.getEventBus().post(event);
                generator.run();
                events.add(event);
            }
            return events;
        } finally {
            runningDataGen = false;
        }
    }

    /** The registries of the stand-in game as a lookup. */
    private static HolderLookup.Provider builtInLookup() {
        // Built from the built-in registries alone, while NeoForge's data run gives mods
        // VanillaRegistries.createLookup(), which also holds the vanilla data-pack entries such as
        // damage types and features.
        List<HolderLookup.RegistryLookup<?>> lookups = new ArrayList<>();
        for (Registry<?> registry : List.copyOf(BuiltInRegistries.all())) {
            lookups.add(HolderLookup.RegistryLookup.of(registry));
        }
        return HolderLookup.Provider.create(lookups.stream());
    }
}
