/*
 * Declares the mod's item data component types in a deferred register under the nukacraft
 * namespace, and register attaches that register to the given mod event bus.
 */
package com.gartevan.nukacraft.common.registry;

import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Item data components. TURN is the on/off switch of the Stealth Boy.
 */
public class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "nukacraft");

    /**
     * The boolean is saved with the item through Codec.BOOL and synced to clients through
     * ByteBufCodecs.BOOL, so its value survives a reload and reaches the client.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> TURN = DATA_COMPONENTS.register("turn",
            () -> DataComponentType.<Boolean>builder().persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL).build());

    public static void register(IEventBus eventBus) {
        DATA_COMPONENTS.register(eventBus);
    }
}
