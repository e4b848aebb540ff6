// Stand-in for com.gartevan.chassis_core.client.gui.screen.ChassisScreen (skeleton: members are added as the build needs them).
package com.gartevan.chassis_core.client.gui.screen;

public class ChassisScreen<T> {
}
