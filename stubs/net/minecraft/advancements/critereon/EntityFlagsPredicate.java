// Stand-in for Minecraft's EntityFlagsPredicate: entity states (on fire, ...) a condition asks for.
package net.minecraft.advancements.critereon;

import java.util.Optional;

import com.google.gson.JsonObject;

public record EntityFlagsPredicate(Optional<Boolean> isOnFire) {
    /** The predicate as a data file holds it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        isOnFire.ifPresent(v -> json.addProperty("is_on_fire", v));
        return json;
    }

    public static class Builder {
        private Optional<Boolean> isOnFire = Optional.empty();

        public static Builder flags() {
            return new Builder();
        }

        public Builder setOnFire(boolean onFire) {
            this.isOnFire = Optional.of(onFire);
            return this;
        }

        public EntityFlagsPredicate build() {
            return new EntityFlagsPredicate(isOnFire);
        }
    }
}
