/*
 * Immutable loot entry: the dropped item, its chance and a count range.
 */
package com.gartevan.nukacraft.common.datagen.utils.records;

import net.minecraft.world.level.ItemLike;

public record LootData(ItemLike drop, float chance, int min, int max) { }
