// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the mod names.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final SimpleParticleType FALLING_SPORE_BLOSSOM = register("falling_spore_blossom");
    public static final SimpleParticleType SPORE_BLOSSOM_AIR = register("spore_blossom_air");
    public static final SimpleParticleType HAPPY_VILLAGER = register("happy_villager");

    private static SimpleParticleType register(String name) {
        // Every type gets overrideLimiter false here, though Minecraft registers
        // campfire_cosy_smoke with true.
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), new SimpleParticleType(false));
    }
    public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = register("campfire_cosy_smoke");
    public static final SimpleParticleType CRIT = register("crit");
}
