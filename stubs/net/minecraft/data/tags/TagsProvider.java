// Stand-in for net.minecraft.data.tags.TagsProvider (skeleton: members are added as the build needs them).
package net.minecraft.data.tags;

public class TagsProvider<T> {
}
