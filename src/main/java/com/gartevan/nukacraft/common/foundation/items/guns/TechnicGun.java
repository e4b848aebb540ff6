/*
 * Defines a weapon item with an empty modifier array whose stacks never show the enchantment
 * glint, even when enchanted.
 */
package com.gartevan.nukacraft.common.foundation.items.guns;

import com.gartevan.ntgl.common.foundation.item.WeaponItem;
import com.gartevan.ntgl.common.util.interfaces.IWeaponModifier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class TechnicGun extends WeaponItem {

    public TechnicGun(Item.Properties properties) {
        super(properties, new IWeaponModifier[] {});
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return false;
    }
}
