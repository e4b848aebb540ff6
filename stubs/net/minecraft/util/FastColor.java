// Stand-in for net.minecraft.util.FastColor (skeleton: members are added as the build needs them).
package net.minecraft.util;

public class FastColor {
}
