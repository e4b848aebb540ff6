// Stand-in for Minecraft's LootContextParamSet: the kind of loot table (what its context holds).
package net.minecraft.world.level.storage.loot.parameters;

/**
 * Only a name here. Minecraft's set lists the context parameters a table requires and allows.
 */
public record LootContextParamSet(String name) {
}
