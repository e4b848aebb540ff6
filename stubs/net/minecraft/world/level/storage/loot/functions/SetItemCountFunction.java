// Stand-in for net.minecraft.world.level.storage.loot.functions.SetItemCountFunction (skeleton: members are added as the build needs them).
package net.minecraft.world.level.storage.loot.functions;

public class SetItemCountFunction {
}
