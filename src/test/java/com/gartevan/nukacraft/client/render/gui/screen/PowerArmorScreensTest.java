/*
 * Tests the power armour frame and station screens end to end on a started client. setUp spawns a
 * fresh frame entity at x=1 beside an emptied player with no menu open, so each test works on its
 * own frame. The first test opens the frame screen by a sneaking interaction and clicks its
 * pick-up button. The second opens the station menu directly and drives it with clicks at panel
 * offsets and key presses taken from the mod's key bindings. It checks both the frame's equipment
 * and the text drawn in the next rendered frame.
 */
package com.gartevan.nukacraft.client.render.gui.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.nukacraft.common.data.enums.PowerArmorPart;
import com.gartevan.nukacraft.common.data.utils.PowerArmorStateHalper;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.registry.entities.ModEntities;
import com.gartevan.nukacraft.common.registry.items.ModItems;
import com.gartevan.nukacraft.common.registry.items.PowerArmorItems;

import com.gartevan.nukacraft.common.foundation.container_menu.PowerArmorStationMenu;

import com.gartevan.nukacraft.client.KeyBindings;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

class PowerArmorScreensTest {
    private Minecraft minecraft;
    private ServerPlayer player;
    private PowerArmorFrame frame;

    @BeforeEach
    void setUp() {
        minecraft = Main.start();
        player = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        player.closeContainer();
        player.getInventory().clearContent();
        frame = ModEntities.POWER_ARMOR_FRAME.get().create(player.serverLevel());
        frame.moveTo(1, 0, 0);
        player.serverLevel().addFreshEntity(frame);
    }

    @Test
    void theFrameScreenShowsItsPartsAndItsButtonPicksTheFrameUp() {
        Item helmet = PowerArmorItems.T45_SET.get(PowerArmorPart.HELMET).get();
        frame.setEquipment(ChassisPart.HELMET, new ItemStack(helmet));
        // Sneaking is held only for the interaction that opens the frame's screen, then released
        // so later input is plain.
        player.setShiftKeyDown(true);
        player.interactOn(frame, InteractionHand.MAIN_HAND);
        player.setShiftKeyDown(false);
        PowerArmorScreen screen = assertInstanceOf(PowerArmorScreen.class, minecraft.screen);
        minecraft.tick();

        GuiGraphics frameDrawn = minecraft.renderFrame(0, 0);
        // The helmet set on the frame must appear among the items drawn for the screen.
        assertTrue(frameDrawn.getDrawnItems().stream().anyMatch(s -> s.is(helmet)));

        // Centres a 176 by 166 panel; the click lands on the 16-pixel slot at offset 133,49, eight
        // pixels in to reach its centre.
        int left = (screen.width - 176) / 2, top = (screen.height - 166) / 2;
        screen.mouseClicked(left + 133 + 8, top + 49 + 8, 0);
        // After the click the frame entity is removed, the screen is closed, and the inventory
        // holds one frame item and the helmet it wore.
        assertTrue(frame.isRemoved());
        assertEquals(null, minecraft.screen);
        assertEquals(1, player.getInventory().countItem(PowerArmorItems.FRAME_ITEM.get()));
        assertEquals(1, player.getInventory().countItem(helmet));
    }

