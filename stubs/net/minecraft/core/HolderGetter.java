// Stand-in for net.minecraft.core.HolderGetter (skeleton: members are added as the build needs them).
package net.minecraft.core;

public class HolderGetter<T> {
}
