/*
 * Integration tests drive the mod's menus end to end. Each test sends a client-to-server packet
 * through PacketHandler, or opens a menu or uses a block directly, then asserts on the server
 * player's state and, where a menu opens, on the client player's menu as well. Every assertion
 * runs straight after the send, so the tests rely on packets being handled before sendToServer
 * returns. setUp gives each test a started game, its first server player, no open menu and an
 * empty inventory, so the slot numbers and item counts the tests use start from a known state.
 */
package com.gartevan.nukacraft.common.foundation.container_menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.capability.scrapbox.ScrapBoxHandler;

import com.gartevan.nukacraft.client.helpers.NbtColor;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.data.utils.PipBoyUtils;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SContainerItemTransferPacket;
import com.gartevan.nukacraft.common.network.packets.C2SHolotapeColorPacket;
import com.gartevan.nukacraft.common.network.packets.C2SPipboyScreenPacket;
import com.gartevan.nukacraft.common.network.packets.C2SScrapBoxScrappingPacket;
import com.gartevan.nukacraft.common.registry.ModAttachments;
import com.gartevan.nukacraft.common.registry.ModCraftingComponents;
import com.gartevan.nukacraft.common.registry.items.ModItems;
import com.gartevan.nukacraft.common.registry.items.NukaArmorItems;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

