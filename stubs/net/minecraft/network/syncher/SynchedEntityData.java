// Stand-in for Minecraft's SynchedEntityData: an entity's synched values, by accessor. Setting a
// changed value tells the entity (onSyncedDataUpdated).
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values;

    private SynchedEntityData(Entity entity, Map<Integer, Object> values) {
        this.entity = entity;
        this.values = values;
    }

    /** A new key for the class: its ids follow those of its superclasses. */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<?> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ID_COUNTS.containsKey(clazz)) {
            id = ID_COUNTS.get(clazz) + 1;
        } else {
            int parent = 0;
            for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                if (ID_COUNTS.containsKey(c)) {
                    parent = ID_COUNTS.get(c) + 1;
                    break;
                }
            }
            id = parent;
        }
        // There is no upper bound here; the game throws once an id passes 254.
        ID_COUNTS.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.id())) {
            throw new IllegalArgumentException("Unknown data id " + key.id() + " for " + entity.getClass().getName());
        }
        return (T) values.get(key.id());
    }

    public <T> void set(EntityDataAccessor<T> key, T value) {
        Object old = get(key);
        if (!java.util.Objects.equals(old, value)) {
            // No dirty flag is kept here, unlike the game, which marks the value for its next data
            // packet.
            values.put(key.id(), value);
            entity.onSyncedDataUpdated(key);
        }
    }

    public boolean hasItem(EntityDataAccessor<?> key) {
        return values.containsKey(key.id());
    }

    public static class Builder {
        private final Entity entity;
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(Entity entity) {
            this.entity = entity;
        }

        public <T> Builder define(EntityDataAccessor<T> key, T value) {
            if (values.containsKey(key.id())) {
                throw new IllegalArgumentException("Duplicate id value for " + key.id());
            }
            values.put(key.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(entity, values);
        }
    }

    /** One value as the entity data packets carry it. */
    public record DataValue<T>(int id, T value) {
    }

    /** Every value, as an entity's spawn and data packets bring them to the client (item stacks copied). */
    public java.util.List<DataValue<?>> packAll() {
        java.util.List<DataValue<?>> packed = new java.util.ArrayList<>();
        values.forEach((id, value) -> packed.add(new DataValue<>(id, value instanceof net.minecraft.world.item.ItemStack stack ? stack.copy() : value)));
        return packed;
    }

    /** Takes values from the server's copy; each one that changes tells the entity (onSyncedDataUpdated). */
    public void assignValues(java.util.List<DataValue<?>> packed) {
        for (DataValue<?> value : packed) {
            Object old = values.get(value.id());
            boolean same = old instanceof net.minecraft.world.item.ItemStack a && value.value() instanceof net.minecraft.world.item.ItemStack b
                    ? a.getCount() == b.getCount() && net.minecraft.world.item.ItemStack.isSameItemSameComponents(a, b) : java.util.Objects.equals(old, value.value());
            // Only changed values notify here; the game notifies for every received value and
            // passes the accessor defined for that id, not one with a null serializer.
            if (!same) {
                values.put(value.id(), value.value());
                entity.onSyncedDataUpdated(new EntityDataAccessor<>(value.id(), null));
            }
        }
    }
}
