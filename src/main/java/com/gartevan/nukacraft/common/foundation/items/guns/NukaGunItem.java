/*
 * Defines a weapon item with no weapon modifiers that rejects every enchantment and never shows
 * the enchantment glint.
 */
package com.gartevan.nukacraft.common.foundation.items.guns;

import com.gartevan.ntgl.common.foundation.item.WeaponItem;
import com.gartevan.ntgl.common.util.interfaces.IWeaponModifier;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;

public class NukaGunItem extends WeaponItem {

    public NukaGunItem(Item.Properties properties) {
        // An empty modifier array gives WeaponItem a weapon with zero modifiers.
        super(properties, new IWeaponModifier[] {});
    }

    @Override
    public boolean supportsEnchantment(ItemStack stack, Holder<Enchantment> enchantment) {
        // Rejects any enchantment holder for any stack, whatever the enchantment is.
        return false;
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return false;
    }
}
