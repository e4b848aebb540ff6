/*
 * Three tool tiers that share one repair item, which the supplier looks up only when the
 * ingredient is requested.
 */
package com.gartevan.nukacraft.client.helpers;

import com.gartevan.nukacraft.common.registry.items.ModItems;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.crafting.Ingredient;
import net.neoforged.neoforge.common.SimpleTier;

public class ModTiers {
    /**
     * Arguments in order: block tag it cannot harvest, durability, mining speed, attack bonus,
     * enchantability; this tier has 140 uses at speed 1.5.
     */
    public static final SimpleTier LOWSTEEL = new SimpleTier(BlockTags.INCORRECT_FOR_IRON_TOOL, 140, 1.5F,
            1.0F, 22,
            () -> Ingredient.of(ModItems.STEELING.get()));

    public static final SimpleTier SCRAP = new SimpleTier(BlockTags.INCORRECT_FOR_IRON_TOOL, 60, 1.1F,
            1.0F, 22,
            () -> Ingredient.of(ModItems.STEELING.get()));

    /**
     * Harvests like stone tools, with 40 uses and enchantability 11.
     */
    public static final SimpleTier TRASH = new SimpleTier(BlockTags.INCORRECT_FOR_STONE_TOOL, 40, 1.3F,
            1.0F, 11,
            () -> Ingredient.of(ModItems.STEELING.get()));
}
