// Stand-in for chassis_core's ChassisArmorMaterial: the name, durability and protection of a chassis armour set.
package com.gartevan.chassis_core.common.foundation;

public class ChassisArmorMaterial {
    private final String name;
    private final int durability;
    private final float protection;

    public ChassisArmorMaterial(String name, int durability, float protection) {
        this.name = name;
        this.durability = durability;
        this.protection = protection;
    }

    public String getName() {
        return name;
    }

    public int getDurability() {
        return durability;
    }

    public float getProtection() {
        return protection;
    }
}
