/*
 * Builds block loot tables by reflecting over the registry classes passed to the constructor.
 * getKnownBlocks gathers each Block held in a DeferredHolder field that is not marked LootIgnored.
 * generate gives each of those blocks either a door table or a drop-itself table, then calls the
 * overrideLoot hook, where subclasses can add special tables with simpleDrop, dropItemOre or
 * createCopperLikeOreDrops.
 */
package com.gartevan.nukacraft.common.datagen.loot;

import com.gartevan.nukacraft.common.datagen.DataGenUtils;
import com.gartevan.nukacraft.common.datagen.utils.annotations.LootIgnored;

import java.util.ArrayList;
import java.util.Set;

import net.minecraft.advancements.critereon.StatePropertiesPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.ExplosionCondition;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.jetbrains.annotations.NotNull;

public class ModBlockLootProvider extends BlockLootSubProvider {
    private final Class<?>[] blockClasses;
    public ModBlockLootProvider(HolderLookup.Provider provider, Class<?>... blockClasses) {
        // The empty set means no block is treated as explosion-resistant, and enabling every
        // feature flag keeps any block from being filtered out by flag.
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), provider);
        this.blockClasses = blockClasses;
    }

    @Override
    protected @NotNull Iterable<Block> getKnownBlocks() {
        ArrayList<Block> result = new ArrayList<>();

        // Blocks are appended in class order, then field order, with no de-duplication, so a block
        // exposed by two listed classes appears twice.
        for (Class<?> blocksClass : blockClasses)
            result.addAll(getBlocks(blocksClass));

        return result;
    }

    @Override
    protected void generate() {
        for(Block block : getKnownBlocks()) {
            if(block instanceof DoorBlock) {
                dropDoor(block);
            } else {
                dropSelf(block);
            }
        }

        // This runs after the defaults, so a table a subclass adds here for a block is registered
        // last and takes the place of that block's default table.
        overrideLoot();
    }

    protected void overrideLoot() {}

    protected void dropDoor(Block block) {
        Item doorItem = block.asItem();
        // Only the LOWER half of a door drops, so breaking the two-block door yields one item
        // rather than two.
        LootItemBlockStatePropertyCondition.Builder halfCondition = LootItemBlockStatePropertyCondition
                .hasBlockStateProperties(block)
                .setProperties(StatePropertiesPredicate.Builder
                        .properties().hasProperty(DoorBlock.HALF, DoubleBlockHalf.LOWER));

        this.add(block, LootTable
                .lootTable()
                        .withPool(LootPool
                                .lootPool()
                                .setRolls(ConstantValue.exactly(1.0F))
                                .setBonusRolls(ConstantValue.exactly(0.0F))
                                .add(LootItem.lootTableItem(doorItem))
                                .when(halfCondition)
                                .when(ExplosionCondition.survivesExplosion()))
        );
    }

    /**
     * The pool always makes one roll that gives exactly amount items, so amount 4 always drops 4,
     * with no silk-touch, Fortune or explosion handling.
     */
    protected void simpleDrop(Block block, Item item, int amount) {
        this.add(block, LootTable
                .lootTable()
                .withPool(LootPool
                        .lootPool()
                        .setRolls(UniformGenerator.between(1.0F, 1.0F))
                        .add(LootItem.lootTableItem(item)
                                .apply(SetItemCountFunction.setCount(ConstantValue.exactly(amount))))));
    }

    protected void dropItemOre(Block block, Item drop) {
        // The lambda ignores its argument and builds the table from block directly.
        this.add(block, (b) -> createCopperLikeOreDrops(block, drop));
    }

    /**
     * Silk touch drops the block itself. Otherwise the table drops 2 to 5 of item, raised by
     * Fortune's ore bonus and reduced by explosion decay. The Fortune lookup throws if the
     * enchantment registry or entry is missing from the provider.
     */
    protected LootTable.Builder createCopperLikeOreDrops(Block block, Item item) {
        return this.createSilkTouchDispatchTable(block,
                (LootPoolEntryContainer.Builder)this.applyExplosionDecay(block,
                        LootItem.lootTableItem(item)
                                .apply(SetItemCountFunction.setCount(UniformGenerator.between(2.0F, 5.0F)))
                                .apply(ApplyBonusCount.addOreBonusCount(this.registries.lookupOrThrow(Registries.ENCHANTMENT)
                                        .getOrThrow(Enchantments.FORTUNE)))));
    }

    private static @NotNull ArrayList<Block> getBlocks(Class<?> blocksClass) {
        ArrayList<Block> result = new ArrayList<>();

        DataGenUtils.handleFields(blocksClass, (obj, field) -> {
            // Non-holder fields and holders whose value is not a Block are skipped. An exception
            // from get() is caught in handleFields and ends the scan of this class.
            if(obj instanceof DeferredHolder<?, ?> registry
                    && registry.get() instanceof Block block) {
                if(!field.isAnnotationPresent(LootIgnored.class)) {
                    result.add(block);
                }
            }
        });

        return result;
    }
}
