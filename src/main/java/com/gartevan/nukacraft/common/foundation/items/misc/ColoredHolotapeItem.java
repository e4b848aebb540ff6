package com.gartevan.nukacraft.common.foundation.items.misc;

import com.gartevan.nukacraft.client.helpers.NbtColor;

/**
 * Color Mod holotape: carries one named colour that the holotape screen can apply to the Pip-Boy
 * shell and screen.
 */
public class ColoredHolotapeItem extends HolotapeItem {
    private final String colorName;
    private final NbtColor color;

    public ColoredHolotapeItem(String colorName, NbtColor color, Properties properties) {
        super(properties);
        this.colorName = colorName;
        this.color = color;
    }

    public String getColorName() {
        return colorName;
    }

    public NbtColor getColor() {
        return color;
    }
}
