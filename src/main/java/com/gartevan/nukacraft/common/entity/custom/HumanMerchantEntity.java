/*
 * Runs a wasteland merchant that hides its gun outside combat and, as the power armor variant,
 * rides a power armor frame and fights. When the entity is first added on the server,
 * onAddedToLevel hands out gear once: a power armor user gets a freshly spawned frame filled with
 * a random set, plus a shotgun or powdergun, while other variants get vault dweller pieces and a
 * leather helmet where those sets define them. Each server tick moves the gun between the main
 * hand and a synced hidden-weapon slot, depending on whether a living target exists, and keeps a
 * ridden frame's facing and speed matched to the merchant. The variant decides the goal set, the
 * starting stock and whether shooting happens, and setVariant rebuilds the goals when the variant
 * changes.
 */
package com.gartevan.nukacraft.common.entity.custom;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.ntgl.common.data.holders.WeaponMode;
import com.gartevan.ntgl.common.foundation.goals.GunAttackGoal;
import com.gartevan.ntgl.common.network.ServerPlayHandler;
import com.gartevan.ntgl.common.network.message.weapon.C2SMessageShoot;
import com.gartevan.nukacraft.NukaCraft;
import com.gartevan.nukacraft.common.data.constants.PowerArmorPrats;
import com.gartevan.nukacraft.common.data.enums.PowerArmorPart;
import com.gartevan.nukacraft.common.data.interfaces.IGunUser;
import com.gartevan.nukacraft.common.data.utils.PowerArmorStorage;
import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.brain.PowerArmorBehavior;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.registry.entities.ModEntities;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;
import com.gartevan.nukacraft.common.registry.items.NukaArmorItems;
import com.gartevan.nukacraft.common.registry.items.PowerArmorItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.DeferredHolder;

public class HumanMerchantEntity extends WastelandMerchantEntity implements IGunUser {
    /**
     * Synced holder for the gun while it is out of the hand; it is emptied whenever tick puts the
     * gun back into the main hand.
     */
    private static final EntityDataAccessor<ItemStack> HIDDEN_WEAPON =
            SynchedEntityData.defineId(HumanMerchantEntity.class, EntityDataSerializers.ITEM_STACK);
    /**
     * Synced flag read and written through getShouldRidePA and setShouldRidePA, defaulting to true
     * and saved through PowerArmorBehavior.saveRideState.
     */
    private static final EntityDataAccessor<Boolean> SHOULD_RIDE_PA =
            SynchedEntityData.defineId(HumanMerchantEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Guns that equipRandomGun picks from evenly when the merchant is not a power armor user; each
     * entry is a supplier, so its item is resolved only when that gun is chosen.
     */
    private static final List<Supplier<? extends Item>> GUN_POOL = List.of(
            ModWeapons.PISTOL10MM, ModWeapons.CLASSIC10MM, ModWeapons.SCOUT10MM,
            ModWeapons.PIPE_PISTOL, ModWeapons.PIPE_REVOLVER,
            ModWeapons.POWDERGUN, ModWeapons.SHOTGUN,
            ModWeapons.LASER_PISTOL, ModWeapons.CLASSIC_LASER_PISTOL,
            ModWeapons.LASER_RIFLE,
            ModWeapons.GATLING_LASER, ModWeapons.TESLA_RIFLE
    );

    /**
     * Power armor sets used in two ways: one is picked at random to fill a spawned frame, and all
     * of them are used to build the power armor user's stock.
     */
    private static final List<PowerArmorStorage> PA_SETS = List.of(
            PowerArmorItems.T45_SET,
            PowerArmorItems.T51_SET,
            PowerArmorItems.T60_SET,
            PowerArmorItems.X01_SET,
            PowerArmorItems.RAIDER_SET,
            PowerArmorItems.OVERBOSS_SET,
            PowerArmorItems.EXCAVATOR_SET
    );

    /**
     * Parallel to PA_PART_ORDER: index i names the frame slot that receives the part found at the
     * same index there, so the two arrays must keep matching order.
     */
    private static final ChassisPart[] CHASSIS_SLOTS = {
            ChassisPart.HELMET,
            ChassisPart.BODY_ARMOR,
            ChassisPart.RIGHT_ARM_ARMOR,
            ChassisPart.LEFT_ARM_ARMOR,
            ChassisPart.RIGHT_LEG_ARMOR,
            ChassisPart.LEFT_LEG_ARMOR
    };

    private static final PowerArmorPart[] PA_PART_ORDER = {
            PowerArmorPart.HELMET,
            PowerArmorPart.BODY,
            PowerArmorPart.RIGHT_ARM,
            PowerArmorPart.LEFT_ARM,
            PowerArmorPart.RIGHT_LEG,
            PowerArmorPart.LEFT_LEG
    };

    /**
     * Set once the gear is handed out, and saved, so that a power armor user, whose chest slot
     * stays empty, is not equipped again on load.
     */
    private boolean equipped;
    
    public HumanMerchantEntity(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    public boolean getShouldRidePA() {
        return entityData.get(SHOULD_RIDE_PA);
    }

    public void setShouldRidePA(boolean value) {
        entityData.set(SHOULD_RIDE_PA, value);
    }

    @Override
    public boolean isInvisible() {
        // The merchant counts as invisible whenever PowerArmorBehavior.shouldBeInvisible reports
        // so, on top of the usual invisibility.
        return PowerArmorBehavior.shouldBeInvisible(this) || super.isInvisible();
    }

    @Override
    public void setVariant(MerchantVariant variant) {
        super.setVariant(variant);
        // Goals are chosen by variant in registerGoals, so on the server every goal and target
        // goal is dropped and registered again; without this the previous variant's goals would
        // stay.
        if (!level().isClientSide) {
            this.goalSelector.removeAllGoals(goal -> true);
            this.targetSelector.removeAllGoals(goal -> true);
            registerGoals();
        }
    }

    @Override
    protected void registerGoals() {
        if (getVariant() == MerchantVariant.POWER_ARMOR_USER) {
            this.goalSelector.addGoal(0, new FloatGoal(this));
            this.goalSelector.addGoal(1, new TradeWithPlayerGoal(this));
            this.goalSelector.addGoal(1, new LookAtTradingPlayerGoal(this));
            
            this.goalSelector.addGoal(3, new GunAttackGoal(this, 1.0, 8.0F, 48.0F));
            
            this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 1.0));
            this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
            this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));

