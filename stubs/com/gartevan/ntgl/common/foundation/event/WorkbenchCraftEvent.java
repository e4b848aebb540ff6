// Stand-in for ntgl's WorkbenchCraftEvent: a player is about to craft at a workbench; cancelling stops
// the craft and the rejection message is shown.
package com.gartevan.ntgl.common.foundation.event;

import org.jetbrains.annotations.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class WorkbenchCraftEvent extends Event implements ICancellableEvent {
    private final Player player;
    private final ItemStack outputItem;
    @Nullable
    private Component rejectionMessage;

    public WorkbenchCraftEvent(Player player, ItemStack outputItem) {
        this.player = player;
        this.outputItem = outputItem;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getOutputItem() {
        return outputItem;
    }

    @Nullable
    public Component getRejectionMessage() {
        return rejectionMessage;
    }

    public void setRejectionMessage(Component rejectionMessage) {
        this.rejectionMessage = rejectionMessage;
    }
}
