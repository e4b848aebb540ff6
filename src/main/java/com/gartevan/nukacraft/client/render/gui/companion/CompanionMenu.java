/*
 * A slotless container menu that only ties an open screen to one companion entity and decides
 * whether it is still valid. The buffer constructor reads the companion's entity id as the first
 * int and looks it up in the player's level. The other constructor takes the entity directly. If
 * the id does not find a companion, the field is null and stillValid is false.
 */
package com.gartevan.nukacraft.client.render.gui.companion;

import com.gartevan.nukacraft.common.entity.custom.CompanionEntity;
import com.gartevan.nukacraft.common.registry.NukaMenuTypes;

import org.jetbrains.annotations.Nullable;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * The companion's menu. It has no slots: the screen moves items through the transfer packet, so
 * the menu only carries the companion it was opened for.
 */
public class CompanionMenu extends AbstractContainerMenu {
    @Nullable
    private final CompanionEntity companion;

    public CompanionMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        this(containerId, playerInventory, findCompanion(playerInventory, extraData.readInt()));
    }

    public CompanionMenu(int containerId, Inventory playerInventory, @Nullable CompanionEntity companion) {
        super(NukaMenuTypes.COMPANION_MENU.get(), containerId);
        this.companion = companion;
    }

    @Nullable
    private static CompanionEntity findCompanion(Inventory playerInventory, int entityId) {
        // getEntity gives null when no entity has that id in this level, and the pattern check
        // then turns that into null too.
        Entity entity = playerInventory.player.level().getEntity(entityId);
        return entity instanceof CompanionEntity companion ? companion : null;
    }

    @Nullable
    public CompanionEntity getCompanion() {
        return companion;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        // There are no slots, so a shift-click moves nothing.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // 64 is 8 squared, so the player must be within 8 blocks of a living companion; a null
        // companion always fails.
        return companion != null && companion.isAlive() && player.distanceToSqr(companion) <= 64.0D;
    }
}
