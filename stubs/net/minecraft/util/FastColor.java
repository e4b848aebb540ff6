// Stand-in for Minecraft's FastColor: packed colour helpers.
package net.minecraft.util;

public class FastColor {

    /** Packed ARGB colours, alpha in the top byte. */
    public static class ARGB32 {
        public static int color(int alpha, int red, int green, int blue) {
            return alpha << 24 | red << 16 | green << 8 | blue;
        }
    }
}
