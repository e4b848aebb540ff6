// Stand-in for net.minecraft.data.worldgen.BootstrapContext (skeleton: members are added as the build needs them).
package net.minecraft.data.worldgen;

public class BootstrapContext<T> {
}
