// Stand-in for net.minecraft.world.level.biome.Biome (skeleton: members are added as the build needs them).
package net.minecraft.world.level.biome;

public class Biome {

    /** The water colour maps and water tint use (the vanilla default: biomes here set no own colour). */
    public int getWaterColor() {
        return 0x3F76E4;
    }
}
