// Stand-in for net.minecraft.tags.TagKey (skeleton: members are added as the build needs them).
package net.minecraft.tags;

public class TagKey<T> {
}
