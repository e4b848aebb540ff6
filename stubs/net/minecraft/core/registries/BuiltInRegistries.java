// Stand-in for Minecraft's BuiltInRegistries: one MappedRegistry per registry key, created on first use.
package net.minecraft.core.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class BuiltInRegistries {
    private static final Map<ResourceLocation, Registry<?>> REGISTRIES = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        // Any key gets a new, empty registry on first use here; Minecraft's BuiltInRegistries
        // holds a fixed set and creates none on request.
        return (Registry<T>) REGISTRIES.computeIfAbsent(key.location(), k -> new MappedRegistry<>(key));
    }

    /** Every registry the stand-in holds, in the order they were first named. */
    public static synchronized Collection<Registry<?>> all() {
        return REGISTRIES.values();
    }
    public static final Registry<net.minecraft.world.item.Item> ITEM = registry(Registries.ITEM);
    public static final Registry<net.minecraft.world.level.block.Block> BLOCK = registry(Registries.BLOCK);
    public static final Registry<net.minecraft.world.level.block.entity.BlockEntityType<?>> BLOCK_ENTITY_TYPE = registry(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<net.minecraft.world.effect.MobEffect> MOB_EFFECT = registry(Registries.MOB_EFFECT);
    public static final Registry<net.minecraft.sounds.SoundEvent> SOUND_EVENT = registry(Registries.SOUND_EVENT);
    public static final Registry<net.minecraft.core.particles.ParticleType<?>> PARTICLE_TYPE = registry(Registries.PARTICLE_TYPE);
    public static final Registry<net.minecraft.world.entity.ai.attributes.Attribute> ATTRIBUTE = registry(Registries.ATTRIBUTE);
    public static final Registry<net.minecraft.core.component.DataComponentType<?>> DATA_COMPONENT_TYPE = registry(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<net.minecraft.world.item.ArmorMaterial> ARMOR_MATERIAL = registry(Registries.ARMOR_MATERIAL);
    public static final Registry<net.minecraft.world.entity.EntityType<?>> ENTITY_TYPE = registry(Registries.ENTITY_TYPE);
}
