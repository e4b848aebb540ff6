// Stand-in for net.minecraft.world.entity.animal.IronGolem (skeleton: members are added as the build needs them).
package net.minecraft.world.entity.animal;

public class IronGolem {
}
