/*
 * Registers three attachment types on one deferred register; register must be given the mod event
 * bus, or the holders never resolve. Each type is serializable, so its value is written into the
 * holder's saved data, and copyOnDeath carries it over to the new player entity on respawn.
 */
package com.gartevan.nukacraft.common.registry;

import api.capability.scrapbox.IScrapBoxHandler;
import api.capability.scrapbox.ScrapBoxHandler;

import com.gartevan.nukacraft.common.capabilities.special.PerkData;
import com.gartevan.nukacraft.common.capabilities.special.SpecialData;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Data attached to players: their S.P.E.C.I.A.L. stats, their perks and their scrap box contents,
 * all saved and kept on death.
 */
public class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "nukacraft");

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<SpecialData>> SPECIAL = ATTACHMENT_TYPES.register("special",
            () -> AttachmentType.serializable(SpecialData::new).copyOnDeath().build());

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<PerkData>> PERK = ATTACHMENT_TYPES.register("perk",
            () -> AttachmentType.serializable(PerkData::new).copyOnDeath().build());

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<IScrapBoxHandler>> SCRAP_BOX = ATTACHMENT_TYPES.register("scrap_box",
            () -> AttachmentType.<CompoundTag, IScrapBoxHandler>serializable(holder -> new ScrapBoxHandler(holder)).copyOnDeath().build());

    public static void register(IEventBus eventBus) {
        ATTACHMENT_TYPES.register(eventBus);
    }
}
