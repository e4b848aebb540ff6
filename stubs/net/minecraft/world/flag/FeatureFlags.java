// Stand-in for net.minecraft.world.flag.FeatureFlags (skeleton: members are added as the build needs them).
package net.minecraft.world.flag;

public class FeatureFlags {
}
