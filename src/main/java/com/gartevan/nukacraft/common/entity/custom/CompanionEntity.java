/*
 * Tamable humanoid companion that follows, stays at or guards for its owner, fights with guns or
 * melee weapons, and can ride a power armor frame. Its command mode, ride flag, skin index and
 * stowed weapon are synced entity data, and they are written to and read back from NBT together
 * with a 27-slot backpack. Each server tick it moves its weapon between the main hand and the
 * hidden slot according to combat, steers a frame it rides, and every 100 ticks rescales its
 * damage and health from the owner's charisma. Right-clicking tames it; the owner then toggles
 * follow and stay, or opens its GUI with shift.
 */
package com.gartevan.nukacraft.common.entity.custom;

import com.gartevan.ntgl.common.foundation.goals.GunAttackGoal;
import com.gartevan.nukacraft.common.data.interfaces.IGunUser;
import com.gartevan.nukacraft.common.foundation.brain.MeleeCombatBehavior;
import com.gartevan.nukacraft.common.foundation.brain.OwnerFollowBehavior;
import com.gartevan.nukacraft.common.foundation.brain.PowerArmorBehavior;
import com.gartevan.nukacraft.common.foundation.goals.RidePowerArmorGoal;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemStackHandler;

public class CompanionEntity extends TamableAnimal implements IGunUser {

    /**
     * Synced keys: all four must be given defaults in defineSynchedData before they can be read or
     * set.
     */
    private static final EntityDataAccessor<Integer> COMMAND_MODE = SynchedEntityData.defineId(CompanionEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> SHOULD_RIDE_PA = SynchedEntityData.defineId(CompanionEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Integer> TEXTURE_INDEX = SynchedEntityData.defineId(CompanionEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<ItemStack> HIDDEN_WEAPON = SynchedEntityData.defineId(CompanionEntity.class, EntityDataSerializers.ITEM_STACK);

    /**
     * Saved under "Backpack" and restored only when that compound tag exists.
     */
    private final ItemStackHandler backpack = new ItemStackHandler(27);
    /**
     * Created in registerGoals and may still be null when that has not run, hence the null checks
     * before each use.
     */
    private RidePowerArmorGoal ridePAGoal;

    // Charisma/Perk effects ticker
    private int charismaTickCounter = 0;
    /**
     * Starts at -1 so the first refresh rebuilds the modifiers for any non-negative stat, and
     * starts the regen rank as disabled because regen needs a rank above zero.
     */
    private int cachedCharisma = -1;
    private int cachedInspirationalRank = -1;

    private static final UUID CHARISMA_HEALTH_UUID = UUID.fromString("c1c2c3d4-0001-0001-0001-000000000001");
    private static final UUID CHARISMA_DAMAGE_UUID = UUID.fromString("c1c2c3d4-0002-0002-0002-000000000002");

    /**
     * New companions start untamed; mobInteract tames them on the first right-click.
     */
    public CompanionEntity(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
        this.setTame(false, false);
    }

    /**
     * Base damage 4 and health 40 here are repeated as constants in the charisma bonus in tick, so
     * change both together.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.35D)
                .add(Attributes.ATTACK_DAMAGE, 4.0D)
                .add(Attributes.ARMOR, 2.0D)
                .add(Attributes.FOLLOW_RANGE, 40.0D);
    }

    /**
     * Lower priority numbers win when goals compete for the same control flags; ranged combat is
     * at 2, so it comes before melee at 3.
     */
    @Override
    protected void registerGoals() {
        // 0: Basic
        goalSelector.addGoal(0, new FloatGoal(this));

        // 2: Combat
        goalSelector.addGoal(2, new GunAttackGoal(this, 1.0D, 0f, 48f));

        // 3: Melee Combat — disabled while holding a gun
        goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.0D, true) {
            @Override
            public boolean canUse() {
                // Returning false for a WeaponItem or NukaGunItem in the main hand leaves ranged
                // combat to GunAttackGoal; any other item, or an empty hand, uses the normal melee
                // check.
                var item = CompanionEntity.this.getMainHandItem().getItem();
                // Guns are handled by the gun attack goal
                boolean isGun = item instanceof com.gartevan.ntgl.common.foundation.item.WeaponItem
                             || item instanceof com.gartevan.nukacraft.common.foundation.items.guns.NukaGunItem;
                if (isGun) return false;
                return super.canUse();
            }
        });

        // 5: Power Armor Riding
        this.ridePAGoal = new RidePowerArmorGoal(this, 1.0D, 20.0F);
        // Disabled at first; setShouldRidePA and readAdditionalSaveData switch it on.
        this.ridePAGoal.setEnabled(false);
        goalSelector.addGoal(5, this.ridePAGoal);

        // 7: Wandering
        goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        // The look goals share priority 8, so neither one overrides the other.
        goalSelector.addGoal(8, new LookAtPlayerGoal(this, net.minecraft.world.entity.player.Player.class, 8.0F));
        goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // Owner Follow Logic
        OwnerFollowBehavior.registerGoals(goalSelector, targetSelector, this, 1, 6, 1.0D, 10.0F, 2.0F);

        // NearestAttackableTargetGoal restricted to GUARD mode
        targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(this, net.minecraft.world.entity.monster.Monster.class, 5, false, false, (entity) -> this.getCommandMode() == CompanionCommand.GUARD));
    }

