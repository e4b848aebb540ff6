// Stand-in for com.mojang.blaze3d.platform.InputConstants (skeleton: members are added as the build needs them).
package com.mojang.blaze3d.platform;

public class InputConstants {
}
