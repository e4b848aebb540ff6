/*
 * Lays out the power armour frame's menu on top of ChassisMenu, which receives the inventory's y
 * position. One constructor decodes from open data; the other takes the frame directly. Both end
 * with the same createSlots, so slot indices match wherever the menu is built. quickMoveStack
 * depends on this order: indices 0 to 35 hold the player's slots and 36 onward the frame's.
 */
package com.gartevan.nukacraft.common.foundation.container_menu;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.chassis_core.common.foundation.container.menu.ChassisMenu;
import com.gartevan.chassis_core.common.util.Pos2I;
import com.gartevan.nukacraft.common.data.constants.PowerArmorPrats;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.registry.NukaMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The frame's own menu: the player's slots, then the six armor parts and the fusion core.
 */
public class PowerArmorMenu extends ChassisMenu {
    /**
     * Y position handed to ChassisMenu for the player's inventory, below the frame slots.
     */
    private static final int INVENTORY_POS_Y = 84;

    public PowerArmorMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        super(NukaMenuTypes.POWER_ARMOR_MENU.get(), containerId, playerInventory, extraData, INVENTORY_POS_Y);
        // Slots are added after the superclass constructor's, so the frame slots start at index
        // 36.
        createSlots();
    }

    public PowerArmorMenu(int containerId, Inventory playerInventory, PowerArmorFrame frame) {
        super(NukaMenuTypes.POWER_ARMOR_MENU.get(), containerId, frame.getEquipmentContainer(), playerInventory, frame, INVENTORY_POS_Y);
        createSlots();
    }

    private void createSlots() {
        // Screen positions form a figure: the helmet above the body, the arms at x 44 and 80 on
        // either side, the legs below, and the fusion core off to the right of the legs.
        createSlot(ChassisPart.HELMET, new Pos2I(62, 8));
        createSlot(ChassisPart.BODY_ARMOR, new Pos2I(62, 26));
        createSlot(ChassisPart.RIGHT_ARM_ARMOR, new Pos2I(44, 26));
        createSlot(ChassisPart.LEFT_ARM_ARMOR, new Pos2I(80, 26));
        createSlot(ChassisPart.RIGHT_LEG_ARMOR, new Pos2I(53, 44));
        createSlot(ChassisPart.LEFT_LEG_ARMOR, new Pos2I(71, 44));
        createSlot(PowerArmorPrats.FUSION_CORE, new Pos2I(98, 44));
    }

    public PowerArmorFrame getFrame() {
        return (PowerArmorFrame) this.chassis;
    }

    /**
     * Shift-click: player stacks go to the frame slot that takes them, frame stacks back to the
     * player.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (slot == null || !slot.hasItem()) return ItemStack.EMPTY;
        ItemStack moved = slot.getItem();
        ItemStack original = moved.copy();
        // A stack from a player slot may go into any frame slot. A stack from a frame slot goes
        // back into the player's 36 slots, searched from index 35 downward because reverse is
        // true.
        if (index < 36) {
            // Returning EMPTY when nothing moved ends the caller's repeat loop.
            if (!this.moveItemStackTo(moved, 36, this.slots.size(), false)) return ItemStack.EMPTY;
        } else if (!this.moveItemStackTo(moved, 0, 36, true)) {
            return ItemStack.EMPTY;
        }
        // moveItemStackTo shrinks moved in place. An emptied stack is cleared from the slot; a
        // partly moved one only marks the slot changed.
        if (moved.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Returning the pre-move copy tells the caller something moved, so it calls again while
        // the slot still holds the same item.
        return original;
    }
}
