// Stand-in for Minecraft's LootItemCondition: a condition on a loot pool, entry or function, kept as its file form.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

/**
 * Only a JSON form here; Minecraft's conditions test a loot context.
 */
public interface LootItemCondition {
    /** The condition as a loot table file holds it. */
    JsonObject toJson();

    @FunctionalInterface
    interface Builder {
        LootItemCondition build();
    }

    /** A condition of the given type with the given fields. */
    static LootItemCondition of(String type, JsonObject fields) {
        return () -> {
            JsonObject json = new JsonObject();
            json.addProperty("condition", type);
            fields.entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
            return json;
        };
    }
}
