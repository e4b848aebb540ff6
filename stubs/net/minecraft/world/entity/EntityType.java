// Stand-in for Minecraft's EntityType: a registered kind of entity with its factory.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;

    public EntityType(EntityFactory<T> factory) {
        this.factory = factory;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> ITEM = new EntityType<>((type, level) -> new net.minecraft.world.entity.item.ItemEntity(level, 0, 0, 0, net.minecraft.world.item.ItemStack.EMPTY));
    public static final EntityType<net.minecraft.world.entity.player.Player> PLAYER = net.minecraft.world.entity.player.Player.TYPE;



    // ---- size, category, name and spawning ----
    private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
    private MobCategory category = MobCategory.MISC;

    public EntityDimensions getDimensions() {
        return dimensions;
    }

    public float getWidth() {
        return dimensions.width();
    }

    public float getHeight() {
        return dimensions.height();
    }

    public MobCategory getCategory() {
        return category;
    }

    /** The registered id, once the type is in the entity-type registry. */
    public net.minecraft.resources.ResourceLocation getKey() {
        return net.minecraft.core.registries.BuiltInRegistries.registry(net.minecraft.core.registries.Registries.ENTITY_TYPE).getKey(this);
    }

    public String getDescriptionId() {
        net.minecraft.resources.ResourceLocation id = getKey();
        return id == null ? "entity.unregistered" : "entity." + id.getNamespace() + "." + id.getPath();
    }

    public net.minecraft.network.chat.Component getDescription() {
        return net.minecraft.network.chat.Component.translatable(getDescriptionId());
    }

    /** Creates the entity at the position, finalizes a mob's spawn and adds it to the level. */
    public T spawn(net.minecraft.server.level.ServerLevel level, net.minecraft.core.BlockPos pos, MobSpawnType reason) {
        T entity = create(level);
        if (entity == null) {
            return null;
        }
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) {
            mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), reason, null);
        }
        level.addFreshEntity(entity);
        return entity;
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.dimensions = EntityDimensions.scalable(width, height);
            return this;
        }

        /**
         * This and the builder calls below up to eyeHeight only return the builder; Minecraft's
         * builder records tracking range, update interval, fire immunity, saving and eye height.
         */
        public Builder<T> clientTrackingRange(int range) {
            return this;
        }

        public Builder<T> updateInterval(int interval) {
            return this;
        }

        public Builder<T> fireImmune() {
            return this;
        }

        public Builder<T> noSave() {
            return this;
        }

        public Builder<T> eyeHeight(float height) {
            return this;
        }

        public EntityType<T> build(String id) {
            EntityType<T> type = new EntityType<>(factory);
            type.dimensions = dimensions;
            type.category = category;
            return type;
        }
    }

    /** Whether the entity type is in the tag (as the loaded tag files bound it). */
    public boolean is(net.minecraft.tags.TagKey<EntityType<?>> tag) {
        return net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this).is(tag);
    }
}
