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

    /** The equipment's config (its set id names its texture folder), or null when it has none. */
    @org.jetbrains.annotations.Nullable
    public Config getConfig() {
        return null;
    }

    /** A chassis item's config: the id of the set it belongs to. */
    public record Config(net.minecraft.resources.ResourceLocation getId) {
    }
}
