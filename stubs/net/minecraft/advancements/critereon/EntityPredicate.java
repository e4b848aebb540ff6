// Stand-in for Minecraft's EntityPredicate: what an entity of a condition must match.
package net.minecraft.advancements.critereon;

import java.util.Optional;

import com.google.gson.JsonObject;

public record EntityPredicate(Optional<EntityFlagsPredicate> flags) {
    /** The predicate as a data file holds it. */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        flags.ifPresent(f -> json.add("flags", f.toJson()));
        return json;
    }

    public static class Builder {
        private Optional<EntityFlagsPredicate> flags = Optional.empty();

        public static Builder entity() {
            return new Builder();
        }

        public Builder flags(EntityFlagsPredicate.Builder flags) {
            this.flags = Optional.of(flags.build());
            return this;
        }

        public EntityPredicate build() {
            return new EntityPredicate(flags);
        }
    }
}
