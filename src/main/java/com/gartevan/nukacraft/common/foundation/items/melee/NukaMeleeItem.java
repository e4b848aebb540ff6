/*
 * Declares a WeaponItem subclass built with an empty modifier array, inheriting all other behavior
 * unchanged.
 */
package com.gartevan.nukacraft.common.foundation.items.melee;

import com.gartevan.ntgl.common.foundation.item.WeaponItem;
import com.gartevan.ntgl.common.util.interfaces.IWeaponModifier;

import net.minecraft.world.item.Item;

public class NukaMeleeItem extends WeaponItem
{
    public NukaMeleeItem(Item.Properties props)
    {
        super(props, new IWeaponModifier[] {});
    }
}
