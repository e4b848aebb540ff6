// Stand-in for net.minecraft.data.PackOutput (skeleton: members are added as the build needs them).
package net.minecraft.data;

public class PackOutput {
}
