// Stand-in for net.minecraft.client.gui.screens.recipebook.SmeltingRecipeBookComponent: the furnace's smelting recipe book.
package net.minecraft.client.gui.screens.recipebook;

public class SmeltingRecipeBookComponent extends AbstractFurnaceRecipeBookComponent {
}
