// Stand-in for Minecraft's LootItemFunction: a change made to dropped stacks, kept as its file form.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

/**
 * Only a JSON form here. Minecraft's LootItemFunction maps a stack and loot context to a stack.
 */
public interface LootItemFunction {
    /** The function as a loot table file holds it. */
    JsonObject toJson();

    @FunctionalInterface
    interface Builder {
        LootItemFunction build();
    }
}
