// Stand-in for Minecraft's ArmorItem: a wearable piece of an armour material for one armour slot.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item {
    protected final ArmorItem.Type type;
    protected final Holder<ArmorMaterial> material;

    public ArmorItem(Holder<ArmorMaterial> material, ArmorItem.Type type, Item.Properties properties) {
        // Unlike Minecraft, this registers no dispenser behaviour and builds no armour attribute
        // modifiers for the item.
        super(properties);
        this.material = material;
        this.type = type;
    }

    public ArmorItem.Type getType() {
        return type;
    }

    public Holder<ArmorMaterial> getMaterial() {
        return material;
    }

    public EquipmentSlot getEquipmentSlot() {
        return type.getSlot();
    }

    public int getDefense() {
        return material.value().getDefense(type);
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, 11, "helmet"),
        CHESTPLATE(EquipmentSlot.CHEST, 16, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, 15, "leggings"),
        BOOTS(EquipmentSlot.FEET, 13, "boots"),
        BODY(EquipmentSlot.BODY, 16, "body");

        private final EquipmentSlot slot;
        private final int baseDurability;
        private final String name;

        Type(EquipmentSlot slot, int baseDurability, String name) {
            this.slot = slot;
            this.baseDurability = baseDurability;
            this.name = name;
        }

        public int getDurability(int multiplier) {
            return baseDurability * multiplier;
        }

        public EquipmentSlot getSlot() {
            return slot;
        }

        public String getName() {
            return name;
        }
    }

    public float getToughness() {
        return material.value().toughness();
    }

    public Holder<net.minecraft.sounds.SoundEvent> getEquipSound() {
        return getMaterial().value().equipSound();
    }
}
