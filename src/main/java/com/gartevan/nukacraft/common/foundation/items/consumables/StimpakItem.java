/*
 * An item that heals its user by a fixed amount when its use finishes on the server. It then
 * returns whatever the base Item hands back.
 */
package com.gartevan.nukacraft.common.foundation.items.consumables;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * An injected medicine: finishing it heals its amount at once.
 */
public class StimpakItem extends Item {
    private final float heal;

    public StimpakItem(float heal, Properties properties) {
        super(properties);
        this.heal = heal;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide()) {
            // Health is counted in half-hearts, so a heal of 4 restores two hearts;
            // LivingEntity.heal never raises health above its maximum.
            entity.heal(heal);
        }
        return super.finishUsingItem(stack, level, entity);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        // BOW gives the drawn-back arm pose while the injection is held.
        return UseAnim.BOW;
    }
}