    @Test
    void theStationListsEquipsUnequipsTogglesTheMaskAndModifiesParts() {
        Item helmet = PowerArmorItems.T45_SET.get(PowerArmorPart.HELMET).get();
        Item leftArm = PowerArmorItems.T45_SET.get(PowerArmorPart.LEFT_ARM).get();
        frame.setEquipment(ChassisPart.HELMET, new ItemStack(helmet));
        ItemStack rusty = new ItemStack(leftArm);
        // The arm is marked rusty so the clean condition applied later has a change to make.
        PowerArmorStateHalper.setRust(rusty, true);
        player.getInventory().setItem(0, rusty);
        // Opens the station over the frame's equipment container; the buffer writer adds the
        // frame's entity id to the open-menu data.
        player.openMenu(new SimpleMenuProvider(
                (id, inventory, p) -> new PowerArmorStationMenu(id, frame.getEquipmentContainer(), inventory, frame),
                Component.literal("Station")), (RegistryFriendlyByteBuf buf) -> buf.writeInt(frame.getId()));
        PowerArmorStationScreen screen = assertInstanceOf(PowerArmorStationScreen.class, minecraft.screen);
        minecraft.tick();
        // The list starts 290 pixels right of the panel and 16 down; rows are 14 pixels tall after
        // a 4-pixel margin, so row 0 is hit at +4+7 and row 1 at +4+14+7.
        int listX = screen.px() + 290, listTop = screen.py() + 16;
        // The frame's helmet is listed first (starred as worn), then the arm from the inventory.
        assertEquals(List.of("★ item.nukacraft.t4", "item.nukacraft.t4"), text().stream().filter(t -> t.contains("item.nukacraft")).toList());

        // A click selects the arm (the footer offers EQUIP); the equip key sends it to the frame.
        screen.mouseClicked(listX + 20, listTop + 4 + 14 + 7, 0);
        assertTrue(text().contains("[E] EQUIP"));
        key(screen, KeyBindings.KEY_STATION_EQUIP);
        minecraft.tick();
        assertTrue(frame.hasArmor(ChassisPart.LEFT_ARM_ARMOR));
        // Both parts are now worn, so both list entries carry the star.
        assertEquals(2, text().stream().filter(t -> t.startsWith("★ item.nukacraft")).count());

        // Row 0 is the worn helmet, so the footer offers UNEQUIP and the same key sends it back to
        // the inventory.
        screen.mouseClicked(listX + 20, listTop + 4 + 7, 0);
        assertTrue(text().contains("[E] UNEQUIP"));
        key(screen, KeyBindings.KEY_STATION_EQUIP);
        minecraft.tick();
        assertEquals(1, player.getInventory().countItem(helmet));

        // The mask key opens the frame's mask.
        key(screen, KeyBindings.KEY_STATION_MASK);
        assertTrue(frame.isMaskOpen());

        // MODIFY on the arm (the only part left): trim, decal, red paint, then the clean condition.
        player.getInventory().setItem(1, new ItemStack(ModItems.PAINT_JOB.get()));
        player.getInventory().setItem(2, new ItemStack(ModItems.INDUSTRIAL_ABRAXO_CLEANER.get()));
        // Ticks once after the paint job and cleaner are placed, before MODIFY is opened.
        minecraft.tick();
        key(screen, KeyBindings.KEY_STATION_MODIFY);
        key(screen, KeyBindings.KEY_STATION_PART_NEXT);
        // After PART_NEXT the drawn text includes Stripes, which the next APPLY_MOD puts on the
        // arm.
        assertTrue(text().contains("Stripes"));
        key(screen, KeyBindings.KEY_STATION_APPLY_MOD);
        int contentY = listTop + 20;
        // The tab row lies 7 pixels above the list top, with tabs 32 pixels apart and +5 inside
        // each; given the order trim, decal, paint, condition, this tab at 32 is the decal one.
        screen.mouseClicked(listX + 32 + 5, listTop - 7, 0);
        key(screen, KeyBindings.KEY_STATION_APPLY_MOD);
        screen.mouseClicked(listX + 64 + 5, listTop - 7, 0);
        // In the paint tab the swatches start at listX + 21, 18 pixels apart and 6 below the
        // content top; index 4, +8 to its centre, is the one the assertions read as 0xFF0000.
        screen.mouseClicked(listX + 21 + 4 * 18 + 8, contentY + 6 + 8, 0);
        key(screen, KeyBindings.KEY_STATION_APPLY_MOD);
        screen.mouseClicked(listX + 96 + 5, listTop - 7, 0);
        // In the condition tab, the second row (14 below the content top, +7 to its middle) is the
        // one the final assertions show as Clean.
        screen.mouseClicked(listX + 20, contentY + 14 + 7, 0);
        key(screen, KeyBindings.KEY_STATION_APPLY_MOD);
        minecraft.tick();

        ItemStack arm = frame.getEquipment(ChassisPart.LEFT_ARM_ARMOR);
        assertEquals(ResourceLocation.parse("nukacraft:stripes"), PowerArmorStateHalper.getTrim(arm));
        assertEquals(ResourceLocation.parse("nukacraft:vault_tec"), PowerArmorStateHalper.getDecal(arm));
        assertEquals(0xFF0000, PowerArmorStateHalper.getBaseColor(arm));
        assertFalse(PowerArmorStateHalper.getRust(arm));
        assertTrue(text().containsAll(List.of("TRIM: Stripes", "DECAL: Vault-Tec Insignia 1", "PAINT: #FF0000", "CONDITION: Clean")));
    }

    /**
     * Sends the key code currently bound to the mapping, with scan code and modifiers 0, so the
     * test follows whatever key the binding holds.
     */
    private static void key(PowerArmorStationScreen screen, KeyMapping mapping) {
        screen.keyPressed(mapping.getKey().getValue(), 0, 0);
    }

    private List<String> text() {
        // Renders a new frame with the mouse at 0,0 and returns every string drawn in it.
        return minecraft.renderFrame(0, 0).getDrawnText();
    }
}
