package com.gartevan.nukacraft.common.datagen.loot;

import com.gartevan.nukacraft.common.datagen.utils.records.LootData;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * The mod's entity loot. Every mob gets an empty table first, as the game's mobs without drops do;
 * the mobs whose parts the mod has as items then drop them.
 */
public class ModEntityLootProvider extends ModEntityLootTables {
    public ModEntityLootProvider(HolderLookup.Provider provider, Class<?>... registryClasses) {
        super(provider, registryClasses);
    }

    /**
     * The empty pass covers every known non-misc type. The mobs that drop a part are handled after
     * it.
     */
    @Override
    public void generate() {
        // Misc entities (the stranger, bolts) have no loot table at all.
        getKnownEntityTypes()
                .filter(type -> type.getCategory() != MobCategory.MISC)
                .forEach(type -> add(type, LootTable.lootTable()));

        // One roll of 0 to 1: the part drops about half of the time.
        simpleLoot(ModMobs.DEATHCLAW.get(), new LootData(ModItems.DEATHCLAW_HAND.get(), 1, 0, 1));
        simpleLoot(ModMobs.MIRELURK.get(), new LootData(ModItems.MIRELURK_EGG.get(), 1, 0, 1));
        simpleLoot(ModMobs.MOLERAT.get(), new LootData(ModItems.MOLERAT_TEETH.get(), 1, 0, 1));
    }
}
