/*
 * Defines a hostile mob that melee-attacks players and raiders, cannot drown in water, roams on
 * land and by swimming, and drives a GeckoLib animation from its own state. Two synced data values
 * tie the parts together. A running flag is switched by setTarget through setIsRunning, so a mob
 * with a target moves at speed 2 and plays its walk loop faster. A variant id is picked at random
 * in finalizeSpawn, saved and loaded under the "Variant" tag, and turned into a texture name by
 * getVariant. On each call the animation handler reads the attack swing, movement and the running
 * flag to choose between the attack, walk and idle loops.
 */
package com.gartevan.nukacraft.common.foundation.entities.mobs;

import com.gartevan.nukacraft.client.helpers.NukaAnimationHelper;
import com.gartevan.nukacraft.client.models.entity.VariantModel;
import com.gartevan.nukacraft.common.foundation.variants.MirelurkVariant;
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.jarjar.nio.util.Lazy;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class Mirelurk extends Monster implements GeoEntity, IVariantEntity {
    /**
     * Synced to clients so the animation handler can speed up the walk loop there; it starts as
     * true both in defineSynchedData and in the constructor.
     */
    public static final EntityDataAccessor<Boolean> IS_RUNNING =
            SynchedEntityData.defineId(Mirelurk.class, EntityDataSerializers.BOOLEAN);
    /**
     * Holds the MirelurkVariant id as an int, because both synced data and the save tag store it
     * that way.
     */
    private static final EntityDataAccessor<Integer> DATA_ID_TYPE_VARIANT =
            SynchedEntityData.defineId(Mirelurk.class, EntityDataSerializers.INT);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Evaluated once, after the superclass constructor has set the level, so a client-side
     * setTarget never touches the running flag or the speed.
     */
    private final boolean isServerSide = !level().isClientSide;
    /**
     * Lazy, so the helper and its model are built only on the first get, which happens in the
     * attack branch of the animation handler.
     */
    private final Lazy<NukaAnimationHelper<Mirelurk>> animationHelper
            = Lazy.of(() -> new NukaAnimationHelper<>(this, new VariantModel<>()));

    public Mirelurk(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // This works only because the superclass constructor has already defined IS_RUNNING
        // through defineSynchedData; an accessor must be defined before it can be set.
        this.getEntityData().set(IS_RUNNING, true);
    }

    /**
     * MOVEMENT_SPEED 0.3 is also the speed that setIsRunning falls back to once the mob has no
     * target.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 25.0)
                .add(Attributes.ATTACK_DAMAGE, 5.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.2)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FOLLOW_RANGE, 30);
    }

    /**
     * When goals compete, lower numbers win: melee at 4 beats strolling at 7, swimming at 8 and
     * looking at 9, and revenge at 1 is chosen before the nearest player or raider at 2.
     */
    protected void registerGoals() {
        goalSelector.addGoal(9, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(9, new RandomLookAroundGoal(this));

        goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.5, false));
        goalSelector.addGoal(7, new RandomStrollGoal(this, 1));
        // A speed modifier of 4 and an interval of 40 ticks let it wander through water as well as
        // over land.
        goalSelector.addGoal(8, new RandomSwimmingGoal(this, 4, 40));

        // Passing its own class tells HurtByTargetGoal to ignore damage from mobs of that class
        // when it picks a revenge target.
        targetSelector.addGoal(1, new HurtByTargetGoal(this, this.getClass()));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Raider.class, true));
    }

    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance diff, MobSpawnType reason,
                                        @Nullable SpawnGroupData data) {
        // Picks one variant at random from all MirelurkVariant values before the superclass
        // finishes spawning.
        setVariant(Util.getRandom(MirelurkVariant.values(), this.random));
        return super.finalizeSpawn(level, diff, reason, data);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {
        super.defineSynchedData(pBuilder);
        // Both accessors need a default here before any get or set; a new mob starts running with
        // variant id 0 until finalizeSpawn or a loaded tag replaces it.
        pBuilder.define(IS_RUNNING, true);
        pBuilder.define(DATA_ID_TYPE_VARIANT, 0);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putInt("Variant", this.getTypeVariant());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);
        // A tag without "Variant" gives 0 from getInt, which matches the synced default.
        this.setTypeVariant(pCompound.getInt("Variant"));
    }

    @Override
    public void setTarget(@Nullable LivingEntity pTarget) {
        super.setTarget(pTarget);
        // Gaining a target switches the mob to running; a null target switches it back to walking.
        if(isServerSide) setIsRunning(pTarget != null);
    }

    //region Fluids
    @Override
    public boolean canDrownInFluidType(FluidType type) {
        // Only water is exempt; for every other fluid type the superclass decides.
        if (type == NeoForgeMod.WATER_TYPE.value()) {
            return false;
        }
        return super.canDrownInFluidType(type);
    }
    //endregion

    //region Sounds
    protected SoundEvent getAmbientSound() {
        return ModSounds.MIRELURK_AMBIENT.get();
    }

    protected SoundEvent getHurtSound(DamageSource pDamageSource) {
        return ModSounds.MIRELURK_HURT.get();
    }

    protected SoundEvent getDeathSound() {
        return ModSounds.MIRELURK_DEATH.get();
    }

    protected void playStepSound(BlockPos pos, BlockState block) {
        // The same walk sound plays whatever block is stepped on.
        this.playSound(ModSounds.MIRELURK_WALK.get());
    }
    //endregion

    //region Animations
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar pControllers) {
        // A single controller with a transition length of 0 ticks, so switching between loops
        // happens without blending.
        pControllers.add(new AnimationController<>(this, "controller", 0, this.animate()));
    }

    /**
     * Example: with a target the speed becomes 2; after the target is lost it goes back to the
     * MOVEMENT_SPEED attribute, 0.3 unless something modifies it.
     */
    public void setIsRunning(boolean isRunning) {
        this.getEntityData().set(IS_RUNNING, isRunning);
        if(isRunning) setSpeed(2);
        else setSpeed((float) getAttributeValue(Attributes.MOVEMENT_SPEED));
    }

    @NotNull
    private AnimationController.AnimationStateHandler<Mirelurk> animate() {
        return event -> {
            AnimationController<Mirelurk> controller = event.getController();
            RawAnimation animation = RawAnimation.begin();
            // Reset on every call so that a 1.75 multiplier left by a running walk does not carry
            // into the attack or idle loop.
            controller.setAnimationSpeed(1);

            // attackAnim is above 0 while an arm swing is in progress, so the attack loop takes
            // precedence over moving or standing still.
            if (this.attackAnim > 0) {
                animationHelper.get().syncAnimation(event, "attack", 20);
                animation.thenLoop("attack");
            }
            else if (event.isMoving()) {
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
        // Maps the stored id back to a MirelurkVariant and returns its texture name for the
        // variant model.
        return MirelurkVariant.byId(getTypeVariant()).getTexture();
    }

    private void setVariant(MirelurkVariant variant) {
        this.setTypeVariant(variant.getId());
    }

    public int getTypeVariant() {
        return this.entityData.get(DATA_ID_TYPE_VARIANT);
    }

    private void setTypeVariant(int pTypeVariant) {
        this.entityData.set(DATA_ID_TYPE_VARIANT, pTypeVariant);
    }
}
