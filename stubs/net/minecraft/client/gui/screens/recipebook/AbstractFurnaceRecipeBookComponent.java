// Stand-in for net.minecraft.client.gui.screens.recipebook.AbstractFurnaceRecipeBookComponent: the furnace recipe book (not shown by the stand-in).
package net.minecraft.client.gui.screens.recipebook;

public abstract class AbstractFurnaceRecipeBookComponent {
}
