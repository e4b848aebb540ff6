/*
 * Shows the player's scrap box as a grid of component slots followed by the hotbar and main
 * inventory, and moves items between them. On the server the store is the player's SCRAP_BOX
 * attachment. On the client it is rebuilt from the buffer the server sends, which initialData
 * produces from that same attachment. Shift-clicking a component pulls up to 64 into the player
 * slots, shift-clicking a component item stores the whole stack, and scrap breaks scrappable items
 * into their constituents.
 */
package com.gartevan.nukacraft.common.foundation.container_menu;

import api.capability.scrapbox.IScrapBoxHandler;
import api.capability.scrapbox.ScrapBoxHandler;
import api.component.CraftingComponent;
import api.component.IScrappable;

import com.gartevan.nukacraft.common.capabilities.special.PerkData;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.foundation.container_menu.container.ScrapBoxContainer;
import com.gartevan.nukacraft.common.foundation.container_menu.slot.ComponentSlot;
import com.gartevan.nukacraft.common.registry.ModAttachments;
import com.gartevan.nukacraft.common.registry.ModCraftingComponents;
import com.gartevan.nukacraft.common.registry.NukaMenuTypes;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("UnstableApiUsage")
public class ScrapBoxMenu extends AbstractContainerMenu {
    private final Inventory playerInventory;
    private final ScrapBoxContainer scrapBoxContainer;

    public ScrapBoxMenu(int containerId, Inventory playerInventory) {
        // The buffer is built from the player's own attachment; on the server the main constructor
        // ignores it and reads the attachment directly.
        this(containerId, playerInventory, initialData(playerInventory.player));
    }

    public ScrapBoxMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        super(NukaMenuTypes.SCRAP_BOX_MENU.get(), containerId);

        var player = playerInventory.player;
        this.playerInventory = playerInventory;

        IScrapBoxHandler handler;
        if (player.level().isClientSide) handler = new ScrapBoxHandler(extraData);
        else handler = player.getData(ModAttachments.SCRAP_BOX);

        scrapBoxContainer = new ScrapBoxContainer(handler);

        initSlots();
    }

    private void initSlots() {
        AtomicInteger compSlotId = new AtomicInteger();
        ModCraftingComponents.forEach(comp -> {
            int slotIndex = compSlotId.getAndIncrement();

            // Components are laid out in columns of six, with x stepping 36 per column and y 18
            // per row. Component 7, for example, sits at x 56, y 54.
            addSlot(new ComponentSlot(scrapBoxContainer, comp, 36 * (slotIndex - slotIndex % 6) / 6 + 20, slotIndex % 6 * 18 + 36));
        });

        // Player slots come after all component slots: hotbar (inventory 0 to 8) first, then the
        // main rows (inventory 9 to 35). A player slot's menu index is therefore the component
        // count plus its position here, and both quickMoveStack and scrap rely on this offset.
        for (int hotbarSlot = 0; hotbarSlot < 9; ++hotbarSlot)
            addSlot(new Slot(playerInventory, hotbarSlot, 8 + hotbarSlot * 18 + 20, 226));

        for (int invRow = 0; invRow < 3; ++invRow)
            for (int invCol = 0; invCol < 9; ++invCol)
                addSlot(new Slot(playerInventory, invCol + (invRow + 1) * 9, 8 + invCol * 18 + 20, invRow * 18 + 168));
    }

    @Override
    public @NotNull ItemStack quickMoveStack(Player player, int fromSlot) {
        if (fromSlot < ModCraftingComponents.getComponentAmount()) {
            var comp = ModCraftingComponents.getComponent(slots.get(fromSlot).getSlotIndex());
            var stack = scrapBoxContainer.handler().extractComponent(comp, 64);
            boolean moved = moveItemStackTo(stack, ModCraftingComponents.getComponentAmount(), slots.size(), false);
            // Whatever did not fit in the player slots goes back into the scrap box.
            if (!stack.isEmpty()) scrapBoxContainer.handler().insertComponent(comp, stack.getCount());
            if (!moved) return ItemStack.EMPTY;
            return stack;
        }

        var stack = slots.get(fromSlot).getItem();
        var comp = ModCraftingComponents.getComponent(stack.getItem());

        // Items that are not a crafting component stay where they are.
        if (comp == null) return ItemStack.EMPTY;

        scrapBoxContainer.handler().insertComponent(comp, stack.getCount());
        // Setting the count to zero leaves the player slot empty, and returning EMPTY ends the
        // shift-click.
        stack.setCount(0);

        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return playerInventory.stillValid(player);
    }

    /**
     * Scraps the item in the given player inventory slot into the scrap box.
     * @param slotId Index among the player inventory slots, counted after the component slots
     * @param shiftPressed Should attempt to scrap the whole stack, up to 64 items
     */
    public void scrap(int slotId, boolean shiftPressed) {
        var slot = slots.get(slotId + ModCraftingComponents.getComponentAmount());
        var stack = slot.getItem();

        if (slot == null || stack.isEmpty()) return;


        if (slot instanceof ComponentSlot) return;

        if (stack.getItem() instanceof IScrappable scrappable) {
            // Shift-scrapping uses at most 64 of the stack. The player loses amount items, but the
            // scrap box receives insertAmount, which the Scrapper perk raises. Ranks 1 to 3
            // multiply by 1.25, 1.5 and 1.75, rounded up, so 10 items at rank 2 give 15 and one
            // item at rank 1 gives 2.
            int amount = shiftPressed ? Math.min(stack.getCount(), 64) : 1;
            int insertAmount = amount;

            PerkData perkData;
            Player player = playerInventory.player;
            if ((perkData = player.getData(ModAttachments.PERK)) != null) {
                int rank = perkData.getPerkRank(PerkType.SCRAPPER);
                if (rank > 0) {
                    float[] multiplier = {1.25f, 1.5f, 1.75f};
                    insertAmount = (int) Math.ceil((double) amount * multiplier[rank - 1]);
                }
            }

            scrapBoxContainer.handler().insertAll(scrappable.getConstituents(), insertAmount);
            stack.shrink(amount);
        }

        // Runs whether or not anything was scrapped, sending the menu's changed slots to the
        // client.
        broadcastChanges();
    }

    private static FriendlyByteBuf initialData(Player player) {
        return ((ScrapBoxHandler) player.getData(ModAttachments.SCRAP_BOX)).initialSyncData();
    }
}
