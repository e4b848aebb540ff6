/*
 * Remembers, for each resource location, whether the client resource manager could find it, so
 * repeated checks skip the lookup.
 */
package com.gartevan.nukacraft.client.helpers;

import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class ResourceCache {
    private static final Object2BooleanMap<ResourceLocation> CACHE = new Object2BooleanOpenHashMap<>();

    static {
        CACHE.defaultReturnValue(false);
    }

    public static boolean hasResource(ResourceLocation location) {
        // containsKey comes first because the default value of false cannot tell a cached miss
        // from a key never seen.
        if (CACHE.containsKey(location)) {
            return CACHE.getBoolean(location);
        }

        boolean exists = Minecraft.getInstance().getResourceManager().getResource(location).isPresent();
        // Misses are stored too, so an absent resource is looked up once; nothing here removes
        // entries.
        CACHE.put(location, exists);

        return exists;

    }
}
