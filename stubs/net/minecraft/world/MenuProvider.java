// Stand-in for Minecraft's MenuProvider: names a menu and builds its server side for a player.
package net.minecraft.world;

import org.jetbrains.annotations.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public interface MenuProvider {
    Component getDisplayName();

    @Nullable
    AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player);

    default boolean shouldTriggerClientSideContainerClosingOnOpen() {
        return true;
    }
}
