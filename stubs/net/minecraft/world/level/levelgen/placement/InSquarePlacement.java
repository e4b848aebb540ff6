// Stand-in for Minecraft's InSquarePlacement: moves a position to a random column of its chunk.
package net.minecraft.world.level.levelgen.placement;

public class InSquarePlacement extends PlacementModifier {
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();

    public static InSquarePlacement spread() {
        return INSTANCE;
    }

    @Override
    public String type() {
        return "minecraft:in_square";
    }
}
