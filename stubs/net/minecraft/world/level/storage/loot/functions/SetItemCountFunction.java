// Stand-in for Minecraft's SetItemCountFunction: sets the dropped stack's count.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Has no miss flag, unlike Minecraft's, whose getType can report MISS.
 */
public class SetItemCountFunction {
    public static LootItemConditionalFunction.Builder<?> setCount(NumberProvider count) {
        JsonObject fields = new JsonObject();
        fields.add("count", count.toJson());
        fields.addProperty("add", false);
        return LootItemConditionalFunction.simpleBuilder("minecraft:set_count", fields);
    }
}
