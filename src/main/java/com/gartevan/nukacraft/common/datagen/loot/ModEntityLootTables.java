/*
 * Base for entity loot providers. getKnownEntityTypes lists each EntityType held in a
 * DeferredHolder field of the constructor's registry classes, skipping LootIgnored fields.
 * Subclasses register tables through simpleLoot or cowLikeLoot. Each LootData entry becomes its
 * own pool, so the drops are rolled independently.
 */
package com.gartevan.nukacraft.common.datagen.loot;

import com.gartevan.nukacraft.common.datagen.DataGenUtils;
import com.gartevan.nukacraft.common.datagen.utils.annotations.LootIgnored;
import com.gartevan.nukacraft.common.datagen.utils.records.LootData;

import java.util.ArrayList;
import java.util.stream.Stream;

import net.minecraft.advancements.critereon.EntityFlagsPredicate;
import net.minecraft.advancements.critereon.EntityPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.EntityLootSubProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.functions.SmeltItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemEntityPropertyCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.jetbrains.annotations.NotNull;

public abstract class ModEntityLootTables extends EntityLootSubProvider {
    private final Class<?>[] registryClasses;
    public ModEntityLootTables(HolderLookup.Provider provider, Class<?>... registryClasses) {
        super(FeatureFlags.REGISTRY.allFlags(), provider);
        this.registryClasses = registryClasses;
    }

    /**
     * chance() is passed as the constant roll count, so it is a number of rolls rather than a
     * probability; for example, chance 2 with min 1 and max 3 rolls twice for 1 to 3 items each
     * time.
     */
    protected void simpleLoot(EntityType<?> entity, LootData... loots) {
        LootTable.Builder builder = LootTable.lootTable();
        for(LootData loot : loots) {
            builder.withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(loot.chance()))
                    .add(LootItem.lootTableItem(loot.drop()))
                    .apply(SetItemCountFunction.setCount(UniformGenerator.between(loot.min(), loot.max()))));
        }
        this.add(entity, builder);
    }

    /**
     * The extra drops get their pools first, and the meat pool comes last; its meat is smelted
     * when the entity that died was on fire.
     */
    protected void cowLikeLoot(EntityType<?> entity, LootData meat, LootData... drops) {
        LootTable.Builder builder = LootTable.lootTable();

        for(LootData drop : drops) {
            builder.withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(drop.chance()))
                    .add(LootItem.lootTableItem(drop.drop())
                            .apply(SetItemCountFunction.setCount(UniformGenerator.between(drop.min(), drop.max())))));
        }

        builder.withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(meat.chance()))
                .add(LootItem.lootTableItem(meat.drop())
                        .apply(SetItemCountFunction.setCount(
                                UniformGenerator.between(meat.min(), meat.max())
                        ))
                        .apply(SmeltItemFunction.smelted().when(LootItemEntityPropertyCondition.hasProperties(
                                LootContext.EntityTarget.THIS, EntityPredicate.Builder.entity().flags(
                                        EntityFlagsPredicate.Builder.flags().setOnFire(true)))))));
        this.add(entity, builder);
    }

    @Override
    protected Stream<EntityType<?>> getKnownEntityTypes() {
        // The list is rebuilt by reflection on each call, with types in class order and then field
        // order, and duplicates kept.
        ArrayList<EntityType<?>> result = new ArrayList<>();

        for(Class<?> registry : registryClasses) {
            result.addAll(getMobs(registry));
        }

        return result.stream();
    }

    private static @NotNull ArrayList<EntityType<?>> getMobs(Class<?> registryClass) {
        ArrayList<EntityType<?>> result = new ArrayList<>();

        DataGenUtils.handleFields(registryClass, (obj, field) -> {
            if(obj instanceof DeferredHolder<?, ?> registry
                    && registry.get() instanceof EntityType<?> entityType) {
                if(!field.isAnnotationPresent(LootIgnored.class)) {
                    result.add(entityType);
                }
            }
        });

        return result;
    }
}
