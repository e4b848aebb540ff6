// Stand-in for Minecraft's PlacementModifier: one step that turns a placed feature's positions into others.
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonObject;

/**
 * type() is a string id here. Minecraft's returns a PlacementModifierType, and only Minecraft's
 * modifiers turn positions into others.
 */
public abstract class PlacementModifier {
    /** The modifier's type id, as data packs name it. */
    public abstract String type();

    /** The modifier as a data pack writes it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", type());
        return json;
    }
}
