// Stand-in for ntgl's GripType: a registered way of holding a weapon, with its pose.
package com.gartevan.ntgl.common.data.holders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class GripType {
    private static final Map<ResourceLocation, GripType> TYPES = new LinkedHashMap<>();
    private final ResourceLocation id;
    private final Object pose;
    private final boolean renderOffhand;

    public GripType(ResourceLocation id, Object pose, boolean renderOffhand) {
        this.id = id;
        this.pose = pose;
        this.renderOffhand = renderOffhand;
    }

    public static void registerType(GripType type) {
        TYPES.putIfAbsent(type.id, type);
    }

    public static GripType getType(ResourceLocation id) {
        return TYPES.get(id);
    }

    public ResourceLocation getId() {
        return id;
    }

    public Object getHeldAnimation() {
        return pose;
    }

    public boolean canRenderOffhand() {
        return renderOffhand;
    }
}
