/*
 * Runs a short-lived, invulnerable gunman that shoots at its target and vanishes in smoke.
 * configure sets how many server ticks it lives and its attack damage, and tick counts that
 * lifespan down, discarding the entity when it runs out or when its target has died. Only a float
 * goal and GunAttackGoal are registered, with no target goals here, and performRangedAttack aims
 * at the target and fires the main-hand gun through the server shoot handler. It takes no damage,
 * cannot be pushed or collided with, drops nothing, and may despawn when far away or in peaceful.
 */
package com.gartevan.nukacraft.common.entity.custom;

import com.gartevan.ntgl.common.data.holders.WeaponMode;
import com.gartevan.ntgl.common.foundation.goals.GunAttackGoal;
import com.gartevan.ntgl.common.network.ServerPlayHandler;
import com.gartevan.ntgl.common.network.message.weapon.C2SMessageShoot;
import com.gartevan.nukacraft.common.data.interfaces.IGunUser;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class MysteriousStrangerEntity extends PathfinderMob implements IGunUser {

    private int lifespanTicks = 100; // 5 seconds

    public MysteriousStrangerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Replaces the default 100-tick lifespan and the base ATTACK_DAMAGE of 15 set in
     * createAttributes.
     */
    public void configure(int lifespan, float damage) {
        this.lifespanTicks = lifespan;
        this.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(damage);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 100.0)
                .add(Attributes.MOVEMENT_SPEED, 0.45)
                .add(Attributes.ATTACK_DAMAGE, 15.0)
                .add(Attributes.ARMOR, 20.0)
                .add(Attributes.FOLLOW_RANGE, 40.0);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new GunAttackGoal(this, 1.0, 0.0F, 48.0F));
    }

    @Override
    public ItemStack getGun() {
        return getMainHandItem();
    }

    /**
     * Aims from the eye at a point one third of the way up the target: pitch is the negative
     * elevation angle in degrees, and yaw is atan2(dz, dx) minus 90 to match Minecraft's yaw,
     * where 0 faces +Z. A target 5 blocks away along +Z gives atan2(5, 0) = 90 and so yaw 0; a
     * target as far above as it is away horizontally gives pitch -45. Any exception while shooting
     * is swallowed.
     */
    public void performRangedAttack(LivingEntity target, float pVelocity) {
        if (!this.getGun().isEmpty()) {
            try {
                double d0 = target.getX() - this.getX();
                double d1 = target.getY(0.33333333D) - this.getEyeY();
                double d2 = target.getZ() - this.getZ();
                double d3 = Math.sqrt(d0 * d0 + d2 * d2);
                
                float xRot = (float) -(Math.atan2(d1, d3) * (180D / Math.PI));
                float yRot = (float) (Math.atan2(d2, d0) * (180D / Math.PI)) - 90.0F;

                var msg = new C2SMessageShoot(
                        this.getId(),
                        yRot,
                        xRot,
                        0.0F,
                        -0.75F,
                        InteractionHand.MAIN_HAND,
                        WeaponMode.PRIMARY
                );
                ServerPlayHandler.handleShoot(msg, this);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void tick() {
        super.tick();
        
        if (!level().isClientSide) {
            // The count drops only on the server, so the default of 100 removes the stranger after
            // 100 server ticks; the return skips the target check on an entity that has just been
            // discarded.
            lifespanTicks--;
            if (lifespanTicks <= 0) {
                spawnDespawnParticles();
                this.discard();
                return;
            }
            
            // A target that exists but is dead ends the stranger early; having no target at all
            // does not.
            if (this.getTarget() != null && !this.getTarget().isAlive()) {
                spawnDespawnParticles();
                this.discard();
            }
        }
    }

    /**
     * Sends 20 smoke particles, one per call, placed within half a block horizontally and 0 to 2
     * blocks up from the feet, each with a small vertical spread and speed 0.02.
     */
    private void spawnDespawnParticles() {
        if (level() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 20; i++) {
                double ox = (this.random.nextDouble() - 0.5) * 1.0;
                double oy = this.random.nextDouble() * 2.0;
                double oz = (this.random.nextDouble() - 0.5) * 1.0;
                serverLevel.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                        this.getX() + ox, this.getY() + oy, this.getZ() + oz, 1, 0, 0.05, 0, 0.02);
            }
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean isInvulnerable() {
        return true;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean removeWhenFarAway(double distanceSq) {
        return true;
    }

    @Override
    public boolean shouldDespawnInPeaceful() {
        return true;
    }

    @Override
    protected boolean shouldDropLoot() {
        return false;
    }

    @Override
    public boolean shouldDropExperience() {
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }
}
