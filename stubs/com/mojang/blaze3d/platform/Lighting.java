// Stand-in for com.mojang.blaze3d.platform.Lighting: light setups for GUI item and entity drawing (nothing is lit here).
package com.mojang.blaze3d.platform;

/**
 * Empty here; Minecraft sets shader light directions.
 */
public class Lighting {
    public static void setupFor3DItems() {
    }

    public static void setupForFlatItems() {
    }

    public static void setupForEntityInInventory() {
    }

    public static void setupLevel() {
    }
}
