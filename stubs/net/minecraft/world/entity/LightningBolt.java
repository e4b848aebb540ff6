// Stand-in for Minecraft's LightningBolt: a short-lived strike that hurts what stands in it.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private int life = 2;
    private boolean visualOnly;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void setVisualOnly(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public void tick() {
        super.tick();
        if (--life < 0) {
            discard();
        } else if (!visualOnly && !level().isClientSide) {
            for (Entity entity : level().getEntities(this, getBoundingBox().inflate(3.0, 6.0, 3.0))) {
                // Only hurts; Minecraft calls thunderHit, which also sets entities alight.
                entity.hurt(damageSources().lightningBolt(), 5.0F);
            }
        }
    }
}
