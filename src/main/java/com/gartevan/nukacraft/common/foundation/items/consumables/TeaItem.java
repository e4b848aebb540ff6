/*
 * A drinkable item that passes its radiation amount, effect supplier and properties straight to
 * EffectRadItem and changes only the use animation, to drinking.
 */
package com.gartevan.nukacraft.common.foundation.items.consumables;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;

public class TeaItem extends EffectRadItem {
    public TeaItem(float radiation, Supplier<MobEffectInstance> effect, Properties properties) {
        super(radiation, effect, properties);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }
}
