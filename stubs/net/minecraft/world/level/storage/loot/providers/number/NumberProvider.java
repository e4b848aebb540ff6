// Stand-in for Minecraft's NumberProvider: a number in a loot table, fixed or rolled.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

public interface NumberProvider {
    /** The number as a loot table file holds it. */
    JsonElement toJson();
}
