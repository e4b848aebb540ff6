// Stand-in for net.minecraft.client.gui.narration.NarrationElementOutput (skeleton: members are added as the build needs them).
package net.minecraft.client.gui.narration;

public class NarrationElementOutput {
}
