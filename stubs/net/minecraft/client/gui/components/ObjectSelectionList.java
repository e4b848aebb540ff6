// Stand-in for net.minecraft.client.gui.components.ObjectSelectionList (skeleton: members are added as the build needs them).
package net.minecraft.client.gui.components;

public class ObjectSelectionList<T> {
}
