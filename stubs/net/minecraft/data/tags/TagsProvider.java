// Stand-in for Minecraft's TagsProvider: builds the tags of one registry and writes them to data/<ns>/tags/<registry>/.
package net.minecraft.data.tags;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final Map<ResourceLocation, List<ResourceLocation>> builders = new LinkedHashMap<>();
    protected final String modId;
    @Nullable
    protected final ExistingFileHelper existingFileHelper;

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
            String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.pathProvider = output.createRegistryTagsPathProvider(registryKey);
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return new TagAppender<>(builders.computeIfAbsent(tag.location(), id -> new ArrayList<>()));
    }

    /** Every element a tag names must be in the registry the lookup holds. */
    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            HolderLookup.RegistryLookup<T> lookup = provider.lookupOrThrow(registryKey);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            builders.forEach((id, values) -> {
                List<ResourceLocation> missing = values.stream().filter(v -> lookup.get(ResourceKey.create(registryKey, v)).isEmpty()).toList();
                if (!missing.isEmpty()) {
                    throw new IllegalArgumentException(String.format("Couldn't define tag %s as it is missing following references: %s", id, missing));
                }
                JsonArray array = new JsonArray();
                values.forEach(v -> array.add(v.toString()));
                JsonObject json = new JsonObject();
                json.add("values", array);
                writes.add(DataProvider.saveStable(output, json, pathProvider.json(id)));
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Tags for " + registryKey.location() + " mod id " + modId;
    }

    public static class TagAppender<T> {
        private final List<ResourceLocation> values;

        protected TagAppender(List<ResourceLocation> values) {
            this.values = values;
        }

        /**
         * Only plain element ids can be added; the game's appender also offers optional entries
         * and references to other tags, and its files may carry a replace flag, which the JSON
         * built here never has.
         */
        public TagAppender<T> add(ResourceKey<T> key) {
            values.add(key.location());
            return this;
        }
    }
}
