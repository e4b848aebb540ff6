// Stand-in for chassis_core's ChassisPart: an open set of named chassis parts, compared by identity.
package com.gartevan.chassis_core.common.data.holders;

public class ChassisPart {
    public static final ChassisPart HELMET = new ChassisPart("helmet");
    public static final ChassisPart BODY_ARMOR = new ChassisPart("body_armor");
    public static final ChassisPart LEFT_ARM_ARMOR = new ChassisPart("left_arm_armor");
    public static final ChassisPart RIGHT_ARM_ARMOR = new ChassisPart("right_arm_armor");
    public static final ChassisPart LEFT_LEG_ARMOR = new ChassisPart("left_leg_armor");
    public static final ChassisPart RIGHT_LEG_ARMOR = new ChassisPart("right_leg_armor");
    public static final ChassisPart BODY_FRAME = new ChassisPart("body_frame");
    public static final ChassisPart LEFT_ARM_FRAME = new ChassisPart("left_arm_frame");
    public static final ChassisPart RIGHT_ARM_FRAME = new ChassisPart("right_arm_frame");
    public static final ChassisPart LEFT_LEG_FRAME = new ChassisPart("left_leg_frame");
    public static final ChassisPart RIGHT_LEG_FRAME = new ChassisPart("right_leg_frame");
    public static final ChassisPart ENGINE = new ChassisPart("engine");
    public static final ChassisPart BACK = new ChassisPart("back");
    public static final ChassisPart COOLING = new ChassisPart("cooling");
    public static final ChassisPart LEFT_HAND = new ChassisPart("left_hand");
    public static final ChassisPart RIGHT_HAND = new ChassisPart("right_hand");

    private final String name;

    public ChassisPart(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
