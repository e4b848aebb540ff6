// Stand-in for chassis_core's WearableChassis: a chassis a living entity wears by riding it.
package com.gartevan.chassis_core.common.foundation.entity;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class WearableChassis extends Chassis {
    protected WearableChassis(EntityType<? extends WearableChassis> type, Level level) {
        super(type, level);
    }

    /** The one wearer, riding the chassis. */
    @Override
    @Nullable
    public LivingEntity getControllingPassenger() {
        return getFirstPassenger() instanceof LivingEntity living ? living : null;
    }

    @Override
    protected boolean canAddPassenger(Entity passenger) {
        return getPassengers().isEmpty() && passenger instanceof LivingEntity;
    }

    /** The wearer keeps the chassis's place; the chassis sits at the wearer's feet. */
    @Override
    public double getPassengersRidingOffset() {
        return 0.0;
    }
}
