/*
 * Presents the whole player inventory as a 41-slot menu, one slot per inventory index 0 to 40,
 * every slot at position (0, 0), and handles shift-clicks on it. Slots 36 to 39 accept only stacks
 * that can be equipped in their armor slot, slot 40 accepts anything, and the rest follow the base
 * Slot rule. Shift-clicking an equipped item moves it back into the inventory. Shift-clicking a
 * carried item equips it, swapping with whatever is already worn, or else uses the item at once.
 */
package com.gartevan.nukacraft.common.foundation.container_menu;

import com.gartevan.nukacraft.common.registry.NukaMenuTypes;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PipBoyMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
    public final Level world;
    public final Player entity;
    private final Map<Integer, Slot> customSlots = new HashMap<>();

    public PipBoyMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, null);
    }

    /**
     * The buffer is never read, which is why the two-argument constructor can pass null. Menu slot
     * i maps to inventory index i, and quickMoveStack relies on this when it treats indices 36 to
     * 40 as the equipment slots.
     */
    public PipBoyMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(NukaMenuTypes.PIPBOY.get(), id);
        this.entity = inv.player;
        this.world = inv.player.level();

        for (int si = 0; si < 41; ++si) {
            this.addSlot(new Slot(inv, si, 0, 0) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    // Index 40 is the offhand, which takes any stack.
                    if (this.getContainerSlot() == 40) {
                        return true;
                    } else if (this.getContainerSlot() >= 36 && this.getContainerSlot() <= 39) {
                        // Inventory slots 36..39 hold feet, legs, chest and head armor
                        return stack.canEquip(EquipmentSlot.values()[2 + (this.getContainerSlot() - 36)], PipBoyMenu.this.entity);
                    } else {
                        return super.mayPlace(stack);
                    }
                }
            });
        }
    }

    /**
     * Uses the slot the stack itself reports, then the Equipable slot of its item, and falls back
     * to MAINHAND. A MAINHAND result passes neither the armor test nor the offhand test in
     * quickMoveStack, so such an item is used in place.
     */
    public static EquipmentSlot getEquipmentSlotForItem(ItemStack item) {
        EquipmentSlot slot = item.getEquipmentSlot();
        if (slot != null) {
            return slot;
        } else {
            Equipable equipable = Equipable.get(item);
            return equipable != null ? equipable.getEquipmentSlot() : EquipmentSlot.MAINHAND;
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack itemStack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot != null && slot.hasItem()) {
            ItemStack movedStack = slot.getItem();
            itemStack = movedStack.copy();
            // Equipped items go to the main inventory slots 9 to 35 first, and to the hotbar slots
            // 0 to 8 only if they don't fit there. If neither range accepts any of the stack,
            // nothing changes.
            if (index >= 36 && index <= 40) {
                if (!this.moveItemStackTo(movedStack, 9, 36, false) && !this.moveItemStackTo(movedStack, 0, 9, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (index >= 0 && index < 36) {
                // Armor and offhand items swap straight into their slot, exchanging with any item
                // already there; every other item is used in place.
                EquipmentSlot equipmentSlot = getEquipmentSlotForItem(movedStack);
                if (equipmentSlot.getType() == EquipmentSlot.Type.HUMANOID_ARMOR) {
                    // Humanoid armor indices run from feet 0 to head 3, so a helmet lands in slot
                    // 39 and boots in slot 36, matching the slot checks in the constructor.
                    int armorSlotIndex = 36 + equipmentSlot.getIndex();
                    Slot armorSlot = this.slots.get(armorSlotIndex);
                    if (armorSlot.hasItem()) {
                        ItemStack currentArmor = armorSlot.getItem().copy();
                        armorSlot.set(movedStack.copy());
                        slot.set(currentArmor);

                        armorSlot.setChanged();
                        slot.setChanged();
                        return ItemStack.EMPTY;
                    } else {
                        armorSlot.set(movedStack.copy());
                        slot.set(ItemStack.EMPTY);

                        armorSlot.setChanged();
                        slot.setChanged();
                        return ItemStack.EMPTY;
                    }
                } else if (equipmentSlot == EquipmentSlot.OFFHAND) {
                    Slot offhandSlot = this.slots.get(40);
                    if (offhandSlot.hasItem()) {
                        ItemStack currentOffhand = offhandSlot.getItem().copy();
                        offhandSlot.set(movedStack.copy());
                        slot.set(currentOffhand);

                        offhandSlot.setChanged();
                        slot.setChanged();
                        return ItemStack.EMPTY;
                    } else {
                        offhandSlot.set(movedStack.copy());
                        slot.set(ItemStack.EMPTY);

                        offhandSlot.setChanged();
                        slot.setChanged();
                        return ItemStack.EMPTY;
                    }
                } else {
                    // Any other item is used in place, as the screen has done on the client.
                    slot.set(movedStack.getItem().finishUsingItem(movedStack, player.level(), player));
                    return ItemStack.EMPTY;
                }
            }

            // Only indices 36 to 40 reach this point, because every branch for 0 to 35 returns
            // EMPTY.
            if (movedStack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            // An unchanged count means nothing moved, so EMPTY is returned and onTake is skipped.
            if (movedStack.getCount() == itemStack.getCount()) {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, movedStack);
        }
        return itemStack;
    }

    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public Map<Integer, Slot> get() {
        return customSlots;
    }
}
