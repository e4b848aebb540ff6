// Stand-in for Minecraft's ThrowableItemProjectile: a thrown item (snowball, egg, ...).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends Projectile {
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }
}
