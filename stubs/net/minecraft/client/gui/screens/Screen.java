// Stand-in for net.minecraft.client.gui.screens.Screen (skeleton: members are added as the build needs them).
package net.minecraft.client.gui.screens;

public class Screen {
}
