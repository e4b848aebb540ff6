/*
 * Integration tests for the mod's blocks, plants and block entities, run in the level of the first
 * player of a singleplayer server started with Main.start. The helpers stand in for player
 * actions: useOnTop uses a held stack on a block's top face, and click follows the game's order of
 * item use first, then plain use. Each test works at its own x coordinates so its blocks do not
 * touch another test's. Results are checked through block states, block entities, dropped item
 * entities, played sounds and open menus. Setup clears the inventory, leaves creative mode and
 * sets yaw 180, so placed blocks face a known way.
 */
package com.gartevan.nukacraft.common.foundation.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.common.data.utils.BiomeUtils;
import com.gartevan.nukacraft.common.data.utils.PlantMutationUtils;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.ShelterDoorBlock;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.ShelterDrillBlock;
import com.gartevan.nukacraft.common.foundation.blocks.plants.GinsengBlock;
import com.gartevan.nukacraft.common.foundation.blocks.plants.NeutronRodBlock;
import com.gartevan.nukacraft.common.foundation.blocks.plants.NukaRootBlock;
import com.gartevan.nukacraft.common.foundation.blocks.plants.SittBeansBlock;
import com.gartevan.nukacraft.common.foundation.blocks.plants.treegrow.TreePlantBlock;
import com.gartevan.nukacraft.common.foundation.entities.blocks.GearDoorEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.ModernFridgeEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.NukaColaFridgeEntity;
import com.gartevan.nukacraft.common.foundation.entities.blocks.SteelColumnEntity;
import com.gartevan.nukacraft.common.foundation.container_menu.NukaColaFridgeMenu;
import com.gartevan.nukacraft.common.foundation.container_menu.PowerArmorStationMenu;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.registry.entities.ModEntities;
import com.gartevan.nukacraft.common.foundation.container_menu.ScrapBoxMenu;
import com.gartevan.nukacraft.common.registry.ModAttachments;
import com.gartevan.nukacraft.common.registry.ModBlockEntities;
import com.gartevan.nukacraft.common.registry.ModCraftingComponents;
import com.gartevan.nukacraft.common.registry.ModSounds;
import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;
import com.gartevan.nukacraft.common.registry.blocks.PlantBlocks;
import com.gartevan.nukacraft.common.registry.items.ModBlockItems;
import com.gartevan.nukacraft.common.registry.items.ModFood;
import com.gartevan.nukacraft.common.registry.items.ModItems;
import com.gartevan.nukacraft.common.registry.items.PlantItems;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PlaceOnWaterBlockItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;

