// Stand-in for net.minecraft.world.InteractionResultHolder (skeleton: members are added as the build needs them).
package net.minecraft.world;

public class InteractionResultHolder<T> {
}
