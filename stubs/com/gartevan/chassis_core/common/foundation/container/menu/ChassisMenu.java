// Stand-in for com.gartevan.chassis_core.common.foundation.container.menu.ChassisMenu (skeleton: members are added as the build needs them).
package com.gartevan.chassis_core.common.foundation.container.menu;

public class ChassisMenu {
}
