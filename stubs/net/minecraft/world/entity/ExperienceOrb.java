// Stand-in for Minecraft's ExperienceOrb: a drop of experience points.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Never moves, merges or expires, unlike Minecraft's orbs.
 */
public class ExperienceOrb extends Entity {
    public static final EntityType<ExperienceOrb> TYPE = new EntityType<>((type, level) -> new ExperienceOrb(level, 0, 0, 0, 0));
    public int value;

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        super(TYPE, level);
        setPos(x, y, z);
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
