// Stand-in for net.minecraft.client.renderer.GameRenderer (skeleton: members are added as the build needs them).
package net.minecraft.client.renderer;

public class GameRenderer {
}
