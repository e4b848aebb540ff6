// Stand-in for Minecraft's MappedRegistry: the one Registry implementation of the stand-in.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public <V extends T> V register(ResourceLocation id, V value) {
        // Only a repeated id is refused. Minecraft's MappedRegistry also throws when the same
        // value is registered twice and once the registry is frozen; here a second id for one
        // value is accepted, and getKey then gives the later id.
        if (byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        }
        byId.put(id, new Holder.Reference<>(ResourceKey.create(key, id), value));
        byValue.put(value, id);
        return value;
    }

    @Override
    public void bindTags(Map<net.minecraft.tags.TagKey<T>, java.util.List<Holder<T>>> tags) {
        Map<Holder.Reference<T>, java.util.List<net.minecraft.tags.TagKey<T>>> byHolder = new IdentityHashMap<>();
        tags.forEach((tag, holders) -> holders.forEach(holder -> {
            if (!(holder instanceof Holder.Reference<T> reference) || byId.get(reference.key().location()) != reference) {
                throw new IllegalStateException("Can't bind " + holder + " of another registry to " + tag);
            }
            byHolder.computeIfAbsent(reference, h -> new java.util.ArrayList<>()).add(tag);
        }));
        for (Holder.Reference<T> holder : byId.values()) {
            holder.bindTags(byHolder.getOrDefault(holder, java.util.List.of()));
        }
    }

    @Override
    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = id == null ? null : byId.get(id);
        return holder == null ? null : holder.value();
    }

    @Override
    public ResourceLocation getKey(T value) {
        return byValue.get(value);
    }

    @Override
    public boolean containsKey(ResourceLocation id) {
        return byId.containsKey(id);
    }

    @Override
    public Set<ResourceLocation> keySet() {
        return Collections.unmodifiableSet(byId.keySet());
    }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(Holder.Reference::value).iterator();
    }
}
