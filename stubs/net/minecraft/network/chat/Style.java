// Stand-in for net.minecraft.network.chat.Style: text style (the stand-in keeps none of its attributes).
package net.minecraft.network.chat;

public class Style {
    public static final Style EMPTY = new Style();
}
