// Stand-in for net.minecraft.world.item.context.UseOnContext (skeleton: members are added as the build needs them).
package net.minecraft.world.item.context;

public class UseOnContext {
}
