/*
 * Registers the power armour frame and the jetpack, then one set of parts per
 * ChassisArmorMaterial. Each set call walks every PowerArmorPart, maps it to its chassis slot, and
 * queues an ArmorPart built from the shared material. It collects the holders in a
 * PowerArmorStorage.
 */
package com.gartevan.nukacraft.common.registry.items;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.chassis_core.common.foundation.ChassisArmorMaterial;
import com.gartevan.nukacraft.common.data.enums.PowerArmorPart;
import com.gartevan.nukacraft.common.data.utils.PowerArmorStorage;
import com.gartevan.nukacraft.common.foundation.items.frame.ArmorPart;
import com.gartevan.nukacraft.common.foundation.items.frame.FrameItem;
import com.gartevan.nukacraft.common.foundation.items.frame.Jetpack;

import java.util.Locale;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The power armor frame item, the jetpack and the power armor sets. Each set holds its six parts
 * (ids {@code <set>_<part>}), each fitting the matching armor slot of the chassis.
 */
public class PowerArmorItems {
    public static final DeferredRegister<Item> POWER_ARMORS = DeferredRegister.create(Registries.ITEM, "nukacraft");

    public static final DeferredHolder<Item, FrameItem> FRAME_ITEM = POWER_ARMORS.register("frame_item", () -> new FrameItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Jetpack> JETPACK = POWER_ARMORS.register("jetpack", () -> new Jetpack(new Item.Properties().stacksTo(1)));

    /**
     * The raider power armour is named raider_pa, so its ids (raider_pa_helmet and so on) stay
     * apart from raider_helmet of the wearable raider set, which shares the item namespace.
     */
    public static final PowerArmorStorage RAIDER_SET = set(new ChassisArmorMaterial("raider_pa", 300, 4.0F));
    public static final PowerArmorStorage OVERBOSS_SET = set(new ChassisArmorMaterial("overboss", 350, 4.5F));
    public static final PowerArmorStorage T45_SET = set(new ChassisArmorMaterial("t45", 400, 5.0F));
    public static final PowerArmorStorage EXCAVATOR_SET = set(new ChassisArmorMaterial("excavator", 450, 5.0F));
    public static final PowerArmorStorage T51_SET = set(new ChassisArmorMaterial("t51", 500, 6.0F));
    public static final PowerArmorStorage T60_SET = set(new ChassisArmorMaterial("t60", 550, 6.5F));
    public static final PowerArmorStorage NCRPA_SET = set(new ChassisArmorMaterial("ncrpa", 550, 6.5F));
    public static final PowerArmorStorage X01_SET = set(new ChassisArmorMaterial("x01", 700, 8.0F));
    public static final PowerArmorStorage X02_SET = set(new ChassisArmorMaterial("x02", 750, 8.5F));
    public static final PowerArmorStorage X03_SET = set(new ChassisArmorMaterial("x03", 800, 9.0F));
    public static final PowerArmorStorage T65_SET = set(new ChassisArmorMaterial("t65", 800, 9.0F));

    /**
     * Runs during static initialisation, after POWER_ARMORS is assigned. Ids are the material name
     * plus the lower-case part name, so t45 with LEFT_ARM gives t45_left_arm.
     */
    private static PowerArmorStorage set(ChassisArmorMaterial material) {
        PowerArmorStorage storage = new PowerArmorStorage();
        for (PowerArmorPart part : PowerArmorPart.values()) {
            // The slot is resolved before the lambda, so the supplier captures only the finished
            // value.
            ChassisPart slot = chassisPart(part);
            // Locale.ROOT keeps the lower-casing independent of the system locale, whose casing
            // rules (Turkish, for example) could change letters in the id.
            storage.put(part, POWER_ARMORS.register(material.getName() + "_" + part.name().toLowerCase(Locale.ROOT), () -> new ArmorPart(material, slot)));
        }
        return storage;
    }

    /** The chassis armor slot a part of a set fits. */
    private static ChassisPart chassisPart(PowerArmorPart part) {
        // An exhaustive switch with no default: adding a PowerArmorPart constant fails to compile
        // until it is mapped here.
        return switch (part) {
            case HELMET -> ChassisPart.HELMET;
            case BODY -> ChassisPart.BODY_ARMOR;
            case LEFT_ARM -> ChassisPart.LEFT_ARM_ARMOR;
            case RIGHT_ARM -> ChassisPart.RIGHT_ARM_ARMOR;
            case LEFT_LEG -> ChassisPart.LEFT_LEG_ARMOR;
            case RIGHT_LEG -> ChassisPart.RIGHT_LEG_ARMOR;
        };
    }

    public static void register(IEventBus eventBus) {
        POWER_ARMORS.register(eventBus);
    }
}
