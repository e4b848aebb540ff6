/*
 * Registers one particle type that takes no extra parameters on its own deferred register, which
 * register binds to the mod bus.
 */
package com.gartevan.nukacraft.common.registry;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Particle types. GAMMA_PARTICLE marks irradiated plants in the glow sea.
 */
public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(Registries.PARTICLE_TYPE, "nukacraft");

    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> GAMMA_PARTICLE = PARTICLE_TYPES.register("gamma_particle",
            () -> new SimpleParticleType(true));

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
