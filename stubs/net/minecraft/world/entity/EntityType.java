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
}
