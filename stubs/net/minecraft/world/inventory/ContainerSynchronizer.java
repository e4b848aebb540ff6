// Stand-in for Minecraft's ContainerSynchronizer: where a server menu sends its slot contents (the client's copy of the menu).
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface ContainerSynchronizer {
    void sendInitialData(AbstractContainerMenu menu, List<ItemStack> items, ItemStack carried);

    void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack);

    void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack);
}
