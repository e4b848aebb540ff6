/*
 * Builds wearable armour sets from per-slot defence numbers. Each call to set registers one armour
 * material and four GeoArmorItem pieces that share it, then returns the pieces keyed by slot.
 * Materials and items go into two separate deferred registers, and register attaches both of them
 * to the event bus.
 */
package com.gartevan.nukacraft.common.registry.items;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.items.armor.GeoArmorItem;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Wearable armor sets (helmet, chestplate, leggings, boots, ids {@code <set>_<slot>}) with their
 * armor materials, and the Pip-Boy.
 */
public class NukaArmorItems {
    public static final DeferredRegister<Item> ARMORS = DeferredRegister.create(Registries.ITEM, "nukacraft");
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS = DeferredRegister.create(Registries.ARMOR_MATERIAL, "nukacraft");

    public static final DeferredHolder<Item, Item> PIP_BOY = ARMORS.register("pip_boy", () -> new Item(new Item.Properties().stacksTo(1)));

    // Defence per slot: helmet, chestplate, leggings, boots; then the durability multiplier.
    public static final Map<ArmorItem.Type, DeferredHolder<Item, ?>> WOODEN_SET = set("wooden", 1, 2, 2, 1, 5);
    /**
     * A set's durability multiplier scales the vanilla per-slot base (helmet 11, chestplate 16,
     * leggings 15, boots 13). For LEATHER_SET, with 7, the chestplate gets 16 × 7 = 112.
     */
    public static final Map<ArmorItem.Type, DeferredHolder<Item, ?>> LEATHER_SET = set("leather", 1, 3, 2, 1, 7);
    public static final Map<ArmorItem.Type, DeferredHolder<Item, ?>> RAIDER_SET = set("raider", 2, 3, 3, 1, 9);
    public static final Map<ArmorItem.Type, DeferredHolder<Item, ?>> TRAPPER_SET = set("trapper", 2, 3, 3, 1, 9);
    public static final Map<ArmorItem.Type, DeferredHolder<Item, ?>> VAULT_DWELLER_SET = set("vault_dweller", 1, 3, 2, 1, 10);
    public static final Map<ArmorItem.Type, DeferredHolder<Item, ?>> NCR_SALVAGE_SET = set("ncr_salvage", 2, 4, 3, 1, 12);
    public static final Map<ArmorItem.Type, DeferredHolder<Item, ?>> METAL_SET = set("metal", 2, 5, 4, 2, 15);
    public static final Map<ArmorItem.Type, DeferredHolder<Item, ?>> SCOUT_SET = set("scout", 2, 5, 4, 2, 15);
    public static final Map<ArmorItem.Type, DeferredHolder<Item, ?>> VAULT_SECURITY_SET = set("vault_security", 2, 6, 5, 2, 15);
    public static final Map<ArmorItem.Type, DeferredHolder<Item, ?>> COMBAT_SET = set("combat", 3, 6, 5, 2, 25);
    public static final Map<ArmorItem.Type, DeferredHolder<Item, ?>> ROBOT_SET = set("robot", 3, 7, 5, 3, 25);

    /**
     * Registers the material under name and one piece per slot. It runs during static
     * initialisation, so ARMORS and ARMOR_MATERIALS, declared above the sets, are already
     * assigned.
     */
    private static Map<ArmorItem.Type, DeferredHolder<Item, ?>> set(String name, int helmet, int chestplate, int leggings, int boots, int durabilityMultiplier) {
        Map<ArmorItem.Type, Integer> defense = new EnumMap<>(ArmorItem.Type.class);
        defense.put(ArmorItem.Type.HELMET, helmet);
        defense.put(ArmorItem.Type.CHESTPLATE, chestplate);
        defense.put(ArmorItem.Type.LEGGINGS, leggings);
        defense.put(ArmorItem.Type.BOOTS, boots);
        // Sets enchantment value 10, the generic equip sound, and no toughness or knockback
        // resistance. The repair ingredient is a supplier, so SCRAP is looked up only when a
        // repair is checked, not while the material is built. The single layer is keyed by the set
        // name as a mod resource location.
        DeferredHolder<ArmorMaterial, ArmorMaterial> material = ARMOR_MATERIALS.register(name, () -> new ArmorMaterial(defense, 10,
                SoundEvents.ARMOR_EQUIP_GENERIC, () -> Ingredient.of(ModItems.SCRAP.get()),
                List.of(new ArmorMaterial.Layer(Resources.nukaResource(name))), 0.0F, 0.0F));

        Map<ArmorItem.Type, DeferredHolder<Item, ?>> pieces = new EnumMap<>(ArmorItem.Type.class);
        // EnumMap keys iterate in ArmorItem.Type order, so pieces register as helmet, chestplate,
        // leggings, boots whatever the put order. Ids come out as, for example, combat_chestplate.
        for (ArmorItem.Type type : defense.keySet()) {
            pieces.put(type, ARMORS.register(name + "_" + type.getName(),
                    () -> new GeoArmorItem(material, type, new Item.Properties().durability(type.getDurability(durabilityMultiplier)))));
        }
        return Collections.unmodifiableMap(pieces);
    }

    public static void register(IEventBus eventBus) {
        ARMOR_MATERIALS.register(eventBus);
        ARMORS.register(eventBus);
    }
}
