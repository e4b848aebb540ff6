// Stand-in for Minecraft's LootItemConditionalFunction: an item function that applies only when its conditions hold.
package net.minecraft.world.level.storage.loot.functions;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootItemConditionalFunction implements LootItemFunction {
    /** A builder of a function of the given type with the given fields. */
    /** A builder of a function of the given type with the given fields. */
    protected static Builder<?> simpleBuilder(String type, JsonObject fields) {
        return new DummyBuilder(type, fields);
    }

    private static final class DummyBuilder extends Builder<DummyBuilder> {
        private final String type;
        private final JsonObject fields;

        DummyBuilder(String type, JsonObject fields) {
            this.type = type;
            this.fields = fields;
        }

        @Override
        protected DummyBuilder getThis() {
            return this;
        }

        @Override
        public LootItemFunction build() {
            JsonObject json = new JsonObject();
            json.addProperty("function", type);
            fields.entrySet().forEach(e -> json.add(e.getKey(), e.getValue()));
            if (!getConditions().isEmpty()) {
                JsonArray conditions = new JsonArray();
                getConditions().forEach(c -> conditions.add(c.toJson()));
                json.add("conditions", conditions);
            }
            // The built function does nothing but return this JSON, unlike Minecraft's item
            // functions, which change the dropped stack.
            return () -> json;
        }
    }

    public abstract static class Builder<T extends Builder<T>> implements LootItemFunction.Builder, ConditionUserBuilder<T> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        @Override
        public T when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return getThis();
        }

        @Override
        public final T unwrap() {
            return getThis();
        }

        protected abstract T getThis();

        protected List<LootItemCondition> getConditions() {
            return conditions;
        }
    }
}
