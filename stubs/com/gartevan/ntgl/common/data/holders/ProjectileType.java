// Stand-in for ntgl's ProjectileType: a registered kind of projectile a gun may fire.
package com.gartevan.ntgl.common.data.holders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ProjectileType {
    private static final Map<ResourceLocation, ProjectileType> TYPES = new LinkedHashMap<>();
    private final ResourceLocation id;

    public ProjectileType(ResourceLocation id) {
        this.id = id;
    }

    public static void registerType(ProjectileType type) {
        TYPES.putIfAbsent(type.id, type);
    }

    public static ProjectileType getType(ResourceLocation id) {
        return TYPES.get(id);
    }

    public ResourceLocation getId() {
        return id;
    }
}
