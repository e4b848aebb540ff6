// Stand-in for net.minecraft.util.Mth (skeleton: members are added as the build needs them).
package net.minecraft.util;

public class Mth {

    public static int floor(float value) {
        int i = (int) value;
        return value < (float) i ? i - 1 : i;
    }

    public static int floor(double value) {
        int i = (int) value;
        return value < (double) i ? i - 1 : i;
    }
}
