/*
 * Keeps two shared data-generation constants: a fixed array of ten registry classes, filled once
 * by the static initializer when the class loads, and the mod id string.
 */
package com.gartevan.nukacraft.common.datagen;

import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;
import com.gartevan.nukacraft.common.registry.blocks.PlantBlocks;
import com.gartevan.nukacraft.common.registry.items.ModFood;
import com.gartevan.nukacraft.common.registry.items.ModItems;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;
import com.gartevan.nukacraft.common.registry.items.NukaArmorItems;
import com.gartevan.nukacraft.common.registry.items.PlantItems;
import com.gartevan.nukacraft.common.registry.items.PowerArmorItems;
import com.gartevan.nukacraft.common.registry.items.SpawnEggs;
import com.gartevan.nukacraft.common.registry.items.WeaponAttachments;

public class DataGenConfig {
    /**
     * Raw Class array that is public and not final, so any code can read or reassign it; entries
     * keep the order listed below.
     */
    public static Class[] dataGenClasses;
    static {
        dataGenClasses = new Class[] {
            ModItems.class,
            ModBlocks.class,
            ModWeapons.class,
            ModFood.class,
            NukaArmorItems.class,
            PowerArmorItems.class,
            WeaponAttachments.class,
            SpawnEggs.class,
            PlantBlocks.class,
            PlantItems.class
        };
    }
    public static final String DATA_MOD_ID = "nukacraft";
}
