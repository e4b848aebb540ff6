/*
 * Generates damage-type tags in the nukacraft namespace from the lookup provider, adding the mod's
 * ultracite step damage type to the vanilla fire tag.
 */
package com.gartevan.nukacraft.common.datagen.providers;

import com.gartevan.nukacraft.common.registry.ModDamageTypes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageType;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class DamageTypeProvider extends TagsProvider<DamageType> {
    public DamageTypeProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.DAMAGE_TYPE, lookupProvider, "nukacraft", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Tagging the damage type IS_FIRE lets vanilla fire rules apply to it, such as Fire
        // Resistance blocking the damage.
        this.tag(DamageTypeTags.IS_FIRE)
                .add(ModDamageTypes.ULTRACITE_STEP);
    }
}
