// Stand-in for com.gartevan.chassis_core.common.util.helpers.PlayerUtils (skeleton: members are added as the build needs them).
package com.gartevan.chassis_core.common.util.helpers;

public class PlayerUtils {
}
