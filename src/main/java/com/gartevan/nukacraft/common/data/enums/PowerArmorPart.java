package com.gartevan.nukacraft.common.data.enums;

/**
 * The six armor pieces of a power armor set.
 */
public enum PowerArmorPart {
    /**
     * Sets are keyed by these six constants in PowerArmorStorage's EnumMap.
     */
    HELMET,
    BODY,
    LEFT_ARM,
    RIGHT_ARM,
    LEFT_LEG,
    RIGHT_LEG
}
