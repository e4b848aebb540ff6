// Stand-in for net.minecraft.world.level.material.MapColor: the colour a block shows on maps (NONE = not drawn).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor GRASS = new MapColor(1, 0x7FB238);
    public static final MapColor STONE = new MapColor(11, 0x707070);
    public static final MapColor WATER = new MapColor(12, 0x4040FF);
    public final int id;
    public final int col;

    /**
     * No id check or colour table here. Minecraft's private constructor throws outside ids 0 to 63
     * and stores each colour by id.
     */
    public MapColor(int id, int col) {
        this.id = id;
        this.col = col;
    }
}
