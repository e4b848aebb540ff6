// Stand-in for Minecraft's SmeltItemFunction: replaces the dropped stack by its smelted result.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public class SmeltItemFunction {
    public static LootItemConditionalFunction.Builder<?> smelted() {
        return LootItemConditionalFunction.simpleBuilder("minecraft:furnace_smelt", new JsonObject());
    }
}
