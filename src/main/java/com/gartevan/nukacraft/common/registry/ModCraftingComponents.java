package com.gartevan.nukacraft.common.registry;

import api.component.CraftingComponent;

import com.gartevan.nukacraft.common.registry.items.ModItems;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

/**
 * The crafting components things scrap into, in slot order. Each is backed by an item, resolved on
 * first use; packets name a component by the hash code of its name.
 */
public class ModCraftingComponents {
    /**
     * Insertion order is slot order, so forEach and the slot layout follow the order of
     * registration. Adding a component anywhere but last shifts later slots.
     */
    private static final Map<String, CraftingComponent> BY_NAME = new LinkedHashMap<>();
    /**
     * Ids are String.hashCode of the name. For example, "acid" gives 2988221. A later name with
     * the same hash replaces the earlier entry here, while BY_NAME keeps both.
     */
    private static final Map<Integer, CraftingComponent> BY_ID = new HashMap<>();
    private static final Map<Item, CraftingComponent> BY_ITEM = new HashMap<>();

    /**
     * Items are given as suppliers, so ModItems is only read once a component resolves its base.
     */
    public static final CraftingComponent ACID = register(new CraftingComponent("acid", () -> ModItems.WASTE_ACID.get()));
    public static final CraftingComponent ANTISEPTIC = register(new CraftingComponent("antiseptic", () -> ModItems.WASTE_ANTISEPTIC.get()));
    public static final CraftingComponent FIBERGLASS = register(new CraftingComponent("fiberglass", () -> ModItems.BALLISTIC_FIBER.get()));

    private static CraftingComponent register(CraftingComponent component) {
        BY_NAME.put(component.name, component);
        BY_ID.put(component.name.hashCode(), component);
        return component;
    }

    public static void forEach(Consumer<CraftingComponent> action) {
        BY_NAME.values().forEach(action);
    }

    public static int getComponentAmount() {
        return BY_NAME.size();
    }

    /**
     * Returns null for an id no component has.
     */
    public static CraftingComponent getComponent(int id) {
        return BY_ID.get(id);
    }

    /** The component backed by this item, or null; resolves every component's item first. */
    @Nullable
    public static CraftingComponent getComponent(Item item) {
        // BY_ITEM fills only as components resolve, so every base is resolved before the lookup.
        forEach(CraftingComponent::base);
        return BY_ITEM.get(item);
    }

    public static CraftingComponent byName(String name) {
        return BY_NAME.get(name);
    }

    /** Called by CraftingComponent.base() once its item is known. */
    public static void addItemKey(Item item, CraftingComponent component) {
        BY_ITEM.put(item, component);
    }
}
