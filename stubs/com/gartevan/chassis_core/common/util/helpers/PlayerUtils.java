// Stand-in for chassis_core's PlayerUtils: player checks of the library (whether the client's player wears a chassis).
package com.gartevan.chassis_core.common.util.helpers;

public class PlayerUtils {

    /** Whether the client's own player is riding (wearing) a chassis. */
    public static boolean isLocalWearingChassis() {
        net.minecraft.client.player.LocalPlayer player = net.minecraft.client.Minecraft.getInstance().player;
        return player != null && player.getVehicle() instanceof com.gartevan.chassis_core.common.foundation.entity.WearableChassis;
    }
}
