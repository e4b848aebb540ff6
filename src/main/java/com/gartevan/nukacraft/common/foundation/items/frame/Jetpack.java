/*
 * Declares a chassis equipment item bound to the PowerArmorPrats.JETPACK part, adding nothing
 * beyond ChassisEquipment.
 */
package com.gartevan.nukacraft.common.foundation.items.frame;

import com.gartevan.chassis_core.common.foundation.item.ChassisEquipment;
import com.gartevan.nukacraft.common.data.constants.PowerArmorPrats;

public class Jetpack extends ChassisEquipment {

    public Jetpack(Properties properties) {
        super(properties, PowerArmorPrats.JETPACK);
    }
}
