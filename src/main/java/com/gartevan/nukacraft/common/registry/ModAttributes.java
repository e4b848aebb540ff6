/*
 * Registers one ranged attribute and, on the mod bus, adds it to the player's attribute set so
 * that every player entity carries it.
 */
package com.gartevan.nukacraft.common.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * RADIATION is the store of a player's rads (0 to 1000), read and changed through RadiationUtils.
 */
public class ModAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(Registries.ATTRIBUTE, "nukacraft");

    public static final DeferredHolder<Attribute, Attribute> RADIATION = ATTRIBUTES.register("radiation",
            () -> new RangedAttribute("attribute.nukacraft.radiation", 0.0, 0.0, 1000.0).setSyncable(true));

    public static void register(IEventBus eventBus) {
        ATTRIBUTES.register(eventBus);
        eventBus.addListener(EntityAttributeModificationEvent.class, ModAttributes::addToPlayers);
    }

    /**
     * Players' base attributes are fixed by the game, so without this event
     * getAttribute(RADIATION) on a player returns null.
     */
    private static void addToPlayers(EntityAttributeModificationEvent event) {
        event.add(EntityType.PLAYER, RADIATION);
    }
}
