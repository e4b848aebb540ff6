/*
 * A toggleable item that, while switched on and carried by a living entity, keeps that entity
 * invisible and wears down by one point per inventory tick until it breaks. The on/off state is a
 * TURN data component on the stack, and use flips it.
 */
package com.gartevan.nukacraft.common.foundation.items.consumables;

import com.gartevan.nukacraft.common.registry.ModDataComponents;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class StealthBoy extends Item {

    public StealthBoy(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        switchTurn(itemStack);
        return InteractionResultHolder.success(itemStack);
    }

    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {

        if(entity instanceof LivingEntity livingEntity) {
            // Invisibility lasts only 10 ticks and is reapplied on every tick while the item is
            // on, so it fades soon after the item is switched off; the false flags make it
            // non-ambient and hide its particles and icon.
            if (!level.isClientSide() && isTurned(stack)) {
                livingEntity.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 10, 0, false, false, false));
                damageAndBreak(stack, 1);
            }
        } else{
            // A holder that is not a living entity switches the item off.
            setTurn(stack, false);
        }
    }

    private void damageAndBreak(ItemStack stack, int value) {
        int damage = stack.getDamageValue() + value;
        stack.setDamageValue(damage);
        // With a max damage of 100, the hundredth tick of use sets the damage to 100 and removes
        // one item from the stack.
        if (damage >= this.getMaxDamage(stack)) {
            stack.shrink(1);
        }
    }

    private void switchTurn(ItemStack stack) {
        setTurn(stack, !isTurned(stack));
    }

    private void setTurn(ItemStack stack, boolean value) {
        stack.set(ModDataComponents.TURN, value);
    }

    private boolean isTurned(ItemStack stack) {
        // A stack with no TURN component counts as off.
        Boolean value = stack.get(ModDataComponents.TURN);
        return value != null && value;
    }

}
