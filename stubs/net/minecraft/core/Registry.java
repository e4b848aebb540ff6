// Stand-in for Minecraft's Registry: ids to values and back, in registration order.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    T get(ResourceLocation id);

    default T get(ResourceKey<T> key) {
        return get(key.location());
    }

    ResourceLocation getKey(T value);

    default Optional<ResourceKey<T>> getResourceKey(T value) {
        ResourceLocation id = getKey(value);
        return id == null ? Optional.empty() : Optional.of(ResourceKey.create(key(), id));
    }

    boolean containsKey(ResourceLocation id);

    Set<ResourceLocation> keySet();

    Optional<Holder.Reference<T>> getHolder(ResourceLocation id);

    default Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) {
        return getHolder(key.location());
    }

    default Holder<T> wrapAsHolder(T value) {
        ResourceLocation id = getKey(value);
        return id == null ? Holder.direct(value) : getHolder(id).<Holder<T>>map(h -> h).orElseGet(() -> Holder.direct(value));
    }

    default Optional<T> getOptional(ResourceLocation id) {
        return Optional.ofNullable(get(id));
    }

    <V extends T> V register(ResourceLocation id, V value);

    /** Replaces the registry's tags: each holder is in the tags that list it, and in no other. */
    void bindTags(java.util.Map<net.minecraft.tags.TagKey<T>, java.util.List<Holder<T>>> tags);

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        return registry.register(id, value);
    }

    static <V, T extends V> T register(Registry<V> registry, String id, T value) {
        return registry.register(ResourceLocation.parse(id), value);
    }
    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        registry.register(id, value);
        return registry.getHolder(id).orElseThrow();
    }
}
