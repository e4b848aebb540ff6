package com.gartevan.nukacraft.common.registry.items;

import com.gartevan.nukacraft.common.datagen.utils.annotations.ItemModelGen;
import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockItems {

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(Registries.ITEM, "nukacraft");

    /**
     * The supplier runs only when the item registry fires, so both terminal blocks must already be
     * registered by then; calling get() on them earlier would fail.
     */
    @ItemModelGen
    public static final DeferredHolder<Item, Item> TERMINAL = ITEMS.register(
            "basic_terminal_item",
            () -> new StandingAndWallBlockItem(
                    (Block) ModBlocks.BASIC_TERMINAL.get(),
                    (Block) ModBlocks.BASIC_WALL_TERMINAL.get(),
                    new Item.Properties(),
                    Direction.DOWN
            )
    );

    /**
     * Call once with the mod event bus, before registration events fire.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
