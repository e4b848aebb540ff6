package com.gartevan.nukacraft.client.helpers;

/**
 * An RGB colour with channels from 0 to 1, kept in NBT and packets as one 0xRRGGBB int.
 */
public class NbtColor {
    /**
     * Channels run from 0 to 1, where 1 is full intensity.
     */
    public float red;
    public float green;
    public float blue;

    public NbtColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Unpacks 0xRRGGBB; bits above the low 24 are ignored. For example, 0xFF8000 gives red 1.0,
     * green 128/255 ≈ 0.502 and blue 0.0.
     */
    public static NbtColor fromRgb(int rgb) {
        return new NbtColor(((rgb >> 16) & 0xFF) / 255.0F, ((rgb >> 8) & 0xFF) / 255.0F, (rgb & 0xFF) / 255.0F);
    }

    /**
     * Packs back to 0xRRGGBB by rounding each channel. 0.502 × 255 rounds to 128, so values from
     * fromRgb come back unchanged.
     */
    public int toRgb() {
        return (Math.round(red * 255.0F) << 16) | (Math.round(green * 255.0F) << 8) | Math.round(blue * 255.0F);
    }
}
