// Stand-in for net.minecraft.world.level.biome.Biome: a biome, with the water colour maps read.
package net.minecraft.world.level.biome;

public class Biome {

    /** The water colour maps and water tint use (the vanilla default: biomes here set no own colour). */
    public int getWaterColor() {
        return 0x3F76E4;
    }
}
