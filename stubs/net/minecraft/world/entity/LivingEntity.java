// Stand-in for Minecraft's LivingEntity: an entity with health.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
    }

    public float getMaxHealth() {
        // Fixed at 20 here; Minecraft reads the MAX_HEALTH attribute, so setHealth above caps
        // health at 20 unless a subclass overrides this.
        return 20.0F;
    }

    public boolean isAlive() {
        return !isRemoved() && health > 0.0F;
    }
    private final java.util.Map<net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect>, net.minecraft.world.effect.MobEffectInstance> activeEffects = new java.util.LinkedHashMap<>();
    private net.minecraft.world.entity.ai.attributes.AttributeMap attributes;
    protected net.minecraft.world.item.ItemStack useItem = net.minecraft.world.item.ItemStack.EMPTY;
    protected int useItemRemaining;
    private net.minecraft.world.InteractionHand usedHand = net.minecraft.world.InteractionHand.MAIN_HAND;

    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createLivingAttributes() {
        // Only three attributes here; Minecraft's list also has knockback resistance, armour
        // toughness and more.
        return net.minecraft.world.entity.ai.attributes.AttributeSupplier.builder()
                .add(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH)
                .add(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED)
                .add(net.minecraft.world.entity.ai.attributes.Attributes.ARMOR);
    }

    @SuppressWarnings("unchecked")
    public net.minecraft.world.entity.ai.attributes.AttributeMap getAttributes() {
        if (attributes == null) {
            attributes = new net.minecraft.world.entity.ai.attributes.AttributeMap(net.minecraft.world.entity.ai.attributes.DefaultAttributes.getSupplier((EntityType<? extends LivingEntity>) getType()));
        }
        return attributes;
    }

    public net.minecraft.world.entity.ai.attributes.AttributeInstance getAttribute(net.minecraft.core.Holder<net.minecraft.world.entity.ai.attributes.Attribute> attribute) {
        return getAttributes().getInstance(attribute);
    }

    public double getAttributeValue(net.minecraft.core.Holder<net.minecraft.world.entity.ai.attributes.Attribute> attribute) {
        return getAttributes().getValue(attribute);
    }

    public void heal(float amount) {
        // No LivingHealEvent is posted here, unlike NeoForge, so listeners cannot change or cancel
        // the amount.
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    /** Adds an effect, or strengthens or lengthens the one already there; false if nothing changed. */
    public boolean addEffect(net.minecraft.world.effect.MobEffectInstance effect) {
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.MobEffectEvent.Applicable(this, effect, null)).getResult()
                == net.neoforged.neoforge.event.entity.living.MobEffectEvent.Applicable.Result.DO_NOT_APPLY) {
            return false;
        }
        net.minecraft.world.effect.MobEffectInstance current = activeEffects.get(effect.getEffect());
        if (current == null) {
            // Nothing else runs on a new effect here; Minecraft also applies its attribute
            // modifiers, and NeoForge posts MobEffectEvent.Added.
            activeEffects.put(effect.getEffect(), effect);
            return true;
        }
        return current.update(effect);
    }

    public boolean hasEffect(net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> effect) {
        return activeEffects.containsKey(effect);
    }

    public net.minecraft.world.effect.MobEffectInstance getEffect(net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> effect) {
        return activeEffects.get(effect);
    }

    public boolean removeEffect(net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect> effect) {
        // Removes only the map entry; Minecraft also takes off the effect's attribute modifiers,
        // and NeoForge posts MobEffectEvent.Remove first.
        return activeEffects.remove(effect) != null;
    }

    public java.util.Collection<net.minecraft.world.effect.MobEffectInstance> getActiveEffects() {
        return activeEffects.values();
    }

    public abstract net.minecraft.world.item.ItemStack getItemBySlot(EquipmentSlot slot);

    public abstract void setItemSlot(EquipmentSlot slot, net.minecraft.world.item.ItemStack stack);

    public net.minecraft.world.item.ItemStack getItemInHand(net.minecraft.world.InteractionHand hand) {
        return getItemBySlot(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(net.minecraft.world.InteractionHand hand, net.minecraft.world.item.ItemStack stack) {
        setItemSlot(hand == net.minecraft.world.InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public net.minecraft.world.item.ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public void startUsingItem(net.minecraft.world.InteractionHand hand) {
        net.minecraft.world.item.ItemStack stack = getItemInHand(hand);
        // No LivingEntityUseItemEvent is posted here or on finishing, unlike NeoForge.
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            usedHand = hand;
            useItemRemaining = stack.getUseDuration(this);
        }
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public net.minecraft.world.item.ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    public void stopUsingItem() {
        useItem = net.minecraft.world.item.ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /** The use has run its time: the item's finishUsingItem result replaces the stack in hand. */
    protected void completeUsingItem() {
        if (isUsingItem()) {
            net.minecraft.world.item.ItemStack result = useItem.finishUsingItem(level(), this);
            if (result != useItem) {
                setItemInHand(usedHand, result);
            }
            stopUsingItem();
        }
    }

    /** Eating: the food's effects roll, then one item is used up. */
    public net.minecraft.world.item.ItemStack eat(net.minecraft.world.level.Level level, net.minecraft.world.item.ItemStack food, net.minecraft.world.food.FoodProperties foodProperties) {
        if (!level.isClientSide()) {
            for (net.minecraft.world.food.FoodProperties.PossibleEffect effect : foodProperties.effects()) {
                if (level.random.nextFloat() < effect.probability()) {
                    addEffect(effect.effect());
                }
            }
        }
        food.consume(1, this);
        return food;
    }

    /** Each tick: the effects tick (and expire), then the item in use counts down. */
    @Override
    public void tick() {
        super.tick();
        yRotO = getYRot();
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
        if (attackAnim > 0.0F) {
            attackAnim = Math.max(0.0F, attackAnim - 0.25F);
            swinging = attackAnim > 0.0F;
        }
        if (!level().isClientSide()) {
            activeEffects.values().removeIf(effect -> !effect.tick(this));
        }
        if (isUsingItem() && --useItemRemaining <= 0) {
            completeUsingItem();
        }
        // Passengers take their ride tick instead of moving; others think (aiStep) and move.
        if (isPassenger()) {
            if (!ridingTick) {
                ridingTick = true;
                try {
                    rideTick();
                } finally {
                    ridingTick = false;
                }
            }
            return;
        }
        aiStep();
        travel(getDeltaMovement());
    }


    // ---- attributes, effects, equipment, damage and death ----
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public float attackAnim;
    public boolean swinging;
    public net.minecraft.world.InteractionHand swingingArm;
    protected boolean dead;
    protected boolean jumping;
    private float speed;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private net.minecraft.world.entity.player.Player lastHurtByPlayer;
    private boolean ridingTick;





    public double getAttributeBaseValue(net.minecraft.core.Holder<net.minecraft.world.entity.ai.attributes.Attribute> attribute) {
        return getAttribute(attribute).getBaseValue();
    }

    /** Max health from the MAX_HEALTH attribute when the type has one. */
    protected float attributeMaxHealth(float fallback) {
        return getAttributes().hasAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH)
                ? (float) getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH) : fallback;
    }

    public int getArmorValue() {
        return (int) Math.floor(getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ARMOR));
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    // ---- effects ----

    /** Adds an effect caused by the source entity (MobEffectEvent.Applicable may deny it). */
    public boolean addEffect(net.minecraft.world.effect.MobEffectInstance effect, Entity source) {
        // The source is ignored, so the Applicable event gets null; Minecraft passes the source
        // on.
        return addEffect(effect);
    }

    public java.util.Map<net.minecraft.core.Holder<net.minecraft.world.effect.MobEffect>, net.minecraft.world.effect.MobEffectInstance> getActiveEffectsMap() {
        return activeEffects;
    }


    // ---- equipment ----



    public net.minecraft.world.item.ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }



    public Iterable<net.minecraft.world.item.ItemStack> getArmorSlots() {
        return java.util.List.of(getItemBySlot(EquipmentSlot.FEET), getItemBySlot(EquipmentSlot.LEGS),
                getItemBySlot(EquipmentSlot.CHEST), getItemBySlot(EquipmentSlot.HEAD));
    }

    public void swing(net.minecraft.world.InteractionHand hand) {
        swinging = true;
        swingingArm = hand;
        attackAnim = 1.0F;
    }

    public boolean isBlocking() {
        // Always false; Minecraft reports true while a raised shield is in use.
        return false;
    }


    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }


    public LivingEntity getLastHurtByMob() {
        return lastHurtByMob;
    }

    public void setLastHurtByMob(LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = tickCount;
    }

    public int getLastHurtByMobTimestamp() {
        return lastHurtByMobTimestamp;
    }

    private Entity lastHurtMob;

    public void setLastHurtMob(Entity entity) {
        this.lastHurtMob = entity;
    }

    public LivingEntity getLastHurtMob() {
        return lastHurtMob instanceof LivingEntity living ? living : null;
    }

    public void setLastHurtByPlayer(net.minecraft.world.entity.player.Player player) {
        this.lastHurtByPlayer = player;
    }

    public LivingEntity getKillCredit() {
        return lastHurtByPlayer != null ? lastHurtByPlayer : lastHurtByMob;
    }

    public void knockback(double strength, double x, double z) {
        // No LivingKnockBackEvent is posted first, unlike NeoForge.
        strength *= 1.0 - getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.KNOCKBACK_RESISTANCE);
        if (strength > 0.0) {
            double length = Math.sqrt(x * x + z * z);
            if (length > 0.0) {
                net.minecraft.world.phys.Vec3 motion = getDeltaMovement();
                setDeltaMovement(motion.x / 2.0 - x / length * strength, onGround() ? Math.min(0.4, motion.y / 2.0 + strength) : motion.y, motion.z / 2.0 - z / length * strength);
            }
        }
    }

    /**
     * Posts LivingIncomingDamageEvent (which may cancel or change the amount), lowers health (a
     * player counts it, in tenths, as damage taken) and remembers the attacker; at zero health the
     * entity dies.
     */
    @Override
    public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) {
        if (level().isClientSide || isDeadOrDying() || isRemoved()) {
            return false;
        }
        net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent event =
                net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent(this, source, amount));
        if (event.isCanceled()) {
            return false;
        }
        amount = event.getAmount();
        if (amount <= 0.0F) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
            if (attacker instanceof net.minecraft.world.entity.player.Player player) {
                setLastHurtByPlayer(player);
            }
        }
        // Health drops by the full amount; Minecraft first applies the hurt cooldown, armour,
        // protection enchantments and absorption.
        setHealth(getHealth() - amount);
        if (this instanceof net.minecraft.world.entity.player.Player player) {
            player.awardStat(net.minecraft.stats.Stats.CUSTOM.get(net.minecraft.stats.Stats.DAMAGE_TAKEN), Math.round(amount * 10.0F));
        }
        playSound(getHurtSound(source));
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    /** Posts LivingDeathEvent (cancellable), then drops the loot through LivingDropsEvent. */
    public void die(net.minecraft.world.damagesource.DamageSource source) {
        if (dead || isRemoved()) {
            return;
        }
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingDeathEvent(this, source)).isCanceled()) {
            if (getHealth() <= 0.0F) {
                setHealth(1.0F);
            }
            return;
        }
        dead = true;
        playSound(getDeathSound());
        java.util.List<net.minecraft.world.entity.item.ItemEntity> drops = new java.util.ArrayList<>();
        if (shouldDropLoot()) {
            dropAllDeathLoot(source, drops);
        }
        net.neoforged.neoforge.event.entity.living.LivingDropsEvent dropsEvent = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.living.LivingDropsEvent(this, source, drops, lastHurtByPlayer != null));
        if (!dropsEvent.isCanceled()) {
            dropsEvent.getDrops().forEach(level()::addFreshEntity);
        }
        if (!(this instanceof net.minecraft.world.entity.player.Player)) {
            // Removed at once; Minecraft keeps a dead mob for its death animation, then removes it
            // as KILLED.
            discard();
        }
    }

    /** What the entity drops on death; the stand-in has no loot tables, so only subclasses add drops. */
    protected void dropAllDeathLoot(net.minecraft.world.damagesource.DamageSource source, java.util.List<net.minecraft.world.entity.item.ItemEntity> drops) {
    }

    protected EntityDimensions getDefaultDimensions(Pose pose) {
        return getType().getDimensions();
    }

    @Override
    public EntityDimensions getDimensions(Pose pose) {
        return getDefaultDimensions(pose);
    }

    public boolean isDead() {
        return dead;
    }

    protected net.minecraft.sounds.SoundEvent getHurtSound(net.minecraft.world.damagesource.DamageSource source) {
        return null;
    }

    protected net.minecraft.sounds.SoundEvent getDeathSound() {
        return null;
    }

    protected void playStepSound(net.minecraft.core.BlockPos pos, net.minecraft.world.level.block.state.BlockState state) {
    }

    /** NeoForge's hook: whether the entity can drown in the fluid. */
    public boolean canDrownInFluidType(net.neoforged.neoforge.fluids.FluidType type) {
        // Always true; NeoForge's answer depends on the fluid type and whether the entity can
        // breathe underwater.
        return true;
    }

    public boolean canBeSeenAsEnemy() {
        return !isInvulnerable() && isAlive();
    }

    public boolean isInvulnerable() {
        return false;
    }

    /** Whether a passenger is currently being ticked through rideTick. */
    protected boolean isInRideTick() {
        return ridingTick;
    }

    /** Passengers ride along: their own motion is dropped and the vehicle places them. */
    @Override
    public void rideTick() {
        setDeltaMovement(net.minecraft.world.phys.Vec3.ZERO);
        if (getVehicle() != null) {
            getVehicle().positionRider(this);
        }
    }

    protected void aiStep() {
    }

    /** Moves by the motion, then lets it fade as friction and gravity on flat ground would. */
    public void travel(net.minecraft.world.phys.Vec3 motion) {
        if (motion.lengthSqr() > 1.0E-7) {
            move(motion);
        }
        setDeltaMovement(motion.x * 0.546, 0.0, motion.z * 0.546);
    }

    /** How visible this entity is to a looking mob; NeoForge's LivingVisibilityEvent may scale it. */
    public double getVisibilityPercent(net.minecraft.world.entity.Entity lookingEntity) {
        // Starts from 1.0; Minecraft first lowers it for sneaking, invisibility and a worn head
        // matching the looker.
        return net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingEvent.LivingVisibilityEvent(this, lookingEntity, 1.0)).getVisibilityModifier();
    }

    protected boolean shouldDropLoot() {
        return true;
    }

    public boolean shouldDropExperience() {
        return true;
    }

    /** The slot an item is worn in: an armour piece's own slot, else the main hand. */
    public EquipmentSlot getEquipmentSlotForItem(net.minecraft.world.item.ItemStack stack) {
        // Only armour gets its own slot here; Minecraft also places other wearables, such as
        // elytra and carved pumpkins.
        if (stack.getItem() instanceof net.minecraft.world.item.ArmorItem armor) {
            return armor.getEquipmentSlot();
        }
        return EquipmentSlot.MAINHAND;
    }
}
