// Stand-in for net.minecraft.world.damagesource.DamageType (skeleton: members are added as the build needs them).
package net.minecraft.world.damagesource;

public class DamageType {
}
