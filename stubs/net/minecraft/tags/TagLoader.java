// Stand-in for Minecraft's TagLoader: reads a registry's tag files (values and #tag references) and binds them.
package net.minecraft.tags;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

public class TagLoader<T> {
    private final Function<ResourceLocation, Optional<? extends T>> idToValue;
    private final String directory;

    public TagLoader(Function<ResourceLocation, Optional<? extends T>> idToValue, String directory) {
        this.idToValue = idToValue;
        this.directory = directory;
    }

    /** One entry of a tag file: an id or a #tag, and whether the tag fails without it. */
    private record Entry(ResourceLocation id, boolean tag, boolean required) {
        static Entry parse(JsonElement json) {
            String text = json.isJsonObject() ? json.getAsJsonObject().get("id").getAsString() : json.getAsString();
            boolean required = !json.isJsonObject() || !json.getAsJsonObject().has("required") || json.getAsJsonObject().get("required").getAsBoolean();
            boolean tag = text.startsWith("#");
            return new Entry(ResourceLocation.parse(tag ? text.substring(1) : text), tag, required);
        }
    }

    /** Every tag of the directory, its #tag references resolved; a tag missing a required entry is left out, as the game does. */
    public Map<ResourceLocation, Collection<T>> loadAndBuild(ResourceManager resources) {
        Map<ResourceLocation, List<Entry>> files = new LinkedHashMap<>();
        String prefix = directory + "/";
        // Each tag id is read from one file only, and a "replace" field is never looked at; the
        // game merges that id's file from every pack in order, and a file with replace set to true
        // drops the entries gathered before it.
        resources.listResources(directory, file -> file.getPath().endsWith(".json")).forEach((file, resource) -> {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(), file.getPath().substring(prefix.length(), file.getPath().length() - ".json".length()));
            try (Reader reader = resource.openAsReader()) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                List<Entry> entries = new ArrayList<>();
                json.getAsJsonArray("values").forEach(value -> entries.add(Entry.parse(value)));
                files.put(id, entries);
            } catch (IOException | RuntimeException e) {
                System.err.println("Couldn't read tag list " + id + " from " + file + ": " + e);
            }
        });
        Map<ResourceLocation, Collection<T>> built = new LinkedHashMap<>();
        for (ResourceLocation id : files.keySet()) {
            build(id, files, built, new HashSet<>());
        }
        built.values().removeIf(values -> values == null);
        return built;
    }

    /** Builds one tag (its references first); null when a required entry is missing or the references loop. */
    private Collection<T> build(ResourceLocation id, Map<ResourceLocation, List<Entry>> files, Map<ResourceLocation, Collection<T>> built, Set<ResourceLocation> building) {
        if (built.containsKey(id)) {
            return built.get(id);
        }
        if (!files.containsKey(id) || !building.add(id)) {
            return null;
        }
        Set<T> values = new LinkedHashSet<>();
        List<ResourceLocation> missing = new ArrayList<>();
        for (Entry entry : files.get(id)) {
            if (entry.tag()) {
                Collection<T> referenced = build(entry.id(), files, built, building);
                if (referenced != null) {
                    values.addAll(referenced);
                } else if (entry.required()) {
                    missing.add(entry.id());
                }
            } else {
                Optional<? extends T> value = idToValue.apply(entry.id());
                if (value.isPresent()) {
                    values.add(value.get());
                } else if (entry.required()) {
                    missing.add(entry.id());
                }
            }
        }
        building.remove(id);
        if (!missing.isEmpty()) {
            System.err.println("Couldn't load tag " + id + " as it is missing following references: " + missing);
        }
        Collection<T> result = missing.isEmpty() ? values : null;
        built.put(id, result);
        return result;
    }

    /** What the server's data reload does for tags: loads every registry's tags from the packs and binds them to its holders. */
    public static void loadAndBindAll(ResourceManager resources) {
        for (Registry<?> registry : List.copyOf(BuiltInRegistries.all())) {
            bind(registry, resources);
        }
    }

    private static <T> void bind(Registry<T> registry, ResourceManager resources) {
        Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();
        new TagLoader<Holder<T>>(id -> registry.getHolder(id), Registries.tagsDirPath(registry.key())).loadAndBuild(resources)
                .forEach((id, holders) -> tags.put(TagKey.create(registry.key(), id), List.copyOf(holders)));
        registry.bindTags(tags);
    }
}
