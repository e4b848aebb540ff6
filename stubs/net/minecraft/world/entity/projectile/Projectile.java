// Stand-in for Minecraft's Projectile: an entity shot or thrown by an owner.
package net.minecraft.world.entity.projectile;

import java.util.UUID;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.getUUID();
    }

    @Nullable
    public Entity getOwner() {
        return cachedOwner;
    }

    /** Sets the motion along a direction, with the given speed. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        // Inaccuracy is ignored. Minecraft adds random spread scaled by it and turns the
        // projectile to face its motion.
        setDeltaMovement(x / length * velocity, y / length * velocity, z / length * velocity);
    }

    @Override
    public void tick() {
        super.tick();
        move(getDeltaMovement());
    }
}
