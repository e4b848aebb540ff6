// Stand-in for Minecraft's ExplosionCondition: the drop survives an explosion by its chance.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

public class ExplosionCondition {
    public static LootItemCondition.Builder survivesExplosion() {
        return () -> LootItemCondition.of("minecraft:survives_explosion", new JsonObject());
    }
}
