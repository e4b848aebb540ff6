/*
 * Builds the power armor station menu on top of ChassisMenu, adding one slot per frame, module,
 * armor and fusion core part, and moves shift-clicked stacks between the player and the station.
 * Both constructors call createSlots after the base constructor, so client and server menus get
 * the same parts in the same order. quickMoveStack assumes no fixed indices: it finds the player
 * and station ranges by checking each slot's container.
 */
package com.gartevan.nukacraft.common.foundation.container_menu;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.chassis_core.common.foundation.container.menu.ChassisMenu;
import com.gartevan.chassis_core.common.foundation.entity.WearableChassis;
import com.gartevan.chassis_core.common.util.Pos2I;
import com.gartevan.nukacraft.common.data.constants.PowerArmorPrats;
import com.gartevan.nukacraft.common.registry.NukaMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class PowerArmorStationMenu extends ChassisMenu {
    /**
     * Equals the number of createSlot calls below: five frames, five modules, six armor pieces and
     * the fusion core.
     */
    public static final int SIZE = 17;

    private static final int INVENTORY_POS_Y = 105;

    public PowerArmorStationMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        super(NukaMenuTypes.ARMOR_STATION_MENU.get(), containerId, playerInventory, extraData, INVENTORY_POS_Y);
        createSlots();
    }

    public PowerArmorStationMenu(int containerId, Container container, Inventory playerInventory, WearableChassis entity) {
        super(NukaMenuTypes.ARMOR_STATION_MENU.get(), containerId, container, playerInventory, entity, INVENTORY_POS_Y);
        createSlots();
    }

    /**
     * Every part is created at position (0, 0). Adding or removing a part here also changes the
     * count that SIZE matches.
     */
    private void createSlots() {
        createSlot(ChassisPart.BODY_FRAME,      new Pos2I(0, 0));
        createSlot(ChassisPart.LEFT_ARM_FRAME,  new Pos2I(0, 0));
        createSlot(ChassisPart.RIGHT_ARM_FRAME, new Pos2I(0, 0));
        createSlot(ChassisPart.LEFT_LEG_FRAME,  new Pos2I(0, 0));
        createSlot(ChassisPart.RIGHT_LEG_FRAME, new Pos2I(0, 0));

        createSlot(ChassisPart.ENGINE,   new Pos2I(0, 0));
        createSlot(ChassisPart.BACK,     new Pos2I(0, 0));
        createSlot(ChassisPart.COOLING,  new Pos2I(0, 0));
        createSlot(ChassisPart.LEFT_HAND, new Pos2I(0, 0));
        createSlot(ChassisPart.RIGHT_HAND,new Pos2I(0, 0));

        createSlot(ChassisPart.HELMET,         new Pos2I(0, 0));
        createSlot(ChassisPart.BODY_ARMOR,     new Pos2I(0, 0));
        createSlot(ChassisPart.RIGHT_ARM_ARMOR, new Pos2I(0, 0));
        createSlot(ChassisPart.LEFT_ARM_ARMOR,  new Pos2I(0, 0));
        createSlot(ChassisPart.RIGHT_LEG_ARMOR, new Pos2I(0, 0));
        createSlot(ChassisPart.LEFT_LEG_ARMOR,  new Pos2I(0, 0));

        createSlot(PowerArmorPrats.FUSION_CORE, new Pos2I(0, 0));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack itemStack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasItem()) {
            ItemStack movedStack = slot.getItem();
            itemStack = movedStack.copy();

            int playerStart = -1, playerEnd = -1;
            int stationStart = -1, stationEnd = -1;

            // Each range runs from the first matching slot to one past the last, so each side's
            // slots are expected to be contiguous. For instance, with player slots at 0 to 35 and
            // station slots at 36 to 52, playerStart is 0, playerEnd 36, stationStart 36 and
            // stationEnd 53.
            for (int i = 0; i < this.slots.size(); i++) {
                Slot s = this.slots.get(i);
                if (s.container instanceof Inventory) {
                    if (playerStart == -1) playerStart = i;
                    playerEnd = i + 1;
                } else {
                    if (stationStart == -1) stationStart = i;
                    stationEnd = i + 1;
                }
            }

            // Without player slots or station slots there is nowhere to move to.
            if (playerStart == -1 || stationStart == -1) return ItemStack.EMPTY;

            if (slot.container instanceof Inventory) {
                if (!this.moveItemStackTo(movedStack, stationStart, stationEnd, false)) {
                    return ItemStack.EMPTY;
                }
            } else {
                // Stacks leaving the station fill the player slots from the last one backwards,
                // while stacks from the player fill the station from its first slot.
                if (!this.moveItemStackTo(movedStack, playerStart, playerEnd, true)) {
                    return ItemStack.EMPTY;
                }
            }

            if (movedStack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            // If the count did not change, no item moved, so EMPTY is returned and onTake is
            // skipped.
            if (movedStack.getCount() == itemStack.getCount()) {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, movedStack);
        }
        return itemStack;
    }
}
