package com.gartevan.nukacraft.common.datagen.utils.enums;

/**
 * Kind of item model that a block's generated item model takes.
 */
public enum ItemType {
    BLOCK,
    ITEM
}
