// Stand-in for Minecraft's StatePropertiesPredicate: block-state property values a condition asks for.
package net.minecraft.advancements.critereon;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.world.level.block.state.properties.Property;

public record StatePropertiesPredicate(Map<String, String> properties) {
    /** The predicate as a data file holds it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        properties.forEach(json::addProperty);
        return json;
    }

    public static class Builder {
        private final Map<String, String> properties = new LinkedHashMap<>();

        public static Builder properties() {
            return new Builder();
        }

        public <T extends Comparable<T>> Builder hasProperty(Property<T> property, T value) {
            // Enum values are named by their lower-cased constant name here, while Minecraft asks
            // the property for the value's serialized name.
            properties.put(property.getName(), value instanceof Enum<?> e ? e.name().toLowerCase(Locale.ROOT) : String.valueOf(value));
            return this;
        }

        public StatePropertiesPredicate build() {
            return new StatePropertiesPredicate(Map.copyOf(properties));
        }
    }
}
