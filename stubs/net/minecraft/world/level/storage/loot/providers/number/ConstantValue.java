// Stand-in for Minecraft's ConstantValue: a fixed number of a loot table.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

public record ConstantValue(float value) implements NumberProvider {
    public static ConstantValue exactly(float value) {
        return new ConstantValue(value);
    }

    @Override
    public JsonElement toJson() {
        return new JsonPrimitive(value);
    }
}
