// Stand-in for chassis_core's ChassisArmor: an armour plate that fills one chassis part.
package com.gartevan.chassis_core.common.foundation.item;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.chassis_core.common.foundation.ChassisArmorMaterial;

import net.minecraft.world.item.Item;

public class ChassisArmor extends Item {
    public final ChassisArmorMaterial material;
    public final ChassisPart part;

    public ChassisArmor(Item.Properties properties, ChassisArmorMaterial material, ChassisPart part) {
        super(properties.stacksTo(1));
        this.material = material;
        this.part = part;
    }
}
