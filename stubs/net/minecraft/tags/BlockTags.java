// Stand-in for net.minecraft.tags.BlockTags (skeleton: members are added as the build needs them).
package net.minecraft.tags;

public class BlockTags {
}
