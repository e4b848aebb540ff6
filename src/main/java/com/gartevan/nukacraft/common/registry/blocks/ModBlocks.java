/*
 * Registers the mod's blocks on one deferred register. Two helpers are used so that the metal
 * blocks share one hardness and blast resistance and the furniture blocks share another. Blocks
 * that carry a model block entity are built as ModelEntityBlock with their entity's constructor.
 * The matching block entity types in ModBlockEntities name these same holders, so removing or
 * renaming a block here must be mirrored there.
 */
package com.gartevan.nukacraft.common.registry.blocks;

import com.gartevan.nukacraft.common.datagen.utils.annotations.LootIgnored;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.ModelEntityBlock;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.PowerArmorStationBlock;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.ScrapBoxBlock;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.ShelterDoorBlock;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.ShelterDrillBlock;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.ShelterDrillSupport;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.SteelColumnBlock;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.SteelColumnTop;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.TerminalBlock;
import com.gartevan.nukacraft.common.foundation.blocks.plants.CranberryLeaves;
import com.gartevan.nukacraft.common.foundation.entities.blocks.ArmoryWorkbenchEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.ModernFridgeEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.NuclearGeneratorEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.NukaColaFridgeEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.NukaColaVendingEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's blocks other than plants: metal blocks, the cranberry tree, the shelter's drill, door
 * and terminals, the steel column and the furniture that carries block entities.
 */
public class ModBlocks {
    /**
     * Declared first because every holder below registers on it while the class initialises; if
     * moved lower, it would still be null at that point.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "nukacraft");

    /**
     * Each metal() call registers a plain full block with destroy time 5 and blast resistance 6.
     */
    public static final DeferredHolder<Block, Block> STEEL_BLOCK = metal("steel_block");
    public static final DeferredHolder<Block, Block> LEAD_BLOCK = metal("lead_block");
    public static final DeferredHolder<Block, Block> ALUMINIUM_BLOCK = metal("aluminium_block");
    public static final DeferredHolder<Block, Block> SILVER_BLOCK = metal("silver_block");
    public static final DeferredHolder<Block, Block> URANIUM_BLOCK = metal("uranium_block");
    public static final DeferredHolder<Block, Block> SATURNITE_BLOCK = metal("saturnite_block");
    public static final DeferredHolder<Block, Block> BLACK_TITAN_BLOCK = metal("black_titan_block");
    public static final DeferredHolder<Block, Block> ULTRACITE_BLOCK = metal("ultracite_block");
    /**
     * The raw blocks use the same metal() settings as the refined ones.
     */
    public static final DeferredHolder<Block, Block> RAW_LEAD_BLOCK = metal("raw_lead_block");
    public static final DeferredHolder<Block, Block> RAW_ALUMINIUM_BLOCK = metal("raw_aluminium_block");
    public static final DeferredHolder<Block, Block> RAW_SILVER_BLOCK = metal("raw_silver_block");
    public static final DeferredHolder<Block, Block> RAW_URANIUM_BLOCK = metal("raw_uranium_block");
    public static final DeferredHolder<Block, Block> RAW_BLACK_TITAN_BLOCK = metal("raw_black_titan_block");

    public static final DeferredHolder<Block, Block> CRANBERRY_LOG = BLOCKS.register("cranberry_log",
            () -> new RotatedPillarBlock(BlockBehaviour.Properties.of().strength(2.0F)));
    public static final DeferredHolder<Block, Block> CRANBERRY_LEAVES = BLOCKS.register("cranberry_leaves",
            () -> new CranberryLeaves(BlockBehaviour.Properties.of().strength(0.2F).randomTicks().noOcclusion()));

