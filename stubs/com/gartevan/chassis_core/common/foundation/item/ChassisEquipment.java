// Stand-in for chassis_core's ChassisEquipment: an item that fills one chassis part (engine, core, back...).
package com.gartevan.chassis_core.common.foundation.item;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;

import net.minecraft.world.item.Item;

public class ChassisEquipment extends Item {
    public final ChassisPart part;

    public ChassisEquipment(Item.Properties properties, ChassisPart part) {
        super(properties);
        this.part = part;
    }

    public ChassisPart getPart() {
        return part;
    }
}
