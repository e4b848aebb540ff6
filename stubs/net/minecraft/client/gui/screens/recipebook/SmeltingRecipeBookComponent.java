// Stand-in for net.minecraft.client.gui.screens.recipebook.SmeltingRecipeBookComponent (skeleton: members are added as the build needs them).
package net.minecraft.client.gui.screens.recipebook;

public class SmeltingRecipeBookComponent {
}
