// Stand-in for Minecraft's AlternativesEntry: the first child entry whose conditions hold.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class AlternativesEntry extends LootPoolEntryContainer {
    private final List<LootPoolEntryContainer> children;

    AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) {
        super(conditions);
        this.children = List.copyOf(children);
    }

    public static Builder alternatives(LootPoolEntryContainer.Builder<?>... children) {
        return new Builder(children);
    }

    @Override
    protected String type() {
        return "minecraft:alternatives";
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        JsonArray array = new JsonArray();
        children.forEach(c -> array.add(c.toJson()));
        json.add("children", array);
        return json;
    }

    /**
     * No otherwise() here, unlike Minecraft's builder; children come only from alternatives(...).
     */
    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer.Builder<?>> children = new ArrayList<>();

        Builder(LootPoolEntryContainer.Builder<?>... children) {
            this.children.addAll(List.of(children));
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootPoolEntryContainer build() {
            return new AlternativesEntry(children.stream().map(LootPoolEntryContainer.Builder::build).toList(), getConditions());
        }
    }
}