            this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
            // The predicate checks this merchant's own target, not the candidate player, so a
            // nearby player is only picked while the merchant already has a target, for example
            // one set by HurtByTargetGoal after it was hit.
            this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, (p) -> this.getTarget() != null));
        } else {
            super.registerGoals();
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(HIDDEN_WEAPON, ItemStack.EMPTY);
        // Merchants start out set to ride power armor until a loaded save or setShouldRidePA
        // changes it.
        builder.define(SHOULD_RIDE_PA, true);
    }

    public ItemStack getHiddenWeapon() {
        return entityData.get(HIDDEN_WEAPON);
    }

    public void setHiddenWeapon(ItemStack stack) {
        entityData.set(HIDDEN_WEAPON, stack);
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) {
            // A target that exists but is dead counts as out of combat.
            boolean inCombat = (this.getTarget() != null && this.getTarget().isAlive());
            ItemStack hidden = getHiddenWeapon();
            
            // In combat the hidden gun returns only to an empty main hand; if the hand is
            // occupied, the hidden gun stays where it is.
            if (inCombat && !hidden.isEmpty()) {
                if (getItemBySlot(EquipmentSlot.MAINHAND).isEmpty()) {
                    setItemSlot(EquipmentSlot.MAINHAND, hidden);
                    setHiddenWeapon(ItemStack.EMPTY);
                }
        } else if (!inCombat && hidden.isEmpty()) {
                ItemStack mainHand = getItemBySlot(EquipmentSlot.MAINHAND);
                if (!mainHand.isEmpty()) {
                    setHiddenWeapon(mainHand.copy());
                    setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
                }
            }
        }

        // A ridden frame is turned to the merchant's body yaw, including the previous-tick value
        // so interpolation runs between matching angles, and the frame's base movement speed
        // follows the merchant's current speed every tick.
        if (this.isPassenger() && this.getVehicle() instanceof PowerArmorFrame frame) {
            frame.yBodyRot = this.yBodyRot;
            frame.yBodyRotO = this.yBodyRotO;
            frame.getAttribute(Attributes.MOVEMENT_SPEED)
                 .setBaseValue(this.getSpeed());
        }
    }
    @Override
    public void rideTick() {
        super.rideTick();
        // The ride behavior runs on the server only, and not during the first 40 ticks counted by
        // tickCount, two seconds at the normal 20 ticks per second.
        if (!level().isClientSide && this.tickCount > 40) {
            PowerArmorBehavior.tickPowerArmorRide(this);
        }
    }
    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        PowerArmorBehavior.saveRideState(compound, getShouldRidePA());
        // saveOptional and parseOptional both handle an empty stack, so a merchant with nothing
        // hidden round-trips to an empty hidden slot.
        compound.put("HiddenWeapon", getHiddenWeapon().saveOptional(registryAccess()));
        compound.putBoolean("Equipped", equipped);
    }
    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        boolean shouldRide = PowerArmorBehavior.loadRideState(compound);
        this.entityData.set(SHOULD_RIDE_PA, shouldRide);
        setHiddenWeapon(ItemStack.parseOptional(registryAccess(), compound.getCompound("HiddenWeapon")));
        // A missing Equipped key reads as false; onAddedToLevel still skips equipping if the chest
        // slot is occupied.
        equipped = compound.getBoolean("Equipped");
    }
    /**
     * Fires only for a power armor user that is riding something and holds a gun: it builds the
     * same shoot message a client would send, aimed along the merchant's current view yaw and
     * pitch, and passes it to the server-side shoot handler with this merchant as the shooter. Any
     * exception is logged and not rethrown.
     */
    public void performRangedAttack(LivingEntity target, float pVelocity) {
        if (getVariant() == MerchantVariant.POWER_ARMOR_USER && this.isPassenger()) {
            if (!getGun().isEmpty()) {
                try {
                    var msg = new C2SMessageShoot(
                            this.getId(),
                            this.getViewYRot(1.0F),
                            this.getViewXRot(1.0F),
                            0.0F,
                            0.0F,
                            InteractionHand.MAIN_HAND,
                            WeaponMode.PRIMARY
                    );
                    ServerPlayHandler.handleShoot(msg, this);
                } catch (Exception e) {
                    NukaCraft.LOGGER.error("Failed to shoot for PA Merchant", e);
                }
            }
        }
    }
    @Override
    public ItemStack getGun() {
        // The gun is whatever is in the main hand, so it reads as empty while tick keeps the gun
        // hidden outside combat.
        return getMainHandItem();
    }

    @Override
    public void onAddedToLevel() {
        super.onAddedToLevel();
        // An occupied chest slot or the saved flag marks an entity that was already equipped, such
        // as one loaded from a save, so gear is handed out only once.
        if (!level().isClientSide && getItemBySlot(EquipmentSlot.CHEST).isEmpty() && !equipped) {
            equipped = true;
            MerchantVariant variant = getVariant();
            // The power armor user gets a filled frame and a gun with the off hand emptied; every
            // other variant gets clothing only and no gun here.
            if (variant == MerchantVariant.POWER_ARMOR_USER) {
                spawnAndRidePowerArmor();
                equipRandomGun();
                setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
            } else {
                equipVaultSuitAndLeather();
            }
        }
    }

    /**
     * Each piece is set only if its armor type is a key in the set's map, so a type the set lacks
     * leaves that slot as it was.
     */
    private void equipVaultSuitAndLeather() {
        if (NukaArmorItems.VAULT_DWELLER_SET.containsKey(ArmorItem.Type.CHESTPLATE))
            setItemSlot(EquipmentSlot.CHEST, new ItemStack(NukaArmorItems.VAULT_DWELLER_SET.get(ArmorItem.Type.CHESTPLATE).get()));
        if (NukaArmorItems.VAULT_DWELLER_SET.containsKey(ArmorItem.Type.LEGGINGS))
            setItemSlot(EquipmentSlot.LEGS, new ItemStack(NukaArmorItems.VAULT_DWELLER_SET.get(ArmorItem.Type.LEGGINGS).get()));
        if (NukaArmorItems.VAULT_DWELLER_SET.containsKey(ArmorItem.Type.BOOTS))
            setItemSlot(EquipmentSlot.FEET, new ItemStack(NukaArmorItems.VAULT_DWELLER_SET.get(ArmorItem.Type.BOOTS).get()));
        if (NukaArmorItems.LEATHER_SET.containsKey(ArmorItem.Type.HELMET))
            setItemSlot(EquipmentSlot.HEAD, new ItemStack(NukaArmorItems.LEATHER_SET.get(ArmorItem.Type.HELMET).get()));
    }
    /**
     * A power armor user picks evenly between the shotgun and the powdergun; any other variant
     * picks evenly from GUN_POOL, where nextInt(12) returning 7, for example, gives LASER_PISTOL.
     */
    private void equipRandomGun() {
        if (getVariant() == MerchantVariant.POWER_ARMOR_USER) {
            Item[] weapons = { ModWeapons.SHOTGUN.get(), ModWeapons.POWDERGUN.get() };
            setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(weapons[this.random.nextInt(weapons.length)]));
        } else {
            Item gun = GUN_POOL.get(this.random.nextInt(GUN_POOL.size())).get();
            setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(gun));
        }
    }

    /**
     * Acts only on a server level: creates a power armor frame at the merchant's position, adds it
     * to the world, fills its armor slots from one randomly chosen set plus a fusion core, then
     * calls frame.ride with this merchant and closes the frame. If the entity type does not create
     * a PowerArmorFrame, nothing is spawned.
     */
    @SuppressWarnings("ConstantConditions")

    private void spawnAndRidePowerArmor() {
        if (!(level() instanceof ServerLevel serverLevel)) return;

        Entity entity = ModEntities.POWER_ARMOR_FRAME.get().create(serverLevel);
        if (entity instanceof PowerArmorFrame frame) {
            frame.moveTo(this.position());
            serverLevel.addFreshEntity(frame);

            PowerArmorStorage paSet = PA_SETS.get(this.random.nextInt(PA_SETS.size()));

            // Bounding by both arrays keeps the paired indexes in range; index 2, for example,
            // puts the set's RIGHT_ARM part into RIGHT_ARM_ARMOR, and a part the set lacks (null)
            // leaves its slot untouched.
            for (int i = 0; i < CHASSIS_SLOTS.length && i < PA_PART_ORDER.length; i++) {
                DeferredHolder<Item, ? extends Item> part = paSet.get(PA_PART_ORDER[i]);
                if (part != null) {
                    frame.setEquipment(CHASSIS_SLOTS[i], new ItemStack(part.get()));
                }
            }

            frame.setEquipment(PowerArmorPrats.FUSION_CORE, new ItemStack(ModWeapons.FUSION_CORE.get()));

            frame.ride(this);
            
            frame.close();
        }
    }

    @Override
    protected void populateStock() {
        if (getVariant() == MerchantVariant.POWER_ARMOR_USER) {
            populatePowerArmorStock();
        } else {
            super.populateStock();
        }
    }
    /**
     * Builds one stack for every part of every set in PA_SETS plus one frame item, shuffles them
     * and fills inventory slots from 0 upward. When the list is longer than the inventory, the
     * shuffled tail is dropped, so each merchant keeps a random subset: with 43 stacks and 27
     * slots, only the first 27 are kept. Slots past the end of the list keep their contents.
     */
    private void populatePowerArmorStock() {
        ArrayList<ItemStack> stock = new ArrayList<>();

        for (PowerArmorStorage paSet : PA_SETS) {
            for (Map.Entry<PowerArmorPart, DeferredHolder<Item, ?>> entry : paSet.entrySet()) {
                stock.add(new ItemStack(entry.getValue().get()));
            }
        }

        stock.add(new ItemStack(PowerArmorItems.FRAME_ITEM.get()));

        // Caps are set to a random amount from 10000 to 20000 inclusive, since nextInt(10001)
        // returns 0 to 10000.
        setCaps(10000 + this.random.nextInt(10001));
        Collections.shuffle(stock);

        for (int i = 0; i < Math.min(stock.size(), this.inventory.getSlots()); i++) {
            this.inventory.setStackInSlot(i, stock.get(i));
        }
    }

    public ResourceLocation getTexture() {
        // Folds the index into 1 to 5: an index of 8 gives 8 % 6 = 2 and raider_2, while 6 or 12
        // give 0 and negative indexes give a negative remainder, both of which are raised to 1.
        int idx = Math.max(1, getTextureIndex() % 6);
        return Resources.nukaResource("textures/entity/raider/raider_" + idx + ".png");
    }
}
