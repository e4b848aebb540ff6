// Stand-in for net.minecraft.nbt.CompoundTag (skeleton: members are added as the build needs them).
package net.minecraft.nbt;

public interface CompoundTag {
}
