// Stand-in for Minecraft's AbstractFurnaceMenu: ingredient, fuel and result slots over a 3-slot container, with burn and cook progress in 4 values.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;

public abstract class AbstractFurnaceMenu extends AbstractContainerMenu {
    public static final int INGREDIENT_SLOT = 0;
    public static final int FUEL_SLOT = 1;
    public static final int RESULT_SLOT = 2;
    private final Container container;
    private final ContainerData data;
    private final RecipeType<?> recipeType;
    private final RecipeBookType recipeBookType;

    protected AbstractFurnaceMenu(MenuType<?> menuType, RecipeType<?> recipeType, RecipeBookType recipeBookType, int containerId, Inventory playerInventory) {
        this(menuType, recipeType, recipeBookType, containerId, playerInventory, new SimpleContainer(3), new SimpleContainerData(4));
    }

    protected AbstractFurnaceMenu(MenuType<?> menuType, RecipeType<?> recipeType, RecipeBookType recipeBookType, int containerId, Inventory playerInventory, Container container, ContainerData data) {
        super(menuType, containerId);
        if (container.getContainerSize() < 3) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected 3");
        }
        if (data.getCount() < 4) {
            throw new IllegalArgumentException("Container data count " + data.getCount() + " is smaller than expected 4");
        }
        this.container = container;
        this.data = data;
        this.recipeType = recipeType;
        this.recipeBookType = recipeBookType;
        // These are plain slots, unlike Minecraft's fuel and result slots, which limit what may be
        // placed. The data values are also not added as synced data slots.
        addSlot(new Slot(container, INGREDIENT_SLOT, 56, 17));
        addSlot(new Slot(container, FUEL_SLOT, 56, 53));
        addSlot(new Slot(container, RESULT_SLOT, 116, 35));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    public RecipeBookType getRecipeBookType() {
        return recipeBookType;
    }

    /** Furnace slots go to the inventory, inventory slots to the ingredient slot. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // Minecraft sends an inventory stack to the ingredient slot only if it can be smelted, to
        // the fuel slot if it is fuel, and otherwise between inventory and hotbar. Here it always
        // goes to the ingredient slot.
        if (index < 3 ? !moveItemStackTo(stack, 3, slots.size(), true) : !moveItemStackTo(stack, INGREDIENT_SLOT, FUEL_SLOT, false)) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    /** Cook progress scaled to 24 pixels: values 2 (cooking time) over 3 (total). */
    public float getBurnProgress() {
        int progress = data.get(2);
        int total = data.get(3);
        return total != 0 && progress != 0 ? Math.min(1.0F, (float) progress / total) : 0.0F;
    }

    /** Fuel left: value 0 (burn time left) over 1 (fuel's total burn time). */
    public float getLitProgress() {
        int total = data.get(1);
        // A zero total gives 0 here; Minecraft divides by 200 instead.
        return total == 0 ? 0.0F : Math.min(1.0F, (float) data.get(0) / total);
    }

    public boolean isLit() {
        return data.get(0) > 0;
    }
}
