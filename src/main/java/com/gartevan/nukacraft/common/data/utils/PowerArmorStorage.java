package com.gartevan.nukacraft.common.data.utils;

import com.gartevan.nukacraft.common.data.enums.PowerArmorPart;

import java.util.EnumMap;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * The registered pieces of one power armor set, by part. A set may lack a part, so get() can
 * return null.
 */
public class PowerArmorStorage extends EnumMap<PowerArmorPart, DeferredHolder<Item, ?>> {
    public PowerArmorStorage() {
        super(PowerArmorPart.class);
    }
}
