// Stand-in for com.gartevan.chassis_core.common.foundation.entity.Chassis (skeleton: members are added as the build needs them).
package com.gartevan.chassis_core.common.foundation.entity;

public interface Chassis {
}