    /**
     * Defaults for a fresh entity are FOLLOW mode, no riding, skin 0 and no stowed weapon.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(COMMAND_MODE, CompanionCommand.FOLLOW.ordinal());
        builder.define(SHOULD_RIDE_PA, false);
        builder.define(TEXTURE_INDEX, 0);
        builder.define(HIDDEN_WEAPON, ItemStack.EMPTY);
    }

    /**
     * The mode is stored as an ordinal and converted back here, so reordering CompanionCommand
     * changes the meaning of synced and saved values.
     */
    public CompanionCommand getCommandMode() {
        return CompanionCommand.fromOrdinal(this.entityData.get(COMMAND_MODE));
    }

    /**
     * Sets the sitting flags to match the mode. GO_HOME also starts a single path request toward
     * the owner's respawn point and does not repeat it later.
     */
    public void setCommandMode(CompanionCommand mode) {
        this.entityData.set(COMMAND_MODE, mode.ordinal());
        switch (mode) {
            case STAY -> {
                this.setOrderedToSit(true);
                this.setInSittingPose(true);
            }
            case FOLLOW, GUARD -> {
                this.setOrderedToSit(false);
                this.setInSittingPose(false);
            }
            case GO_HOME -> {
                this.setOrderedToSit(false);
                this.setInSittingPose(false);
                navigateToOwnerSpawn();
            }
        }
    }

    public boolean getShouldRidePA() {
        return this.entityData.get(SHOULD_RIDE_PA);
    }

    /**
     * Keeps the goal's enabled state in line with the synced flag. On the server, turning riding
     * off while mounted dismounts at once and opens the vehicle if it is a PowerArmorFrame.
     */
    public void setShouldRidePA(boolean ride) {
        this.entityData.set(SHOULD_RIDE_PA, ride);
        if (this.ridePAGoal != null) {
            this.ridePAGoal.setEnabled(ride);
        }
        
        // If ordered to stop riding while already on one, get off immediately
        if (!this.level().isClientSide && !ride && this.isPassenger()) {
            // The vehicle is read before stopRiding, because afterwards getVehicle no longer
            // returns it.
            net.minecraft.world.entity.Entity vehicle = this.getVehicle();
            this.stopRiding();
            if (vehicle instanceof com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame frame) {
                frame.open();
            }
        }
    }

    public ItemStackHandler getBackpack() {
        return backpack;
    }

    public int getTextureIndex() {
        return this.entityData.get(TEXTURE_INDEX);
    }

    public void setTextureIndex(int index) {
        this.entityData.set(TEXTURE_INDEX, index);
    }

    public ItemStack getHiddenWeapon() {
        return this.entityData.get(HIDDEN_WEAPON);
    }

