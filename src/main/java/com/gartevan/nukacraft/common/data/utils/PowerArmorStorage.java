package com.gartevan.nukacraft.common.data.utils;

import com.gartevan.nukacraft.common.data.enums.PowerArmorPart;

import java.util.EnumMap;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * One power armor set: the registered item of each part it has. A set may leave parts out, so get
 * can return null.
 */
public class PowerArmorStorage extends EnumMap<PowerArmorPart, DeferredHolder<Item, ?>> {

    public PowerArmorStorage() {
        // EnumMap keyed by part, so iteration follows PowerArmorPart declaration order.
        super(PowerArmorPart.class);
    }
}
