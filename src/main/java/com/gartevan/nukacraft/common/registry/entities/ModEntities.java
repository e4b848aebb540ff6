/*
 * Registers the mod's entity types that are not mobs in a register of their own, and gives the
 * power armor frame its default attributes once the types exist. register attaches both the
 * deferred register and the attribute listener to the mod bus. The listener reads
 * POWER_ARMOR_FRAME.get(), which works only after the entity types have been built.
 */
package com.gartevan.nukacraft.common.registry.entities;

import com.gartevan.nukacraft.common.foundation.entities.blocks.WeaponDisplayEntity;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.foundation.entities.misc.RedLightningBolt;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Entity types that are not mobs: the power armor frame, the red lightning bolt and the weapon display.
 */
public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, "nukacraft");

    /**
     * Sizes are width, then height, in blocks. The frame is 0.8 wide and 2.2 tall, while the
     * bolt's 0 by 0 box gives it nothing to collide with.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<PowerArmorFrame>> POWER_ARMOR_FRAME = ENTITY_TYPES.register("power_armor_frame",
            () -> EntityType.Builder.<PowerArmorFrame>of(PowerArmorFrame::new, MobCategory.MISC).sized(0.8F, 2.2F).build("power_armor_frame"));
    public static final DeferredHolder<EntityType<?>, EntityType<RedLightningBolt>> RED_LIGHTNING_BOLT = ENTITY_TYPES.register("red_lightning_bolt",
            () -> EntityType.Builder.<RedLightningBolt>of(RedLightningBolt::new, MobCategory.MISC).sized(0.0F, 0.0F).build("red_lightning_bolt"));
    public static final DeferredHolder<EntityType<?>, EntityType<WeaponDisplayEntity>> WEAPON_DISPLAY = ENTITY_TYPES.register("weapon_display",
            () -> EntityType.Builder.<WeaponDisplayEntity>of(WeaponDisplayEntity::new, MobCategory.MISC).sized(0.5F, 0.5F).build("weapon_display"));

    /**
     * Only the frame gets attributes, because it is the only type here that is built with an
     * attribute set.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(POWER_ARMOR_FRAME.get(), PowerArmorFrame.createAttributes().build());
    }

    /**
     * Both steps need the mod bus, since that is where the registry and attribute-creation events
     * fire.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
        eventBus.addListener(ModEntities::registerAttributes);
    }
}
