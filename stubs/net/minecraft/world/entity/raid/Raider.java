// Stand-in for net.minecraft.world.entity.raid.Raider (skeleton: members are added as the build needs them).
package net.minecraft.world.entity.raid;

public class Raider {
}
