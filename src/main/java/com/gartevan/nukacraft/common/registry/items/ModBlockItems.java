/*
 * Registers the mod's block items, one for each block that players hold and place, under the
 * "nukacraft" namespace. Every field queues a supplier on the one shared ITEMS register. Those
 * suppliers run only when the item registry fires, so each can read its block holder after the
 * blocks exist. Most entries go through block() and get a plain BlockItem with default properties;
 * the terminal instead pairs two blocks in one item. register must attach ITEMS to the event bus
 * before any holder here can be read.
 */
package com.gartevan.nukacraft.common.registry.items;

import com.gartevan.nukacraft.common.datagen.utils.annotations.ItemModelGen;
import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockItems {

    /**
     * Each name passed to register becomes a path under this namespace, so "steel_block" becomes
     * the id "nukacraft:steel_block".
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "nukacraft");

    /**
     * With Direction.DOWN, a click looking downward places BASIC_TERMINAL, a horizontal direction
     * places BASIC_WALL_TERMINAL, and upward is skipped. This gives one item for both forms, so
     * block() cannot be used here.
     */
    @ItemModelGen
    public static final DeferredHolder<Item, Item> TERMINAL = ITEMS.register(
            "basic_terminal_item",
            () -> new StandingAndWallBlockItem(
                    ModBlocks.BASIC_TERMINAL.get(),
                    ModBlocks.BASIC_WALL_TERMINAL.get(),
                    new Item.Properties(),
                    Direction.DOWN
            )
    );

    /**
     * These initializers run in order when the class loads, but each only queues a supplier; no
     * item is built yet. Each id matches its block's name, so item and block share a path.
     */
    public static final DeferredHolder<Item, Item> STEEL_BLOCK = block("steel_block", ModBlocks.STEEL_BLOCK);
    public static final DeferredHolder<Item, Item> LEAD_BLOCK = block("lead_block", ModBlocks.LEAD_BLOCK);
    public static final DeferredHolder<Item, Item> ALUMINIUM_BLOCK = block("aluminium_block", ModBlocks.ALUMINIUM_BLOCK);
    public static final DeferredHolder<Item, Item> SILVER_BLOCK = block("silver_block", ModBlocks.SILVER_BLOCK);
    public static final DeferredHolder<Item, Item> URANIUM_BLOCK = block("uranium_block", ModBlocks.URANIUM_BLOCK);
    public static final DeferredHolder<Item, Item> SATURNITE_BLOCK = block("saturnite_block", ModBlocks.SATURNITE_BLOCK);
    public static final DeferredHolder<Item, Item> BLACK_TITAN_BLOCK = block("black_titan_block", ModBlocks.BLACK_TITAN_BLOCK);
    public static final DeferredHolder<Item, Item> ULTRACITE_BLOCK = block("ultracite_block", ModBlocks.ULTRACITE_BLOCK);
    public static final DeferredHolder<Item, Item> RAW_LEAD_BLOCK = block("raw_lead_block", ModBlocks.RAW_LEAD_BLOCK);
    public static final DeferredHolder<Item, Item> RAW_ALUMINIUM_BLOCK = block("raw_aluminium_block", ModBlocks.RAW_ALUMINIUM_BLOCK);
    public static final DeferredHolder<Item, Item> RAW_SILVER_BLOCK = block("raw_silver_block", ModBlocks.RAW_SILVER_BLOCK);
    public static final DeferredHolder<Item, Item> RAW_URANIUM_BLOCK = block("raw_uranium_block", ModBlocks.RAW_URANIUM_BLOCK);
    public static final DeferredHolder<Item, Item> RAW_BLACK_TITAN_BLOCK = block("raw_black_titan_block", ModBlocks.RAW_BLACK_TITAN_BLOCK);
    public static final DeferredHolder<Item, Item> CRANBERRY_LOG = block("cranberry_log", ModBlocks.CRANBERRY_LOG);
    public static final DeferredHolder<Item, Item> CRANBERRY_LEAVES = block("cranberry_leaves", ModBlocks.CRANBERRY_LEAVES);
    public static final DeferredHolder<Item, Item> SHELTER_DRILL = block("shelter_drill", ModBlocks.SHELTER_DRILL);
    public static final DeferredHolder<Item, Item> SHELTER_DOOR = block("shelter_door", ModBlocks.SHELTER_DOOR);
    public static final DeferredHolder<Item, Item> RR_STEEL_COLUMN = block("rr_steel_column", ModBlocks.RR_STEEL_COLUMN);
    public static final DeferredHolder<Item, Item> ARMORY_WORKBENCH = block("armory_workbench", ModBlocks.ARMORY_WORKBENCH);
    public static final DeferredHolder<Item, Item> MODERN_FRIDGE = block("modern_fridge", ModBlocks.MODERN_FRIDGE);
    public static final DeferredHolder<Item, Item> NUCLEAR_GENERATOR = block("nuclear_generator", ModBlocks.NUCLEAR_GENERATOR);
    public static final DeferredHolder<Item, Item> NUKA_COLA_FRIDGE = block("nuka_cola_fridge", ModBlocks.NUKA_COLA_FRIDGE);
    public static final DeferredHolder<Item, Item> NUKA_COLA_VENDING = block("nuka_cola_vending", ModBlocks.NUKA_COLA_VENDING);
    public static final DeferredHolder<Item, Item> SCRAP_BOX = block("scrap_box", ModBlocks.SCRAP_BOX);
    public static final DeferredHolder<Item, Item> POWER_ARMOR_STATION = block("power_armor_station", ModBlocks.POWER_ARMOR_STATION);

    /**
     * The item of a block, placing it; made when the item registry fires, after the blocks.
     */
    private static DeferredHolder<Item, Item> block(String name, DeferredHolder<Block, Block> block) {
        // The lambda captures the holder itself and calls get() only when the supplier runs.
        // Calling get() at class load would read a block not yet registered.
        return ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    public static void register(IEventBus eventBus) {
        // Without this call the register never hears the registry event, so the holders above stay
        // unbound and reading them fails.
        ITEMS.register(eventBus);
    }
}
