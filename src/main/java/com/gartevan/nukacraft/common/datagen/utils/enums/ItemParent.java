package com.gartevan.nukacraft.common.datagen.utils.enums;

/**
 * Parent model of a generated item model: the flat generated item, or the spawn egg template.
 */
public enum ItemParent {
    GENERATED,
    /**
     * Used for spawn egg items, whose look comes from the shared template.
     */
    SPAWN_EGG
}
