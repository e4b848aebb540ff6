// Stand-in for Minecraft's BiomeFilter: keeps positions whose biome lists the placed feature.
package net.minecraft.world.level.levelgen.placement;

public class BiomeFilter extends PlacementModifier {
    private static final BiomeFilter INSTANCE = new BiomeFilter();

    public static BiomeFilter biome() {
        return INSTANCE;
    }

    @Override
    public String type() {
        return "minecraft:biome";
    }
}
