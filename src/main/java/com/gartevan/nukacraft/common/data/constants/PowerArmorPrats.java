package com.gartevan.nukacraft.common.data.constants;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;

/**
 * The chassis slots the mod adds to the power armor frame: the fusion core that powers it and the
 * jetpack on its back.
 */
public class PowerArmorPrats {
    /**
     * One shared instance per slot, created when the class loads.
     */
    public static final ChassisPart FUSION_CORE = new ChassisPart("fusion_core");
    public static final ChassisPart JETPACK = new ChassisPart("jetpack");
}
