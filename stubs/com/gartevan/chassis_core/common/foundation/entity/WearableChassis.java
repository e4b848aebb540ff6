// Stand-in for com.gartevan.chassis_core.common.foundation.entity.WearableChassis (skeleton: members are added as the build needs them).
package com.gartevan.chassis_core.common.foundation.entity;

public class WearableChassis {
}
