// Stand-in for Minecraft's BakedModel: a baked item or block model; its transforms move nothing here.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.world.item.ItemDisplayContext;

public interface BakedModel {
    ItemOverrides getOverrides();

    default BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean leftHand) {
        return this;
    }
}
