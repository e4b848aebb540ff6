// Stand-in for Minecraft's ApplyExplosionDecay: an explosion destroys part of the dropped stack.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public class ApplyExplosionDecay {
    public static LootItemConditionalFunction.Builder<?> explosionDecay() {
        return LootItemConditionalFunction.simpleBuilder("minecraft:explosion_decay", new JsonObject());
    }
}
