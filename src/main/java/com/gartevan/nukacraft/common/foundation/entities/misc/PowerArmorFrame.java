package com.gartevan.nukacraft.common.foundation.entities.misc;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.chassis_core.common.foundation.entity.WearableChassis;
import com.gartevan.nukacraft.common.data.constants.PowerArmorPrats;
import com.gartevan.nukacraft.common.foundation.container_menu.PowerArmorMenu;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The power armor frame: a wearable chassis that holds its armor parts and a fusion core. It opens
 * to let a wearer in, shuts around them, drains the core while worn and stops once the core is
 * empty.
 */
public class PowerArmorFrame extends WearableChassis implements GeoEntity {
    /**
     * Both flags are synced so the client animation and the mask state match the server. Both are
     * also saved under "Opened" and "MaskOpen".
     */
    private static final EntityDataAccessor<Boolean> OPENED = SynchedEntityData.defineId(PowerArmorFrame.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> MASK_OPEN = SynchedEntityData.defineId(PowerArmorFrame.class, EntityDataSerializers.BOOLEAN);

    /**
     * One point of fusion core charge is spent every this many ticks while the frame is worn.
     */
    public static final int DRAIN_INTERVAL = 20;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public PowerArmorFrame(EntityType<? extends PowerArmorFrame> type, Level level) {
        super(type, level);
    }

    /**
     * A knockback resistance of 1.0 is the full amount, so hits never push the frame.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.MAX_HEALTH, 100.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.ARMOR, 10.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // A fresh frame stands open, waiting for a wearer.
        builder.define(OPENED, true);
        builder.define(MASK_OPEN, false);
    }

    public boolean isOpened() {
        return this.entityData.get(OPENED);
    }

    public void open() {
        this.entityData.set(OPENED, true);
    }

    public void close() {
        this.entityData.set(OPENED, false);
    }

    public boolean isMaskOpen() {
        return this.entityData.get(MASK_OPEN);
    }

    public void toggleMask() {
        this.entityData.set(MASK_OPEN, !isMaskOpen());
    }

    public boolean hasArmor(ChassisPart part) {
        return hasEquipment(part);
    }

    /**
     * Energy is left while a fusion core sits in the frame and is not spent (its damage counts the
     * spent charge).
     */
    public boolean hasEnergy() {
        ItemStack core = getEquipment(PowerArmorPrats.FUSION_CORE);
        // A core that cannot take damage always counts as charged. A damageable core is spent once
        // its damage reaches the maximum: with a maximum of 100, damage 99 still gives energy and
        // damage 100 gives none.
        return !core.isEmpty() && (!core.isDamageableItem() || core.getDamageValue() < core.getMaxDamage());
    }

    /**
     * Mounts the rider as the wearer. Returns false when the frame already has one.
     */
    public boolean ride(Entity rider) {
        // The forced mount skips the usual ride checks, so callers test isVehicle() themselves
        // first.
        return rider.startRiding(this, true);
    }

    @Override
    protected void removePassenger(Entity passenger) {
        // The passenger is already off when the frame opens. This runs on every removal, not only
        // a deliberate dismount.
        super.removePassenger(passenger);
        // The frame opens again when its wearer climbs out.
        open();
    }

    /**
     * Right-click: crouching opens the frame's menu; otherwise a free, open frame takes the player
     * in and shuts.
     */
    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // The client only reports success. The server decides whether the menu opens or the player
        // mounts.
        if (this.level().isClientSide) return InteractionResult.SUCCESS;
        if (player.isCrouching()) {
            // The menu only opens while no one is inside. The extra data carries this frame's
            // entity id for the client side of the menu.
            if (player instanceof ServerPlayer serverPlayer && !this.isVehicle()) {
                serverPlayer.openMenu(new SimpleMenuProvider(
                        (id, inventory, p) -> new PowerArmorMenu(id, inventory, this),
                        Component.translatable("container.nukacraft.power_armor")
                ), (RegistryFriendlyByteBuf buf) -> buf.writeInt(this.getId()));
            }
            // Crouching is consumed even when the menu stays shut, so a crouching player never
            // climbs in.
            return InteractionResult.CONSUME;
        }
        // The frame shuts only after the mount succeeds, so a failed ride leaves it open.
        if (!this.isVehicle() && this.isOpened() && ride(player)) {
            close();
            return InteractionResult.CONSUME;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void tick() {
        super.tick();
        // Charge drains on the server only, and only while worn. With an interval of 20, one point
        // is spent per second at 20 ticks per second, so a core with a maximum damage of 1000
        // lasts 1000 seconds.
        if (!this.level().isClientSide && this.isVehicle() && this.tickCount % DRAIN_INTERVAL == 0) {
            ItemStack core = getEquipment(PowerArmorPrats.FUSION_CORE);
            // Damage stops at the maximum. The core stays in its slot, and hasEnergy() turns
            // false.
            if (!core.isEmpty() && core.isDamageableItem() && core.getDamageValue() < core.getMaxDamage()) {
                core.setDamageValue(core.getDamageValue() + 1);
            }
        }
        // A passenger drives the frame: it follows where the wearer stands and looks.
        if (this.getFirstPassenger() instanceof LivingEntity wearer && wearer instanceof Player) {
            this.setYRot(wearer.getYRot());
            this.yBodyRot = wearer.getYRot();
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // A tag without these keys reads as false, so such a frame loads closed with the mask
        // shut.
        tag.putBoolean("Opened", isOpened());
        tag.putBoolean("MaskOpen", isMaskOpen());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.entityData.set(OPENED, tag.getBoolean("Opened"));
        this.entityData.set(MASK_OPEN, tag.getBoolean("MaskOpen"));
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The transition time is 0, and the loop is chosen from the synced open flag every time it
        // is evaluated.
        controllers.add(new AnimationController<>(this, "controller", 0, state ->
                state.setAndContinue(RawAnimation.begin().thenLoop(isOpened() ? "open_idle" : "close_idle"))));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
