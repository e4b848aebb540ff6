// Stand-in for net.minecraft.stats.Stats (skeleton: members are added as the build needs them).
package net.minecraft.stats;

public class Stats {
}
