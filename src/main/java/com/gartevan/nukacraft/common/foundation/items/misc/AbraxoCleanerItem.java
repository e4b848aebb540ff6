/*
 * Defines a scrappable cleaning item that clears rust from another inventory stack when
 * right-clicked onto it, using up one cleaner outside creative mode. It scraps into 1 acid and 2
 * antiseptic, and its tooltip swaps between usage text and a details hint with Shift.
 */
package com.gartevan.nukacraft.common.foundation.items.misc;

import api.component.Constituents;

import com.gartevan.nukacraft.common.data.utils.PowerArmorStateHalper;
import com.gartevan.nukacraft.common.registry.ModCraftingComponents;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

public class AbraxoCleanerItem extends ScrappableItem {
    public AbraxoCleanerItem(Item.Properties props) {
        super(props, new Constituents.Builder(ModCraftingComponents.ACID, 1)
                .with(ModCraftingComponents.ANTISEPTIC, 2).build());
    }

    @Override
    public boolean overrideStackedOnOther(ItemStack stack, Slot slot, ClickAction action, Player player) {
        // Only a secondary click triggers cleaning; any other click returns false so normal
        // stacking applies.
        if (action == ClickAction.SECONDARY) {
            if (PowerArmorStateHalper.getRust(slot.getItem())){
                // The cleaner is spent only when setRust returns true; if it returns false,
                // nothing is consumed and the method returns false.
                if (PowerArmorStateHalper.setRust(slot.getItem(), false)) {
                    // Creative players keep their cleaner.
                    if (!player.isCreative()) stack.shrink(1);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack item, TooltipContext context, @NotNull List<Component> list,
                                @NotNull TooltipFlag flag) {
        super.appendHoverText(item, context, list, flag);
        // Holding Shift replaces the details hint with the usage line; the parent's lines stay
        // above either one.
        if (Screen.hasShiftDown()) {
            list.add(Component.translatable("use.nukacraft.cleaner"));
        } else {
            list.add(Component.translatable("tooltip.nukacraft.details"));
        }
    }
}
