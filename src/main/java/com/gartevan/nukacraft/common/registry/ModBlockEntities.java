/*
 * Registers one block entity type per furniture or multi-part block. Each type is built from its
 * block entity's constructor and tied to exactly one block from ModBlocks. The block lookups sit
 * inside the suppliers, so the ModBlocks holders are only read when this registry fires, after the
 * block registry has been filled; reading them earlier throws. register must be called with the
 * mod event bus for any of these holders to resolve.
 */
package com.gartevan.nukacraft.common.registry;

import com.gartevan.nukacraft.common.foundation.entities.blocks.ArmoryWorkbenchEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.GearDoorEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.ModernFridgeEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.NuclearGeneratorEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.NukaColaFridgeEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.NukaColaVendingEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.PowerArmorStationEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.ScrapBoxEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.ShelterDrillEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.SteelColumnEntity;
import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    /**
     * The registry ids below are written into saved chunk data with each block entity, so renaming
     * one leaves existing worlds with saved block entities that no longer match any type.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "nukacraft");

    /**
     * The id is workbench while the block is armory_workbench; the two names are independent, and
     * only the block passed to of decides where the type is valid.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ArmoryWorkbenchEntity>> WORKBENCH =
            BLOCK_ENTITY_TYPES.register("workbench", () -> BlockEntityType.Builder.of(ArmoryWorkbenchEntity::new, ModBlocks.ARMORY_WORKBENCH.get()).build(null));
    /**
     * Bound to SHELTER_DOOR, so a GearDoorEntity is only accepted at a shelter door position.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GearDoorEntity>> GEAR_DOOR_ENTITY =
            BLOCK_ENTITY_TYPES.register("gear_door", () -> BlockEntityType.Builder.of(GearDoorEntity::new, ModBlocks.SHELTER_DOOR.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ModernFridgeEntity>> MODERN_FRIDGE_ENTITY =
            BLOCK_ENTITY_TYPES.register("modern_fridge", () -> BlockEntityType.Builder.of(ModernFridgeEntity::new, ModBlocks.MODERN_FRIDGE.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NuclearGeneratorEntity>> NUCLEAR_GENERATOR_ENTITY =
            BLOCK_ENTITY_TYPES.register("nuclear_generator", () -> BlockEntityType.Builder.of(NuclearGeneratorEntity::new, ModBlocks.NUCLEAR_GENERATOR.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NukaColaFridgeEntity>> NUKA_FRIDGE_ENTITY =
            BLOCK_ENTITY_TYPES.register("nuka_fridge", () -> BlockEntityType.Builder.of(NukaColaFridgeEntity::new, ModBlocks.NUKA_COLA_FRIDGE.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<NukaColaVendingEntity>> NUKA_VENDING_ENTITY =
            BLOCK_ENTITY_TYPES.register("nuka_vending", () -> BlockEntityType.Builder.of(NukaColaVendingEntity::new, ModBlocks.NUKA_COLA_VENDING.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ScrapBoxEntity>> SCRAP_BOX_ENTITY =
            BLOCK_ENTITY_TYPES.register("scrap_box", () -> BlockEntityType.Builder.of(ScrapBoxEntity::new, ModBlocks.SCRAP_BOX.get()).build(null));
    /**
     * Only the drill block itself is given this type; its invisible support blocks are not listed.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ShelterDrillEntity>> SHELTER_DRILL_ENTITY =
            BLOCK_ENTITY_TYPES.register("shelter_drill", () -> BlockEntityType.Builder.of(ShelterDrillEntity::new, ModBlocks.SHELTER_DRILL.get()).build(null));
    /**
     * Attached to the lower column block only; RR_STEEL_COLUMN_TOP has no entity type here.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SteelColumnEntity>> STEEL_COLUMN_ENTITY =
            BLOCK_ENTITY_TYPES.register("steel_column", () -> BlockEntityType.Builder.of(SteelColumnEntity::new, ModBlocks.RR_STEEL_COLUMN.get()).build(null));
    /**
     * build(null) passes no data-fixer type, and every line in this class follows that pattern.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PowerArmorStationEntity>> POWER_ARMOR_STATION_ENTITY =
            BLOCK_ENTITY_TYPES.register("power_armor_station", () -> BlockEntityType.Builder.of(PowerArmorStationEntity::new, ModBlocks.POWER_ARMOR_STATION.get()).build(null));

    /**
     * Attaches the deferred register to the given bus; a second call on the same register throws.
     */
    public static void register(IEventBus eventBus){
        BLOCK_ENTITY_TYPES.register(eventBus);
    }


}
