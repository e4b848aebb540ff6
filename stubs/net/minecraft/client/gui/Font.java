// Stand-in for net.minecraft.client.gui.Font (skeleton: members are added as the build needs them).
package net.minecraft.client.gui;

public class Font {
}
