/*
 * A trading mob that keeps a 27-slot stock and a synced caps count, takes on a random variant the
 * first time it enters a server level, brings companion mobs, and fights whoever hurts it. In
 * onAddedToLevel an empty stock leads to rolling a variant and texture. Humanoid rolls are then
 * handed to a HumanMerchantEntity, and any other roll fills its own stock. Companion UUIDs are
 * kept so that tick can re-leash them, triggerHostility can turn them on an attacker, and the
 * despawn timer can remove them along with the merchant. A right-click opens a menu over a copy of
 * the stock. Save and load carry the stock, the timer, the variant, the caps count and the
 * companion links.
 */
package com.gartevan.nukacraft.common.entity.custom;

import com.gartevan.nukacraft.client.render.gui.merchant.FalloutMerchantMenu;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.economics.PriceRegistry;
import com.gartevan.nukacraft.common.foundation.entities.mobs.Brahmin;
import com.gartevan.nukacraft.common.foundation.entities.mobs.Deathclaw;
import com.gartevan.nukacraft.common.foundation.items.melee.NukaMeleeItem;
import com.gartevan.nukacraft.common.registry.ModSounds;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.LookAtTradingPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TradeWithPlayerGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemStackHandler;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WastelandMerchantEntity extends AbstractVillager implements GeoEntity {
    /**
     * Synced to clients so rendering and dimension code can read them. VARIANT_ID holds a
     * MerchantVariant ordinal, as does the saved "Variant" tag, so reordering that enum changes
     * what existing synced and saved values mean.
     */
    private static final EntityDataAccessor<Integer> VARIANT_ID = SynchedEntityData.defineId(WastelandMerchantEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> TEXTURE_INDEX = SynchedEntityData.defineId(WastelandMerchantEntity.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Integer> CAPS = SynchedEntityData.defineId(WastelandMerchantEntity.class, EntityDataSerializers.INT);

    /**
     * Suppliers are resolved only when a weapon is equipped, not when this class loads.
     * equipRandomWeapon picks one of these 38 entries, each with equal chance.
     */
    private static final List<Supplier<? extends Item>> WEAPON_POOL = List.of(
            ModWeapons.PISTOL10MM, ModWeapons.CLASSIC10MM, ModWeapons.SCOUT10MM, ModWeapons.PIPE_PISTOL, ModWeapons.PIPE_REVOLVER,
            ModWeapons.POWDERGUN, ModWeapons.SHOTGUN, ModWeapons.LASER_PISTOL, ModWeapons.CLASSIC_LASER_PISTOL, ModWeapons.LASER_RIFLE,
            ModWeapons.FLAMER, ModWeapons.HANDMADE_FLAMER, ModWeapons.MINIGUN, ModWeapons.BROADSIDER, ModWeapons.GATLING_LASER,
            ModWeapons.MISSILE_LAUNCHER, ModWeapons.TESLA_RIFLE, ModWeapons.FATMAN, ModWeapons.BASEBALL_BAT, ModWeapons.MACHETE,
            ModWeapons.COMBAT_KNIFE, ModWeapons.CROWBAR, ModWeapons.SECURITY_BATON, ModWeapons.PIPE_WRENCH, ModWeapons.SHIV,
            ModWeapons.POOLCUE, ModWeapons.KOMI, ModWeapons.CLEAVER, ModWeapons.CANE, ModWeapons.GOLF_DRIVER,
            ModWeapons.COMBAT_PIPE, ModWeapons.COSMIC_KNIFE, ModWeapons.KATANA, ModWeapons.FIRE_AXE, ModWeapons.HATCHET,
            ModWeapons.NUKA_BREAK, ModWeapons.HAMMER, ModWeapons.ROLLPIN
    );

    /**
     * Set once companions exist and saved as HasCompanions. onAddedToLevel runs again each time
     * the entity is loaded, and this flag stops a second set of companions.
     */
    protected boolean hasSpawnedCompanions = false;

    private boolean pickpocketMode = false;

    /**
     * Links are resolved through ServerLevel.getEntity at each use. A companion that is unloaded
     * or gone yields null, and the caller then does nothing for that slot.
     */
    private UUID companion1UUID;
    private UUID companion2UUID;
    private UUID brahminLeaderUUID;

    /**
     * Countdown in ticks, 48000 being 40 minutes at 20 ticks per second. It only falls while the
     * merchant is unnamed and not trading, and it is saved so it survives reloads.
     */
    private int despawnDelay = 48000;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Server-side stock. Trading menus and the death drop read these slots directly, while the
     * menu itself is handed copies.
     */
    public final ItemStackHandler inventory = new ItemStackHandler(27) {
        @Override
        protected void onContentsChanged(int slot) {

        }
    };

    /**
     * Persistence keeps vanilla distance despawning from removing the merchant;
     * handleDespawnLogic's timer does that instead.
     */
    public WastelandMerchantEntity(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
        setPersistenceRequired();
        this.setCanPickUpLoot(true);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.ATTACK_DAMAGE, 5.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.5D)
                .add(Attributes.FOLLOW_RANGE, 40.0D);
    }

    /**
     * Placeholders until onAddedToLevel or readAdditionalSaveData sets the real variant, texture
     * and caps.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(VARIANT_ID, MerchantVariant.HUMAN.ordinal());
        builder.define(TEXTURE_INDEX, 1);
        builder.define(CAPS, 0);
    }

    /**
     * On clients a variant change arrives here, and refreshDimensions rebuilds the bounding box
     * from getDefaultDimensions for the new variant.
     */
    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        if (VARIANT_ID.equals(key)) {
            this.refreshDimensions();
        }
    }

    public MerchantVariant getVariant() {
        return MerchantVariant.fromOrdinal(this.entityData.get(VARIANT_ID));
    }

    /**
     * Refreshes at once on the server, because onSyncedDataUpdated only reacts when the synced
     * value changes.
     */
    public void setVariant(MerchantVariant variant) {
        this.entityData.set(VARIANT_ID, variant.ordinal());
        this.refreshDimensions();
    }

    public int getTextureIndex() {
        return this.entityData.get(TEXTURE_INDEX);
    }

    public int getCaps() {
        return this.entityData.get(CAPS);
    }

    public void setCaps(int amount) {
        this.entityData.set(CAPS, amount);
    }

    /**
     * Robot and legendary brahmin variants get fixed boxes; every other variant keeps the
     * inherited size.
     */
    @Override
    protected EntityDimensions getDefaultDimensions(Pose pose) {
        return switch (getVariant()) {
            case PROTECTRON -> EntityDimensions.scalable(0.8F, 1.8F);
            case ASSAULTRON -> EntityDimensions.scalable(0.6F, 2.0F);
            case SECURITRON -> EntityDimensions.scalable(1.0F, 2.3F);
            case LEGENDARY_BRAHMIN -> EntityDimensions.scalable(1.0F, 1.3F);
            default -> super.getDefaultDimensions(pose);
        };
    }

    /**
     * Fixed speeds for the listed variants; every other variant keeps the inherited value.
     */
    @Override
    public float getSpeed() {
        return switch (getVariant()) {
            case PROTECTRON -> 0.4F;
            case ASSAULTRON -> 0.7F;
            case SECURITRON -> 0.5F;
            case POWER_ARMOR_USER -> 0.4F;
            default -> super.getSpeed();
        };
    }

    /**
     * Both trading goals share priority 1, above melee at 3, so an active trade takes precedence
     * over attacking.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new TradeWithPlayerGoal(this));
        this.goalSelector.addGoal(1, new LookAtTradingPlayerGoal(this));
        this.goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.0D, true));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 0.35D));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The predicate needs an existing target, so this goal never gives the merchant its first
        // target. That first target comes from HurtByTargetGoal or triggerHostility.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, (entity) -> this.getTarget() != null));
    }

    public void setPickpocketMode(boolean mode) {
        this.pickpocketMode = mode;
    }

    public boolean isPickpocketMode() {
        return this.pickpocketMode;
    }

    /**
     * Clears the trading player so an open trade ends before combat, then points the merchant and
     * both companions at the attacker. The legendary brahmin also turns invisible for 200 ticks,
     * which is 10 seconds, at amplifier 0.
     */
    public void triggerHostility(LivingEntity attacker) {
        this.setTradingPlayer(null);
        this.setTarget(attacker);
        this.triggerCompanionAggro(attacker);

        if (this.getVariant() == MerchantVariant.LEGENDARY_BRAHMIN) {
            this.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 200, 0));
        }
    }

    /**
     * Reacts only on the server, only when super.hurt actually applied damage, and only to a
     * living source entity other than itself. For a projectile, getEntity gives its owner.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean result = super.hurt(source, amount);
        if (result && !this.level().isClientSide) {
            if (source.getEntity() instanceof LivingEntity attacker && attacker != this) {
                this.triggerHostility(attacker);
            }
        }
        return result;
    }

    /**
     * Only the two companion slots are alerted; the caravan leader in brahminLeaderUUID is left
     * alone.
     */
    private void triggerCompanionAggro(LivingEntity attacker) {
        if (this.level() instanceof ServerLevel serverLevel) {
            if (companion1UUID != null) {
                Entity e = serverLevel.getEntity(companion1UUID);
                if (e instanceof Mob mob) mob.setTarget(attacker);
            }
            if (companion2UUID != null) {
                Entity e = serverLevel.getEntity(companion2UUID);
                if (e instanceof Mob mob) mob.setTarget(attacker);
            }
        }
    }

    /**
     * Handled only on the server and for the main hand; other calls fall through to the inherited
     * behaviour. A merchant that has a target refuses to trade.
     */
    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (!this.level().isClientSide && hand == InteractionHand.MAIN_HAND) {
            if (this.getTarget() != null) return InteractionResult.FAIL;

            // Crouching asks for pickpocket mode, which needs the PICKPOCKET perk. Without it the
            // player gets a message and no menu, and the mode flag is left as it was.
            if (player.isCrouching()) {
                if (!Special.hasPerk(player, PerkType.PICKPOCKET)) {
                    player.displayClientMessage(Component.translatable("message.nukacraft.pickpocket_required"), true);
                    return InteractionResult.FAIL;
                }
                this.setPickpocketMode(true);
            } else {
                this.setPickpocketMode(false);
            }

            this.setTradingPlayer(player);

            // Copies so the menu works on a snapshot; the items in the merchant's own slots are
            // not handed out.
            List<ItemStack> stock = new ArrayList<>();
            for (int i = 0; i < inventory.getSlots(); i++) {
                stock.add(inventory.getStackInSlot(i).copy());
            }

            if (player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
                // The screen shows the caps last synced, so the player's count goes ahead of the menu.
                com.gartevan.nukacraft.common.network.PacketHandler.sendTo(new com.gartevan.nukacraft.common.network.packets.S2CSyncPlayerCapsPacket(
                        com.gartevan.nukacraft.common.network.packets.C2STradeTransactionPacket.countCaps(serverPlayer)), serverPlayer);
            }

            // The server-side menu and the client buffer carry the same data: a true flag, this
            // entity's id, and the stock list. Client code must read the buffer in the order
            // written: boolean, int, then the NBT collection.
            player.openMenu(new SimpleMenuProvider(
                    (id, playerInventory, p) -> new FalloutMerchantMenu(id, playerInventory, true, this.getId(), stock),
                    Component.literal("Wasteland Merchant")
            ), (RegistryFriendlyByteBuf buf) -> {
                buf.writeBoolean(true);
                buf.writeInt(this.getId());
                buf.writeCollection(stock, (b, s) -> b.writeNbt(s.saveOptional(player.registryAccess())));
            });

            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public void tick() {
        // Everything below runs only on the server, once per tick.
        super.tick();

        if (!this.level().isClientSide) {
            handleDespawnLogic();

            // Every 100 ticks, which is 5 seconds, companions are re-leashed and pulled back if
            // they strayed.
            if (this.tickCount % 100 == 0) {
                checkAndLeashCompanions();
            }

            // Stay in place if trading
            if (this.getTradingPlayer() != null) {
                // Stopping each tick cancels any path that a wander goal has started during the
                // trade.
                this.getNavigation().stop();
            }

            if (this.getTarget() != null) {
                LivingEntity target = this.getTarget();

                // A dead target is dropped and the rest of the tick is skipped, so the merchant
                // calms down the same tick.
                if (!target.isAlive()) {
                    this.setTarget(null);
                    this.setAggressive(false);
                    return;
                }

                this.setAggressive(true);
                this.getLookControl().setLookAt(target, 30.0F, 30.0F);

                double distSq = this.distanceToSqr(target);
                // Squared doubled width plus the target's width. For example, two 0.6-wide mobs
                // give 1.2*1.2 + 0.6 = 2.04, a reach of about 1.43 blocks.
                double reachSq = (this.getBbWidth() * 2.0F * this.getBbWidth() * 2.0F) + target.getBbWidth();

                boolean holdingMelee = isHoldingMeleeWeapon();

                if (distSq > reachSq) {
                    // A melee wielder is pushed straight at the target by setting horizontal
                    // velocity to the MOVEMENT_SPEED attribute, 0.5 by default, while keeping
                    // vertical motion. The dist > 0 check avoids dividing by zero when the target
                    // is directly above or below.
                    if (holdingMelee) {
                        double dx = target.getX() - this.getX();
                        double dz = target.getZ() - this.getZ();
                        double dist = Math.sqrt(dx * dx + dz * dz);
                        if (dist > 0.0) {
                            double speed = this.getAttributeValue(Attributes.MOVEMENT_SPEED);
                            this.setDeltaMovement(dx / dist * speed, this.getDeltaMovement().y, dz / dist * speed);
                        }
                    } else {
                        // Other weapons use pathfinding, re-planned every 10 ticks or whenever the
                        // last path finished, so the merchant follows a moving target.
                        if (this.getNavigation().isDone() || this.tickCount % 10 == 0) {
                            this.getNavigation().moveTo(target, 1.0D);
                        }
                    }
                }

                // This loop strikes only with a NukaMeleeItem in hand, at most once every 20 ticks
                // while within reach.
                if (holdingMelee && distSq <= reachSq && (this.tickCount % 20 == 0)) {
                    this.swing(InteractionHand.MAIN_HAND);
                    this.doHurtTarget(target);
                }
            }
        }
    }

    protected boolean isHoldingMeleeWeapon() {
        return this.getMainHandItem().getItem() instanceof NukaMeleeItem;
    }

    /**
     * Named merchants never time out, and an active trade pauses the countdown. Companions,
     * including any caravan leader, are removed before the merchant itself.
     */
    private void handleDespawnLogic() {
        if (this.hasCustomName()) return;

        if (this.getTradingPlayer() != null) return;

        despawnDelay--;
        if (despawnDelay <= 0) {
            despawnCompanions();
            this.discard();
        }
    }

    /**
     * Save data is read before this runs, so a loaded merchant has stock and skips rolling; only a
     * merchant with an empty stock rolls a variant, texture 1 to 12, and stock.
     */
    @Override
    public void onAddedToLevel() {
        super.onAddedToLevel();
        if (!this.level().isClientSide) {
            if (isInventoryEmpty()) {
                MerchantVariant rolled = MerchantVariant.rollVariant(this.random);
                this.setVariant(rolled);
                this.entityData.set(TEXTURE_INDEX, 1 + this.random.nextInt(12));

                // Humanoid variants are replaced by a dedicated human merchant entity
                if (rolled.isHumanoid() && !(this instanceof HumanMerchantEntity) && this.level() instanceof ServerLevel serverLevel) {
                    HumanMerchantEntity human = ModMobs.HUMAN_MERCHANT.get().create(serverLevel);
                    if (human != null) {
                        human.moveTo(this.position());
                        human.setVariant(rolled);
                        human.entityData.set(TEXTURE_INDEX, this.entityData.get(TEXTURE_INDEX));
                        human.populateStock();
                        human.equipRandomWeapon();
                        serverLevel.addFreshEntity(human);
                        this.discard();
                        return;
                    }
                }

                populateStock();
                if (rolled.isHumanoid()) {
                    equipRandomWeapon();
                }
            }
            // The companion flag is checked apart from the stock check, so a merchant that already
            // has stock still spawns companions if it has none yet.
            if (!hasSpawnedCompanions) {
                spawnCompanions();
            }
        }
    }

    protected void equipRandomWeapon() {
        Item weapon = WEAPON_POOL.get(this.random.nextInt(WEAPON_POOL.size())).get();
        this.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(weapon));
    }

    private boolean isInventoryEmpty() {
        for (int i = 0; i < inventory.getSlots(); i++) {
            if (!inventory.getStackInSlot(i).isEmpty()) return false;
        }
        return true;
    }

    /**
     * Stock and caps depend on the variant; caps ranges include both ends. For example, brahmin
     * traders get 15000 + nextInt(10001), which is 15000 to 25000. The default branch gives 3000
     * to 7000, and legendary brahmin 30000 to 50000.
     */
    protected void populateStock() {
        List<ItemStack> generatedLoot = new ArrayList<>();
        MerchantVariant variant = getVariant();

        if (variant == MerchantVariant.BRAHMIN_TRADER) {
            pickRandomLoot(generatedLoot, PriceRegistry.LEGENDARY_ITEMS, 5, 10, 1, 1);
            setCaps(15000 + this.random.nextInt(10001));
        } else if (variant == MerchantVariant.DEATHCLAW_TAMER) {
            pickRandomLoot(generatedLoot, PriceRegistry.COMMON_ITEMS, 10, 15, 1, 16);
            pickRandomLoot(generatedLoot, PriceRegistry.UNCOMMON_ITEMS, 6, 10, 1, 4);
            pickRandomLoot(generatedLoot, PriceRegistry.RARE_ITEMS, 3, 5, 1, 2);
            pickRandomLoot(generatedLoot, PriceRegistry.LEGENDARY_ITEMS, 1, 3, 1, 1);
            setCaps(8000 + this.random.nextInt(7001));
        } else if (variant == MerchantVariant.ASSAULTRON || variant == MerchantVariant.SECURITRON) {
            pickRandomLoot(generatedLoot, PriceRegistry.COMMON_ITEMS, 8, 12, 1, 16);
            pickRandomLoot(generatedLoot, PriceRegistry.UNCOMMON_ITEMS, 5, 8, 1, 4);
            pickRandomLoot(generatedLoot, PriceRegistry.RARE_ITEMS, 2, 4, 1, 1);
            if (this.random.nextFloat() < 0.3f) {
                pickRandomLoot(generatedLoot, PriceRegistry.LEGENDARY_ITEMS, 1, 1, 1, 1);
            }
            setCaps(4000 + this.random.nextInt(4001));
        } else if (variant == MerchantVariant.LEGENDARY_BRAHMIN) {
            pickRandomLoot(generatedLoot, PriceRegistry.LEGENDARY_ITEMS, 15, 20, 1, 1);
            setCaps(30000 + this.random.nextInt(20001));
        } else {
            pickRandomLoot(generatedLoot, PriceRegistry.COMMON_ITEMS, 8, 12, 1, 16);
            pickRandomLoot(generatedLoot, PriceRegistry.UNCOMMON_ITEMS, 4, 7, 1, 4);
            pickRandomLoot(generatedLoot, PriceRegistry.RARE_ITEMS, 1, 3, 1, 1);
            if (this.random.nextFloat() < 0.15f) {
                pickRandomLoot(generatedLoot, PriceRegistry.LEGENDARY_ITEMS, 1, 1, 1, 1);
            }
            setCaps(3000 + this.random.nextInt(4001));
        }

        // The rolls can exceed 27 stacks; a deathclaw tamer can roll up to 15+10+5+3 = 33.
        // Shuffling before copying the first 27 makes it random which stacks are cut.
        Collections.shuffle(generatedLoot);
        for (int i = 0; i < Math.min(generatedLoot.size(), inventory.getSlots()); i++) {
            inventory.setStackInSlot(i, generatedLoot.get(i));
        }
    }

    /**
     * Draws distinct item types, because it takes the first numTypes entries of a shuffled copy,
     * and never more types than the source holds. Counts are uniform in minCount..maxCount; for
     * example, 1 and 16 give nextInt(16)+1, which is 1 to 16. When maxCount is 1 or less the count
     * is always 1.
     */
    private void pickRandomLoot(List<ItemStack> targetList, List<Item> sourceList, int minTypes, int maxTypes, int minCount, int maxCount) {
        if (sourceList.isEmpty()) return;
        int numTypes = this.random.nextInt(maxTypes - minTypes + 1) + minTypes;
        List<Item> pool = new ArrayList<>(sourceList);
        Collections.shuffle(pool);
        for (int i = 0; i < numTypes && i < pool.size(); i++) {
            int count = maxCount > 1 ? this.random.nextInt(maxCount - minCount + 1) + minCount : 1;
            targetList.add(new ItemStack(pool.get(i), count));
        }
    }

    /**
     * Drops every non-empty stock slot at the body after the normal death handling, on the server
     * only.
     */
    @Override
    public void die(DamageSource source) {
        super.die(source);
        if (!this.level().isClientSide) {
            for (int i = 0; i < inventory.getSlots(); i++) {
                ItemStack stack = inventory.getStackInSlot(i);
                if (!stack.isEmpty()) {
                    this.spawnAtLocation(stack);
                }
            }
        }
    }

    /**
     * Each variant gets two companions placed at offsets from the merchant. The flag is set even
     * when a create call returned no mob, so spawning is tried only once.
     */
    private void spawnCompanions() {
        if (this.level() instanceof ServerLevel serverLevel) {
            MerchantVariant variant = this.getVariant();

            // A brahmin trader becomes a caravan: a lead brahmin 2 blocks toward negative Z, and
            // two HumanMerchantEntity followers 2 blocks to either side, both leashed to it. This
            // merchant is discarded, so only the caravan remains. If the leader cannot be created,
            // the merchant stays and is marked as having companions anyway.
            if (variant == MerchantVariant.BRAHMIN_TRADER) {
                Brahmin brahmin = spawnLeadBrahmin(serverLevel);
                if (brahmin != null) {
                    this.brahminLeaderUUID = brahmin.getUUID();
                    this.companion1UUID = spawnBrahminTraderFollower(serverLevel, brahmin, new Vec3(2.0, 0, 0));
                    this.companion2UUID = spawnBrahminTraderFollower(serverLevel, brahmin, new Vec3(-2.0, 0, 0));

                    // The caravan is made of the lead brahmin and two followers; this entity is not kept
                    this.discard();
                    return;
                }
            } else if (variant == MerchantVariant.DEATHCLAW_TAMER) {
                this.companion1UUID = spawnDeathclaw(serverLevel, new Vec3(1.5, 0, 0));
                this.companion2UUID = spawnDeathclaw(serverLevel, new Vec3(-1.5, 0, 0));
            } else if (variant == MerchantVariant.LEGENDARY_BRAHMIN) {
                this.companion1UUID = spawnDeathclaw(serverLevel, new Vec3(2.0, 0, 2.0));
                this.companion2UUID = spawnDeathclaw(serverLevel, new Vec3(-2.0, 0, 2.0));
            } else {
                // Any other variant travels with two leashed pack brahmin
                this.companion1UUID = spawnBrahmin(serverLevel, new Vec3(1.5, 0, 0));
                this.companion2UUID = spawnBrahmin(serverLevel, new Vec3(-1.5, 0, 0));
            }

            this.hasSpawnedCompanions = true;
        }
    }

    private Brahmin spawnLeadBrahmin(ServerLevel level) {
        Entity entity = ModMobs.BRAHMIN.get().create(level);
        if (entity instanceof Brahmin mob) {
            mob.moveTo(this.position().add(0, 0, -2.0));
            mob.setPersistenceRequired();
            level.addFreshEntity(mob);
            return mob;
        }
        return null;
    }

    /**
     * Each follower keeps the leader's UUID. When a follower's own despawn timer runs out, its
     * despawnCompanions discards the shared leader as well. Marking hasSpawnedCompanions and
     * filling its stock stop its own onAddedToLevel from rolling again or starting another
     * caravan.
     */
    private UUID spawnBrahminTraderFollower(ServerLevel level, Brahmin leader, Vec3 offset) {
        Entity entity = ModMobs.HUMAN_MERCHANT.get().create(level);
        if (entity instanceof HumanMerchantEntity follower) {
            follower.moveTo(this.position().add(offset));
            follower.setPersistenceRequired();
            follower.setVariant(MerchantVariant.BRAHMIN_TRADER);
            follower.entityData.set(TEXTURE_INDEX, 1 + level.random.nextInt(5));
            follower.populateLegendaryStock();
            follower.equipRandomWeapon();
            follower.hasSpawnedCompanions = true;
            ((WastelandMerchantEntity) follower).brahminLeaderUUID = leader.getUUID();

            follower.setLeashedTo(leader, true);
            level.addFreshEntity(follower);
            return follower.getUUID();
        }
        return null;
    }

    /**
     * Matches the brahmin trader stock and caps of populateStock, but ignores the current variant.
     */
    protected void populateLegendaryStock() {
        List<ItemStack> generatedLoot = new ArrayList<>();
        pickRandomLoot(generatedLoot, PriceRegistry.LEGENDARY_ITEMS, 5, 10, 1, 1);
        setCaps(15000 + this.random.nextInt(10001));
        Collections.shuffle(generatedLoot);
        for (int i = 0; i < Math.min(generatedLoot.size(), inventory.getSlots()); i++) {
            inventory.setStackInSlot(i, generatedLoot.get(i));
        }
    }

    /**
     * Pack brahmin are leashed to the merchant itself. The method returns null when create yields
     * anything else, leaving that companion slot empty.
     */
    private UUID spawnBrahmin(ServerLevel level, Vec3 offset) {
        Entity entity = ModMobs.BRAHMIN.get().create(level);
        if (entity instanceof Brahmin mob) {
            mob.moveTo(this.position().add(offset));
            mob.setPersistenceRequired();
            mob.setLeashedTo(this, true);
            level.addFreshEntity(mob);
            return mob.getUUID();
        }
        return null;
    }

    /**
     * Deathclaws are leashed like brahmin and also tied to this merchant through setMerchantPet.
     * releashUUID repeats that call later.
     */
    private UUID spawnDeathclaw(ServerLevel level, Vec3 offset) {
        Entity entity = ModMobs.DEATHCLAW.get().create(level);
        if (entity instanceof Deathclaw mob) {
            mob.moveTo(this.position().add(offset));
            mob.setPersistenceRequired();
            mob.setLeashedTo(this, true);
            mob.setMerchantPet(true, this);
            level.addFreshEntity(mob);
            return mob.getUUID();
        }
        return null;
    }

    /**
     * Includes the caravan leader link, which is the only link a brahmin trader follower holds.
     */
    private void despawnCompanions() {
        if (this.level() instanceof ServerLevel serverLevel) {
            removeEntityByUUID(serverLevel, companion1UUID);
            removeEntityByUUID(serverLevel, companion2UUID);
            removeEntityByUUID(serverLevel, brahminLeaderUUID);
        }
    }

    private void removeEntityByUUID(ServerLevel level, UUID uuid) {
        if (uuid == null) return;
        Entity entity = level.getEntity(uuid);
        if (entity != null) entity.discard();
    }

    /**
     * Only the two companion slots are re-leashed; a caravan leader is not.
     */
    private void checkAndLeashCompanions() {
        if (this.level() instanceof ServerLevel serverLevel) {
            releashUUID(serverLevel, companion1UUID);
            releashUUID(serverLevel, companion2UUID);
        }
    }

    /**
     * Restores a broken leash, re-applies the pet link for deathclaws, and teleports a companion
     * that is more than 15 blocks away back to the merchant's position.
     */
    private void releashUUID(ServerLevel level, UUID uuid) {
        if (uuid == null) return;
        Entity entity = level.getEntity(uuid);
        if (entity instanceof Mob mob) {
            if (!mob.isLeashed()) {
                mob.setLeashedTo(this, true);
            }
            if (mob instanceof Deathclaw deathclaw) {
                deathclaw.setMerchantPet(true, this);
            }
            if (this.distanceTo(mob) > 15.0f) {
                mob.moveTo(this.position());
            }
        }
    }

    /**
     * One controller with no transition ticks. Moving plays a looping walk, or walk_legs for the
     * assaultron. When still, the legendary brahmin stops animating while every other variant
     * loops idle.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, state -> {
            if (state.isMoving()) {
                String anim = getVariant() == MerchantVariant.ASSAULTRON ? "walk_legs" : "walk";
                return state.setAndContinue(RawAnimation.begin().thenLoop(anim));
            }
            if (getVariant() == MerchantVariant.LEGENDARY_BRAHMIN) return PlayState.STOP;
            return state.setAndContinue(RawAnimation.begin().thenLoop("idle"));
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * The variant is saved as an ordinal. Each companion link is written only when it is set, so a
     * missing key means no companion.
     */
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.put("Inventory", this.inventory.serializeNBT(this.level().registryAccess()));
        tag.putBoolean("HasCompanions", this.hasSpawnedCompanions);
        tag.putInt("DespawnDelay", this.despawnDelay);
        tag.putInt("Variant", this.getVariant().ordinal());
        tag.putInt("TextureIndex", this.getTextureIndex());
        tag.putInt("Caps", this.getCaps());

        if (companion1UUID != null) tag.putUUID("Companion1", companion1UUID);
        if (companion2UUID != null) tag.putUUID("Companion2", companion2UUID);
        if (brahminLeaderUUID != null) tag.putUUID("BrahminLeader", brahminLeaderUUID);
    }

    /**
     * Keys that are missing leave field defaults, except HasCompanions, which reads as false. The
     * restored stock is what keeps onAddedToLevel from rolling again after a load.
     */
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.contains("Inventory")) this.inventory.deserializeNBT(this.registryAccess(), tag.getCompound("Inventory"));
        this.hasSpawnedCompanions = tag.getBoolean("HasCompanions");
        if (tag.contains("DespawnDelay")) this.despawnDelay = tag.getInt("DespawnDelay");
        if (tag.contains("Variant")) this.setVariant(MerchantVariant.fromOrdinal(tag.getInt("Variant")));
        if (tag.contains("TextureIndex")) this.entityData.set(TEXTURE_INDEX, tag.getInt("TextureIndex"));
        if (tag.contains("Caps")) this.setCaps(tag.getInt("Caps"));

        if (tag.hasUUID("Companion1")) companion1UUID = tag.getUUID("Companion1");
        if (tag.hasUUID("Companion2")) companion2UUID = tag.getUUID("Companion2");
        if (tag.hasUUID("BrahminLeader")) brahminLeaderUUID = tag.getUUID("BrahminLeader");
    }

    /**
     * Returning null means a breeding attempt produces no offspring.
     */
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob parent) {
        return null;
    }

    /**
     * No vanilla offers are generated; the menu trades from the inventory stock instead.
     */
    @Override
    protected void updateTrades() {
    }

    @Override
    protected void rewardTradeXp(MerchantOffer offer) {
    }

    /**
     * Only protectron and securitron have their own ambient sound; every other variant uses the
     * inherited one.
     */
    @Override
    protected SoundEvent getAmbientSound() {
        return switch (getVariant()) {
            case PROTECTRON -> ModSounds.PROTECTRON_AMBIENT.get();
            case SECURITRON -> ModSounds.SECURITRON_AMBIENT.get();
            default -> super.getAmbientSound();
        };
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return switch (getVariant()) {
            case PROTECTRON -> ModSounds.PROTECTRON_HURT.get();
            case ASSAULTRON -> ModSounds.ASSAULTRON_HURT.get();
            case SECURITRON -> ModSounds.SECURITRON_HURT.get();
            case POWER_ARMOR_USER -> ModSounds.POWER_ARMOR_HURT.get();
            default -> super.getHurtSound(damageSource);
        };
    }

    /**
     * The three robot variants share one death sound.
     */
    @Override
    protected SoundEvent getDeathSound() {
        return switch (getVariant()) {
            case PROTECTRON, ASSAULTRON, SECURITRON -> ModSounds.ROBOT_DEATH.get();
            default -> super.getDeathSound();
        };
    }
}
