// Stand-in for ntgl's AttachmentType: a registered weapon attachment slot.
package com.gartevan.ntgl.common.data.holders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class AttachmentType {
    private static final Map<ResourceLocation, AttachmentType> TYPES = new LinkedHashMap<>();
    private final ResourceLocation id;

    public AttachmentType(ResourceLocation id) {
        this.id = id;
    }

    public static void registerType(AttachmentType type) {
        TYPES.putIfAbsent(type.id, type);
    }

    public static AttachmentType getType(ResourceLocation id) {
        return TYPES.get(id);
    }

    public ResourceLocation getId() {
        return id;
    }
}
