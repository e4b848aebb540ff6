// Stand-in for Minecraft's ParticleEngine: the particle provider of each particle type, and the particles made through them (drawn by nothing here).
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public class ParticleEngine {
    private final Map<ResourceLocation, ParticleProvider<?>> providers = new LinkedHashMap<>();
    /**
     * Unbounded; Minecraft's keeps 16384 per render type, evicting the oldest.
     */
    private final List<Particle> particles = new ArrayList<>();

    /** Registers a provider built on the type's sprite set (the sprites its particle definition names). */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        // This sprite set stays empty; Minecraft's fills it on resource reload.
        providers.put(key(type), registration.create(new SpriteSet() {
        }));
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(key(type), provider);
    }

    /** Makes the particle through its type's provider and adds it; a type without one makes nothing. */
    @Nullable
    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.get(key(options.getType()));
        Particle particle = provider == null ? null : provider.createParticle(options, Minecraft.getInstance().level, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            particles.add(particle);
        }
        return particle;
    }

    public String countParticles() {
        return String.valueOf(particles.size());
    }

    /** The particle types that have a provider (the launcher's report lists them). */
    public Set<ResourceLocation> getProviderIds() {
        return providers.keySet();
    }

    private static ResourceLocation key(ParticleType<?> type) {
        return BuiltInRegistries.registry(Registries.PARTICLE_TYPE).getKey(type);
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
