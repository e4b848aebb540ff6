package com.gartevan.nukacraft.client.helpers;

import com.gartevan.nukacraft.common.registery.items.ModItems;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;

public class ModTiers {
    /**
     * The repair ingredient is a supplier so STEELING is read only when needed; calling get()
     * while classes load, before registration, would fail.
     */
    public static final ForgeTier LOWSTEEL = new ForgeTier(2, 140, 1.5F,
            1.0F, 22, BlockTags.f_144285_,
            () -> Ingredient.m_43929_(ModItems.STEELING.get()));

    public static final ForgeTier SCRAP = new ForgeTier(1, 60, 1.1F,
            1.0F, 22, BlockTags.f_144285_,
            () -> Ingredient.m_43929_(ModItems.STEELING.get()));

    public static final ForgeTier TRASH = new ForgeTier(1, 40, 1.3F,
            1.0F, 11, BlockTags.f_144286_,
            () -> Ingredient.m_43929_(ModItems.STEELING.get()));
}
