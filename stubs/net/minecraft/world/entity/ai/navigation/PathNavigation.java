// Stand-in for Minecraft's PathNavigation: walks a mob straight toward a place or an entity
// (the stand-in world has no blocks in the way).
package net.minecraft.world.entity.ai.navigation;

import org.jetbrains.annotations.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable
    private Vec3 targetPos;
    @Nullable
    private Entity targetEntity;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        this.targetEntity = null;
        this.targetPos = new Vec3(x, y, z);
        this.speedModifier = speed;
        // Always true here; Minecraft returns false when no path to the place can be found.
        return true;
    }

    public boolean moveTo(Entity entity, double speed) {
        this.targetEntity = entity;
        this.targetPos = entity.position();
        this.speedModifier = speed;
        return true;
    }

    public void setSpeedModifier(double speed) {
        this.speedModifier = speed;
    }

    public boolean isDone() {
        return targetPos == null;
    }

    public boolean isInProgress() {
        return targetPos != null;
    }

    public void stop() {
        targetPos = null;
        targetEntity = null;
    }

    @Nullable
    public BlockPos getTargetPos() {
        return targetPos == null ? null : BlockPos.containing(targetPos.x, targetPos.y, targetPos.z);
    }

    /** One step of speed x MOVEMENT_SPEED toward the goal; done within half a block. */
    public void tick() {
        if (targetPos == null) {
            return;
        }
        if (targetEntity != null) {
            if (targetEntity.isRemoved()) {
                stop();
                return;
            }
            targetPos = targetEntity.position();
        }
        double dx = targetPos.x - mob.getX();
        double dz = targetPos.z - mob.getZ();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 0.5) {
            stop();
            return;
        }
        double step = Math.min(dist, speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
        // Sets the position directly, ignoring blocks and gravity, unlike Minecraft, which steers
        // the mob along a computed path through its move control.
        mob.setPos(mob.getX() + dx / dist * step, mob.getY(), mob.getZ() + dz / dist * step);
        float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        mob.setYRot(yaw);
        mob.yBodyRot = yaw;
    }
}
