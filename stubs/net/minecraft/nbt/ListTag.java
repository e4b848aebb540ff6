// Stand-in for net.minecraft.nbt.ListTag (skeleton: members are added as the build needs them).
package net.minecraft.nbt;

public class ListTag {
}
