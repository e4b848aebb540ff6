// Stand-in for net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (skeleton: members are added as the build needs them).
package net.minecraft.client.gui.screens.inventory;

public class AbstractContainerScreen<T> {
}
