// Stand-in for Minecraft's InventoryMenu: the player's own inventory menu (the stand-in gives it no crafting grid).
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public final boolean active;
    private final Player owner;

    public InventoryMenu(Inventory playerInventory, boolean active, Player owner) {
        super(null, 0);
        this.active = active;
        this.owner = owner;
    }

    /**
     * Always gives EMPTY, unlike Minecraft, which moves the stack.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }
}
