/*
 * Defines a grazing animal with wool that GeckoLib animates. It keeps two values in synced entity
 * data: a sheared flag and a dye colour stored as its numeric id. Both are saved to and loaded
 * from NBT. Shearing happens on the server, which sets the flag, drops wool and wears the shears;
 * clients see the change through the synced data. Breeding is switched off, because no item counts
 * as food and no offspring is made. Each animation frame, the controller chooses a walk or idle
 * loop from the entity's movement.
 */
package com.gartevan.nukacraft.common.foundation.entities.mobs;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The bighorner: a sheep-like grazer with wool. Shears take the wool, which the wool layer then
 * stops drawing.
 */
public class Bighorner extends Animal implements GeoEntity {
    /**
     * Kept in synced data so the client also sees when the wool is gone; a new bighorner starts
     * unsheared.
     */
    private static final EntityDataAccessor<Boolean> SHEARED = SynchedEntityData.defineId(Bighorner.class, EntityDataSerializers.BOOLEAN);
    /**
     * Holds the colour's numeric id rather than the enum, so it syncs as a plain int; getColor
     * turns it back into a DyeColor with DyeColor.byId.
     */
    private static final EntityDataAccessor<Integer> COLOR = SynchedEntityData.defineId(Bighorner.class, EntityDataSerializers.INT);

    /**
     * The GeckoLib animation state for this entity, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public Bighorner(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /**
     * Attribute set registered for the entity type: 16 health and walking speed 0.23, with the
     * other mob defaults.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 16.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.23D);
    }

    /**
     * A lower number means a higher priority: staying afloat in water comes first, then wandering
     * while avoiding water, then watching players within 6 blocks, then idly looking around.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The parent's fields must be defined before these, so the super call comes first.
        super.defineSynchedData(builder);
        builder.define(SHEARED, false);
        builder.define(COLOR, DyeColor.WHITE.getId());
    }

    public boolean isSheared() {
        return this.entityData.get(SHEARED);
    }

    public void setSheared(boolean sheared) {
        this.entityData.set(SHEARED, sheared);
    }

    public DyeColor getColor() {
        return DyeColor.byId(this.entityData.get(COLOR));
    }

    public void setColor(DyeColor color) {
        this.entityData.set(COLOR, color.getId());
    }

    /**
     * Shearing needs a live bighorner that still has its wool.
     */
    public boolean readyForShearing() {
        return this.isAlive() && !this.isSheared();
    }

    /**
     * Shears a woolly bighorner: one to three wool drop and the shears wear by one use.
     */
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.is(Items.SHEARS)) {
            // Only the server changes state and spawns items. The client, and an already sheared
            // bighorner, fall through to CONSUME.
            if (!this.level().isClientSide && this.readyForShearing()) {
                this.setSheared(true);
                this.playSound(SoundEvents.SHEEP_SHEAR);
                // nextInt(3) returns 0 to 2, so between 1 and 3 wool drop; for example, a roll of
                // 2 gives 3 items.
                int count = 1 + this.random.nextInt(3);
                for (int i = 0; i < count; i++) {
                    this.spawnAtLocation(new ItemStack(Items.WHITE_WOOL));
                }
                // Damages the shears by one in the slot that matches the hand used, so a break
                // happens in the right hand.
                stack.hurtAndBreak(1, player, hand == InteractionHand.MAIN_HAND ? net.minecraft.world.entity.EquipmentSlot.MAINHAND : net.minecraft.world.entity.EquipmentSlot.OFFHAND);
                return InteractionResult.SUCCESS;
            }
            // Shears were held but nothing was sheared, so the click is consumed here and never
            // reaches Animal's handling.
            return InteractionResult.CONSUME;
        }
        // Any other item gets the normal Animal interaction.
        return super.mobInteract(player, hand);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // With no item counting as food, players cannot feed this animal to breed it.
        return false;
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // No offspring type, so breeding never produces a child.
        return null;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Sheared", isSheared());
        // Dye ids are small, so the colour fits in a single byte.
        tag.putByte("Color", (byte) getColor().getId());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setSheared(tag.getBoolean("Sheared"));
        // The byte saved above is read back and mapped to a DyeColor again.
        setColor(DyeColor.byId(tag.getByte("Color")));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition time 0 switches loops at once; the walk loop plays while GeckoLib reports
        // movement, otherwise the idle loop.
        controllers.add(new AnimationController<>(this, "controller", 0, state ->
                state.setAndContinue(RawAnimation.begin().thenLoop(state.isMoving() ? "walk" : "idle"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
