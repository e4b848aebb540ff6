/*
 * Mob effect that adds frozen ticks to its target every tick unless the target also has the frost
 * resistance effect.
 */
package com.gartevan.nukacraft.common.foundation.effects;

import com.gartevan.nukacraft.common.registry.ModEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class DeadlyFreezingEffect extends MobEffect {

	public DeadlyFreezingEffect(MobEffectCategory category, int color) {
		super(category, color);
	}

	public boolean applyEffectTick(LivingEntity target, int amplifier) {
		boolean resist = target.hasEffect(ModEffect.FROST_RES);

		if(!resist) {
			// Adds 3 ticks per amplifier level, e.g. amplifier 2 adds 6 each tick and amplifier 0
			// adds nothing.
			target.setTicksFrozen(target.getTicksFrozen() + 3*amplifier);
		}
		return true;
	}

	/**
	 * Returning true makes the freeze build up on every tick of the duration.
	 */
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		return true;
	}
}
