package com.gartevan.nukacraft.common.foundation.items.consumables;

import com.gartevan.nukacraft.common.data.utils.RadiationUtils;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A consumable whose only action is to change its user's rads (a negative amount cleans them, as RadAway does).
 */
public class RadItem extends Item {
    protected final float radiation;

    public RadItem(float radiation, Properties properties) {
        super(properties);
        this.radiation = radiation;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Server only. The amount is passed on unchanged, so a negative value lowers rads rather
        // than raising them.
        if (!level.isClientSide()) {
            RadiationUtils.addRadiation(entity, radiation);
        }
        return super.finishUsingItem(stack, level, entity);
    }
}
