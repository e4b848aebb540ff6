// Stand-in for Minecraft's LootPool: entries rolled a number of times, with conditions and functions.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final List<LootPoolEntryContainer> entries;
    private final List<LootItemCondition> conditions;
    private final List<LootItemFunction> functions;
    private final NumberProvider rolls;
    private final NumberProvider bonusRolls;

    LootPool(List<LootPoolEntryContainer> entries, List<LootItemCondition> conditions, List<LootItemFunction> functions,
            NumberProvider rolls, NumberProvider bonusRolls) {
        this.entries = List.copyOf(entries);
        this.conditions = List.copyOf(conditions);
        this.functions = List.copyOf(functions);
        this.rolls = rolls;
        this.bonusRolls = bonusRolls;
    }

    public static Builder lootPool() {
        return new Builder();
    }

    /** The pool as a loot table file holds it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.add("rolls", rolls.toJson());
        json.add("bonus_rolls", bonusRolls.toJson());
        JsonArray entryArray = new JsonArray();
        entries.forEach(e -> entryArray.add(e.toJson()));
        json.add("entries", entryArray);
        if (!conditions.isEmpty()) {
            JsonArray array = new JsonArray();
            conditions.forEach(c -> array.add(c.toJson()));
            json.add("conditions", array);
        }
        if (!functions.isEmpty()) {
            JsonArray array = new JsonArray();
            functions.forEach(f -> array.add(f.toJson()));
            json.add("functions", array);
        }
        return json;
    }

    public static class Builder implements FunctionUserBuilder<Builder>, ConditionUserBuilder<Builder> {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private NumberProvider rolls = ConstantValue.exactly(1.0F);
        private NumberProvider bonusRolls = ConstantValue.exactly(0.0F);

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder setBonusRolls(NumberProvider bonusRolls) {
            this.bonusRolls = bonusRolls;
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.build());
            return this;
        }

        @Override
        public Builder when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        @Override
        public Builder apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return this;
        }

        @Override
        public Builder unwrap() {
            return this;
        }

        /** A pool without entries rolls nothing: the game refuses it. */
        public LootPool build() {
            if (entries.isEmpty()) {
                throw new IllegalStateException("Loot pool has no entries");
            }
            // A null rolls from setRolls gets through here, unlike Minecraft's build(), which
            // throws when rolls is not set.
            return new LootPool(entries, conditions, functions, rolls, bonusRolls);
        }
    }
}
