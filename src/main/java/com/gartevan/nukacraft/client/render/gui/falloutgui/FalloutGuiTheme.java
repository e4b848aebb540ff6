/*
 * Five colour themes, each with ARGB values for bright text, dim text, panel background, highlight
 * background and highlight text. Backgrounds use alpha 0xE0, while every other value is fully
 * opaque. next() steps through the themes in declaration order.
 */
package com.gartevan.nukacraft.client.render.gui.falloutgui;

public enum FalloutGuiTheme {
    GREEN("GREEN", 0xFF1AFF80, 0xFF0D7A3E, 0xE0000F05, 0xFF1AFF80, 0xFF000000),
    AMBER("AMBER", 0xFFFFB642, 0xFF805B21, 0xE00F0A00, 0xFFFFB642, 0xFF000000),
    BLUE("BLUE", 0xFF42B4FF, 0xFF21587A, 0xE0000A0F, 0xFF42B4FF, 0xFF000000),
    WHITE("WHITE", 0xFFE0E0E0, 0xFF707070, 0xE00A0A0A, 0xFFE0E0E0, 0xFF000000),
    PINK("PINK", 0xFFFF69B4, 0xFF80355A, 0xE00F0008, 0xFFFF69B4, 0xFF000000);

    public final String label;
    public final int bright;
    public final int dim;
    public final int bg;
    public final int highlightBg;
    public final int highlightTxt;

    FalloutGuiTheme(String label, int bright, int dim, int bg, int highlightBg, int highlightTxt) {
        this.label = label;
        this.bright = bright;
        this.dim = dim;
        this.bg = bg;
        this.highlightBg = highlightBg;
        this.highlightTxt = highlightTxt;
    }

    public FalloutGuiTheme next() {
        FalloutGuiTheme[] values = values();
        // Wraps past the last constant; for example, PINK has ordinal 4, and (4 + 1) % 5 = 0 gives
        // GREEN.
        return values[(this.ordinal() + 1) % values.length];
    }
}
