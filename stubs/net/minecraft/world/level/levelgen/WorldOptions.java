// Stand-in for net.minecraft.world.level.levelgen.WorldOptions: the world's seed.
package net.minecraft.world.level.levelgen;

public class WorldOptions {
    private final long seed;

    public WorldOptions(long seed) {
        this.seed = seed;
    }

    public long seed() {
        return seed;
    }
}
