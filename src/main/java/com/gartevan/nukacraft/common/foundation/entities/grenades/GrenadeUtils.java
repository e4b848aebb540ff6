/*
 * Shared grenade helper: createFireExplosion acts only when the grenade's level returns false from
 * m_5776_. It then passes two sound events at the grenade's position to m_6263_ and runs the
 * explosion described by the grenade's projectile config at its m_20182_ position.
 */
package com.gartevan.nukacraft.common.foundation.entities.grenades;

import com.gartevan.ntgl.common.foundation.entity.throwable.ThrowableGrenadeEntity;
import com.gartevan.ntgl.common.util.world.ExplosionUtils;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class GrenadeUtils {
    public static void createFireExplosion(ThrowableGrenadeEntity entity, float radius) {
        Level world = entity.m_9236_();
        if (!world.m_5776_()) {
            world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11937_, SoundSource.PLAYERS, 1.0f, 1.0f);
            world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 1.0f, 1.0f);

            // The explosion settings come from the grenade's projectile config as it stands at
            // detonation.
            ExplosionUtils.createExplosion(entity, entity.getProjectileConfig().getExplosion(), entity.m_20182_());
        }
    }
}
