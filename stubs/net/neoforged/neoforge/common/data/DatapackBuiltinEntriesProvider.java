// Stand-in for NeoForge's DatapackBuiltinEntriesProvider: builds the mod's data-pack registry entries and writes them as JSON.
package net.neoforged.neoforge.common.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registryProvider;
    private final List<? extends ResourceKey<? extends Registry<?>>> keys;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
            RegistrySetBuilder datapackEntriesBuilder, Set<String> modIds) {
        this.output = output;
        this.registryProvider = registries.thenApply(datapackEntriesBuilder::build);
        this.keys = datapackEntriesBuilder.getEntryKeys();
        this.modIds = Set.copyOf(modIds);
    }

    /** The game's registries with this provider's entries added, for the providers that run after it. */
    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() {
        return registryProvider;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cachedOutput) {
        return registryProvider.thenCompose(provider -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            for (ResourceKey<? extends Registry<?>> key : keys) {
                PackOutput.PathProvider paths = output.createRegistryElementsPathProvider(key);
                provider.lookupOrThrow(key).listElements()
                        .filter(holder -> modIds.contains(holder.key().location().getNamespace()))
                        .forEach(holder -> writes.add(DataProvider.saveStable(cachedOutput, encode(holder.value()), paths.json(holder.key().location()))));
            }
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Registries";
    }

    /** A registry entry as its data-pack file holds it. */
    private static JsonElement encode(Object value) {
        JsonObject json = new JsonObject();
        // Only configured features, placed features and damage types are written, each by hand
        // with a few fields: any other entry becomes an empty object, and so does a feature config
        // other than ProbabilityFeatureConfiguration. NeoForge encodes each entry in full with its
        // registry's codec.
        if (value instanceof ConfiguredFeature<?, ?> configured) {
            json.addProperty("type", String.valueOf(BuiltInRegistries.registry(Registries.FEATURE).getKey(configured.feature())));
            JsonObject config = new JsonObject();
            if (configured.config() instanceof ProbabilityFeatureConfiguration probability) {
                config.addProperty("probability", probability.probability);
            }
            json.add("config", config);
        } else if (value instanceof PlacedFeature placed) {
            json.addProperty("feature", keyOf(placed.feature()));
            JsonArray placement = new JsonArray();
            for (PlacementModifier modifier : placed.placement()) {
                placement.add(modifier.toJson());
            }
            json.add("placement", placement);
        } else if (value instanceof DamageType damageType) {
            json.addProperty("message_id", damageType.msgId());
            // The scaling is this fixed value whatever the damage type holds, unlike the codec,
            // which writes the type's own scaling.
            json.addProperty("scaling", "when_caused_by_living_non_player");
            json.addProperty("exhaustion", damageType.exhaustion());
        }
        return json;
    }

    private static String keyOf(Holder<?> holder) {
        return holder.unwrapKey().map(k -> k.location().toString()).orElseThrow(() -> new IllegalStateException("Unregistered holder " + holder));
    }
}
