// Stand-in for Minecraft's Util: small shared helpers.
package net.minecraft;

import java.util.List;

import net.minecraft.util.RandomSource;

public class Util {
    public static <T> T getRandom(T[] values, RandomSource random) {
        return values[random.nextInt(values.length)];
    }

    public static <T> T getRandom(List<T> values, RandomSource random) {
        return values.get(random.nextInt(values.size()));
    }

    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }
}
