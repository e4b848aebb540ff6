// Stand-in for net.minecraft.client.renderer.texture.OverlayTexture (skeleton: members are added as the build needs them).
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
}
