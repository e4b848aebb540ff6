// Stand-in for com.gartevan.chassis_core.common.data.holders.ChassisPart (skeleton: members are added as the build needs them).
package com.gartevan.chassis_core.common.data.holders;

public class ChassisPart {
}
