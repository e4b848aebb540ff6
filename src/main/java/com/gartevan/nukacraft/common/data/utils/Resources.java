/*
 * Builds a ResourceLocation in the fixed "nukacraft" namespace from the given path.
 */
package com.gartevan.nukacraft.common.data.utils;

import net.minecraft.resources.ResourceLocation;

public class Resources {
    public static ResourceLocation nukaResource(String path) {
        return ResourceLocation.fromNamespaceAndPath("nukacraft", path);
    }
}
