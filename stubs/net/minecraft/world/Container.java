// Stand-in for net.minecraft.world.Container (skeleton: members are added as the build needs them).
package net.minecraft.world;

public interface Container {
}
