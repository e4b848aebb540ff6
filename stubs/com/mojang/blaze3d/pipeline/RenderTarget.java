// Stand-in for com.mojang.blaze3d.pipeline.RenderTarget: an off-screen target of a given size; nothing is drawn into it.
package com.mojang.blaze3d.pipeline;

/**
 * Unlike Minecraft's, no GL framebuffer exists: resize just stores sizes; getColorTextureId gives
 * 0.
 */
public abstract class RenderTarget {
    public int width;
    public int height;
    public final boolean useDepth;
    private final float[] clearColor = {1.0F, 1.0F, 1.0F, 0.0F};

    protected RenderTarget(boolean useDepth) {
        this.useDepth = useDepth;
    }

    public void resize(int width, int height, boolean clearError) {
        this.width = width;
        this.height = height;
    }

    public void setClearColor(float red, float green, float blue, float alpha) {
        clearColor[0] = red;
        clearColor[1] = green;
        clearColor[2] = blue;
        clearColor[3] = alpha;
    }

    public void clear(boolean clearError) {
    }

    public void bindWrite(boolean setViewport) {
    }

    public void unbindWrite() {
    }

    public int getColorTextureId() {
        return 0;
    }

    public void destroyBuffers() {
    }
}
