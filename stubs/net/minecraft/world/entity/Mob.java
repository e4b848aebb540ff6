// Stand-in for Minecraft's Mob: a living entity with goals, a target, navigation, leash and interaction.
package net.minecraft.world.entity;

import org.jetbrains.annotations.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector;
    public final GoalSelector targetSelector;
    protected PathNavigation navigation;
    protected LookControl lookControl;
    private LivingEntity target;
    private boolean persistenceRequired;
    private boolean canPickUpLoot;
    private boolean aggressive;
    private Entity leashHolder;
    private int ambientSoundTime;
    private final java.util.Map<EquipmentSlot, net.minecraft.world.item.ItemStack> equipment = new java.util.EnumMap<>(EquipmentSlot.class);

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.goalSelector = new GoalSelector();
        this.targetSelector = new GoalSelector();
        this.navigation = createNavigation(level);
        this.lookControl = new LookControl(this);
        setHealth(getMaxHealth());
        setSpeed((float) getAttributeValue(Attributes.MOVEMENT_SPEED));
        if (level != null && !level.isClientSide) {
            registerGoals();
        }
    }

    @Override
    public net.minecraft.world.item.ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, net.minecraft.world.item.ItemStack.EMPTY);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, net.minecraft.world.item.ItemStack stack) {
        equipment.put(slot, stack);
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.FOLLOW_RANGE, 16.0)
                .add(Attributes.ATTACK_KNOCKBACK);
    }

    protected void registerGoals() {
    }

    protected PathNavigation createNavigation(Level level) {
        return new PathNavigation(this, level);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public LookControl getLookControl() {
        return lookControl;
    }

    @Override
    public float getMaxHealth() {
        return attributeMaxHealth(super.getMaxHealth());
    }

    @Nullable
    public LivingEntity getTarget() {
        return target;
    }

    /** Sets the attack target; LivingChangeTargetEvent may cancel or change it. */
    public void setTarget(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, target, LivingChangeTargetEvent.LivingTargetType.MOB_TARGET));
        if (!event.isCanceled()) {
            this.target = event.getNewAboutToBeSetTarget();
        }
    }

    public boolean canAttack(LivingEntity target) {
        return target.canBeSeenAsEnemy();
    }

    public void setAggressive(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public boolean isAggressive() {
        return aggressive;
    }

    public void setPersistenceRequired() {
        this.persistenceRequired = true;
    }

    public boolean isPersistenceRequired() {
        return persistenceRequired;
    }

    public void setCanPickUpLoot(boolean canPickUpLoot) {
        this.canPickUpLoot = canPickUpLoot;
    }

    public boolean canPickUpLoot() {
        return canPickUpLoot;
    }

    // ---- leash ----
    public void setLeashedTo(Entity holder, boolean broadcast) {
        // The broadcast flag is ignored in this stub, unlike Minecraft, which sends the new leash
        // link to clients when it is true.
        this.leashHolder = holder;
    }

    public boolean isLeashed() {
        return leashHolder != null && !leashHolder.isRemoved();
    }

    @Nullable
    public Entity getLeashHolder() {
        return isLeashed() ? leashHolder : null;
    }

    public void dropLeash(boolean broadcast, boolean dropItem) {
        // Neither flag is used here, unlike Minecraft, which drops a lead item when dropItem is
        // true and tells clients when broadcast is true.
        this.leashHolder = null;
    }

    // ---- interaction ----
    /** A player's right-click: mobs answer through mobInteract. */
    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        if (!isAlive()) {
            return InteractionResult.PASS;
        }
        // This stub goes straight to mobInteract, unlike Minecraft, which first handles leads,
        // name tags and spawn eggs.
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** A melee strike with the ATTACK_DAMAGE attribute; knocks the target back a little. */
    public boolean doHurtTarget(Entity target) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        boolean hurt = target.hurt(damageSources().mobAttack(this), damage);
        if (hurt) {
            setLastHurtMob(target);
            if (target instanceof LivingEntity living) {
                double knockback = getAttributeValue(Attributes.ATTACK_KNOCKBACK);
                if (knockback > 0) {
                    // Enchantment damage and the attacker's own slowdown after the blow are left
                    // out here, unlike Minecraft.
                    living.knockback(knockback * 0.5, Math.sin(Math.toRadians(getYRot())), -Math.cos(Math.toRadians(getYRot())));
                }
            }
        }
        return hurt;
    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data) {
        // Returns the data untouched, unlike Minecraft, which also adds a random follow-range
        // bonus and may make the mob left-handed.
        return data;
    }

    /** Whether the mob may despawn when no player is near. */
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Unlike Minecraft, whose Mob returns true here and checks persistence elsewhere, this
        // stub folds the persistence flag in.
        return !persistenceRequired;
    }

    public boolean shouldDespawnInPeaceful() {
        return false;
    }

    // ---- sounds ----
    @Nullable
    protected SoundEvent getAmbientSound() {
        return null;
    }

    public void playAmbientSound() {
        // No null check here, unlike Minecraft, which plays nothing when getAmbientSound gives
        // null.
        playSound(getAmbientSound());
    }

    public int getAmbientSoundInterval() {
        return 80;
    }

    // ---- ticking ----
    /** The server's AI step: targets, goals, navigation and looking. */
    @Override
    protected void aiStep() {
        if (!level().isClientSide) {
            if (target != null && (!target.isAlive() || target.isRemoved())) {
                target = null;
            }
            targetSelector.tick();
            goalSelector.tick();
            navigation.tick();
            lookControl.tick();
            if (++ambientSoundTime >= getAmbientSoundInterval() && random.nextInt(1000) < ambientSoundTime) {
                ambientSoundTime = -getAmbientSoundInterval();
                playAmbientSound();
            }
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // The equipment map is not saved, unlike Minecraft, which also writes armour and hand
        // items.
        super.addAdditionalSaveData(tag);
        tag.putBoolean("PersistenceRequired", persistenceRequired);
        tag.putBoolean("CanPickUpLoot", canPickUpLoot);
        tag.putFloat("Health", getHealth());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        persistenceRequired = tag.getBoolean("PersistenceRequired");
        canPickUpLoot = tag.getBoolean("CanPickUpLoot");
        if (tag.contains("Health")) {
            setHealth(tag.getFloat("Health"));
        }
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
    }
}
