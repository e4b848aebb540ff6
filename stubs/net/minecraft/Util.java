// Stand-in for net.minecraft.Util (skeleton: members are added as the build needs them).
package net.minecraft;

public class Util {
}
