// Stand-in for net.minecraft.world.entity.projectile.Projectile (skeleton: members are added as the build needs them).
package net.minecraft.world.entity.projectile;

public class Projectile {
}
