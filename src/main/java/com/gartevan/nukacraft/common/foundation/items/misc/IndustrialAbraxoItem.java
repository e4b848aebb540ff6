/*
 * Defines a stronger scrappable cleaner that, right-clicked onto an inventory stack whose variant
 * is present and not clean, clears its rust and uses up one cleaner outside creative mode. Unlike
 * AbraxoCleanerItem, it tests the variant from StackUtils rather than the rust flag. The tooltip
 * swaps between usage text and a details hint with Shift.
 */
package com.gartevan.nukacraft.common.foundation.items.misc;

import api.component.Constituents;

import com.gartevan.chassis_core.common.foundation.item.StackUtils;
import com.gartevan.nukacraft.common.data.utils.PowerArmorStateHalper;
import com.gartevan.nukacraft.common.registry.ModCraftingComponents;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

public class IndustrialAbraxoItem extends ScrappableItem {
    public IndustrialAbraxoItem(Item.Properties props) {
        // Scraps into 2 acid, 3 antiseptic and 2 fiberglass.
        super(props, new Constituents.Builder(ModCraftingComponents.ACID, 2)
                .with(ModCraftingComponents.ANTISEPTIC, 3)
                .with(ModCraftingComponents.FIBERGLASS, 2).build());
    }

    @Override
    public boolean overrideStackedOnOther(@NotNull ItemStack stack, Slot slot, @NotNull ClickAction action, @NotNull Player player) {
        if (action == ClickAction.SECONDARY) {
            ItemStack slotItem = slot.getItem();
            // A null variant means the stack has no rust state, so only a present, non-clean variant counts.
            Object variant = StackUtils.getVariant(slotItem);
            // Objects.equals matches only a variant equal to the string clean, so any other
            // variant passes; a clean variant or no variant at all returns false and leaves both
            // stacks alone.
            boolean isNotClean = variant != null && !Objects.equals(variant, "clean");
            if (isNotClean) {
                // The result of setRust is not read, so once the variant test passes the cleaner
                // is spent whether or not the flag changes.
                PowerArmorStateHalper.setRust(slotItem, false);
                // Creative players keep their cleaner.
                if (!player.isCreative()) stack.shrink(1);
                return true;
            }
        }
        return false;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack item, TooltipContext context, @NotNull List<Component> list,
                                @NotNull TooltipFlag flag) {
        super.appendHoverText(item, context, list, flag);
        // Holding Shift replaces the details hint with the usage line, below the parent's lines.
        if (Screen.hasShiftDown()) {
            list.add(Component.translatable("use.nukacraft.cleaner"));
        } else {
            list.add(Component.translatable("tooltip.nukacraft.details"));
        }
    }
}
