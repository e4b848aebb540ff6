/*
 * A drinkable item. When the drink finishes on the server, it adds its fixed radiation amount to
 * the drinker and applies Glowing, then leaves consuming the stack to the base Item.
 */
package com.gartevan.nukacraft.common.foundation.items.consumables;

import com.gartevan.nukacraft.common.data.utils.RadiationUtils;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Blood of a glowing one: drinking it irradiates and makes the drinker glow for 30 seconds.
 */
public class GlowbloodItem extends Item {
    /**
     * Passed to RadiationUtils unchanged, so its sign and size are set by whoever registers the
     * item.
     */
    private final float radiation;

    public GlowbloodItem(float radiation, Properties properties) {
        super(properties);
        this.radiation = radiation;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Radiation and the effect are applied only on the logical server, so they happen once and
        // not again on the client.
        if (!level.isClientSide()) {
            RadiationUtils.addRadiation(entity, radiation);
            // 600 ticks at 20 ticks a second is the 30 seconds of glow; amplifier 0 is the
            // effect's lowest level.
            entity.addEffect(new MobEffectInstance(MobEffects.GLOWING, 600, 0));
        }
        return super.finishUsingItem(stack, level, entity);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        // DRINK gives the drinking arm pose while the item is in use.
        return UseAnim.DRINK;
    }
}
