// Stand-in for net.minecraft.tags.TagKey (skeleton: members are added as the build needs them).
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class TagKey<T> {
    private ResourceKey<? extends Registry<T>> registry;
    private ResourceLocation location;

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        TagKey<T> key = new TagKey<>();
        key.registry = registry;
        key.location = location;
        return key;
    }

    public ResourceKey<? extends Registry<T>> registry() {
        return registry;
    }

    public ResourceLocation location() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TagKey<?> k && java.util.Objects.equals(k.registry, registry) && java.util.Objects.equals(k.location, location);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(registry, location);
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
