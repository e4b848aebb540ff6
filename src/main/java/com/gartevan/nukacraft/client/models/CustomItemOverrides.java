/*
 * Item override handler whose resolve ignores the stack, level, entity and seed and returns the
 * model it was given unchanged. The model manager passed in is kept in a final field.
 */
package com.gartevan.nukacraft.client.models;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class CustomItemOverrides extends ItemOverrides {

    private final ModelManager modelManager;

    public CustomItemOverrides(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    @Override
    public BakedModel resolve(BakedModel originalModel, ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
        // Returning originalModel means these overrides never swap the item's model, whatever the
        // stack holds.
        return originalModel;
    }

}
