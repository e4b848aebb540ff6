package com.gartevan.nukacraft.common.registry;

import com.gartevan.nukacraft.common.data.utils.Resources;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

/**
 * Damage type keys; the types themselves are data, written by the data generation.
 */
public class ModDamageTypes {
    /**
     * This is only a key. The DamageType comes from generated data and is looked up through the
     * registry at runtime.
     */
    public static final ResourceKey<DamageType> ULTRACITE_STEP = ResourceKey.create(Registries.DAMAGE_TYPE, Resources.nukaResource("ultracite_step"));
}
