/*
 * A drinkable cola whose effect supplier grants Speed for the given number of seconds. When a
 * player finishes drinking, it adds the item's radiation, applies a short freeze if the cola is
 * cold and hands back a cap, and then the parent's finish logic runs. The cold flag also adds an
 * icy tooltip line.
 */
package com.gartevan.nukacraft.common.foundation.items.consumables;

import com.gartevan.nukacraft.common.data.utils.RadiationUtils;
import com.gartevan.nukacraft.common.registry.ModEffect;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class NukaColaItem extends EffectRadItem {
    private final boolean cold;

    public NukaColaItem(float radiation, int duration, Properties properties, Boolean cold) {
        // The duration is in seconds and is turned into ticks, so 30 becomes 600; amplifier 0 is
        // the first level of Speed.
        super(radiation, () -> new MobEffectInstance(MobEffects.MOVEMENT_SPEED, duration * 20,
                0), properties, cold);
        this.cold = cold;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Entities that are not players get no radiation, freeze or cap, only the parent's
        // handling.
        if (entity instanceof Player) {
            RadiationUtils.addRadiation(entity, this.radiation);
            if (cold) {
                // 40 ticks is two seconds, and amplifier 2 is the third level.
                entity.addEffect(new MobEffectInstance(ModEffect.FREEZING, 40, 2));
            }
            ((Player) entity).addItem(ModItems.CAP.get().getDefaultInstance());
        }
        return super.finishUsingItem(stack, level, entity);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public void appendHoverText(ItemStack item, TooltipContext context, List<Component> list, TooltipFlag flags) {
        if (cold) {
            list.add(Component.translatable("tooltip.nukacraft.icy"));
        }

        super.appendHoverText(item, context, list, flags);
    }
}
