/*
 * Registers food, drink and medicine items in one deferred item register, building each item's
 * FoodProperties through small helper methods. drink and medicine return properties that a
 * consumable class then wraps, while food and radFood build the whole item: either a plain Item or
 * a RadFoodItem that also carries a radiation amount. Vanilla FoodProperties sets saturation to
 * nutrition times modifier times two, and the worked numbers below follow that rule.
 */
package com.gartevan.nukacraft.common.registry.items;

import com.gartevan.nukacraft.common.foundation.items.consumables.EffectRadItem;
import com.gartevan.nukacraft.common.foundation.items.consumables.GlowbloodItem;
import com.gartevan.nukacraft.common.foundation.items.consumables.NukaColaItem;
import com.gartevan.nukacraft.common.foundation.items.consumables.RadFoodItem;
import com.gartevan.nukacraft.common.foundation.items.consumables.RadItem;
import com.gartevan.nukacraft.common.foundation.items.consumables.StimpakItem;
import com.gartevan.nukacraft.common.foundation.items.consumables.TeaItem;
import com.gartevan.nukacraft.common.registry.ModEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Food, drinks and medicine. Drinks and medicine are always usable; their food value is what they feed.
 */
public class ModFood {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "nukacraft");

    /**
     * The two colas differ only in their second argument and in nutrition, 2 against 3.
     */
    public static final DeferredHolder<Item, Item> NUKA_COLA = ITEMS.register("nuka_cola",
            () -> new NukaColaItem(5F, 30, drink(2), false));
    public static final DeferredHolder<Item, Item> NUKA_FRUTTI = ITEMS.register("nuka_frutti",
            () -> new NukaColaItem(5F, 40, drink(3), false));
    /**
     * Regeneration at level I (amplifier 0) for 200 ticks, which is ten seconds at 20 ticks a
     * second. The effect is passed as a supplier, so TeaItem can make a new instance each time it
     * asks for one.
     */
    public static final DeferredHolder<Item, Item> TEA = ITEMS.register("tea",
            () -> new TeaItem(0F, () -> new MobEffectInstance(MobEffects.REGENERATION, 200, 0), drink(2)));
    /**
     * Built inline rather than through drink, so it keeps the default stack size of 64. Nutrition
     * 1 at modifier 0.1 gives 1 × 0.1 × 2 = 0.2 saturation.
     */
    public static final DeferredHolder<Item, Item> PURIFIED_WATER = ITEMS.register("purified_water",
            () -> new Item(new Item.Properties().food(new FoodProperties.Builder().nutrition(1).saturationModifier(0.1F).alwaysEdible().build())));

    /**
     * Medicine stacks to 16 here, but GLOWBLOOD below sets no stack size and so keeps the default
     * of 64.
     */
    public static final DeferredHolder<Item, Item> STIMPAK = ITEMS.register("stimpak",
            () -> new StimpakItem(8F, medicine().stacksTo(16)));
    public static final DeferredHolder<Item, Item> SUPER_STIMPAK = ITEMS.register("super_stimpak",
            () -> new StimpakItem(16F, medicine().stacksTo(16).rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, Item> RADAWAY = ITEMS.register("radaway",
            () -> new RadItem(-100F, medicine().stacksTo(16)));
    /**
     * 2400 ticks is two minutes of the mod's rad resist effect at level I.
     */
    public static final DeferredHolder<Item, Item> RADX = ITEMS.register("radx",
            () -> new EffectRadItem(0F, () -> new MobEffectInstance(ModEffect.RAD_RESIST, 2400, 0), medicine().stacksTo(16)));
    public static final DeferredHolder<Item, Item> GLOWBLOOD = ITEMS.register("glowblood",
            () -> new GlowbloodItem(25F, medicine()));

    /**
     * Every rad food here passes 5 as its radiation, so only nutrition and saturation set them
     * apart.
     */
    public static final DeferredHolder<Item, Item> BLAMCO = ITEMS.register("blamco", () -> radFood(6, 0.6F, 5F));
    public static final DeferredHolder<Item, Item> CRAM = ITEMS.register("cram", () -> radFood(6, 0.6F, 5F));
    public static final DeferredHolder<Item, Item> CHIPS = ITEMS.register("chips", () -> radFood(3, 0.3F, 5F));
    public static final DeferredHolder<Item, Item> SUGAR_BOMBS = ITEMS.register("sugar_bombs", () -> radFood(4, 0.4F, 5F));
    public static final DeferredHolder<Item, Item> COTTON_CANDY = ITEMS.register("cotton_candy", () -> radFood(2, 0.2F, 5F));
    public static final DeferredHolder<Item, Item> TATO_SALAD = ITEMS.register("tato_salad", () -> food(8, 0.7F));
    public static final DeferredHolder<Item, Item> VEGETABLE_SOUP = ITEMS.register("vegetable_soup", () -> food(8, 0.7F));
    /**
     * 8 nutrition at modifier 0.8 gives 8 × 0.8 × 2 = 12.8 saturation, the most of any food here.
     */
    public static final DeferredHolder<Item, Item> COOKED_BRAHMIN_MEAT = ITEMS.register("cooked_brahmin_meat", () -> food(8, 0.8F));
    public static final DeferredHolder<Item, Item> COOKED_MIRELURK_MEAT = ITEMS.register("cooked_mirelurk_meat", () -> food(6, 0.7F));
    public static final DeferredHolder<Item, Item> COOKED_MOLERAT_MEAT = ITEMS.register("cooked_molerat_meat", () -> food(5, 0.6F));
    public static final DeferredHolder<Item, Item> COOKED_RADROACH_MEAT = ITEMS.register("cooked_radroach_meat", () -> radFood(4, 0.4F, 5F));
    public static final DeferredHolder<Item, Item> MUTTFRUIT = ITEMS.register("muttfruit", () -> radFood(3, 0.3F, 5F));
    public static final DeferredHolder<Item, Item> GINSENG_ROOT = ITEMS.register("ginseng_root", () -> food(2, 0.3F));
    public static final DeferredHolder<Item, Item> SILT_BEAN = ITEMS.register("silt_bean", () -> food(2, 0.3F));
    public static final DeferredHolder<Item, Item> NEUTRON_ROD = ITEMS.register("neutron_rod", () -> radFood(2, 0.3F, 5F));

    /**
     * Always edible, so a player with full hunger can still drink. For drink(2), 2 nutrition at
     * modifier 0.2 gives 0.8 saturation.
     */
    private static Item.Properties drink(int nutrition) {
        return new Item.Properties().stacksTo(16).food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(0.2F).alwaysEdible().build());
    }

    /**
     * Nutrition is never set, so it stays at 0 and medicine feeds nothing. fast() shortens the use
     * time, and alwaysEdible lets it be used at full hunger.
     */
    private static Item.Properties medicine() {
        return new Item.Properties().food(new FoodProperties.Builder().alwaysEdible().fast().build());
    }

    /**
     * food and radFood do not set alwaysEdible, so the player can eat these only when hungry.
     */
    private static Item food(int nutrition, float saturation) {
        return new Item(new Item.Properties().food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build()));
    }

    private static Item radFood(int nutrition, float saturation, float radiation) {
        return new RadFoodItem(radiation, new Item.Properties().food(new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation).build()));
    }

    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
