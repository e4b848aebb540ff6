package com.gartevan.nukacraft.common.data.interfaces;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.ItemStack;

/**
 * A mob that fights with a gun through ntgl's gun attack goal: the goal asks for the gun and calls
 * performRangedAttack when it is time to fire.
 */
public interface IGunUser extends RangedAttackMob {
    ItemStack getGun();

    /**
     * Same signature as RangedAttackMob's; the goal calls it with the target when firing.
     */
    @Override
    void performRangedAttack(LivingEntity target, float velocity);
}
