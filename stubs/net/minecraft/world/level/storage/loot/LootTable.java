// Stand-in for Minecraft's LootTable: the pools that make a block's or entity's drops.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public class LootTable {
    private final LootContextParamSet paramSet;
    private final ResourceLocation randomSequence;
    private final List<LootPool> pools;
    private final List<LootItemFunction> functions;

    LootTable(LootContextParamSet paramSet, ResourceLocation randomSequence, List<LootPool> pools, List<LootItemFunction> functions) {
        this.paramSet = paramSet;
        this.randomSequence = randomSequence;
        this.pools = List.copyOf(pools);
        this.functions = List.copyOf(functions);
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public LootContextParamSet getParamSet() {
        return paramSet;
    }

    public List<LootPool> getPools() {
        return pools;
    }

    /** The table as its data-pack file holds it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", paramSet.name());
        if (!pools.isEmpty()) {
            JsonArray array = new JsonArray();
            pools.forEach(p -> array.add(p.toJson()));
            json.add("pools", array);
        }
        if (!functions.isEmpty()) {
            JsonArray array = new JsonArray();
            functions.forEach(f -> array.add(f.toJson()));
            json.add("functions", array);
        }
        if (randomSequence != null) {
            json.addProperty("random_sequence", randomSequence.toString());
        }
        return json;
    }

    public static class Builder implements FunctionUserBuilder<Builder> {
        private final List<LootPool> pools = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        /**
         * Minecraft's builder defaults to ALL_PARAMS; this stub defaults to EMPTY.
         */
        private LootContextParamSet paramSet = LootContextParamSets.EMPTY;
        private ResourceLocation randomSequence;

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public Builder setParamSet(LootContextParamSet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public Builder setRandomSequence(ResourceLocation randomSequence) {
            this.randomSequence = randomSequence;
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

        public LootTable build() {
            return new LootTable(paramSet, randomSequence, pools, functions);
        }
    }
}
