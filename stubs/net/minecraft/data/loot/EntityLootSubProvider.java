// Stand-in for Minecraft's EntityLootSubProvider: the loot tables of entity types, one per known type (entities/<name>).
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class EntityLootSubProvider implements LootTableSubProvider {
    protected final HolderLookup.Provider registries;
    protected final FeatureFlagSet allowed;
    private final Map<ResourceKey<LootTable>, LootTable.Builder> map = new LinkedHashMap<>();

    protected EntityLootSubProvider(FeatureFlagSet allowed, HolderLookup.Provider registries) {
        this.allowed = allowed;
        this.registries = registries;
    }

    public abstract void generate();

    protected Stream<EntityType<?>> getKnownEntityTypes() {
        return BuiltInRegistries.ENTITY_TYPE.keySet().stream().map(BuiltInRegistries.ENTITY_TYPE::get);
    }

    /** The table an entity type drops by: {@code <namespace>:entities/<path>}. */
    public static ResourceKey<LootTable> lootTableOf(EntityType<?> type) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        if (id == null) {
            throw new IllegalStateException("Unregistered entity type " + type);
        }
        return ResourceKey.create(Registries.LOOT_TABLE, id.withPrefix("entities/"));
    }

    /** Misc entities (projectiles, bolts, markers) drop nothing; every other known type must have a table. */
    protected static boolean canHaveLootTable(EntityType<?> type) {
        return type.getCategory() != MobCategory.MISC;
    }

    /** Every known type that can have a table must have one; no other type may. */
    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        generate();
        List<EntityType<?>> known = getKnownEntityTypes().toList();
        // The allowed feature flags are never checked here, while the game's provider skips types
        // they disable; each table is also keyed by its type alone, whereas the game's version
        // lets a type add tables under further keys, so such a table ends in the final exception.
        for (EntityType<?> type : known) {
            ResourceKey<LootTable> key = lootTableOf(type);
            LootTable.Builder builder = map.remove(key);
            if (!canHaveLootTable(type)) {
                if (builder != null) {
                    throw new IllegalStateException(String.format(Locale.ROOT, "Weird loottable '%s' for '%s', not a LivingEntity or is MISC category", key.location(), BuiltInRegistries.ENTITY_TYPE.getKey(type)));
                }
            } else if (builder == null) {
                throw new IllegalStateException(String.format(Locale.ROOT, "Missing loottable '%s' for '%s'", key.location(), BuiltInRegistries.ENTITY_TYPE.getKey(type)));
            } else {
                output.accept(key, builder);
            }
        }
        if (!map.isEmpty()) {
            throw new IllegalStateException("Created loot tables for entities not supported by datapack: " + map.keySet());
        }
    }

    protected void add(EntityType<?> type, LootTable.Builder builder) {
        map.put(lootTableOf(type), builder);
    }
}
