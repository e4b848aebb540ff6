// Stand-in for Minecraft's LootItemEntityPropertyCondition: an entity of the loot context matches a predicate.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.Locale;

import com.google.gson.JsonObject;

import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.world.level.storage.loot.LootContext;

public class LootItemEntityPropertyCondition {
    public static LootItemCondition.Builder hasProperties(LootContext.EntityTarget target, EntityPredicate.Builder predicate) {
        EntityPredicate built = predicate.build();
        return () -> {
            JsonObject fields = new JsonObject();
            fields.addProperty("entity", target.name().toLowerCase(Locale.ROOT));
            fields.add("predicate", built.toJson());
            return LootItemCondition.of("minecraft:entity_properties", fields);
        };
    }
}
