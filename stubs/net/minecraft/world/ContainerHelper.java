// Stand-in for net.minecraft.world.ContainerHelper (skeleton: members are added as the build needs them).
package net.minecraft.world;

public class ContainerHelper {
}
