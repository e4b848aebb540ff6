// Stand-in for net.minecraft.world.entity.monster.Monster (skeleton: members are added as the build needs them).
package net.minecraft.world.entity.monster;

public class Monster {
}
