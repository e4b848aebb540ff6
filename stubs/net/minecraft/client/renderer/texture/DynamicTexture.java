// Stand-in for Minecraft's DynamicTexture: a texture held in memory as ARGB pixels; uploading does nothing.
package net.minecraft.client.renderer.texture;

public class DynamicTexture extends AbstractTexture {
    private final int width;
    private final int height;
    private final int[] pixels;

    public DynamicTexture(int width, int height, boolean clear) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPixel(int x, int y) {
        return pixels[y * width + x];
    }

    public void setPixel(int x, int y, int argb) {
        pixels[y * width + x] = argb;
    }

    public void upload() {
    }

    /**
     * Kept apart from pixels; Minecraft's texture has only this image.
     */
    private com.mojang.blaze3d.platform.NativeImage image;

    /** The texture's image, drawn into by the caller before upload. */
    public com.mojang.blaze3d.platform.NativeImage getPixels() {
        if (image == null) {
            image = new com.mojang.blaze3d.platform.NativeImage(width, height, true);
        }
        return image;
    }
}
