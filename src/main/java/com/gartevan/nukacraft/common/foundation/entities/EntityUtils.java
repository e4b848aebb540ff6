/*
 * Poisons a living target for a time chosen by world difficulty, crediting the attacker as the
 * effect's source.
 */
package com.gartevan.nukacraft.common.foundation.entities;

import net.minecraft.world.Difficulty;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class EntityUtils {

	public static void poisonTarget(Entity attacker, Entity target) {
		if (target instanceof LivingEntity) {
			int i = 0;
			// Seconds of poison: 7 on normal, 15 on hard, 0 on any other difficulty; times 20
			// gives ticks, so hard yields 300 ticks at amplifier 0.
			if (target.level().getDifficulty() == Difficulty.NORMAL) i = 7;
			else if (target.level().getDifficulty() == Difficulty.HARD) i = 15;
			// A zero duration means no effect is added at all.
			if (i > 0) {
				((LivingEntity) target).addEffect(new MobEffectInstance(MobEffects.POISON, i * 20, 0), attacker);
			}
		}
	}
}
