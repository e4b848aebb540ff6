/*
 * Sets the mod up once, when the loader builds the @Mod class. The constructor first ties the
 * client, common and server config specs to the mod container. It then passes the mod event bus to
 * the register method of each registry class, one after another in the order written. The three
 * ntgl type classes are called with no bus, so whatever they do happens during this constructor.
 */
package com.gartevan.nukacraft;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import com.gartevan.nukacraft.common.foundation.generation.registry.ModFeatures;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.ntgl.NukaGripTypes;
import com.gartevan.nukacraft.common.ntgl.NukaProjectileTypes;
import com.gartevan.nukacraft.common.ntgl.NukacraftAttachmentTypes;
import com.gartevan.nukacraft.common.registry.ModAttachments;
import com.gartevan.nukacraft.common.registry.ModAttributes;
import com.gartevan.nukacraft.common.registry.ModBlockEntities;
import com.gartevan.nukacraft.common.registry.ModDataComponents;
import com.gartevan.nukacraft.common.registry.ModEffect;
import com.gartevan.nukacraft.common.registry.ModParticles;
import com.gartevan.nukacraft.common.registry.ModSounds;
import com.gartevan.nukacraft.common.registry.NukaMenuTypes;
import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;
import com.gartevan.nukacraft.common.registry.blocks.PlantBlocks;
import com.gartevan.nukacraft.common.registry.entities.ModEntities;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;
import com.gartevan.nukacraft.common.registry.items.ModBlockItems;
import com.gartevan.nukacraft.common.registry.items.ModFood;
import com.gartevan.nukacraft.common.registry.items.ModItems;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;
import com.gartevan.nukacraft.common.registry.items.NukaArmorItems;
import com.gartevan.nukacraft.common.registry.items.PlantItems;
import com.gartevan.nukacraft.common.registry.items.PowerArmorItems;
import com.gartevan.nukacraft.common.registry.items.SpawnEggs;
import com.gartevan.nukacraft.common.registry.items.WeaponAttachments;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

/**
 * The mod's start: registers its configs, registers and handlers on the mod bus.
 */
@Mod(NukaCraft.MOD_ID)
public class NukaCraft {
    public static final String MOD_ID = "nukacraft";
    /**
     * One shared log4j logger named after the mod id, for any class of the mod to use.
     */
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    /**
     * NeoForge passes in the mod's own event bus and container when it constructs the class; they
     * are used only inside this constructor and are not stored.
     */
    public NukaCraft(IEventBus modEventBus, ModContainer container) {
        // Each spec is registered under its own type, so NeoForge keeps client, common and server
        // settings in separate config files with their own load rules.
        container.registerConfig(ModConfig.Type.CLIENT, NukaConfig.clientSpec);
        container.registerConfig(ModConfig.Type.COMMON, NukaConfig.commonSpec);
        container.registerConfig(ModConfig.Type.SERVER, NukaConfig.serverSpec);

        // Attachments and the packet handler are set up first, before any of the content
        // registries below.
        ModAttachments.register(modEventBus);
        PacketHandler.register(modEventBus);

        // Each content class gets the same bus; the order of these calls is the order the classes
        // attach to it.
        ModItems.register(modEventBus);
        ModFood.register(modEventBus);
        ModEffect.register(modEventBus);
        ModSounds.register(modEventBus);
        ModParticles.register(modEventBus);
        ModAttributes.register(modEventBus);
        ModDataComponents.register(modEventBus);
        ModWeapons.register(modEventBus);
        NukaArmorItems.register(modEventBus);
        PowerArmorItems.register(modEventBus);
        WeaponAttachments.register(modEventBus);
        // Blocks, then block entities, then block items are handed the bus in that order.
        ModBlocks.register(modEventBus);
        PlantBlocks.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModBlockItems.register(modEventBus);
        PlantItems.register(modEventBus);
        ModMobs.register(modEventBus);
        ModEntities.register(modEventBus);
        SpawnEggs.register(modEventBus);
        NukaMenuTypes.register(modEventBus);
        // Unlike the calls around them, these take no bus, so their work runs right now inside the
        // constructor instead of waiting on a bus event.
        NukaGripTypes.register();
        NukaProjectileTypes.register();
        NukacraftAttachmentTypes.register();
        // World-generation features are the last registry handed the bus.
        ModFeatures.register(modEventBus);
    }
}
