// Stand-in for Minecraft's TagKey: the name of a tag in one registry.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** What each tag holds, as the data packs would bind it (the stand-in has no tag files; callers bind them). */
    public static final java.util.Map<TagKey<?>, java.util.Set<Object>> BOUND = new java.util.HashMap<>();

    /** Binds values into the tag. */
    public void bind(Object... values) {
        BOUND.computeIfAbsent(this, t -> new java.util.HashSet<>()).addAll(java.util.List.of(values));
    }

    public boolean contains(Object value) {
        return BOUND.getOrDefault(this, java.util.Set.of()).contains(value);
    }
}
