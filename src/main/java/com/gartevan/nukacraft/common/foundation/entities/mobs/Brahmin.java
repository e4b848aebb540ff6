/*
 * Defines a plain grazing animal with no synced data, saved fields or animations of its own. It
 * only wanders, floats in water and looks at players, and it cannot be bred because no item is
 * food and no offspring is made.
 */
package com.gartevan.nukacraft.common.foundation.entities.mobs;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The two-headed pack animal: a plain grazing animal. Merchants lead it on a leash, and a brahmin
 * trader's caravan follows a lead brahmin.
 */
public class Brahmin extends Animal {

    public Brahmin(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * Attribute set for the entity type: 20 health and a slow walking speed of 0.2.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.2D);
    }

    @Override
    protected void registerGoals() {
        // Floating has the top priority; wandering, watching players within 6 blocks and idle
        // looking come after it.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // No breeding food, and getBreedOffspring below returns null.
        return false;
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
}
