// Stand-in for net.minecraft.client.gui.components.Button (skeleton: members are added as the build needs them).
package net.minecraft.client.gui.components;

public class Button {
}
