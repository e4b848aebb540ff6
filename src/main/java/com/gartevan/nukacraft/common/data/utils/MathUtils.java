package com.gartevan.nukacraft.common.data.utils;

/**
 * Number formatting for small labels.
 */
public class MathUtils {
    private static final String[] SUFFIXES = {"k", "M", "G"};

    /**
     * Shortens a count with a suffix: below 1000 it is shown as is, above with one decimal, for
     * example 1234 as "1.2k" and 5000000 as "5M".
     */
    public static String formatSuffixedInt(int value) {
        if (Math.abs(value) < 1000) return Integer.toString(value);
        double scaled = value;
        int suffix = -1;
        // Stops at G, the largest suffix, e.g. 2000000000 gives "2G".
        while (Math.abs(scaled) >= 1000 && suffix < SUFFIXES.length - 1) {
            scaled /= 1000.0;
            suffix++;
        }
        // Truncates toward zero instead of rounding: 1299 gives "1.2k", -1299 gives "-1.2k".
        double rounded = (long) (scaled * 10.0) / 10.0;
        // Whole results drop the ".0", e.g. 5.0 prints as "5".
        String number = rounded == Math.rint(rounded) ? Long.toString((long) rounded) : Double.toString(rounded);
        return number + SUFFIXES[suffix];
    }
}
