// Stand-in for ntgl's WeaponItem: the gun and melee weapon base, an item carrying its weapon modifiers.
package com.gartevan.ntgl.common.foundation.item;

import com.gartevan.ntgl.common.util.interfaces.IWeaponModifier;

import net.minecraft.world.item.Item;

public class WeaponItem extends Item {
    protected final IWeaponModifier[] modifiers;

    public WeaponItem(Item.Properties properties, IWeaponModifier[] modifiers) {
        super(properties);
        this.modifiers = modifiers;
    }

    public IWeaponModifier[] getModifiers() {
        return modifiers;
    }
}
