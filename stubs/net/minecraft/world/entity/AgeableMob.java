// Stand-in for Minecraft's AgeableMob: a mob with an age that may breed.
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent);

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        // Just stores; Minecraft also syncs the baby flag crossing zero.
        this.age = age;
    }

    public boolean isBaby() {
        return age < 0;
    }
}
