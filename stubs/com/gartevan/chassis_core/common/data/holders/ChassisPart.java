// Stand-in for chassis_core's ChassisPart: an open set of chassis slots, compared by identity; mods add their own.
package com.gartevan.chassis_core.common.data.holders;

import net.minecraft.resources.ResourceLocation;

public class ChassisPart {
    public static final ChassisPart HELMET = new ChassisPart(id("helmet"));
    public static final ChassisPart BODY_ARMOR = new ChassisPart(id("body_armor"));
    public static final ChassisPart LEFT_ARM_ARMOR = new ChassisPart(id("left_arm_armor"));
    public static final ChassisPart RIGHT_ARM_ARMOR = new ChassisPart(id("right_arm_armor"));
    public static final ChassisPart LEFT_LEG_ARMOR = new ChassisPart(id("left_leg_armor"));
    public static final ChassisPart RIGHT_LEG_ARMOR = new ChassisPart(id("right_leg_armor"));
    public static final ChassisPart BODY_FRAME = new ChassisPart(id("body_frame"));
    public static final ChassisPart LEFT_ARM_FRAME = new ChassisPart(id("left_arm_frame"));
    public static final ChassisPart RIGHT_ARM_FRAME = new ChassisPart(id("right_arm_frame"));
    public static final ChassisPart LEFT_LEG_FRAME = new ChassisPart(id("left_leg_frame"));
    public static final ChassisPart RIGHT_LEG_FRAME = new ChassisPart(id("right_leg_frame"));
    public static final ChassisPart ENGINE = new ChassisPart(id("engine"));
    public static final ChassisPart BACK = new ChassisPart(id("back"));
    public static final ChassisPart COOLING = new ChassisPart(id("cooling"));
    public static final ChassisPart LEFT_HAND = new ChassisPart(id("left_hand"));
    public static final ChassisPart RIGHT_HAND = new ChassisPart(id("right_hand"));

    private final ResourceLocation id;

    public ChassisPart(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("chassis_core", path);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
