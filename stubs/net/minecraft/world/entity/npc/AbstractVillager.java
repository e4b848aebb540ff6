// Stand-in for net.minecraft.world.entity.npc.AbstractVillager (skeleton: members are added as the build needs them).
package net.minecraft.world.entity.npc;

public class AbstractVillager {
}
