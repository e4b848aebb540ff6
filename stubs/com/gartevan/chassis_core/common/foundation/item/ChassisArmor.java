// Stand-in for chassis_core's ChassisArmor: chassis equipment of an armour material, worn out by damage.
package com.gartevan.chassis_core.common.foundation.item;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.chassis_core.common.foundation.ChassisArmorMaterial;

import net.minecraft.world.item.Item;

public class ChassisArmor extends ChassisEquipment {
    public final ChassisArmorMaterial material;

    public ChassisArmor(Item.Properties properties, ChassisArmorMaterial material, ChassisPart part) {
        super(properties.durability(material.getDurability()), part);
        this.material = material;
    }

    public ChassisArmorMaterial getMaterial() {
        return material;
    }

    /** An armour part's set is its material, in the namespace of the mod that registered it. */
    @Override
    public Config getConfig() {
        net.minecraft.resources.ResourceLocation key = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(this);
        return key == null ? null : new Config(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(key.getNamespace(), material.getName()));
    }
}
