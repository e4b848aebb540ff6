/*
 * Registers four status effects on one deferred register, each with its category and a colour
 * given as 0xRRGGBB; register must be called with the mod event bus before these holders are read.
 */
package com.gartevan.nukacraft.common.registry;

import com.gartevan.nukacraft.common.foundation.effects.DeadlyFreezingEffect;
import com.gartevan.nukacraft.common.foundation.effects.QuantShieldEffect;
import com.gartevan.nukacraft.common.foundation.effects.RadResistEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's status effects. FROST_RES is a plain marker effect that DeadlyFreezingEffect checks for.
 */
public class ModEffect {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(Registries.MOB_EFFECT, "nukacraft");

    /**
     * HARMFUL sets the category under which the game shows and sorts the effect; the other three
     * are BENEFICIAL.
     */
    public static final DeferredHolder<MobEffect, MobEffect> FREEZING = MOB_EFFECTS.register("freezing",
            () -> new DeadlyFreezingEffect(MobEffectCategory.HARMFUL, 0x9FD8F0));
    public static final DeferredHolder<MobEffect, MobEffect> FROST_RES = MOB_EFFECTS.register("frost_resistance",
            () -> new RadResistEffect(MobEffectCategory.BENEFICIAL, 0x5BA8D9));
    public static final DeferredHolder<MobEffect, MobEffect> RAD_RESIST = MOB_EFFECTS.register("rad_resistance",
            () -> new RadResistEffect(MobEffectCategory.BENEFICIAL, 0xD97B2B));
    /**
     * Each holder is typed as plain MobEffect, so callers that need the concrete class must cast
     * the result of get().
     */
    public static final DeferredHolder<MobEffect, MobEffect> QUANT_SHIELD = MOB_EFFECTS.register("quantum_shield",
            () -> new QuantShieldEffect(MobEffectCategory.BENEFICIAL, 0x4A7BFF));

    /**
     * Attaches the deferred register to the given bus so that the holders resolve.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
