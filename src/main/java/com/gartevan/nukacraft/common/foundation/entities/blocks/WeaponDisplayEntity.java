/*
 * Adds GeckoLib drawing to a HangingEntity: one animation cache per entity and an empty controller
 * registration. Attaching to and hanging on a block face are left to HangingEntity.
 */
package com.gartevan.nukacraft.common.foundation.entities.blocks;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The weapon display hung on a block face by WeaponDisplayItem, drawn from its GeckoLib model
 * (WeaponDisplayModel); it has no animations.
 */
public class WeaponDisplayEntity extends HangingEntity implements GeoEntity {
    /**
     * Created with this entity, holding the per-entity state the GeckoLib renderer reads.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * The (type, level) signature is the form an entity type's factory calls.
     */
    public WeaponDisplayEntity(EntityType<? extends WeaponDisplayEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