    public static final DeferredHolder<Block, Block> SHELTER_DRILL = BLOCKS.register("shelter_drill",
            () -> new ShelterDrillBlock(BlockBehaviour.Properties.of().strength(50.0F, 1200.0F).noOcclusion()));
    /** Invisible parts of the drill; breaking one drops the drill itself. */
    @LootIgnored
    public static final DeferredHolder<Block, Block> SHELTER_DRILL_SUPPORT = BLOCKS.register("shelter_drill_support",
            () -> new ShelterDrillSupport(BlockBehaviour.Properties.of().strength(50.0F, 1200.0F).noOcclusion()));
    public static final DeferredHolder<Block, Block> SHELTER_DOOR = BLOCKS.register("shelter_door",
            () -> new ShelterDoorBlock(BlockBehaviour.Properties.of().strength(50.0F, 1200.0F).noOcclusion()));
    /**
     * Both terminals use TerminalBlock with the same settings; only the registry id tells them
     * apart.
     */
    public static final DeferredHolder<Block, Block> BASIC_TERMINAL = BLOCKS.register("basic_terminal",
            () -> new TerminalBlock(BlockBehaviour.Properties.of().strength(3.0F).noOcclusion()));
    public static final DeferredHolder<Block, Block> BASIC_WALL_TERMINAL = BLOCKS.register("basic_wall_terminal",
            () -> new TerminalBlock(BlockBehaviour.Properties.of().strength(3.0F).noOcclusion()));

    /**
     * Hardness 5 and resistance 6 as for the metal blocks, but with noOcclusion so the column does
     * not hide adjacent faces.
     */
    public static final DeferredHolder<Block, Block> RR_STEEL_COLUMN = BLOCKS.register("rr_steel_column",
            () -> new SteelColumnBlock(BlockBehaviour.Properties.of().strength(5.0F, 6.0F).noOcclusion()));
    /** Upper half of the column; breaking it drops the column from the lower half. */
    @LootIgnored
    public static final DeferredHolder<Block, Block> RR_STEEL_COLUMN_TOP = BLOCKS.register("rr_steel_column_top",
            () -> new SteelColumnTop(BlockBehaviour.Properties.of().strength(5.0F, 6.0F).noOcclusion()));

    /**
     * ModelEntityBlock takes the block entity constructor; ModBlockEntities.WORKBENCH lists this
     * block, and a block entity created here is only valid where its type lists the block.
     */
    public static final DeferredHolder<Block, Block> ARMORY_WORKBENCH = BLOCKS.register("armory_workbench",
            () -> new ModelEntityBlock(furniture(), ArmoryWorkbenchEntity::new));
    public static final DeferredHolder<Block, Block> MODERN_FRIDGE = BLOCKS.register("modern_fridge",
            () -> new ModelEntityBlock(furniture(), ModernFridgeEntity::new));
    public static final DeferredHolder<Block, Block> NUCLEAR_GENERATOR = BLOCKS.register("nuclear_generator",
            () -> new ModelEntityBlock(furniture(), NuclearGeneratorEntity::new));
    public static final DeferredHolder<Block, Block> NUKA_COLA_FRIDGE = BLOCKS.register("nuka_cola_fridge",
            () -> new ModelEntityBlock(furniture(), NukaColaFridgeEntity::new));
    public static final DeferredHolder<Block, Block> NUKA_COLA_VENDING = BLOCKS.register("nuka_cola_vending",
            () -> new ModelEntityBlock(furniture(), NukaColaVendingEntity::new));
    /**
     * The scrap box and the power armor station use their own block classes with the shared
     * furniture settings; their entity types are SCRAP_BOX_ENTITY and POWER_ARMOR_STATION_ENTITY.
     */
    public static final DeferredHolder<Block, Block> SCRAP_BOX = BLOCKS.register("scrap_box",
            () -> new ScrapBoxBlock(furniture()));
    public static final DeferredHolder<Block, Block> POWER_ARMOR_STATION = BLOCKS.register("power_armor_station",
            () -> new PowerArmorStationBlock(furniture()));

    /**
     * The supplier runs at registration time, so each call builds a fresh Block and Properties
     * object.
     */
    private static DeferredHolder<Block, Block> metal(String name) {
        return BLOCKS.register(name, () -> new Block(BlockBehaviour.Properties.of().strength(5.0F, 6.0F)));
    }

    /**
     * Returns a new Properties object on each call, with hardness and blast resistance 3.5 and
     * noOcclusion.
     */
    private static BlockBehaviour.Properties furniture() {
        return BlockBehaviour.Properties.of().strength(3.5F).noOcclusion();
    }

    /**
     * Binds the register to the mod event bus; ModBlockEntities reads these holders inside its
     * suppliers, which only works once this registry has been filled.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
