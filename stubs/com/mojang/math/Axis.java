// Stand-in for com.mojang.math.Axis (skeleton: members are added as the build needs them).
package com.mojang.math;

public class Axis {
}
