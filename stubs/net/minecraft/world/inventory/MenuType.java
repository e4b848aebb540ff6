// Stand-in for Minecraft's MenuType: a registered kind of menu and the factory that builds its client side.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
    private final MenuSupplier<T> constructor;

    public MenuType(MenuSupplier<T> constructor) {
        this.constructor = constructor;
    }

    public T create(int containerId, Inventory playerInventory) {
        return constructor.create(containerId, playerInventory);
    }

    /** NeoForge's IMenuTypeExtension.create: builds the client menu from the opener's extra data. */
    public T create(int containerId, Inventory playerInventory, RegistryFriendlyByteBuf extraData) {
        if (constructor instanceof IContainerFactory<T> factory) {
            return factory.create(containerId, playerInventory, extraData);
        }
        return constructor.create(containerId, playerInventory);
    }

    public interface MenuSupplier<T extends AbstractContainerMenu> {
        T create(int containerId, Inventory playerInventory);
    }

    /** The vanilla three-row chest menu (the stand-in registers only the menu types used). */
    public static final MenuType<ChestMenu> GENERIC_9x3 = net.minecraft.core.Registry.register(
            net.minecraft.core.registries.BuiltInRegistries.registry(net.minecraft.core.registries.Registries.MENU),
            net.minecraft.resources.ResourceLocation.withDefaultNamespace("generic_9x3"), new MenuType<>(ChestMenu::threeRows));
}
