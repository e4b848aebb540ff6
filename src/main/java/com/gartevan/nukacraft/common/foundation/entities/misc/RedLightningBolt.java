package com.gartevan.nukacraft.common.foundation.entities.misc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.level.Level;

/**
 * A lightning bolt drawn red. The seed fixes the bolt's shape so every frame draws the same one.
 */
public class RedLightningBolt extends LightningBolt {
    public long seed;

    public RedLightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
        // Picked once per instance, so a bolt keeps one shape for its whole life.
        this.seed = this.random.nextLong();
    }
}