class BlockJobsTest {
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        // Main.start runs in every setup, and the server and player are then read from the
        // client's singleplayer server.
        Main.start();
        MinecraftServer server = net.minecraft.client.Minecraft.getInstance().getSingleplayerServer();
        player = server.getPlayerList().getPlayers().get(0);
        level = player.serverLevel();
        player.getInventory().clearContent();
        // Survival mode makes used items shrink, and the reagent and bone meal counts rely on
        // that.
        player.setCreative(false);
        // A yaw of 180 fixes the horizontal facing of blocks the player places, and placeDrill's
        // north-facing drill depends on it.
        player.setYRot(180);
    }

    /** The player right-clicks the top face of the block at pos with the stack in the main hand. */
    private InteractionResult useOnTop(ItemStack stack, BlockPos pos) {
        // The stack is both put in hand and used directly, so count changes land on the caller's
        // own stack.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(pos, Direction.UP)));
    }

    private static BlockHitResult hit(BlockPos pos, Direction face) {
        // Every hit lands on the block's centre, whatever face is named.
        return new BlockHitResult(Vec3.atCenterOf(pos), face, pos, false);
    }

    /** The player right-clicks the block at pos: the block's item use first, then its plain use, as the game does. */
    private InteractionResult click(BlockPos pos, ItemStack inHand) {
        player.setItemInHand(InteractionHand.MAIN_HAND, inHand);
        BlockState state = level.getBlockState(pos);
        // PASS_TO_DEFAULT_BLOCK_INTERACTION is the only result that falls through to
        // useWithoutItem. Any other item result is converted and returned as the outcome.
        ItemInteractionResult result = state.useItemOn(inHand, level, player, InteractionHand.MAIN_HAND, hit(pos, Direction.UP));
        if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            return state.useWithoutItem(level, player, hit(pos, Direction.UP));
        }
        return result.result();
    }

    private int dropped(Item item, BlockPos pos) {
        // Sums the counts of matching item entities within one block of pos, so drops that spill
        // into neighbouring cells are counted too.
        return level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1)).stream()
                .filter(e -> e.getItem().is(item)).mapToInt(e -> e.getItem().getCount()).sum();
    }

    private BlockPos soil(int x, int z) {
        // Lays farmland at y 63 and returns the cell above it, y 64, where a crop is to stand.
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(new BlockPos(x, 63, z), Blocks.FARMLAND.defaultBlockState(), 3);
        return new BlockPos(x, 64, z);
    }

    @Test
    void everyBlockBlockEntityAndBlockItemIsRegisteredAndEachItemPlacesItsBlock() {
        // Every entry of the five deferred registers must be present in its built-in registry.
        for (DeferredRegister<?> register : List.of(ModBlocks.BLOCKS, PlantBlocks.BLOCKS, ModBlockEntities.BLOCK_ENTITY_TYPES, ModBlockItems.ITEMS, PlantItems.ITEMS)) {
            for (DeferredHolder<?, ?> holder : register.getEntries()) {
                assertTrue(BuiltInRegistries.registry(register.getRegistryKey()).containsKey(holder.getId()), holder.getId().toString());
            }
        }
        // Block items are placed ten blocks apart from x 1010 onward so placements never overlap.
        // Items that are not block items, or that are placed on water, are skipped, because the
        // target here is farmland.
        int x = 1000;
        for (DeferredRegister<Item> register : List.of(ModBlockItems.ITEMS, PlantItems.ITEMS)) {
            for (DeferredHolder<Item, ? extends Item> holder : register.getEntries()) {
                if (!(holder.get() instanceof BlockItem blockItem) || blockItem instanceof PlaceOnWaterBlockItem) {
                    continue;
                }
                x += 10;
                BlockPos pos = soil(x, 0);
                // Each item is used on the farmland, so its block must appear in the cell above
                // and any block entity must accept the placed state.
                assertTrue(useOnTop(new ItemStack(blockItem), pos.below()).consumesAction(), holder.getId().toString());
                BlockState placed = level.getBlockState(pos);
                assertSame(blockItem.getBlock(), placed.getBlock(), holder.getId().toString());
                if (placed.getBlock() instanceof EntityBlock) {
                    BlockEntity blockEntity = level.getBlockEntity(pos);
                    assertTrue(blockEntity.getType().isValid(placed), holder.getId().toString());
                }
            }
        }
    }

    @Test
    void violetReagentTurnsAPlantWithAMutationIntoItsMutant() {
        // Wheat at age 3 with two reagents: the mutant must keep age 3, and exactly one reagent
        // must be used.
        BlockPos wheat = soil(0, 0);
        level.setBlock(wheat, ((CropBlock) Blocks.WHEAT).getStateForAge(3), 3);
        ItemStack reagent = new ItemStack(ModItems.VIOLET_REAGENT.get(), 2);
        assertEquals(InteractionResult.SUCCESS, useOnTop(reagent, wheat));
        BlockState mutant = level.getBlockState(wheat);
        assertSame(PlantBlocks.GIGAWHEAT.get(), mutant.getBlock());
        assertEquals(3, ((CropBlock) mutant.getBlock()).getAge(mutant));
        assertEquals(1, reagent.getCount());
    }

    @Test
    void violetReagentRules() {
        BlockPos beetroots = soil(0, 2);
        level.setBlock(beetroots, ((CropBlock) Blocks.BEETROOTS).getStateForAge(3), 3);
        BlockPos ginseng = soil(0, 4);
        level.setBlock(ginseng, PlantBlocks.GINSENG.get().defaultBlockState(), 3);
        BlockPos stem = soil(0, 6);
        level.setBlock(stem, Blocks.MELON_STEM.defaultBlockState().setValue(net.minecraft.world.level.block.StemBlock.AGE, 5), 3);

        // In creative mode the reagent is not used up, so a single reagent serves all three plants
        // below.
        player.setCreative(true);
        ItemStack reagent = new ItemStack(ModItems.VIOLET_REAGENT.get(), 1);
        useOnTop(reagent, beetroots);
        assertEquals(1, reagent.getCount(), "a creative player keeps the reagent");
        assertSame(PlantBlocks.IRRADROOT.get(), level.getBlockState(beetroots).getBlock());
        assertEquals(3, ((CropBlock) PlantBlocks.IRRADROOT.get()).getAge(level.getBlockState(beetroots)));

        // The melon stem keeps its AGE of 5 when it is swapped for the nukamelon stem.
        useOnTop(reagent, stem);
        assertEquals(5, level.getBlockState(stem).getValue(net.minecraft.world.level.block.StemBlock.AGE));
        assertSame(PlantBlocks.NUKAMELON_STEM.get(), level.getBlockState(stem).getBlock());

        // Ginseng has no mutation, so the use fails and the block stays as it was.
        assertEquals(InteractionResult.FAIL, useOnTop(reagent, ginseng), "a plant without a mutation");
        assertSame(PlantBlocks.GINSENG.get(), level.getBlockState(ginseng).getBlock());
    }

    @Test
    void plantedCropsGrowOverServerTicksAndWithBoneMeal() {
        MinecraftServer server = net.minecraft.client.Minecraft.getInstance().getSingleplayerServer();
        // Each seed is planted two cells further along z, starting at z 12.
        int z = 10;
        for (DeferredHolder<Item, Item> seed : List.of(PlantItems.GINSENG_SEED, PlantItems.NUKAROOT_SEED, PlantItems.SILT_BEAN_SEED, PlantItems.NEUTRON_ROD_SEED)) {
            BlockPos pos = soil(0, z += 2);
            assertTrue(useOnTop(new ItemStack(seed.get()), pos.below()).consumesAction(), seed.getId().toString());
            IntegerProperty age = ageOf(level.getBlockState(pos).getBlock());
            assertEquals(0, level.getBlockState(pos).getValue(age));
            // The server random-ticks 3 cells of each 16x16x16 section a tick; the crop grows on 1 in 5 of its ticks.
            for (int tick = 0; tick < 200_000 && level.getBlockState(pos).getValue(age) == 0; tick++) {
                // The 200,000-tick cap ends the wait if a crop never grows, and the loop stops at
                // the first growth.
                server.tickServer();
            }
            int grown = level.getBlockState(pos).getValue(age);
            assertTrue(grown > 0, seed.getId() + " grows over ticks");

            // With two bone meal, one must be used, and the age must rise by exactly one.
            ItemStack boneMeal = new ItemStack(Items.BONE_MEAL, 2);
            useOnTop(boneMeal, pos);
            assertEquals(grown + 1, level.getBlockState(pos).getValue(age), seed.getId().toString());
            assertEquals(1, boneMeal.getCount());
        }
    }

    /**
     * Picks the age property by block class. Any block not matched falls through to
     * NeutronRodBlock.AGE, which is what the neutron rod seed needs.
     */
    private static IntegerProperty ageOf(Block block) {
        if (block instanceof GinsengBlock) return GinsengBlock.AGE;
        if (block instanceof NukaRootBlock) return NukaRootBlock.AGE;
        if (block instanceof SittBeansBlock) return SittBeansBlock.AGE;
        return NeutronRodBlock.AGE;
    }

    @Test
    void cropGrowthRules() {
        // Ginseng at age 3 must stay there through 100 random ticks and one bone meal.
        BlockPos ginseng = soil(2, 0);
        level.setBlock(ginseng, PlantBlocks.GINSENG.get().defaultBlockState().setValue(GinsengBlock.AGE, 3), 3);
        for (int i = 0; i < 100; i++) {
            level.getBlockState(ginseng).randomTick(level, ginseng, level.random);
        }
        assertEquals(3, level.getBlockState(ginseng).getValue(GinsengBlock.AGE), "random ticks stop at 3");
        useOnTop(new ItemStack(Items.BONE_MEAL), ginseng);
        assertEquals(3, level.getBlockState(ginseng).getValue(GinsengBlock.AGE), "bone meal stops at 3");

        BlockPos dark = soil(2, 2);
        level.setBlock(dark, PlantBlocks.NUKAROOT.get().defaultBlockState(), 3);
        // Stone three blocks up shades the nukaroot, so 100 random ticks must leave it at age 0.
        level.setBlock(dark.above(3), Blocks.STONE.defaultBlockState(), 3);
        for (int i = 0; i < 100; i++) {
            level.getBlockState(dark).randomTick(level, dark, level.random);
        }
        assertEquals(0, level.getBlockState(dark).getValue(NukaRootBlock.AGE), "no growth in the dark");

        BlockPos ripe = soil(2, 4);
        // A neutron bush at age 7 must not be randomly ticking, and bone meal used on it must not
        // consume the action.
        level.setBlock(ripe, PlantBlocks.NEUTRON_BUSH.get().defaultBlockState().setValue(NeutronRodBlock.AGE, 7), 3);
        assertFalse(level.getBlockState(ripe).isRandomlyTicking(), "a ripe bush stops ticking");
        assertFalse(new ItemStack(Items.BONE_MEAL).useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit(ripe, Direction.UP))).consumesAction());
    }

    @Test
    void grownBeansAndRodsGiveTheirHarvestOnUseAndDropBackAnAge() {
        BlockPos beans = soil(4, 0);
        // A ripe bean bush at age 7, clicked with an empty hand, drops 2 or 3 beans and falls back
        // to age 1.
        level.setBlock(beans, PlantBlocks.SILT_BEAN_BUSH.get().defaultBlockState().setValue(SittBeansBlock.AGE, 7), 3);
        assertTrue(click(beans, ItemStack.EMPTY).consumesAction());
        int harvest = dropped(ModFood.SILT_BEAN.get(), beans);
        assertTrue(harvest == 2 || harvest == 3, "a ripe harvest is 2 or 3, was " + harvest);
        assertEquals(1, level.getBlockState(beans).getValue(SittBeansBlock.AGE));

        BlockPos rods = soil(4, 2);
        // A rod bush at age 4 is still unripe, yet a click picks 1 or 2 rods, resets it to age 1
        // and plays the berry-pick sound.
        level.setBlock(rods, PlantBlocks.NEUTRON_BUSH.get().defaultBlockState().setValue(NeutronRodBlock.AGE, 4), 3);
        assertTrue(click(rods, ItemStack.EMPTY).consumesAction());
        harvest = dropped(ModFood.NEUTRON_ROD.get(), rods);
        assertTrue(harvest == 1 || harvest == 2, "an unripe harvest is 1 or 2, was " + harvest);
        assertEquals(1, level.getBlockState(rods).getValue(NeutronRodBlock.AGE));
        assertTrue(level.playedSounds.contains(net.minecraft.sounds.SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES));
    }

    @Test
    void harvestRules() {
        BlockPos young = soil(6, 0);
        // At age 1 there is nothing to pick, so the click passes and nothing drops.
        level.setBlock(young, PlantBlocks.SILT_BEAN_BUSH.get().defaultBlockState().setValue(SittBeansBlock.AGE, 1), 3);
        assertEquals(InteractionResult.PASS, click(young, ItemStack.EMPTY), "nothing to pick at age 1");
        assertEquals(0, dropped(ModFood.SILT_BEAN.get(), young));

        BlockPos growing = soil(6, 2);
        level.setBlock(growing, PlantBlocks.NEUTRON_BUSH.get().defaultBlockState().setValue(NeutronRodBlock.AGE, 5), 3);
        ItemStack boneMeal = new ItemStack(Items.BONE_MEAL);
        // useItemOn is called directly instead of through click, so the raw result is visible.
        // SKIP_DEFAULT_BLOCK_INTERACTION must come back, and age 5 must stay.
        player.setItemInHand(InteractionHand.MAIN_HAND, boneMeal);
        assertEquals(ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION,
                level.getBlockState(growing).useItemOn(boneMeal, level, player, InteractionHand.MAIN_HAND, hit(growing, Direction.UP)),
                "bone meal on an unripe bush is left to the bone meal");
        assertEquals(5, level.getBlockState(growing).getValue(NeutronRodBlock.AGE));
    }

    /** Drill facing north at pos: the supports lie north and west of it. */
    private BlockPos placeDrill(int x) {
        BlockPos pos = new BlockPos(x, 70, 0);
        // Stone below gives the drill a surface to be placed on at y 70.
        level.setBlock(pos.below(), Blocks.STONE.defaultBlockState(), 3);
        useOnTop(new ItemStack(ModBlockItems.SHELTER_DRILL.get()), pos.below());
        return pos;
    }

    private List<BlockPos> drillParts(BlockPos pos) {
        // Five support cells: two to the north, one to the west, and the two north of that west
        // cell. Together with the drill they fill a block two wide and three deep.
        return List.of(pos.north(), pos.north(2), pos.west(), pos.north().west(), pos.north(2).west());
    }

    @Test
    void shelterDrillBuildsItsSupportsBreaksWholeAndOpensTheDoorBelow() {
        BlockPos drill = placeDrill(100);
        assertSame(ModBlocks.SHELTER_DRILL.get(), level.getBlockState(drill).getBlock());
        assertEquals(Direction.NORTH, level.getBlockState(drill).getValue(ShelterDrillBlock.FACING));
        for (BlockPos part : drillParts(drill)) {
            assertSame(ModBlocks.SHELTER_DRILL_SUPPORT.get(), level.getBlockState(part).getBlock(), part.toString());
        }

        // The door sits one block east, three below and two south of the drill, the offset at
        // which interact is expected to find it.
        BlockPos doorPos = new BlockPos(drill.getX() + 1, drill.getY() - 3, drill.getZ() + 2);
        level.setBlock(doorPos, ModBlocks.SHELTER_DOOR.get().defaultBlockState(), 3);
        BlockState drillState = level.getBlockState(drill);
        ((ShelterDrillBlock) drillState.getBlock()).interact(drillState, level, drill);
        assertTrue(level.getBlockState(doorPos).getValue(ShelterDoorBlock.OPEN));
        assertTrue(level.getBlockState(drill).getValue(ShelterDrillBlock.OPEN));
        assertTrue(level.playedSounds.contains(ModSounds.VAULT_DOOR_INTERACT.get()));
        assertInstanceOf(GearDoorEntity.class, level.getBlockEntity(doorPos));
        // Reading the state again picks up the OPEN value set by the first call, so the second
        // interact closes the door.
        drillState = level.getBlockState(drill);
        ((ShelterDrillBlock) drillState.getBlock()).interact(drillState, level, drill);
        assertFalse(level.getBlockState(doorPos).getValue(ShelterDoorBlock.OPEN));

        // Breaking one support, the north-west one at index 3, must remove the drill and all five
        // supports and drop a single drill item.
        level.destroyBlock(drillParts(drill).get(3), true);
        assertTrue(level.getBlockState(drill).isAir());
        for (BlockPos part : drillParts(drill)) {
            assertTrue(level.getBlockState(part).isAir(), part.toString());
        }
        assertEquals(1, dropped(ModBlockItems.SHELTER_DRILL.get(), drill), "the drill comes back as one item");
        assertNotNull(level.getBlockState(doorPos));
    }

    @Test
    void shelterDrillRules() {
        BlockPos blocked = new BlockPos(120, 70, 0);
        // Stone in the second cell north blocks a support, so placing the drill must undo itself.
        level.setBlock(blocked.north(2), Blocks.STONE.defaultBlockState(), 3);
        BlockPos drill = placeDrill(120);
        assertTrue(level.getBlockState(drill).isAir(), "a blocked cell cancels the drill");
        assertTrue(level.getBlockState(drill.north()).isAir(), "and clears the supports already placed");
        assertEquals(1, dropped(ModBlockItems.SHELTER_DRILL.get(), drill));

        BlockPos lone = placeDrill(140);
        BlockPos turnedDoor = new BlockPos(lone.getX() + 1, lone.getY() - 3, lone.getZ() + 2);
        // A door at the usual offset but facing east must be ignored by interact, and the drill's
        // OPEN must stay false.
        level.setBlock(turnedDoor, ModBlocks.SHELTER_DOOR.get().defaultBlockState().setValue(ShelterDrillBlock.FACING, Direction.EAST), 3);
        BlockState state = level.getBlockState(lone);
        ((ShelterDrillBlock) state.getBlock()).interact(state, level, lone);
        assertFalse(level.getBlockState(turnedDoor).getValue(ShelterDoorBlock.OPEN), "a door turned another way is left alone");
        assertFalse(level.getBlockState(lone).getValue(ShelterDrillBlock.OPEN));

        // Breaking the drill itself, without drops, must clear all of its supports as well.
        level.destroyBlock(lone, false);
        for (BlockPos part : drillParts(lone)) {
            assertTrue(level.getBlockState(part).isAir(), "breaking the drill takes its supports: " + part);
        }

        BlockPos own = placeDrill(180);
        // Yaw 0 gives the second drill a different facing, so it can stand north-east of the first
        // without its supports landing on the first drill's cells.
        player.setYRot(0);
        BlockPos beside = own.north().east();
        level.setBlock(beside.below(), Blocks.STONE.defaultBlockState(), 3);
        useOnTop(new ItemStack(ModBlockItems.SHELTER_DRILL.get()), beside.below());
        // Breaking a support of the first drill must remove only that drill, which shows each
        // support belongs to its own drill.
        level.destroyBlock(own.north(), true);
        assertTrue(level.getBlockState(own).isAir(), "a broken support takes its own drill");
        assertSame(ModBlocks.SHELTER_DRILL.get(), level.getBlockState(beside).getBlock(), "and leaves the drill beside it");
    }

    @Test
    void gearDoorAndDrillAnimationsFollowTheirOpenState() {
        BlockPos doorPos = new BlockPos(160, 64, 0);
        level.setBlock(doorPos, ModBlocks.SHELTER_DOOR.get().defaultBlockState(), 3);
        GearDoorEntity door = (GearDoorEntity) level.getBlockEntity(doorPos);
        // The first animation controller of the door's manager for id 0 is taken.
        AnimationController<GearDoorEntity> controller = door.getAnimatableInstanceCache().<GearDoorEntity>getManagerForId(0).getAnimationControllers().values().iterator().next();
        // process is called by hand with a zero-time animation state, so the controller picks its
        // animation without any rendering.
        controller.process(new AnimationState<>(door, 0, 0, 0, false));
        assertEquals("close", controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName());
        ((ShelterDoorBlock) ModBlocks.SHELTER_DOOR.get()).doorInteract(level.getBlockState(doorPos), level, doorPos);
        controller.process(new AnimationState<>(door, 0, 0, 0, false));
        assertEquals("open", controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName());
        assertEquals("open_idle", controller.getCurrentRawAnimation().getAnimationStages().get(1).animationName());
    }

    @Test
    void steelColumnBuildsAndLinksItsTopAndBreaksWhole() throws ReflectiveOperationException {
        // Placing a column on stone must also add its top above, and only the lower half holds a
        // SteelColumnEntity.
        BlockPos column = new BlockPos(200, 64, 0);
        level.setBlock(column.below(), Blocks.STONE.defaultBlockState(), 3);
        useOnTop(new ItemStack(ModBlockItems.RR_STEEL_COLUMN.get()), column.below());
        assertSame(ModBlocks.RR_STEEL_COLUMN.get(), level.getBlockState(column).getBlock());
        assertSame(ModBlocks.RR_STEEL_COLUMN_TOP.get(), level.getBlockState(column.above()).getBlock());
        SteelColumnEntity entity = (SteelColumnEntity) level.getBlockEntity(column);
        // topBlockPos is private, so it is read through reflection.
        var topField = SteelColumnEntity.class.getDeclaredField("topBlockPos");
        topField.setAccessible(true);
        assertEquals(column.above(), topField.get(entity));
        assertEquals(null, level.getBlockEntity(column.above()), "only the lower half keeps a block entity");

        // Breaking the top must remove the column and its block entity.
        level.destroyBlock(column.above(), true);
        assertTrue(level.getBlockState(column).isAir(), "breaking the top breaks the column");
        assertTrue(level.getBlockEntity(column) == null);

        BlockPos other = new BlockPos(210, 64, 0);
        level.setBlock(other.below(), Blocks.STONE.defaultBlockState(), 3);
        useOnTop(new ItemStack(ModBlockItems.RR_STEEL_COLUMN.get()), other.below());
        // Breaking the lower half must remove its top too.
        level.destroyBlock(other, true);
        assertTrue(level.getBlockState(other.above()).isAir(), "breaking the column breaks its top");

        // The second column is placed on the first one's top at lower.above(), so it stands at
        // lower.above(2) with its top at lower.above(3). Breaking it must leave the first column's
        // top standing.
        BlockPos lower = new BlockPos(230, 64, 0);
        level.setBlock(lower.below(), Blocks.STONE.defaultBlockState(), 3);
        useOnTop(new ItemStack(ModBlockItems.RR_STEEL_COLUMN.get()), lower.below());
        useOnTop(new ItemStack(ModBlockItems.RR_STEEL_COLUMN.get()), lower.above());
        level.destroyBlock(lower.above(2), true);
        assertTrue(level.getBlockState(lower.above(3)).isAir());
        assertSame(ModBlocks.RR_STEEL_COLUMN_TOP.get(), level.getBlockState(lower.above()).getBlock(), "the column below a broken one stands");
    }

    @Test
    void steelColumnUnderABlockStaysSingle() throws ReflectiveOperationException {
        // With stone directly above, the column has no room for a top: the stone stays and
        // topBlockPos remains null.
        BlockPos column = new BlockPos(220, 64, 0);
        level.setBlock(column.below(), Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(column.above(), Blocks.STONE.defaultBlockState(), 3);
        useOnTop(new ItemStack(ModBlockItems.RR_STEEL_COLUMN.get()), column.below());
        assertSame(Blocks.STONE, level.getBlockState(column.above()).getBlock());
        var topField = SteelColumnEntity.class.getDeclaredField("topBlockPos");
        topField.setAccessible(true);
        assertEquals(null, topField.get(level.getBlockEntity(column)));
    }

    @Test
    void furnitureOpensItsMenuOnUseAndTheFridgeKeepsAndDropsItsItems() {
        // An empty-hand click on the modern fridge returns CONSUME and opens a chest menu over its
        // block entity, with 27 storage slots plus the player's 36.
        BlockPos fridge = new BlockPos(300, 64, 0);
        level.setBlock(fridge.below(), Blocks.STONE.defaultBlockState(), 3);
        useOnTop(new ItemStack(ModBlockItems.MODERN_FRIDGE.get()), fridge.below());
        ModernFridgeEntity entity = (ModernFridgeEntity) level.getBlockEntity(fridge);
        assertEquals(InteractionResult.CONSUME, click(fridge, ItemStack.EMPTY));
        ChestMenu menu = assertInstanceOf(ChestMenu.class, player.containerMenu);
        assertSame(entity, menu.getContainer());
        assertEquals(27 + 36, menu.slots.size());
        player.closeContainer();

        // Three colas in slot 4 must survive a save into a fresh entity, and they must drop along
        // with one fridge item when the block breaks.
        entity.setItem(4, new ItemStack(ModFood.NUKA_COLA.get(), 3));
        var saved = entity.saveWithoutMetadata(level.registryAccess());
        ModernFridgeEntity reloaded = new ModernFridgeEntity(fridge, level.getBlockState(fridge));
        reloaded.loadWithComponents(saved, level.registryAccess());
        assertEquals(3, reloaded.getItem(4).getCount());
        assertTrue(reloaded.getItem(4).is(ModFood.NUKA_COLA.get()));
        level.destroyBlock(fridge, true);
        assertEquals(3, dropped(ModFood.NUKA_COLA.get(), fridge), "a broken fridge drops what it held");
        assertEquals(1, dropped(ModBlockItems.MODERN_FRIDGE.get(), fridge));

        BlockPos generator = new BlockPos(310, 64, 0);
        // A nuclear generator is used here as a block that opens no menu, so the click passes.
        level.setBlock(generator, ModBlocks.NUCLEAR_GENERATOR.get().defaultBlockState(), 3);
        assertEquals(InteractionResult.PASS, click(generator, ItemStack.EMPTY), "a block entity without a menu");
    }

    @Test
    void dewdropHangsOnlyOnTheSideOfACranberryLog() {
        BlockPos log = new BlockPos(400, 64, 0);
        level.setBlock(log, ModBlocks.CRANBERRY_LOG.get().defaultBlockState(), 3);
        // A dewdrop facing east must survive only with the log to its east, and stone to the south
        // must fail the south-facing check. A placed dewdrop must vanish when its log breaks.
        BlockState dewdrop = PlantBlocks.DEWDROP.get().defaultBlockState().setValue(TreePlantBlock.FACING, Direction.EAST);
        assertTrue(dewdrop.canSurvive(level, log.west()), "east of it is the log");
        assertFalse(dewdrop.canSurvive(level, log.east()), "east of it is air");
        level.setBlock(log.south(), Blocks.STONE.defaultBlockState(), 3);
        assertFalse(dewdrop.setValue(TreePlantBlock.FACING, Direction.SOUTH).canSurvive(level, log), "stone is no cranberry log");
        level.setBlock(log.west(), dewdrop, 3);
        level.destroyBlock(log, false);
        assertTrue(level.getBlockState(log.west()).isAir(), "the dewdrop falls with its log");
    }

    @Test
    void nukaColaFridgeAndScrapBoxOpenTheirMenus() {
        // An item set in slot 0 of the server menu must still be there after closing and
        // reopening, and after the saved data is loaded into a new entity. The client's player
        // must also show the fridge menu.
        BlockPos fridge = new BlockPos(320, 64, 0);
        level.setBlock(fridge, ModBlocks.NUKA_COLA_FRIDGE.get().defaultBlockState(), 3);
        assertEquals(InteractionResult.CONSUME, click(fridge, ItemStack.EMPTY));
        NukaColaFridgeMenu menu = assertInstanceOf(NukaColaFridgeMenu.class, player.containerMenu);
        menu.getSlot(0).set(new ItemStack(ModFood.NUKA_COLA.get()));
        assertInstanceOf(NukaColaFridgeMenu.class, net.minecraft.client.Minecraft.getInstance().player.containerMenu);
        player.closeContainer();
        click(fridge, ItemStack.EMPTY);
        assertTrue(player.containerMenu.getSlot(0).getItem().is(ModFood.NUKA_COLA.get()), "the fridge keeps its three slots");
        player.closeContainer();
        NukaColaFridgeEntity reloaded = new NukaColaFridgeEntity(fridge, level.getBlockState(fridge));
        reloaded.loadWithComponents(level.getBlockEntity(fridge).saveWithoutMetadata(level.registryAccess()), level.registryAccess());
        assertTrue(reloaded.createMenu(0, player.getInventory(), player).getSlot(0).getItem().is(ModFood.NUKA_COLA.get()), "a reloaded fridge keeps its items");

        // Seven acid put into the player's scrap box attachment must show up as seven waste acid
        // in the client's menu.
        player.getData(ModAttachments.SCRAP_BOX).setComponent(ModCraftingComponents.ACID, 7);
        BlockPos box = new BlockPos(330, 64, 0);
        level.setBlock(box, ModBlocks.SCRAP_BOX.get().defaultBlockState(), 3);
        assertEquals(InteractionResult.CONSUME, click(box, ItemStack.EMPTY));
        assertInstanceOf(ScrapBoxMenu.class, player.containerMenu);
        ScrapBoxMenu clientMenu = assertInstanceOf(ScrapBoxMenu.class, net.minecraft.client.Minecraft.getInstance().player.containerMenu);
        assertEquals(7, clientMenu.slots.stream().filter(slot -> slot.getItem().is(ModItems.WASTE_ACID.get())).mapToInt(slot -> slot.getItem().getCount()).sum(),
                "the client's box is filled from the data sent on opening");
        // Filling all 36 player slots with full coal stacks leaves quickMoveStack nowhere to put
        // slot 0.
        for (int i = 0; i < 36; i++) {
            player.getInventory().setItem(i, new ItemStack(Items.COAL, 64));
        }
        player.containerMenu.quickMoveStack(player, 0);
        assertEquals(7, player.getData(ModAttachments.SCRAP_BOX).getComponent(ModCraftingComponents.ACID).getCount(), "acid that finds no room stays in the box");
        player.closeContainer();
    }

    @Test
    void powerArmorStationOpensItsMenuOnTheFrameStandingAtIt() {
        BlockPos station = new BlockPos(340, 64, 0);
        level.setBlock(station, ModBlocks.POWER_ARMOR_STATION.get().defaultBlockState(), 3);
        // Without a frame the click passes. A frame at z + 1.5, the centre of the cell south of
        // the station, makes the click open the station menu bound to that frame on both server
        // and client.
        assertEquals(InteractionResult.PASS, click(station, ItemStack.EMPTY), "no frame at the station");

        PowerArmorFrame frame = ModEntities.POWER_ARMOR_FRAME.get().create(level);
        frame.setPos(station.getX() + 0.5, station.getY(), station.getZ() + 1.5);
        level.addFreshEntity(frame);
        assertEquals(InteractionResult.CONSUME, click(station, ItemStack.EMPTY));
        PowerArmorStationMenu menu = assertInstanceOf(PowerArmorStationMenu.class, player.containerMenu);
        assertSame(frame, menu.chassis);
        assertInstanceOf(PowerArmorStationMenu.class, net.minecraft.client.Minecraft.getInstance().player.containerMenu);
        player.closeContainer();
    }

    @Test
    void plantsKnowTheGlowSeaByTheBiomeWhereTheyStand() {
        BlockPos inside = new BlockPos(500, 64, 0);
        // Setting the glow sea biome at one position must make isInGlowSea true there and false
        // eight blocks east. The melon stem must count as mutable, and gigawheat must not.
        level.setBiome(inside, com.gartevan.nukacraft.common.data.utils.Resources.nukaResource("glow_sea"));
        assertTrue(BiomeUtils.isInGlowSea(level, inside));
        assertFalse(BiomeUtils.isInGlowSea(level, inside.east(8)));
        assertTrue(PlantMutationUtils.hasMutation(Blocks.MELON_STEM));
        assertFalse(PlantMutationUtils.hasMutation(PlantBlocks.GIGAWHEAT.get()), "a mutant mutates no further");
    }
}