class MenusTest {
    private Minecraft minecraft;
    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        minecraft = Main.start();
        player = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        // Closing any menu and emptying the inventory keep leftovers from skewing the slot and
        // count assertions that follow.
        player.closeContainer();
        player.getInventory().clearContent();
    }

    @Test
    void thePipBoyOpensOnItsPacketAndAQuickMoveEquipsArmour() {
        PacketHandler.sendToServer(new C2SPipboyScreenPacket());
        PipBoyMenu menu = assertInstanceOf(PipBoyMenu.class, player.containerMenu);
        // The client side is checked too, so the open must have reached minecraft.player and not
        // only the server player.
        assertInstanceOf(PipBoyMenu.class, minecraft.player.containerMenu);
        ItemStack chest = new ItemStack(NukaArmorItems.LEATHER_SET.get(ArmorItem.Type.CHESTPLATE).get());
        player.getInventory().setItem(12, chest);
        // QUICK_MOVE on inventory slot 12 with count 1 must put the chestplate straight into the
        // chest equipment slot and leave slot 12 empty.
        PacketHandler.sendToServer(new C2SContainerItemTransferPacket(C2SContainerItemTransferPacket.Action.QUICK_MOVE, 12, 1));
        assertSame(chest.getItem(), player.getItemBySlot(EquipmentSlot.CHEST).getItem());
        assertTrue(player.getInventory().getItem(12).isEmpty());
        // The slot count is pinned at 41, so adding or removing a slot in PipBoyMenu fails this
        // test.
        assertEquals(41, menu.slots.size());
    }

    @Test
    void theScrapBoxShowsTheStoredComponentsAndScrapsWithTheScrapperBonus() {
        ScrapBoxHandler stored = (ScrapBoxHandler) player.getData(ModAttachments.SCRAP_BOX);
        stored.setComponent(ModCraftingComponents.ACID, 3);
        // The extra-data writer copies the handler's initialSyncData into the open, so the
        // client-side menu can show the stored counts.
        player.openMenu(new SimpleMenuProvider((id, inventory, p) -> new ScrapBoxMenu(id, inventory), Component.literal("Scrap box")),
                (RegistryFriendlyByteBuf buf) -> buf.writeBytes(stored.initialSyncData()));
        assertInstanceOf(ScrapBoxMenu.class, player.containerMenu);
        ScrapBoxMenu clientMenu = assertInstanceOf(ScrapBoxMenu.class, minecraft.player.containerMenu);
        int shown = 0;
        // This sums every component slot instead of finding the acid slot. Only acid is stored, so
        // the total must be exactly 3.
        for (int i = 0; i < ModCraftingComponents.getComponentAmount(); i++) shown += clientMenu.slots.get(i).getItem().getCount();
        assertEquals(3, shown, "the client menu shows the stored acid");

        // Industrial cleaner: 2 acid, 3 antiseptic, 2 fiberglass per item (see the item test).
        player.getInventory().setItem(0, new ItemStack(ModItems.INDUSTRIAL_ABRAXO_CLEANER.get(), 2));
        // This scraps one of the two cleaners with no Scrapper rank yet. Acid goes from 3 + 2 = 5,
        // and the stack goes from 2 to 1.
        PacketHandler.sendToServer(new C2SScrapBoxScrappingPacket(0, false));
        assertEquals(5, stored.getComponent(ModCraftingComponents.ACID).getCount());
        assertEquals(1, player.getInventory().getItem(0).getCount());

        // The rank is set only after the first scrap, so the bonus applies to the second packet
        // alone.
        Special.getPerkData(player).setPerkRank(PerkType.SCRAPPER, 2);
        PacketHandler.sendToServer(new C2SScrapBoxScrappingPacket(0, true));
        // One item with Scrapper 2 counts as ceil(1 * 1.5) = 2: 4 more acid.
        assertEquals(9, stored.getComponent(ModCraftingComponents.ACID).getCount());
        assertTrue(player.getInventory().getItem(0).isEmpty());
    }

    @Test
    void holotapeColoursAreStoredForThePlayer() {
        NbtColor red = NbtColor.fromRgb(0xFF0000);
        // Flags (true, false) set the shell only. The screen keeps its earlier colour, which must
        // not be red.
        PacketHandler.sendToServer(new C2SHolotapeColorPacket(red, true, false));
        assertEquals(0xFF0000, PipBoyUtils.getShellColor(player).toRgb());
        int screenColor = PipBoyUtils.getScreenColor(player).toRgb();
        assertFalse(screenColor == 0xFF0000);
        // Swapped flags set only the screen, and the shell keeps the red from the first packet.
        PacketHandler.sendToServer(new C2SHolotapeColorPacket(NbtColor.fromRgb(0x00FF00), false, true));
        assertEquals(0x00FF00, PipBoyUtils.getScreenColor(player).toRgb());
        assertEquals(0xFF0000, PipBoyUtils.getShellColor(player).toRgb());
    }

    /**
     * This simulates an empty-handed use on the block's top face at its centre by calling
     * useWithoutItem on the server level. The callers here ignore the result.
     */
    private net.minecraft.world.InteractionResult click(net.minecraft.core.BlockPos pos) {
        var hit = new net.minecraft.world.phys.BlockHitResult(net.minecraft.world.phys.Vec3.atCenterOf(pos), net.minecraft.core.Direction.UP, pos, false);
        return player.serverLevel().getBlockState(pos).useWithoutItem(player.serverLevel(), player, hit);
    }

    @Test
    void aFridgeOpensItsMenuAndTheTransferPacketMovesItemsBothWays() {
        var pos = new net.minecraft.core.BlockPos(20, 0, 0);
        // Flag 3 both notifies neighbours and sends the change to clients.
        player.serverLevel().setBlock(pos, com.gartevan.nukacraft.common.registry.blocks.ModBlocks.MODERN_FRIDGE.get().defaultBlockState(), 3);
        click(pos);
        // The fridge opens as a ChestMenu, and its container is read directly to check the counts.
        var menu = assertInstanceOf(net.minecraft.world.inventory.ChestMenu.class, player.containerMenu);
        var fridge = menu.getContainer();

        // Store-all skips the hotbar, so the caps sit in a main inventory slot.
        player.getInventory().setItem(13, new ItemStack(ModItems.CAP.get(), 10));
        // STORE moves 4 of the 10 caps from slot 13 into the fridge's first slot, so 10 - 4 = 6
        // remain.
        PacketHandler.sendToServer(new C2SContainerItemTransferPacket(C2SContainerItemTransferPacket.Action.STORE, 13, 4));
        assertEquals(6, player.getInventory().getItem(13).getCount());
        assertEquals(4, fridge.getItem(0).getCount());

        // TAKE on fridge slot 0 with count 1 moves one cap back. The fridge then holds 4 - 1 = 3,
        // and the player holds 7.
        PacketHandler.sendToServer(new C2SContainerItemTransferPacket(C2SContainerItemTransferPacket.Action.TAKE, 0, 1));
        assertEquals(3, fridge.getItem(0).getCount());
        PacketHandler.sendToServer(new C2SContainerItemTransferPacket(C2SContainerItemTransferPacket.Action.STORE_ALL));
        // STORE_ALL must move all 7 of the player's caps, leaving none in the inventory.
        assertEquals(0, player.getInventory().countItem(ModItems.CAP.get()));
        PacketHandler.sendToServer(new C2SContainerItemTransferPacket(C2SContainerItemTransferPacket.Action.TAKE_ALL));
        // TAKE_ALL brings the total back to exactly 10, so no cap is lost or duplicated over the
        // four transfers.
        assertEquals(10, player.getInventory().countItem(ModItems.CAP.get()));
        assertTrue(fridge.isEmpty());
    }

    @Test
    void theDoorTerminalOpensAndClosesTheNearestShelterDrill() {
        var level = player.serverLevel();
        var drill = new net.minecraft.core.BlockPos(0, 70, 0);
        // The stone gives the drill item a top face to be placed against.
        level.setBlock(drill.below(), net.minecraft.world.level.block.Blocks.STONE.defaultBlockState(), 3);
        player.setYRot(180);
        ItemStack drillItem = new ItemStack(com.gartevan.nukacraft.common.registry.items.ModBlockItems.SHELTER_DRILL.get());
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, drillItem);
        // Using the item on the stone's top face places the shelter drill one block up, at drill.
        drillItem.useOn(new net.minecraft.world.item.context.UseOnContext(player, net.minecraft.world.InteractionHand.MAIN_HAND,
                new net.minecraft.world.phys.BlockHitResult(net.minecraft.world.phys.Vec3.atCenterOf(drill.below()), net.minecraft.core.Direction.UP, drill.below(), false)));
        // The shelter door the drill drives, below and beside it (facing the same way).
        level.setBlock(new net.minecraft.core.BlockPos(drill.getX() + 1, drill.getY() - 3, drill.getZ() + 2),
                com.gartevan.nukacraft.common.registry.blocks.ModBlocks.SHELTER_DOOR.get().defaultBlockState(), 3);
        var open = com.gartevan.nukacraft.common.foundation.blocks.blocks.ShelterDrillBlock.OPEN;
        assertFalse(level.getBlockState(drill).getValue(open));

        var terminal = new net.minecraft.core.BlockPos(2, 69, 1);
        // The packet names the terminal only by its position, and the player stands beside that
        // spot.
        player.moveTo(2, 69, 2);
        PacketHandler.sendToServer(new com.gartevan.nukacraft.common.network.packets.C2SDoorTerminalPacket(terminal));
        // With no block at the named position, the packet must leave the drill closed.
        assertFalse(level.getBlockState(drill).getValue(open), "no terminal stands there");
        level.setBlock(terminal, com.gartevan.nukacraft.common.registry.blocks.ModBlocks.BASIC_TERMINAL.get().defaultBlockState(), 3);
        // With a terminal in place, each packet toggles the drill: first closed to open, then back
        // to closed.
        PacketHandler.sendToServer(new com.gartevan.nukacraft.common.network.packets.C2SDoorTerminalPacket(terminal));
        assertTrue(level.getBlockState(drill).getValue(open));
        PacketHandler.sendToServer(new com.gartevan.nukacraft.common.network.packets.C2SDoorTerminalPacket(terminal));
        assertFalse(level.getBlockState(drill).getValue(open));
    }
}
