// Stand-in for net.minecraft.world.entity.EquipmentSlot (skeleton: members are added as the build needs them).
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND,
    OFFHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD;
}
