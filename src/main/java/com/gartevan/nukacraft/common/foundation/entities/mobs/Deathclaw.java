/*
 * Defines a hostile melee monster that a merchant can bind as a pet. Two server-side fields hold
 * the pet state: a flag and the merchant's UUID. Both are written to NBT and read back. Targeting
 * respects them in three places: the player-seeking goal skips players while the deathclaw is a
 * pet, setTarget refuses the merchant, and isAlliedTo counts the merchant as an ally.
 */
package com.gartevan.nukacraft.common.foundation.entities.mobs;

import com.gartevan.nukacraft.common.entity.custom.WastelandMerchantEntity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * The deathclaw: a strong melee hunter. As a merchant's pet it leaves players alone and only
 * fights what its merchant sets it on.
 */
public class Deathclaw extends Monster {
    /**
     * Plain field, not synced data, so only the server's copy changes; it lasts across reloads
     * through the NBT methods.
     */
    private boolean merchantPet = false;
    /**
     * Null while the deathclaw is not a pet.
     */
    private UUID merchantUUID;

    public Deathclaw(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 60.0D)
                .add(Attributes.ATTACK_DAMAGE, 10.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.FOLLOW_RANGE, 32.0D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Chases at 1.2 times its speed, and the true flag keeps it following a target even when
        // that target is out of sight.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.2D, true));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));

        // Strikes back at whatever hurt it. This goal is not filtered by pet status, so a pet can
        // still turn on a player who attacks it.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Pets never pick a player on their own.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, (entity) -> !this.merchantPet));
    }

    /**
     * Binds the deathclaw to a merchant as its pet (or frees it).
     */
    public void setMerchantPet(boolean pet, WastelandMerchantEntity merchant) {
        this.merchantPet = pet;
        // The UUID is kept only when pet is true and a merchant was given; freeing the pet clears
        // it.
        this.merchantUUID = pet && merchant != null ? merchant.getUUID() : null;
    }

    public boolean isMerchantPet() {
        return merchantPet;
    }

    public UUID getMerchantUUID() {
        return merchantUUID;
    }

    @Override
    public boolean isAlliedTo(net.minecraft.world.entity.Entity other) {
        // equals returns false for a null UUID, so a pet with no merchant stored is allied only as
        // the parent decides.
        if (merchantPet && other.getUUID().equals(merchantUUID)) return true;
        return super.isAlliedTo(other);
    }

    @Override
    public void setTarget(LivingEntity target) {
        // A pet never turns on its own merchant.
        if (merchantPet && target != null && target.getUUID().equals(merchantUUID)) return;
        // Any other target, and null to clear the target, goes through unchanged.
        super.setTarget(target);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("MerchantPet", merchantPet);
        // The UUID is written only when present; the read below checks hasUUID, so a missing key
        // leaves the field unchanged.
        if (merchantUUID != null) tag.putUUID("Merchant", merchantUUID);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.merchantPet = tag.getBoolean("MerchantPet");
        if (tag.hasUUID("Merchant")) this.merchantUUID = tag.getUUID("Merchant");
    }
}
