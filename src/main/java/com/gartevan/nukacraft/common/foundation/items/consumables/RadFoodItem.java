/*
 * A food item that adds a fixed radiation amount on the server when eaten. It then defers to the
 * base Item, which applies nutrition from the stack's food component and returns the remaining
 * stack.
 */
package com.gartevan.nukacraft.common.foundation.items.consumables;

import com.gartevan.nukacraft.common.data.utils.RadiationUtils;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Wasteland food: it feeds as its food properties say and adds its radiation.
 */
public class RadFoodItem extends Item {
    protected final float radiation;

    public RadFoodItem(float radiation, Properties properties) {
        super(properties);
        this.radiation = radiation;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.isClientSide()) {
            // Radiation is added before super runs, so it lands even though super is what eats the
            // food.
            RadiationUtils.addRadiation(entity, radiation);
        }
        return super.finishUsingItem(stack, level, entity);
    }
}
