// Stand-in for Minecraft's Equipable: an item worn in an equipment slot.
package net.minecraft.world.item;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.EquipmentSlot;

public interface Equipable {
    EquipmentSlot getEquipmentSlot();

    @Nullable
    static Equipable get(ItemStack stack) {
        // Unlike Minecraft, this ignores a BlockItem whose block is Equipable.
        return stack.getItem() instanceof Equipable equipable ? equipable : null;
    }
}
