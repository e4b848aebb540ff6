// Stand-in for Minecraft's LootPoolSingletonContainer: an entry that yields one kind of stack, with its functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    protected final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.functions = List.copyOf(functions);
    }

    @Override
    public JsonObject toJson() {
        // Unlike Minecraft's entries, these have no weight or quality, so none is written;
        // Minecraft reads that as weight 1, quality 0.
        JsonObject json = super.toJson();
        if (!functions.isEmpty()) {
            JsonArray array = new JsonArray();
            functions.forEach(f -> array.add(f.toJson()));
            json.add("functions", array);
        }
        return json;
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> implements FunctionUserBuilder<T> {
        private final List<LootItemFunction> functions = new ArrayList<>();

        @Override
        public T apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return getThis();
        }

        protected List<LootItemFunction> getFunctions() {
            return functions;
        }
    }
}
