/*
 * Defines a hostile mob, drawn at 1.5 times normal scale, that melee-attacks players, raiders and
 * animals, poisons what it hits, floats in water and keeps out of it when strolling. A synced
 * running flag is set by setTarget through setIsRunning. It raises movement speed to 2 while the
 * mob has a target and lets the animation handler play the walk loop at 1.75 times speed. A synced
 * variant id is chosen at random in finalizeSpawn, persisted under "Variant" and turned into a
 * texture name by getVariant. The GeckoLib handler picks the attack, walk or idle loop from the
 * swing progress, movement and that flag.
 */
package com.gartevan.nukacraft.common.foundation.entities.mobs;

import com.gartevan.nukacraft.client.helpers.NukaAnimationHelper;
import com.gartevan.nukacraft.client.models.entity.VariantModel;
import com.gartevan.nukacraft.common.foundation.entities.EntityUtils;
import com.gartevan.nukacraft.common.foundation.variants.RadscorpionVariant;
import com.gartevan.nukacraft.common.registry.ModSounds;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.jarjar.nio.util.Lazy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Radscorpion extends Monster implements GeoEntity, IVariantEntity {
    /**
     * Synced so that the client-side animation handler sees the running state the server set;
     * defaults to true.
     */
    public static final EntityDataAccessor<Boolean> IS_RUNNING =
            SynchedEntityData.defineId(Radscorpion.class, EntityDataSerializers.BOOLEAN);
    /**
     * Stores the RadscorpionVariant id as an int for both network sync and the save tag.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_TYPE_VARIANT =
            SynchedEntityData.defineId(Radscorpion.class, EntityDataSerializers.INT);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Computed once, after the superclass constructor has assigned the level, so only the server
     * reacts to target changes in setTarget.
     */
    private final boolean isServerSide = !level().isClientSide;
    /**
     * Built on the first get, which only the attack branch of the animation handler makes.
     */
    private final Lazy<NukaAnimationHelper<Radscorpion>> animationHelper
            = Lazy.of(() -> new NukaAnimationHelper<>(this, new VariantModel<>()));

    public Radscorpion(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // IS_RUNNING must already be defined; the superclass constructor does that through
        // defineSynchedData before this line runs.
        this.getEntityData().set(IS_RUNNING, true);
    }

    /**
     * A fixed factor of 1.5 that enlarges the mob beyond its base size.
     */
    public float getScale() {
        return 1.5F;
    }

    /**
     * ATTACK_DAMAGE 6.0 is one point above the Mirelurk's; MOVEMENT_SPEED 0.3 is the walking speed
     * that setIsRunning restores when the target is cleared.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 25.0)
                .add(Attributes.ATTACK_DAMAGE, 6.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.2)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FOLLOW_RANGE, 30);
    }

    @Override
    protected void registerGoals() {
        goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // Speed modifier 1.5 while chasing; false means it stops pursuing once the path to the
        // target is lost.
        goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.5, false));
        // Priority 1 lets floating win over every other movement goal, so the mob keeps its head
        // above water instead of sinking.
        goalSelector.addGoal(1, new FloatGoal(this));
        goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 1));

        targetSelector.addGoal(1, new HurtByTargetGoal(this, this.getClass()));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Raider.class, true));
        // Animals are a lower-priority fallback than players and raiders, and the false flag means
        // they don't need to be in line of sight to be chosen.
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Animal.class, false));
    }

    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance diff, MobSpawnType reason,
                                        @Nullable SpawnGroupData data) {
        // Picks one variant uniformly from all RadscorpionVariant values, then lets the superclass
        // finish spawning.
        setVariant(Util.getRandom(RadscorpionVariant.values(), this.random));
        return super.finalizeSpawn(level, diff, reason, data);
    }

    //region Data
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        // Defaults for both accessors: a new mob is running and has variant id 0 until
        // finalizeSpawn or a loaded tag sets otherwise.
        pBuilder.define(IS_RUNNING, true);
        pBuilder.define(DATA_ID_TYPE_VARIANT, 0);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // Only the int id is written, so a variant's place in the save depends on its id staying
        // the same.
        compound.putInt("Variant", this.getTypeVariant());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // getInt returns 0 when "Variant" is absent, the same value as the synced default.
        this.setTypeVariant(pCompound.getInt("Variant"));
    }

    @Override
    public void setTarget(@Nullable LivingEntity pTarget) {
        super.setTarget(pTarget);
        // Any non-null target turns running on; clearing the target turns it off.
        if(isServerSide) setIsRunning(pTarget != null);
    }
    //endregion

    //region Sounds
    protected SoundEvent getAmbientSound() {
        return ModSounds.RADSCORPION_AMBIENT.get();
    }

    protected SoundEvent getHurtSound(DamageSource pDamageSource) {
        return ModSounds.RADSCORPION_HURT.get();
    }

    protected SoundEvent getDeathSound() {
        return ModSounds.RADSCORPION_DEATH.get();
    }

    protected void playStepSound(BlockPos pos, BlockState block) {
        // Always plays the same walk sound, whatever the block under the mob.
        this.playSound(ModSounds.RADSCORPION_WALK.get());
    }
    //endregion

    //region Animation
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar pControllers) {
        // One controller named "controller" with a 0-tick transition, so loop changes are
        // immediate.
        pControllers.add(new AnimationController<>(this, "controller", 0, this.animate()));
    }

    @Override
    public boolean doHurtTarget(Entity target) {
        // Poison is applied only when the superclass reports that the hit landed; a missed or
        // blocked attack returns false without it.
        if (super.doHurtTarget(target)) {
            // Hands the attacker and the struck entity to EntityUtils.poisonTarget after the
            // normal damage has been dealt.
            EntityUtils.poisonTarget(this, target);
            return true;
        }
        return false;
    }

    public void setIsRunning(boolean isRunning) {
        this.getEntityData().set(IS_RUNNING, isRunning);
        // Example: while chasing, the speed is set to 2; once idle it returns to the
        // MOVEMENT_SPEED attribute, normally 0.3.
        if(isRunning) setSpeed(2);
        else setSpeed((float) getAttributeValue(Attributes.MOVEMENT_SPEED));
    }

    @NotNull
    private AnimationController.AnimationStateHandler<Radscorpion> animate() {
        return event -> {
            AnimationController<Radscorpion> controller = event.getController();
            RawAnimation animation = RawAnimation.begin();
            // Restored to 1 each call so the 1.75 running multiplier applies only to the walk
            // branch.
            controller.setAnimationSpeed(1);

            // attackAnim stays positive for the length of an arm swing, so attacking takes
            // precedence over walking or idling.
            if (this.attackAnim > 0) {
                animationHelper.get().syncAnimation(event, "attack", 20);
                animation.thenLoop("attack");
            }
            else if (event.isMoving()) {
                // A walk with the running flag set plays 1.75 times faster; a plain walk keeps the
                // speed of 1 set above.
                if (this.getEntityData().get(IS_RUNNING)) controller.setAnimationSpeed(1.75);
                animation = animation.thenLoop("walk");
            } else {
                animation.thenLoop("idle");
            }

            return event.setAndContinue(animation);
        };
    }
    //endregion

    @Override
    public String getVariant() {
        // Resolves the synced id through RadscorpionVariant.byId and returns that variant's
        // texture name.
        return RadscorpionVariant.byId(getTypeVariant()).getTexture();
    }

    private void setVariant(RadscorpionVariant variant) {
        this.setTypeVariant(variant.getId());
    }

    public int getTypeVariant() {
        return this.entityData.get(DATA_ID_TYPE_VARIANT);
    }

    private void setTypeVariant(int pTypeVariant) {
        this.entityData.set(DATA_ID_TYPE_VARIANT, pTypeVariant);
    }
}
