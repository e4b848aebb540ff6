// Stand-in for ntgl's WeaponItem: the base item of guns and melee weapons, with its modifiers.
package com.gartevan.ntgl.common.foundation.item;

import com.gartevan.ntgl.common.util.interfaces.IWeaponModifier;

import net.minecraft.world.item.Item;

public class WeaponItem extends Item {
    private final IWeaponModifier[] modifiers;

    public WeaponItem(Item.Properties properties, IWeaponModifier[] modifiers) {
        super(properties.stacksTo(1));
        this.modifiers = modifiers;
    }

    public IWeaponModifier[] getModifiers() {
        return modifiers;
    }
}
