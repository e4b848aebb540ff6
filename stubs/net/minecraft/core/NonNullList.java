// Stand-in for net.minecraft.core.NonNullList (skeleton: members are added as the build needs them).
package net.minecraft.core;

public class NonNullList<T> {
}
