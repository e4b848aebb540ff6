// Stand-in for GeckoLib's RenderUtil: the render clock in ticks (20 a second of real time).
package software.bernie.geckolib.util;

public final class RenderUtil {
    /**
     * Ticks count from when this class loads, not from GLFW start.
     */
    private static final long START = System.nanoTime();

    private RenderUtil() {
    }

    public static double getCurrentTick() {
        return (System.nanoTime() - START) / 50_000_000.0;
    }
}
