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

    /** Each tick the inventory ticks its stacks. */
    @Override
    public void tick() {
        super.tick();
        inventory.tick();
    }
}
