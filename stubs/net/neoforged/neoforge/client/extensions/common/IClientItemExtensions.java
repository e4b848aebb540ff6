// Stand-in for NeoForge's IClientItemExtensions: an item's client-side rendering hooks; no item registers any here.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    static IClientItemExtensions of(ItemStack stack) {
        // Always DEFAULT in this stub; NeoForge returns the item's registered extensions.
        return DEFAULT;
    }
}
