package com.gartevan.nukacraft.common.foundation.items.guns;

import com.gartevan.ntgl.common.foundation.item.WeaponItem;
import com.gartevan.ntgl.common.util.interfaces.IWeaponModifier;

import net.minecraft.world.item.Item;

/**
 * The missile launcher: a weapon with an empty modifier list.
 */
public class MissileLauncher extends WeaponItem {
    public MissileLauncher(Item.Properties properties) {
        // The empty array means the launcher has no modifiers.
        super(properties, new IWeaponModifier[] {});
    }
}
