// Stand-in for net.minecraft.client.renderer.texture.DynamicTexture (skeleton: members are added as the build needs them).
package net.minecraft.client.renderer.texture;

public class DynamicTexture {
}
