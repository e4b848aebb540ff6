/*
 * Declares the mod's plant-related items in a single deferred item register under the "nukacraft"
 * namespace: seeds that place crop and bush blocks, plain harvest items, and placers for water and
 * coral blocks. Each field holds a supplier that runs only when the item registry is built. The
 * block-backed suppliers then read blocks from PlantBlocks, which the game registers before items.
 * No holder resolves until register has been called with the mod event bus.
 */
package com.gartevan.nukacraft.common.registry.items;

import com.gartevan.nukacraft.common.datagen.utils.annotations.ItemModelGen;
import com.gartevan.nukacraft.common.foundation.items.consumables.RadNamedItem;
import com.gartevan.nukacraft.common.registry.blocks.PlantBlocks;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.PlaceOnWaterBlockItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PlantItems {

    /**
     * Each name passed to ITEMS.register becomes an id in this namespace, so "silt_bean_seed" is
     * stored as "nukacraft:silt_bean_seed". Saved stacks refer to these ids, so renaming one
     * leaves old stacks unresolved.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "nukacraft");

    /**
     * ItemNameBlockItem places the given block on use but takes its name from its own item id, so
     * a seed keeps a seed name instead of the bush block's name. The block lookup sits inside the
     * lambda because calling get on a block holder at class load, before blocks are registered,
     * would throw.
     */
    @ItemModelGen
    public static final DeferredHolder<Item, Item> SILT_BEAN_SEED = ITEMS.register("silt_bean_seed",
            () -> new ItemNameBlockItem(PlantBlocks.SILT_BEAN_BUSH.get(), new Item.Properties()));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> PUNGA_SEED = ITEMS.register("punga_seed",
            () -> new ItemNameBlockItem(PlantBlocks.PUNGA.get(), new Item.Properties()));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> GINSENG_SEED = ITEMS.register("ginseng_seed",
            () -> new ItemNameBlockItem(PlantBlocks.GINSENG.get(), new Item.Properties()));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> NUKAROOT_SEED = ITEMS.register("nukaroot_seed",
            () -> new ItemNameBlockItem(PlantBlocks.NUKAROOT.get(), new Item.Properties()));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> NUKAMELON_SEED = ITEMS.register("nukamelon_seed",
            () -> new ItemNameBlockItem(PlantBlocks.NUKAMELON_STEM.get(), new Item.Properties()));

    /**
     * The field name and the registry id differ here: code uses DATURAN_SEED, while the game
     * stores "nukacraft:daturan_sprouts".
     */
    @ItemModelGen
    public static final DeferredHolder<Item, Item> DATURAN_SEED = ITEMS.register("daturan_sprouts",
            () -> new ItemNameBlockItem(PlantBlocks.DATURAN.get(), new Item.Properties()));


    public static final DeferredHolder<Item, Item> STARLIGHT_SEED = ITEMS.register("starlight_seed",
            () -> new ItemNameBlockItem(PlantBlocks.STARBERRY.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> CRANBERRY_SEED = ITEMS.register("cranberry_seed",
            () -> new ItemNameBlockItem(PlantBlocks.CRANBERRY.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> GOLD_CRANBERRY_SEED = ITEMS.register("gold_cranberry_seed",
            () -> new ItemNameBlockItem(PlantBlocks.GOLD_CRANBERRY.get(), new Item.Properties()));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> NEUTRON_ROD_SEED = ITEMS.register("neutron_rod_seed",
            () -> new ItemNameBlockItem(PlantBlocks.NEUTRON_BUSH.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> GIGAWHEAT_SEEDS = ITEMS.register("giga_wheat_seeds",
            () -> new ItemNameBlockItem(PlantBlocks.GIGAWHEAT.get(), new Item.Properties().rarity(Rarity.RARE)));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> IRRADIATED_BEETROOT_SEED = ITEMS.register("irradiated_beetroot_seed",
            () -> new ItemNameBlockItem(PlantBlocks.IRRADROOT.get(), new Item.Properties()));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> CRACKBERRY_SEED = ITEMS.register("crackberry_seed",
            () -> new ItemNameBlockItem(PlantBlocks.CRACKBERRY_BUSH.get(), new Item.Properties()));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> BOMB_BERRY_SEED = ITEMS.register("bomb_berry_seed",
            () -> new ItemNameBlockItem(PlantBlocks.BOMBBERRY_BUSH.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));

    public static final DeferredHolder<Item, Item> MUTTFRUIT_SEED = ITEMS.register("muttfruit_seed",
            () -> new ItemNameBlockItem(PlantBlocks.MUTTFRUIT_BUSH.get(), new Item.Properties()));

    public static final DeferredHolder<Item, Item> FUSIONFRUIT_SEED = ITEMS.register("fusionfruit_seed",
            () -> new ItemNameBlockItem(PlantBlocks.FUSFRUIT_BUSH.get(), new Item.Properties().rarity(Rarity.UNCOMMON)));



    /**
     * These bush entries use the same block-placing item as the seeds, so using one plants the
     * bush block directly.
     */
    @ItemModelGen
    public static final DeferredHolder<Item, Item> QUANTLEAF_BUSH = ITEMS.register("quantumleaf_",
            () -> new ItemNameBlockItem(PlantBlocks.QUANTUM_LEAF_BUSH.get(), new Item.Properties().rarity(Rarity.RARE)));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> BLOODLEAF_BUSH = ITEMS.register("blood_leaf_bush",
            () -> new ItemNameBlockItem(PlantBlocks.BLOOD_LEAF_BUSH.get(), new Item.Properties()));


    /**
     * A plain item with no block attached: it cannot be placed and carries only a name, a rarity
     * and a model.
     */
    @ItemModelGen
    public static final DeferredHolder<Item, Item> QUANTLEAF = ITEMS.register("quantumleaf",
            () -> new Item(new Item.Properties().rarity(Rarity.RARE)));


    /**
     * RadNamedItem takes a float and a block; both leaves pass 0F along with the block each is
     * tied to.
     */
    @ItemModelGen
    public static final DeferredHolder<Item, Item> CORAL_LEAF = ITEMS.register("coral_leaf",
            () -> new RadNamedItem(0F, PlantBlocks.CORALLEAF.get(), new Item.Properties()));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> PRISM_LEAF = ITEMS.register("prism_leaf",
            () -> new RadNamedItem(0F, PlantBlocks.PRISMLEAF.get(), new Item.Properties()));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> BLOODLEAF = ITEMS.register("nbloodleafi",
            () -> new Item(new Item.Properties()));



    @ItemModelGen
    public static final DeferredHolder<Item, Item> DEWDROP_TEAR = ITEMS.register("dewdrop_tear",
            () -> new Item(new Item.Properties().rarity(Rarity.UNCOMMON)));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> GIGA_WHEATS = ITEMS.register("gigawheats",
            () -> new Item(new Item.Properties().rarity(Rarity.EPIC)));

    @ItemModelGen
    public static final DeferredHolder<Item, Item> THISTLE = ITEMS.register("thistle_bud",
            () -> new Item(new Item.Properties()));

    /**
     * PlaceOnWaterBlockItem, like a lily pad, targets the water surface the player looks at and
     * places the sea trash block on top of the water.
     */
    public static final DeferredHolder<Item, Item> SEA_TRASH_ITEM = ITEMS.register("sea_trash_item",
            () -> new PlaceOnWaterBlockItem(PlantBlocks.SEA_TRASH.get(), new Item.Properties()));

    /**
     * StandingAndWallBlockItem places the fan block on a floor, matching the Direction.DOWN
     * attachment, and the wall block against a side face, so one item covers both blocks. The dead
     * and the live coral each get their own pair.
     */
    public static final DeferredHolder<Item, Item> DECAY_CORAL_DEAD_ITEM = ITEMS.register("decay_dead_coral_item",
            () -> new StandingAndWallBlockItem(PlantBlocks.DEAD_DECAY_CORAL_FAN.get(), PlantBlocks.DEAD_DECAY_CORAL_WALL.get(), new Item.Properties(), Direction.DOWN));

    public static final DeferredHolder<Item, Item> DECAY_CORAL_ITEM = ITEMS.register("decay_coral_item",
            () -> new StandingAndWallBlockItem(PlantBlocks.DECAY_CORAL_FAN.get(), PlantBlocks.DECAY_CORAL_WALL.get(), new Item.Properties(), Direction.DOWN));

    /**
     * Call this once with the mod event bus during mod construction. It subscribes the register to
     * the registry event, which runs every supplier above and makes the holders resolvable.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
