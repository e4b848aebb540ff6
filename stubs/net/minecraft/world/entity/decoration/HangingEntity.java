// Stand-in for net.minecraft.world.entity.decoration.HangingEntity (skeleton: members are added as the build needs them).
package net.minecraft.world.entity.decoration;

public class HangingEntity {
}
