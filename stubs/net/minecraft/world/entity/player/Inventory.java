// Stand-in for net.minecraft.world.entity.player.Inventory (skeleton: members are added as the build needs them).
package net.minecraft.world.entity.player;

public class Inventory {
}
