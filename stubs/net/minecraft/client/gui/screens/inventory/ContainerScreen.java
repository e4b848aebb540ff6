// Stand-in for net.minecraft.client.gui.screens.inventory.ContainerScreen (skeleton: members are added as the build needs them).
package net.minecraft.client.gui.screens.inventory;

public class ContainerScreen {
}
