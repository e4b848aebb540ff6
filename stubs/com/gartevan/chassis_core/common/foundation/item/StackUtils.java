// Stand-in for com.gartevan.chassis_core.common.foundation.item.StackUtils (skeleton: members are added as the build needs them).
package com.gartevan.chassis_core.common.foundation.item;

public class StackUtils {
}
