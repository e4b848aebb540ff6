/*
 * Checks the item rules that FalloutGuiUtils and SortMode apply: which category an item belongs
 * to, the number an item is ranked by, and the order that sort modes cycle in. A single test boots
 * the game for its registries and then runs each rule on freshly built item stacks. No screen is
 * opened here.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants.ItemCategory;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants.SortMode;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.registry.items.ModFood;
import com.gartevan.nukacraft.common.registry.items.ModItems;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;
import com.gartevan.nukacraft.common.registry.items.NukaArmorItems;

import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import org.junit.jupiter.api.Test;

/** The rules the Pip-Boy's INV tab and the other item lists rest on: categories, the sort stat and the sort order. */
class PipBoyRulesTest {
    @Test
    void itemsFallIntoTheirCategoriesAndSortByDefenceOrDamage() {
        // Booting fills the registries, so the .get() calls on the item holders below resolve.
        Main.start();
        ItemStack helmet = new ItemStack(NukaArmorItems.LEATHER_SET.get(ArmorItem.Type.HELMET).get());
        ItemStack chest = new ItemStack(NukaArmorItems.LEATHER_SET.get(ArmorItem.Type.CHESTPLATE).get());
        // Each kind of item is matched to one category: a melee weapon, an armour piece, two kinds
        // of consumable, a round of ammo, and scrap as the fallback.
        assertEquals(ItemCategory.WEAPONS, FalloutGuiUtils.getItemCategory(new ItemStack(ModWeapons.MACHETE.get())));
        assertEquals(ItemCategory.APPAREL, FalloutGuiUtils.getItemCategory(helmet));
        assertEquals(ItemCategory.AID, FalloutGuiUtils.getItemCategory(new ItemStack(ModFood.STIMPAK.get())));
        assertEquals(ItemCategory.AID, FalloutGuiUtils.getItemCategory(new ItemStack(ModFood.NUKA_COLA.get())));
        assertEquals(ItemCategory.AMMO, FalloutGuiUtils.getItemCategory(new ItemStack(ModWeapons.ROUND10MM.get())));
        assertEquals(ItemCategory.MISC, FalloutGuiUtils.getItemCategory(new ItemStack(ModItems.SCRAP.get())));

        // Armour ranks by its slot's defence; anything else by its attack damage modifiers plus one, else 0.
        assertEquals(List.of(1, 3), List.of(FalloutGuiUtils.getSortableStat(helmet), FalloutGuiUtils.getSortableStat(chest)));
        // Scrap ranks as MISC and has no modifiers of its own, so any stat it gets comes only from
        // the component set here.
        ItemStack blade = new ItemStack(ModItems.SCRAP.get());
        // The attack damage modifier is 5.5, and 5.5 plus one is 6.5; the expected 6 shows the
        // fraction is dropped rather than rounded half up. The attack speed entry adds nothing.
        blade.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(List.of(
                new ItemAttributeModifiers.Entry(Attributes.ATTACK_DAMAGE, new AttributeModifier(ResourceLocation.withDefaultNamespace("base_attack_damage"), 5.5, AttributeModifier.Operation.ADD_VALUE)),
                new ItemAttributeModifiers.Entry(Attributes.ATTACK_SPEED, new AttributeModifier(ResourceLocation.withDefaultNamespace("base_attack_speed"), -2.4, AttributeModifier.Operation.ADD_VALUE))), true));
        assertEquals(6, FalloutGuiUtils.getSortableStat(blade));
        // A plain scrap stack has no attack damage modifier, so it falls back to 0.
        assertEquals(0, FalloutGuiUtils.getSortableStat(new ItemStack(ModItems.SCRAP.get())));

        // next cycles NAME to PRICE to DMG_PRT to CATEG and then back to NAME, so four presses of
        // the sort key return to the starting mode.
        assertEquals(List.of(SortMode.PRICE, SortMode.DMG_PRT, SortMode.CATEG, SortMode.NAME),
                List.of(SortMode.NAME.next(), SortMode.PRICE.next(), SortMode.DMG_PRT.next(), SortMode.CATEG.next()));
    }
}
