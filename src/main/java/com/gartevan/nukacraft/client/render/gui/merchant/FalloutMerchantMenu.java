/*
 * Holds the client-side state of the merchant trading menu: whether the player is buying, the
 * merchant entity's id and the merchant's item list. The buffer constructor decodes these three
 * values in order and hands them to the main constructor, and a two-argument constructor supplies
 * defaults.
 */
package com.gartevan.nukacraft.client.render.gui.merchant;

import com.gartevan.nukacraft.common.registry.NukaMenuTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class FalloutMerchantMenu extends AbstractContainerMenu {
    public final boolean isBuying;
    public final int entityId;
    public final List<ItemStack> merchantItems;

    /**
     * Reads a boolean, then an int, then a list of NBT-encoded stacks, so the sender must write
     * them in that order; parsing uses the client level's registry access, so a client level must
     * be loaded.
     */
    public FalloutMerchantMenu(int containerId, Inventory inv, RegistryFriendlyByteBuf extraData) {
        this(containerId, inv, extraData.readBoolean(), extraData.readInt(), extraData.readList(buf -> ItemStack.parseOptional(Minecraft.getInstance().level.registryAccess(), buf.readNbt())));
    }

    public FalloutMerchantMenu(int containerId, Inventory inv, boolean isBuying, int entityId, List<ItemStack> merchantItems) {
        super(NukaMenuTypes.FALLOUT_MERCHANT.get(), containerId);
        this.isBuying = isBuying;
        this.entityId = entityId;
        this.merchantItems = merchantItems;
    }

    /**
     * Defaults to buying mode, entity id -1 and an empty item list.
     */
    public FalloutMerchantMenu(int containerId, Inventory inv) {
        this(containerId, inv, true, -1, new ArrayList<>());
    }

    /**
     * No slots are added in the shown code, so shift-click transfer always moves nothing.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    /**
     * Never closes the menu on its own: it reports valid for any player.
     */
    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
