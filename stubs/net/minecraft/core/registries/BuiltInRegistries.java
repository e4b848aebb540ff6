// Stand-in for Minecraft's BuiltInRegistries: one MappedRegistry per registry key, created on first use.
package net.minecraft.core.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class BuiltInRegistries {
    private static final Map<ResourceLocation, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key.location(), k -> new MappedRegistry<>(key));
    }

    /** Every registry the stand-in holds, in the order they were first named. */
    public static synchronized Collection<Registry<?>> all() {
        return REGISTRIES.values();
    }
}
