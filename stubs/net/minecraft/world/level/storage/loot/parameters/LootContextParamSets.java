// Stand-in for Minecraft's LootContextParamSets: the kinds of loot table.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
    public static final LootContextParamSet EMPTY = new LootContextParamSet("minecraft:empty");
    public static final LootContextParamSet BLOCK = new LootContextParamSet("minecraft:block");
    public static final LootContextParamSet ENTITY = new LootContextParamSet("minecraft:entity");
}
