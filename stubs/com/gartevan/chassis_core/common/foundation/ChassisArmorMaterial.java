// Stand-in for com.gartevan.chassis_core.common.foundation.ChassisArmorMaterial (skeleton: members are added as the build needs them).
package com.gartevan.chassis_core.common.foundation;

public class ChassisArmorMaterial {
}
