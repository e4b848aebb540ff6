// Stand-in for net.minecraft.world.entity.monster.Enemy (skeleton: members are added as the build needs them).
package net.minecraft.world.entity.monster;

public interface Enemy {
}
