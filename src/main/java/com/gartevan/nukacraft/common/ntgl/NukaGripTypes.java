/*
 * Defines the mod's grenade grip type in the nukacraft namespace using GrenadePose, and registers
 * it with GripType when register is called.
 */
package com.gartevan.nukacraft.common.ntgl;

import com.gartevan.ntgl.common.data.holders.GripType;

import net.minecraft.resources.ResourceLocation;

public class NukaGripTypes {
    public static final GripType GRENADE = new GripType(ResourceLocation.tryBuild("nukacraft",
            "grenade"), new GrenadePose(), false);

    public static void register() {
        GripType.registerType(GRENADE);
    }
}
