// Stand-in for com.gartevan.chassis_core.common.util.Pos2I (skeleton: members are added as the build needs them).
package com.gartevan.chassis_core.common.util;

public class Pos2I {
}
