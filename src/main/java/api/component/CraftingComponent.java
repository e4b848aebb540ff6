/*
 * Names a crafting component and resolves the item it is counted as, given either directly or
 * through a supplier that is read on first use.
 */
package api.component;

import com.gartevan.nukacraft.common.registry.ModCraftingComponents;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class CraftingComponent {
    public final String name;

    private Item base;
    private final Supplier<Item> baseSupplier;

    public CraftingComponent(String name, @NotNull Supplier<Item> baseSupplier) {
        this.name = name;
        this.baseSupplier = baseSupplier;
    }

    public CraftingComponent(String name, @NotNull Item base) {
        this.name = name;
        this.base = base;
        baseSupplier = null;
    }

    public Item base() {
        // With a supplier, the first call fetches and caches the item and registers it with
        // ModCraftingComponents against this component; an item passed directly skips this
        // registration.
        if (base == null) {
            base = baseSupplier.get();
            ModCraftingComponents.addItemKey(base, this);
        }
        return base;
    }

    public ItemStack getStack(int size) {
        return new ItemStack(base(), size);
    }
}