    public void setHiddenWeapon(ItemStack stack) {
        this.entityData.set(HIDDEN_WEAPON, stack);
    }

    /**
     * Does nothing unless the owner is an online ServerPlayer with a respawn position set; then it
     * paths to those block coordinates at speed 1.0.
     */
    private void navigateToOwnerSpawn() {
        if (this.getOwner() instanceof ServerPlayer player) {
            BlockPos spawnPos = player.getRespawnPosition();
            if (spawnPos != null) {
                this.getNavigation().moveTo(spawnPos.getX(), spawnPos.getY(), spawnPos.getZ(), 1.0D);
            }
        }
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.level().isClientSide) {
            // Tactical Switching Logic
            boolean inCombat = this.getTarget() != null && this.getTarget().isAlive();
            // Weapon stowing: with a live target and an empty hand the stowed weapon goes back
            // into the hand. With no target, a held item moves into the hidden slot and the hand
            // is cleared, so an item handed over while idle is stowed on the next tick.
            ItemStack hiddenWeaponStack = this.getHiddenWeapon();

            if (inCombat) {
                if (!hiddenWeaponStack.isEmpty() && this.getItemBySlot(net.minecraft.world.entity.EquipmentSlot.MAINHAND).isEmpty()) {
                    this.setItemSlot(net.minecraft.world.entity.EquipmentSlot.MAINHAND, hiddenWeaponStack);
                    this.setHiddenWeapon(ItemStack.EMPTY);
                }
            } else {
                if (hiddenWeaponStack.isEmpty()) {
                    var currentItem = this.getItemBySlot(net.minecraft.world.entity.EquipmentSlot.MAINHAND);
                    if (!currentItem.isEmpty()) {
                        // A copy is stored because the hand slot is replaced with EMPTY right
                        // after.
                        this.setHiddenWeapon(currentItem.copy());
                        this.setItemSlot(net.minecraft.world.entity.EquipmentSlot.MAINHAND, ItemStack.EMPTY);
                    }
                }
            }

            // Melee combat tick
            if (this.getTarget() != null && MeleeCombatBehavior.isHoldingMeleeWeapon(this)) {
                MeleeCombatBehavior.tickMeleeCombat(this);
            }

            // Steer the power armor frame while riding it
            if (this.isPassenger() && this.getVehicle() instanceof com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame frame) {
                // The frame copies the rider's heading every tick, even when no movement target is
                // found below.
                frame.yBodyRot = this.yBodyRot;
                frame.yBodyRotO = this.yBodyRotO;
                frame.setYRot(this.getYRot());
                
                net.minecraft.world.entity.LivingEntity followTarget = null;
                // A live attack target comes first. The owner is chosen only in FOLLOW mode and
                // only beyond 5 blocks, which matches the 25 squared-distance stop used for the
                // owner.
                if (this.getTarget() != null && this.getTarget().isAlive()) {
                    followTarget = this.getTarget();
                } else if (this.getCommandMode() == CompanionCommand.FOLLOW && this.getOwner() != null && this.distanceTo(this.getOwner()) > 5.0) {
                    followTarget = this.getOwner();
                }

                if (followTarget != null) {
                    this.getLookControl().setLookAt(followTarget, 30.0F, 30.0F);
                    
                    // Stop distances are squared: 25 is 5 blocks from the owner, 144 is 12 blocks
                    // from a target when not holding a melee weapon, and 4 is 2 blocks for melee.
                    double distSq = this.distanceToSqr(followTarget);
                    // SMART STOP: Stop if close enough for interaction/range
                    double minStopDist = (followTarget == this.getOwner()) ? 25.0 : 
                                       (followTarget == this.getTarget() && !MeleeCombatBehavior.isHoldingMeleeWeapon(this)) ? 144.0 : 4.0;

                    // Navigation is stopped in both branches, so the frame moves only through the
                    // velocity set here. Speed is 1.5 times movement speed, for example 0.35 × 1.5
                    // = 0.525 per tick at base, and vertical velocity is kept for gravity.
                    if (distSq > minStopDist) {
                        this.getNavigation().stop();
                        
                        Vec3 dir = followTarget.position().subtract(frame.position()).normalize();
                        double speed = this.getAttributeValue(Attributes.MOVEMENT_SPEED) * 1.5;
                        frame.setDeltaMovement(dir.x * speed, frame.getDeltaMovement().y, dir.z * speed);
                        
                        // Converts the direction to a Minecraft yaw. For a target due south, dir
                        // is (0, 0, 1), atan2 gives 90 degrees, and 90 − 90 = 0, which is the yaw
                        // facing +Z.
                        float targetYaw = (float) (Math.atan2(dir.z, dir.x) * (180 / Math.PI)) - 90.0F;
                        frame.setYRot(targetYaw);
                        frame.yBodyRot = targetYaw;
                        frame.yBodyRotO = targetYaw;
                        this.setYRot(targetYaw);
                        this.yBodyRot = targetYaw;
                        this.yBodyRotO = targetYaw;
                    } else {
                        this.getNavigation().stop();
                    }
                }
            }

            // ── CHARISMA PASSIVE BUFFS (refreshed every 100 ticks) + INSPIRATIONAL REGEN ──
            if (this.isTame() && this.getOwner() instanceof net.minecraft.world.entity.player.Player ownerPlayer) {
                // Runs only while tamed and while the owner resolves to a Player, so the counter
                // pauses when the owner is offline.
                charismaTickCounter++;
                if (charismaTickCounter >= 100) {
                    charismaTickCounter = 0;
                    int charisma = com.gartevan.nukacraft.common.capabilities.special.Special.getSpecialStat(
                            ownerPlayer, com.gartevan.nukacraft.common.capabilities.special.SpecialStat.CHARISMA);

                    // Only rebuild the modifiers when the owner's charisma changed
                    if (charisma != cachedCharisma) {
                        cachedCharisma = charisma;
                        double baseDmg = 4.0D;
                        double baseHP  = 40.0D;
                        // The bonus grows with the square root of charisma above 1. Charisma 5
                        // gives sqrt(4) = 2, so damage +2.4 and health +40. Charisma 1 gives 0 and
                        // removes the modifiers. Charisma below 1 gives NaN, which fails the
                        // positive check, so nothing is added.
                        double companionDmgBonus = baseDmg * Math.sqrt(charisma - 1) * 0.30D;
                        double companionHpBonus  = baseHP  * Math.sqrt(charisma - 1) * 0.50D;
                        
                        applyCompanionModifier(this.getAttribute(Attributes.ATTACK_DAMAGE), CHARISMA_DAMAGE_ID, companionDmgBonus);
                        applyCompanionModifier(this.getAttribute(Attributes.MAX_HEALTH), CHARISMA_HEALTH_ID, companionHpBonus);
                    }

                    // Inspirational perk rank, refreshed together with charisma
                    cachedInspirationalRank = com.gartevan.nukacraft.common.capabilities.special.Special.getPerkRank(
                            ownerPlayer, com.gartevan.nukacraft.common.capabilities.special.PerkType.INSPIRATIONAL);
                }

                // Inspirational regen: apply every tick on the cached rank (cheap)
                if (cachedInspirationalRank > 0 && this.getHealth() < this.getMaxHealth()) {
                    // Ranks 1 to 3 heal 0.025, 0.05 and 0.10 per tick. Rank 2, for example, gives
                    // 1 health per second at 20 ticks.
                    float[] inspHeal = {0.025f, 0.05f, 0.10f};
                    this.heal(inspHeal[cachedInspirationalRank - 1]);
                }
            }
        }
    }

    /**
     * The same id is used to remove and then add a modifier, so each rebuild replaces the previous
     * bonus and never stacks it.
     */
    private static final net.minecraft.resources.ResourceLocation CHARISMA_HEALTH_ID = net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("nukacraft", "charisma_health");
    private static final net.minecraft.resources.ResourceLocation CHARISMA_DAMAGE_ID = net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("nukacraft", "charisma_damage");

    /**
     * Removes any modifier with this id first, so a bonus that drops to zero or below leaves none
     * behind. Positive amounts are added as a flat value on top of the base. A missing attribute
     * is skipped.
     */
    private void applyCompanionModifier(net.minecraft.world.entity.ai.attributes.AttributeInstance attribute, net.minecraft.resources.ResourceLocation id, double amount) {
        if (attribute == null) return;
        attribute.removeModifier(id);
        if (amount > 0) {
            var mod = new net.minecraft.world.entity.ai.attributes.AttributeModifier(
                    id,
                    amount,
                    net.minecraft.world.entity.ai.attributes.AttributeModifier.Operation.ADD_VALUE);
            attribute.addOrReplacePermanentModifier(mod);
        }
    }

    /**
     * On the server the power armor ride logic runs only after the entity has existed for more
     * than 40 ticks; tickCount starts over when the entity is loaded.
     */
    @Override
    public void rideTick() {
        super.rideTick();
        if (!this.level().isClientSide) {
            // Short delay before the power armor ride logic runs
            if (this.tickCount > 40) { 
                PowerArmorBehavior.tickPowerArmorRide(this);
            }
        }
    }

    @Override
    public boolean isInvisible() {
        // Either the power armor state or the normal invisibility flag makes the companion
        // invisible.
        return PowerArmorBehavior.shouldBeInvisible(this) || super.isInvisible();
    }

    @Override
    public boolean isFood(ItemStack stack) {
        // With no food item, the breeding and feeding paths of the parent class never start;
        // getBreedOffspring also returns null.
        return false; // No item counts as food
    }
    
    /**
     * On the server, an untamed companion is tamed by whoever clicks it, with no item needed, and
     * gets a random skin from 0 to 11. For the owner, shift opens the GUI; otherwise the mode
     * toggles, so FOLLOW becomes STAY and any other mode becomes FOLLOW. Other players get PASS.
     */
    @Override
    public net.minecraft.world.InteractionResult mobInteract(net.minecraft.world.entity.player.Player player, net.minecraft.world.InteractionHand hand) {
        if (!this.level().isClientSide) {
            if (!this.isTame()) {
                this.tame(player);
                com.gartevan.nukacraft.common.events.SpecialMilestones.onCompanionAdded(player.getUUID());
                this.setOrderedToSit(false);
                this.setTextureIndex(this.random.nextInt(12));
                return InteractionResult.SUCCESS;
            }
            
            // If owned by this player
            if (this.isOwnedBy(player)) {
                if (player.isShiftKeyDown()) {
                    openCompanionGui(player);
                } else {
                    // Toggle Follow / Stay
                    CompanionCommand newMode = this.getCommandMode() == CompanionCommand.FOLLOW ?
                            CompanionCommand.STAY : CompanionCommand.FOLLOW;
                    this.setCommandMode(newMode);
                }
                return InteractionResult.SUCCESS;
            }
            
            return InteractionResult.PASS;
        }
        // Reached only on the client, where sidedSuccess with true reports success for any player.
        return InteractionResult.sidedSuccess(this.level().isClientSide);
    }

    /**
     * The sync packet is sent before the menu opens. The extra buffer carries the entity id, and
     * the menu is built around this instance on the server.
     */
    private void openCompanionGui(net.minecraft.world.entity.player.Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            com.gartevan.nukacraft.common.network.PacketHandler.sendTo(new com.gartevan.nukacraft.common.network.packets.S2CCompanionSyncPacket(this), serverPlayer);
            
            serverPlayer.openMenu(new net.minecraft.world.SimpleMenuProvider(
                (id, inv, p) -> new com.gartevan.nukacraft.client.render.gui.companion.CompanionMenu(id, inv, this),
                net.minecraft.network.chat.Component.literal("Companion")
            ), (java.util.function.Consumer<net.minecraft.network.RegistryFriendlyByteBuf>) buf -> buf.writeInt(this.getId()));
        }
    }

    /**
     * Targets a living attacker only when the damage was applied, and never itself or its owner,
     * so an owner's hits do not turn the companion against them.
     */
    @Override
    public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) {
        boolean result = super.hurt(source, amount);
        if (result && !this.level().isClientSide && source.getEntity() instanceof net.minecraft.world.entity.LivingEntity attacker) {
            if (attacker != this && !this.isOwnedBy(attacker)) {
                this.setTarget(attacker);
            }
        }
        return result;
    }

    /**
     * The mode is saved as an ordinal. The hidden weapon is written only when present, so an
     * absent key means an empty slot on load.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putInt("CommandMode", this.getCommandMode().ordinal());
        PowerArmorBehavior.saveRideState(compound, this.getShouldRidePA());
        compound.putInt("TextureIndex", this.getTextureIndex());
        compound.put("Backpack", backpack.serializeNBT(this.level().registryAccess()));
        ItemStack hidden = this.getHiddenWeapon();
        if (!hidden.isEmpty()) {
            compound.put("HiddenWeapon", hidden.save(this.level().registryAccess()));
        }
    }

    /**
     * The mode is written straight to synced data and not through setCommandMode. Sitting
     * therefore comes from the parent's saved state, and GO_HOME does not start a new path. A
     * missing key reads as ordinal 0. Tag type 10 is a compound tag.
     */
    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        this.entityData.set(COMMAND_MODE, compound.getInt("CommandMode"));

        boolean riding = PowerArmorBehavior.loadRideState(compound);
        this.entityData.set(SHOULD_RIDE_PA, riding);
        if (this.ridePAGoal != null) {
            this.ridePAGoal.setEnabled(riding);
        }
        this.setTextureIndex(compound.getInt("TextureIndex"));
        if (compound.contains("Backpack", 10)) {
            backpack.deserializeNBT(this.registryAccess(), compound.getCompound("Backpack"));
        }
        if (compound.contains("HiddenWeapon", 10)) {
            this.setHiddenWeapon(ItemStack.parseOptional(this.registryAccess(), compound.getCompound("HiddenWeapon")));
        }
    }

    /**
     * Only the main hand counts, so while the weapon is stowed out of combat this returns an empty
     * stack.
     */
    @Override
    public ItemStack getGun() {
        return this.getMainHandItem();
    }

    /**
     * Aims from eye height at one third of the target's height. For a target due east (dz = 0, dx
     * > 0) the yaw is atan2(0, dx) − 90 = −90, which faces +X. A positive dy gives a negative
     * pitch, which means looking up. Errors during the shot are logged and not thrown again, so a
     * failed shot does not break the tick. With an empty gun nothing happens.
     */
    public void performRangedAttack(net.minecraft.world.entity.LivingEntity target, float velocity) {
        if (!this.getGun().isEmpty()) {
            try {
                double d0 = target.getX() - this.getX();
                double d1 = target.getY(0.33333333D) - this.getEyeY();
                double d2 = target.getZ() - this.getZ();
                double d3 = Math.sqrt(d0 * d0 + d2 * d2);
                
                float xRot = (float) -(Math.atan2(d1, d3) * (180D / Math.PI));
                float yRot = (float) (Math.atan2(d2, d0) * (180D / Math.PI)) - 90.0F;

                com.gartevan.ntgl.common.network.message.weapon.C2SMessageShoot msg = new com.gartevan.ntgl.common.network.message.weapon.C2SMessageShoot(
                        this.getId(),
                        yRot,
                        xRot,
                        0,
                        -0.75F,
                        net.minecraft.world.InteractionHand.MAIN_HAND,
                        com.gartevan.ntgl.common.data.holders.WeaponMode.PRIMARY
                );
                
                // Fire through the server shoot handler as this entity
                com.gartevan.ntgl.common.network.ServerPlayHandler.handleShoot(msg, this);
            } catch (Exception e) {
                com.gartevan.nukacraft.NukaCraft.LOGGER.error("Failed to shoot for Companion", e);
            }
        }
    }

    /**
     * Companions never produce offspring.
     */
    @Override
    public AgeableMob getBreedOffspring(ServerLevel serverLevel, AgeableMob otherParent) {
        return null;
    }
}
