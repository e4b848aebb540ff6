/*
 * Checks StationModifyHandler's rules on their own: formatting customization and part names,
 * converting HSV to RGB, cycling categories, and filtering and sorting slot items by power armour
 * category. The handler is built with null, so these methods are shown to work without that
 * argument. Only the second test starts the game, since it needs registered items.
 */
package com.gartevan.nukacraft.client.render.gui.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.client.render.gui.screen.station.StationModifyHandler;
import com.gartevan.nukacraft.client.render.gui.screen.station.StationModifyHandler.StationCategory;
import com.gartevan.nukacraft.common.data.enums.PowerArmorPart;
import com.gartevan.nukacraft.common.foundation.container.ItemTransferHelper.SlotItem;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;
import com.gartevan.nukacraft.common.registry.items.PowerArmorItems;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class StationRulesTest {

    @Test
    void customizationNamesPartNamesAndColours() {
        // The cases pin the formats: bos_colored reads as insignia 2, the_vault_3 keeps its 3,
        // red_stripe_2 loses its suffix, and none stays None.
        assertEquals("BOS Insignia 2", StationModifyHandler.formatCustomizationName("bos_colored"));
        assertEquals("Vault-Tec Insignia 3", StationModifyHandler.formatCustomizationName("the_vault_3"));
        assertEquals("Red Stripe", StationModifyHandler.formatCustomizationName("red_stripe_2"));
        assertEquals("None", StationModifyHandler.formatCustomizationName("none"));

        StationModifyHandler handler = new StationModifyHandler(null);
        assertEquals("LEFT LEG", handler.getSimplifiedPartName("T-45 Left Leg"));
        assertEquals("TORSO", handler.getSimplifiedPartName("t45 body"));
        assertEquals("ARMS", handler.getSimplifiedPartName("arm piece"));

        // Hues 0 and 1 both give pure red, so hue wraps around; at one third only the green byte
        // is checked, leaving the other channels unpinned.
        assertEquals(0xFF0000, StationModifyHandler.hsvToRgb(0f, 1f, 1f));
        assertEquals(0xFF0000, StationModifyHandler.hsvToRgb(1f, 1f, 1f));
        assertEquals(0x00FF00, StationModifyHandler.hsvToRgb(1f / 3f, 1f, 1f) & 0x00FF00);
        // Categories form a cycle: next after LEGS wraps to ALL and prev before ALL wraps to LEGS.
        assertEquals(StationCategory.ALL, StationCategory.LEGS.next());
        assertEquals(StationCategory.LEGS, StationCategory.ALL.prev());
    }

    @Test
    void onlyPowerArmourIsListedByCategoryAndSortedByName() {
        Main.start();
        StationModifyHandler handler = new StationModifyHandler(null);
        ItemStack legs = new ItemStack(PowerArmorItems.T45_SET.get(PowerArmorPart.LEFT_LEG).get());
        ItemStack helmet = new ItemStack(PowerArmorItems.T45_SET.get(PowerArmorPart.HELMET).get());
        ItemStack core = new ItemStack(ModWeapons.FUSION_CORE.get());
        List<SlotItem> items = List.of(new SlotItem(0, legs), new SlotItem(1, new ItemStack(Items.IRON_INGOT)),
                new SlotItem(2, helmet), new SlotItem(3, core));

        // The iron ingot is dropped while the fusion core stays with the armour pieces, and the
        // result is ordered by name as core, helmet, legs.
        List<SlotItem> all = handler.filterAndSort(items, StationCategory.ALL);
        assertEquals(3, all.size());
        assertEquals(List.of(core, helmet, legs), all.stream().map(SlotItem::stack).toList());
        // LEGS keeps only the left leg piece.
        assertEquals(List.of(legs), handler.filterAndSort(items, StationCategory.LEGS).stream().map(SlotItem::stack).toList());
        assertTrue(handler.matchesCategory(helmet, StationCategory.HELMET));
        assertFalse(handler.matchesCategory(core, StationCategory.ARMS));

        // The set name is read from the stack: t45 for the helmet, null for the fusion core.
        assertEquals("t45", handler.getSetNameFromStack(helmet));
        assertNull(handler.getSetNameFromStack(core));
    }
}
