// Stand-in for net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen (skeleton: members are added as the build needs them).
package net.minecraft.client.gui.screens.inventory;

public class ShulkerBoxScreen {
}
