// Stand-in for Minecraft's AbstractTexture: a texture the texture manager can register.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
    public void close() {
    }
}
