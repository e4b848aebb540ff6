// Stand-in for net.minecraft.tags.ItemTags (skeleton: members are added as the build needs them).
package net.minecraft.tags;

public class ItemTags {
}
