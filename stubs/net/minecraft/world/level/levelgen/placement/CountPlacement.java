// Stand-in for Minecraft's CountPlacement: repeats each position a number of times.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

public class CountPlacement extends PlacementModifier {
    /**
     * A plain int here. Minecraft's holds an IntProvider, so this stub can only give a fixed
     * count.
     */
    private final int count;

    private CountPlacement(int count) {
        this.count = count;
    }

    public static CountPlacement of(int count) {
        return new CountPlacement(count);
    }

    public int count() {
        return count;
    }

    @Override
    public String type() {
        return "minecraft:count";
    }

    @Override
    public JsonObject toJson() {
        JsonObject json = super.toJson();
        json.addProperty("count", count);
        return json;
    }
}
