// Stand-in for net.minecraft.world.entity.TamableAnimal (skeleton: members are added as the build needs them).
package net.minecraft.world.entity;

public class TamableAnimal {
}
