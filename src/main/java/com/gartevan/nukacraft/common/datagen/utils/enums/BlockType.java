/*
 * Block and item shape kinds that a generator can choose between; CUBE is the value BlockStateGen
 * uses when no type is given.
 */
package com.gartevan.nukacraft.common.datagen.utils.enums;

public enum BlockType {
    CUBE,
    STAIRS,
    SLAB,
    SAPLING,
    DOOR,
    TRAPDOOR,
    PLATE,
    CORRUGATED_PLATE,
    LOG,
    HOLLOW_LOG,
    CUTOUT,
    LEAVES,
    POTTED,
    BLOCKSTATE,
    FACING,
    BLOCK_ITEM,
    ITEM,
    PANE,
    AGING,
    FACING_AGING,
    STEM,
    ATTACHED_STEM,
    GATE,
    FENCE,
    PRESSURE_PLATE
}
