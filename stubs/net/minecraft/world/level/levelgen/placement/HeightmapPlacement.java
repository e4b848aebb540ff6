// Stand-in for Minecraft's HeightmapPlacement: moves a position to the top of its column by a heightmap.
package net.minecraft.world.level.levelgen.placement;

import java.util.Locale;

import com.google.gson.JsonObject;

import net.minecraft.world.level.levelgen.Heightmap;

public class HeightmapPlacement extends PlacementModifier {
    private final Heightmap.Types heightmap;

    private HeightmapPlacement(Heightmap.Types heightmap) {
        this.heightmap = heightmap;
    }

    public static HeightmapPlacement onHeightmap(Heightmap.Types heightmap) {
        return new HeightmapPlacement(heightmap);
    }

    public Heightmap.Types heightmap() {
        return heightmap;
    }

    @Override
    public String type() {
        return "minecraft:heightmap";
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.addProperty("heightmap", heightmap.name().toUpperCase(Locale.ROOT));
        return json;
    }
}
