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
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    /** Adds an effect, or strengthens or lengthens the one already there; false if nothing changed. */
    public boolean addEffect(net.minecraft.world.effect.MobEffectInstance effect) {
        net.minecraft.world.effect.MobEffectInstance current = activeEffects.get(effect.getEffect());
        if (current == null) {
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
        if (!level().isClientSide()) {
            activeEffects.values().removeIf(effect -> !effect.tick(this));
        }
        if (isUsingItem() && --useItemRemaining <= 0) {
            completeUsingItem();
        }
    }
}
