// Stand-in for net.minecraft.client.gui.screens.Screen (skeleton: members are added as the build needs them).
package net.minecraft.client.gui.screens;

public class Screen {
    /** Whether a Shift key is held; the stand-in has no keyboard, so never. */
    public static boolean hasShiftDown() {
        return false;
    }
}
