// Stand-in for Minecraft's LootItem: a loot entry that drops an item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolSingletonContainer {
    private final Item item;

    LootItem(Item item, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions, functions);
        this.item = item;
    }

    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) {
        return new Builder(item.asItem());
    }

    @Override
    protected String type() {
        return "minecraft:item";
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.addProperty("name", String.valueOf(BuiltInRegistries.ITEM.getKey(item)));
        return json;
    }

    private static final class Builder extends LootPoolSingletonContainer.Builder<Builder> {
        private final Item item;

        Builder(Item item) {
            this.item = item;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootPoolEntryContainer build() {
            return new LootItem(item, getConditions(), getFunctions());
        }
    }
}
