/*
 * Runs the power armor frame entity inside a live game started by Main.start(). The tests cover
 * riding and core drain, the shift-click equipment menu and the pickup packet, the station menu
 * and mask toggle, customization packets that need items, and placing a frame with its item.
 * Before each test, setUp puts the single player back into a known state and spawns a fresh frame
 * beside the origin. Packets go out through PacketHandler.sendToServer, and the assertions right
 * after each send expect its effect to be visible at once.
 */
package com.gartevan.nukacraft.common.foundation.entities.misc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.nukacraft.common.data.constants.PowerArmorPrats;
import com.gartevan.nukacraft.common.data.enums.PowerArmorPart;
import com.gartevan.nukacraft.common.data.utils.PowerArmorStateHalper;
import com.gartevan.nukacraft.common.foundation.container_menu.PowerArmorMenu;
import com.gartevan.nukacraft.common.foundation.container_menu.PowerArmorStationMenu;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SApplyCustomizationPacket;
import com.gartevan.nukacraft.common.network.packets.C2SFramePickupPacket;
import com.gartevan.nukacraft.common.network.packets.C2SToggleMask;
import com.gartevan.nukacraft.common.registry.entities.ModEntities;
import com.gartevan.nukacraft.common.registry.items.ModItems;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;
import com.gartevan.nukacraft.common.registry.items.PowerArmorItems;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class PowerArmorFrameTest {
    /**
     * Set again before every test: the client, the first player on its integrated server, and a
     * newly spawned frame.
     */
    private Minecraft minecraft;
    private ServerPlayer player;
    private PowerArmorFrame frame;

    @BeforeEach
    void setUp() {
        minecraft = Main.start();
        player = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        // The same player carries over between tests, so state left behind would change how
        // interactOn behaves. A shift key still held, for example, would open the menu instead of
        // mounting.
        player.stopRiding();
        player.closeContainer();
        player.setShiftKeyDown(false);
        player.getInventory().clearContent();
        // The frame is created in the player's server level and moved to x 1 before
        // addFreshEntity, so it enters the world already at that spot.
        frame = ModEntities.POWER_ARMOR_FRAME.get().create(player.serverLevel());
        frame.moveTo(1, 0, 0);
        player.serverLevel().addFreshEntity(frame);
    }

    /**
     * With the shift key up, interactOn mounts the frame and closes it. After two drain intervals
     * of ticks the core shows damage 2, one point per interval. Once dismounted the frame opens,
     * and two more intervals leave the damage at 2, so the core only drains while the frame is
     * ridden.
     */
    @Test
    void aPlayerEntersAndLeavesAndTheWornFrameDrainsItsCore() {
        // The core must be fitted before mounting so that hasEnergy holds after the drain.
        frame.setEquipment(PowerArmorPrats.FUSION_CORE, new ItemStack(ModWeapons.FUSION_CORE.get()));
        player.interactOn(frame, InteractionHand.MAIN_HAND);
        assertSame(frame, player.getVehicle());
        assertFalse(frame.isOpened());
        for (int i = 0; i < 2 * PowerArmorFrame.DRAIN_INTERVAL; i++) minecraft.tick();
        assertEquals(2, frame.getEquipment(PowerArmorPrats.FUSION_CORE).getDamageValue());
        assertTrue(frame.hasEnergy());

        player.stopRiding();
        assertNull(player.getVehicle());
        assertTrue(frame.isOpened());
        for (int i = 0; i < 2 * PowerArmorFrame.DRAIN_INTERVAL; i++) minecraft.tick();
        assertEquals(2, frame.getEquipment(PowerArmorPrats.FUSION_CORE).getDamageValue());
    }

    /**
     * Holding shift turns the same interaction into opening PowerArmorMenu instead of mounting.
     */
    @Test
    void partsAndACoreGoIntoItsMenuAndPickupGivesEverythingBack() {
        player.getInventory().setItem(0, new ItemStack(ModWeapons.FUSION_CORE.get()));
        player.getInventory().setItem(1, new ItemStack(PowerArmorItems.T45_SET.get(PowerArmorPart.HELMET).get()));
        player.setShiftKeyDown(true);
        player.interactOn(frame, InteractionHand.MAIN_HAND);
        PowerArmorMenu menu = assertInstanceOf(PowerArmorMenu.class, player.containerMenu);
        assertSame(frame, menu.getFrame());
        // Hotbar slots 0 and 1 sit at menu slots 27 and 28.
        menu.quickMoveStack(player, 27);
        // quickMoveStack on a player slot sends the stack into the frame's matching slot: the core
        // gives energy and the helmet fills the HELMET part.
        menu.quickMoveStack(player, 28);
        assertTrue(frame.hasEnergy());
        assertTrue(frame.hasArmor(ChassisPart.HELMET));
        // An empty hotbar slot 0 shows that the core was moved, not copied.
        assertTrue(player.getInventory().getItem(0).isEmpty());

        // Pickup removes the frame and hands back the frame item plus each stored item. A count of
        // exactly 1 for each shows that nothing was lost or duplicated.
        PacketHandler.sendToServer(new C2SFramePickupPacket());
        assertTrue(frame.isRemoved());
        assertEquals(1, player.getInventory().countItem(PowerArmorItems.FRAME_ITEM.get()));
        assertEquals(1, player.getInventory().countItem(ModWeapons.FUSION_CORE.get()));
        assertEquals(1, player.getInventory().countItem(PowerArmorItems.T45_SET.get(PowerArmorPart.HELMET).get()));
    }

    /**
     * Opens the station on the server side with the frame's own equipment container, so changes
     * made through station slots land in the frame. The extra data writes the frame's entity id
     * into the buffer. The result is the player's current menu, cast.
     */
    private PowerArmorStationMenu openStation() {
        player.openMenu(new SimpleMenuProvider(
                (id, inventory, p) -> new PowerArmorStationMenu(id, frame.getEquipmentContainer(), inventory, frame),
                Component.literal("Station")), (RegistryFriendlyByteBuf buf) -> buf.writeInt(frame.getId()));
        return (PowerArmorStationMenu) player.containerMenu;
    }

    @Test
    void theStationHoldsTheFrameSlotsAndTogglesTheMask() {
        frame.setEquipment(PowerArmorPrats.FUSION_CORE, new ItemStack(ModWeapons.FUSION_CORE.get()));
        PowerArmorStationMenu station = openStation();
        // The menu starts with the player's 36 inventory slots, followed by SIZE station slots, so
        // station offsets are read as 36 plus an index.
        assertEquals(36 + PowerArmorStationMenu.SIZE, station.slots.size());
        // The fusion core set on the frame shows up at station offset 16.
        assertSame(ModWeapons.FUSION_CORE.get(), station.slots.get(36 + 16).getItem().getItem());
        assertFalse(frame.isMaskOpen());
        // The toggle packet flips the frame's mask from closed to open.
        PacketHandler.sendToServer(new C2SToggleMask());
        assertTrue(frame.isMaskOpen());
    }

    /**
     * Trim, decal and trim removal work with an empty inventory. Base color and rust only change
     * once a paint job and an industrial cleaner are in the inventory.
     */
    @Test
    void customizationPaintsTrimsDecalsAndDerustsOnlyWithTheNeededItems() {
        ItemStack helmet = new ItemStack(PowerArmorItems.T45_SET.get(PowerArmorPart.HELMET).get());
        PowerArmorStateHalper.setRust(helmet, true);
        frame.setEquipment(ChassisPart.HELMET, helmet);
        PowerArmorStationMenu station = openStation();
        // Searches for the station slot by identity (==), so it finds the exact helmet stack set
        // on the frame. It stays -1 if no slot holds that stack. Later assertions read the same
        // helmet object, so the packets must edit it in place.
        int slot = -1;
        for (int i = 36; i < station.slots.size(); i++) {
            if (station.slots.get(i).getItem() == helmet) slot = i;
        }
        List<Integer> slots = List.of(slot);

        PacketHandler.sendToServer(new C2SApplyCustomizationPacket(slots, C2SApplyCustomizationPacket.Type.TRIM, "nukacraft:stripes"));
        PacketHandler.sendToServer(new C2SApplyCustomizationPacket(slots, C2SApplyCustomizationPacket.Type.DECAL, "nukacraft:eagle"));
        assertEquals(ResourceLocation.parse("nukacraft:stripes"), PowerArmorStateHalper.getTrim(helmet));
        assertEquals(ResourceLocation.parse("nukacraft:eagle"), PowerArmorStateHalper.getDecal(helmet));

        // Paint and rust need a paint job and an industrial cleaner.
        PacketHandler.sendToServer(new C2SApplyCustomizationPacket(slots, C2SApplyCustomizationPacket.Type.BASE_COLOR, "FF0000"));
        // With no paint job or cleaner held, both requests leave the helmet unchanged, and the
        // rust stays on.
        PacketHandler.sendToServer(new C2SApplyCustomizationPacket(slots, C2SApplyCustomizationPacket.Type.RUST, "false"));
        assertTrue(PowerArmorStateHalper.getRust(helmet));
        player.getInventory().add(new ItemStack(ModItems.PAINT_JOB.get()));
        player.getInventory().add(new ItemStack(ModItems.INDUSTRIAL_ABRAXO_CLEANER.get()));
        PacketHandler.sendToServer(new C2SApplyCustomizationPacket(slots, C2SApplyCustomizationPacket.Type.BASE_COLOR, "FF0000"));
        PacketHandler.sendToServer(new C2SApplyCustomizationPacket(slots, C2SApplyCustomizationPacket.Type.RUST, "false"));
        // The hex text "FF0000" becomes the integer 0xFF0000.
        assertEquals(0xFF0000, PowerArmorStateHalper.getBaseColor(helmet));
        assertFalse(PowerArmorStateHalper.getRust(helmet));

        // REMOVE_TRIM takes an empty value and clears the trim, so getTrim returns null.
        PacketHandler.sendToServer(new C2SApplyCustomizationPacket(slots, C2SApplyCustomizationPacket.Type.REMOVE_TRIM, ""));
        assertNull(PowerArmorStateHalper.getTrim(helmet));
    }

    /**
     * Clicking the top face of the block at (6, -1, 6) puts exactly one frame in the block above,
     * at (6, 0, 6), and the single frame item is used up.
     */
    @Test
    void theFrameItemSetsDownAFrameOnTheClickedFaceAndIsUsedUp() {
        ItemStack item = new ItemStack(PowerArmorItems.FRAME_ITEM.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, item);
        BlockPos ground = new BlockPos(6, -1, 6);
        item.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false)));
        assertTrue(item.isEmpty());
        // The box covers only the block above the ground, so a frame set down anywhere else would
        // not be counted.
        List<PowerArmorFrame> placed = player.serverLevel().getEntitiesOfClass(PowerArmorFrame.class, new AABB(ground.above()));
        assertEquals(1, placed.size());
        assertEquals(ground.above(), placed.get(0).blockPosition());
    }
}
