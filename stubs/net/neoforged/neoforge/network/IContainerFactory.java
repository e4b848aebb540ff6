// Stand-in for NeoForge's IContainerFactory: a menu factory that reads the opener's extra data.
package net.neoforged.neoforge.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public interface IContainerFactory<T extends AbstractContainerMenu> extends MenuType.MenuSupplier<T> {
    T create(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData);

    @Override
    default T create(int containerId, Inventory playerInventory) {
        return create(containerId, playerInventory, null);
    }
}
