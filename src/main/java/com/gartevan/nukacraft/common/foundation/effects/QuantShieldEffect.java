/*
 * Mob effect that carries only a category and color, with no per-tick behavior of its own.
 */
package com.gartevan.nukacraft.common.foundation.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class QuantShieldEffect extends MobEffect {

	public QuantShieldEffect(MobEffectCategory category, int color) {
		super(category, color);
	}
}
