// Stand-in for Minecraft's Player: a living entity with a game profile.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>((type, level) -> null);
    private final GameProfile gameProfile;

    protected Player(Level level, GameProfile gameProfile) {
        super(TYPE, level);
        this.gameProfile = gameProfile;
        this.uuid = gameProfile.getId();
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }
    private final Inventory inventory = new Inventory(this);
    private final net.minecraft.world.food.FoodData foodData = new net.minecraft.world.food.FoodData();
    private boolean creative;
    /** Messages the game showed this player (chat or action bar), newest last: the stand-in keeps them to be read. */
    public final java.util.List<net.minecraft.network.chat.Component> shownMessages = new java.util.ArrayList<>();

    public static net.minecraft.world.entity.ai.attributes.AttributeSupplier.Builder createAttributes() {
        // Minecraft also adds ATTACK_SPEED and the interaction-range attributes, which this stub
        // lacks.
        return LivingEntity.createLivingAttributes()
                .add(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE, 1.0)
                .add(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED, 0.1)
                .add(net.minecraft.world.entity.ai.attributes.Attributes.LUCK);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public net.minecraft.world.food.FoodData getFoodData() {
        return foodData;
    }

    public boolean isCreative() {
        return creative;
    }

    /** Switches creative mode (the stand-in's game mode). */
    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public boolean canEat(boolean canAlwaysEat) {
        return canAlwaysEat || creative || foodData.needsFood();
    }

    public boolean addItem(net.minecraft.world.item.ItemStack stack) {
        return inventory.add(stack);
    }

    public void displayClientMessage(net.minecraft.network.chat.Component message, boolean actionBar) {
        shownMessages.add(message);
    }

    @Override
    public net.minecraft.world.item.ItemStack getItemBySlot(net.minecraft.world.entity.EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void setItemSlot(net.minecraft.world.entity.EquipmentSlot slot, net.minecraft.world.item.ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    @Override
    public net.minecraft.world.item.ItemStack eat(net.minecraft.world.level.Level level, net.minecraft.world.item.ItemStack food, net.minecraft.world.food.FoodProperties foodProperties) {
        foodData.eat(foodProperties);
        return super.eat(level, food, foodProperties);
    }

    /** Each tick the inventory ticks its stacks, between PlayerTickEvent.Pre and Post. */
    @Override
    public void tick() {
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Pre(this));
        super.tick();
        inventory.tick();
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.tick.PlayerTickEvent.Post(this));
    }


    // ---- inventory, equipment, menus, experience, messages ----
    public net.minecraft.world.inventory.AbstractContainerMenu containerMenu;
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    private int containerCounter;




    public void causeFoodExhaustion(float exhaustion) {
        // Minecraft skips this for invulnerable players and on the client; this stub always adds.
        getFoodData().addExhaustion(exhaustion);
    }

    @Override
    public float getMaxHealth() {
        return attributeMaxHealth(super.getMaxHealth());
    }






    public void sendSystemMessage(net.minecraft.network.chat.Component message) {
        shownMessages.add(message);
    }

    protected int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** Opens a menu with no extra data. */
    public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider) {
        return java.util.OptionalInt.empty();
    }

    /** Closes the open menu (back to the player's own inventory). */
    public void closeContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
            net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerContainerEvent.Close(this, containerMenu));
        }
        // Null here; Minecraft sets containerMenu back to inventoryMenu, so it is never null.
        containerMenu = null;
    }

    /** A dead player drops its whole inventory (the stand-in has no keepInventory rule). */
    @Override
    protected void dropAllDeathLoot(net.minecraft.world.damagesource.DamageSource source, java.util.List<net.minecraft.world.entity.item.ItemEntity> drops) {
        super.dropAllDeathLoot(source, drops);
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            net.minecraft.world.item.ItemStack stack = inventory.removeItemNoUpdate(i);
            if (!stack.isEmpty()) {
                drops.add(new net.minecraft.world.entity.item.ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack));
            }
        }
    }

    /** Throws a stack out from the player's eyes into the level; null for an empty stack. */
    public net.minecraft.world.entity.item.ItemEntity drop(net.minecraft.world.item.ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) {
            return null;
        }
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    /** Adds levels (negative removes them); PlayerXpEvent.LevelChange may change or cancel the change. */
    public void giveExperienceLevels(int levels) {
        net.neoforged.neoforge.event.entity.player.PlayerXpEvent.LevelChange event =
                net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerXpEvent.LevelChange(this, levels));
        if (event.isCanceled()) {
            return;
        }
        experienceLevel = Math.max(0, experienceLevel + event.getLevels());
        if (experienceLevel == 0) {
            experienceProgress = 0.0F;
            totalExperience = 0;
        }
    }

    /** XP points pick-up as an orb would give them: PlayerXpEvent.PickupXp may change the orb first. */
    public void takeXpFromOrb(net.minecraft.world.entity.ExperienceOrb orb) {
        if (net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerXpEvent.PickupXp(this, orb)).isCanceled()) {
            return;
        }
        giveExperiencePoints(orb.value);
        orb.discard();
    }

    public void giveExperiencePoints(int points) {
        net.neoforged.neoforge.event.entity.player.PlayerXpEvent.XpChange event =
                net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerXpEvent.XpChange(this, points));
        if (event.isCanceled()) {
            return;
        }
        points = event.getAmount();
        // Unlike Minecraft, the total is not clamped to 0..Integer.MAX_VALUE, and negative
        // progress never takes levels away.
        totalExperience += points;
        experienceProgress += (float) points / getXpNeededForNextLevel();
        while (experienceProgress >= 1.0F) {
            experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel();
            giveExperienceLevels(1);
            experienceProgress /= getXpNeededForNextLevel();
        }
    }

    public int getXpNeededForNextLevel() {
        if (experienceLevel >= 30) {
            return 112 + (experienceLevel - 30) * 9;
        }
        return experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    /** A player's right-click on an entity: PlayerInteractEvent.EntityInteract first, then the mob's own answer. */
    public net.minecraft.world.InteractionResult interactOn(net.minecraft.world.entity.Entity entity, net.minecraft.world.InteractionHand hand) {
        net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.EntityInteract event =
                net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.EntityInteract(this, hand, entity));
        if (event.isCanceled()) {
            return event.getCancellationResult();
        }
        // Minecraft falls back to the held item's interactLivingEntity when the mob passes; this
        // stub returns the mob's answer.
        return entity.interact(this, hand);
    }

    /** A melee attack with the ATTACK_DAMAGE attribute. */
    public void attack(net.minecraft.world.entity.Entity target) {
        // Minecraft also fires AttackEntityEvent and adds crits, knockback, sweeps and enchantment
        // damage; this stub applies only ATTACK_DAMAGE.
        float damage = (float) getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE);
        if (target.hurt(damageSources().playerAttack(this), damage)) {
            setLastHurtMob(target);
        }
    }

    @Override
    public net.minecraft.sounds.SoundSource getSoundSource() {
        return net.minecraft.sounds.SoundSource.PLAYERS;
    }

    /** Whether the player may build at pos; every game mode the stand-in has (survival, creative) may. */
    public boolean mayUseItemAt(net.minecraft.core.BlockPos pos, net.minecraft.core.Direction facing, net.minecraft.world.item.ItemStack stack) {
        return true;
    }

    /** Opens a menu with extra data for the client menu; only the server side opens anything. */
    public java.util.OptionalInt openMenu(net.minecraft.world.MenuProvider provider, java.util.function.Consumer<net.minecraft.network.RegistryFriendlyByteBuf> extraData) {
        return java.util.OptionalInt.empty();
    }

    /** The player's own inventory menu (the one open when no other is). */
    public final net.minecraft.world.inventory.InventoryMenu inventoryMenu = new net.minecraft.world.inventory.InventoryMenu(getInventory(), true, this);
    public void awardStat(net.minecraft.resources.ResourceLocation stat) {
        awardStat(net.minecraft.stats.Stats.CUSTOM.get(stat));
    }

    public void awardStat(net.minecraft.stats.Stat<?> stat) {
        awardStat(stat, 1);
    }

    /** Counts a statistic; only the server player keeps them. */
    public void awardStat(net.minecraft.stats.Stat<?> stat, int amount) {
    }

    /** How fast the player breaks the block while mining it: the hand's speed (1; the stand-in has no tools), then PlayerEvent.BreakSpeed (-1 when cancelled). */
    public float getDigSpeed(net.minecraft.world.level.block.state.BlockState state, @org.jetbrains.annotations.Nullable net.minecraft.core.BlockPos pos) {
        net.neoforged.neoforge.event.entity.player.PlayerEvent.BreakSpeed event = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(
                new net.neoforged.neoforge.event.entity.player.PlayerEvent.BreakSpeed(this, state, 1.0F, java.util.Optional.ofNullable(pos)));
        return event.isCanceled() ? -1.0F : event.getNewSpeed();
    }
}
