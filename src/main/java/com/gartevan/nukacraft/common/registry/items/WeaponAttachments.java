package com.gartevan.nukacraft.common.registry.items;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Weapon attachment items. No file names an attachment yet, so the register is empty; the data
 * generators scan the class with the others.
 */
public class WeaponAttachments {
    public static final DeferredRegister<Item> ATTACHMENTS = DeferredRegister.create(Registries.ITEM, "nukacraft");

    /**
     * The empty register is still attached, so attachment items added to ATTACHMENTS need no
     * further wiring.
     */
    public static void register(IEventBus eventBus) {
        ATTACHMENTS.register(eventBus);
    }
}
