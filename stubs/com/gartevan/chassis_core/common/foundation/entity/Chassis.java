// Stand-in for chassis_core's Chassis: a living frame that carries equipment by ChassisPart.
package com.gartevan.chassis_core.common.foundation.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.chassis_core.common.foundation.item.ChassisArmor;
import com.gartevan.chassis_core.common.foundation.item.ChassisEquipment;

import net.minecraft.world.Container;
import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Chassis extends LivingEntity {
    /** Every part gets one container slot, numbered in the order parts are first used. */
    private static final Map<ChassisPart, Integer> SLOT_OF_PART = new LinkedHashMap<>();
    public static final int MAX_PARTS = 32;
    private final EquipmentContainer equipment = new EquipmentContainer(this);

    protected Chassis(EntityType<? extends Chassis> type, Level level) {
        super(type, level);
    }

    public static synchronized int getSlotIndex(ChassisPart part) {
        return SLOT_OF_PART.computeIfAbsent(part, p -> SLOT_OF_PART.size());
    }

    /** The chassis item an equipment stack holds (armour or equipment), or null when it is neither. */
    @Nullable
    public static ChassisEquipment getAsChassisEquipment(ItemStack stack) {
        Item item = stack.getItem();
        return item instanceof ChassisEquipment equipment ? equipment : null;
    }

    /** The part a stack fills, or null when it is no chassis item. */
    @Nullable
    public static ChassisPart getPartOf(ItemStack stack) {
        Item item = stack.getItem();
        if (item instanceof ChassisArmor armor) {
            return armor.part;
        }
        if (item instanceof ChassisEquipment equipment) {
            return equipment.getPart();
        }
        return null;
    }

    /** The equipment slots as a container (menus put their frame slots on it). */
    public Container getEquipmentContainer() {
        return equipment;
    }

    public ItemStack getEquipment(ChassisPart part) {
        return equipment.getItem(getSlotIndex(part));
    }

    public void setEquipment(ChassisPart part, ItemStack stack) {
        equipment.setItem(getSlotIndex(part), stack);
    }

    public boolean hasEquipment(ChassisPart part) {
        return !getEquipment(part).isEmpty();
    }

    private final java.util.Map<net.minecraft.world.entity.EquipmentSlot, ItemStack> held = new java.util.EnumMap<>(net.minecraft.world.entity.EquipmentSlot.class);

    /** The frame's own hand and worn slots (its parts are in the equipment container). */
    @Override
    public ItemStack getItemBySlot(net.minecraft.world.entity.EquipmentSlot slot) {
        return held.getOrDefault(slot, ItemStack.EMPTY);
    }

    @Override
    public void setItemSlot(net.minecraft.world.entity.EquipmentSlot slot, ItemStack stack) {
        held.put(slot, stack);
    }

    public float getScale() {
        return 1.0F;
    }

    /** The chassis's part slots. */
    public static class EquipmentContainer implements Container {
        private final NonNullList<ItemStack> items = NonNullList.withSize(MAX_PARTS, ItemStack.EMPTY);
        @Nullable
        private final Chassis owner;

        public EquipmentContainer(@Nullable Chassis owner) {
            this.owner = owner;
        }

        @Override
        public int getContainerSize() {
            return items.size();
        }

        @Override
        public boolean isEmpty() {
            return items.stream().allMatch(ItemStack::isEmpty);
        }

        @Override
        public ItemStack getItem(int slot) {
            return items.get(slot);
        }

        @Override
        public ItemStack removeItem(int slot, int amount) {
            ItemStack stack = items.get(slot);
            if (stack.isEmpty() || amount <= 0) {
                return ItemStack.EMPTY;
            }
            return stack.split(amount);
        }

        @Override
        public ItemStack removeItemNoUpdate(int slot) {
            ItemStack stack = items.get(slot);
            items.set(slot, ItemStack.EMPTY);
            return stack;
        }

        @Override
        public void setItem(int slot, ItemStack stack) {
            items.set(slot, stack);
        }

        @Override
        public boolean stillValid(net.minecraft.world.entity.player.Player player) {
            return owner == null || owner.isAlive();
        }

        @Override
        public void clearContent() {
            for (int i = 0; i < items.size(); i++) {
                items.set(i, ItemStack.EMPTY);
            }
        }
    }
}
