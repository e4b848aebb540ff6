// Stand-in for net.minecraft.client.renderer.FogRenderer (skeleton: members are added as the build needs them).
package net.minecraft.client.renderer;

public class FogRenderer {
}
