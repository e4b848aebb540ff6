// Stand-in for ntgl's ThrowableGrenadeEntity: a thrown grenade (a projectile with an owner).
package com.gartevan.ntgl.common.foundation.entity.throwable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public abstract class ThrowableGrenadeEntity extends Projectile {
    protected ThrowableGrenadeEntity(EntityType<? extends ThrowableGrenadeEntity> type, Level level) {
        super(type, level);
    }
}
