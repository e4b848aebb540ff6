/*
 * Keeps a count of each crafting component and reports counts as stacks of that component's base
 * item, saved as a compound tag. Insert, extract and bulk insert are built on getComponent and
 * setComponent, so an implementation supplies those two plus isEmpty and a sync buffer.
 */
package api.capability.scrapbox;

import api.component.Constituents;
import api.component.CraftingComponent;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.util.INBTSerializable;

import org.jetbrains.annotations.NotNull;

public interface IScrapBoxHandler extends INBTSerializable<CompoundTag> {

    public void setComponent(@NotNull CraftingComponent craftingComponent, int amount);

    @NotNull
    public ItemStack getComponent(@NotNull CraftingComponent craftingComponent);

    default public void insertComponent(@NotNull CraftingComponent craftingComponent, int amount) {
        setComponent(craftingComponent, amount + getComponent(craftingComponent).getCount());
    }

    @NotNull
    default public ItemStack extractComponent(@NotNull CraftingComponent craftingComponent, int amount) {
        int stored = getComponent(craftingComponent).getCount();
        // Clamps at zero: extracting 10 with 4 stored stores 0 and returns a stack of 4, the
        // amount actually removed.
        int newStored = Math.max(0, stored - amount);
        setComponent(craftingComponent, newStored);
        return craftingComponent.getStack(stored - newStored);
    }

    boolean isEmpty();

    public FriendlyByteBuf initialSyncData();

    default void insertAll(@NotNull Constituents constituents, int multiplier) {
        // Each amount is scaled first, so a recipe giving 3 of a component inserted with
        // multiplier 2 adds 6.
        constituents.componentMap.forEach((key, value) -> insertComponent(key, multiplier * value));
    }
}
