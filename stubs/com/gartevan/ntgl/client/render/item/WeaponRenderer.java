// Stand-in for ntgl's weapon renderer: draws a weapon item in hand, on the ground and in GUIs; draws nothing here.
package com.gartevan.ntgl.client.render.item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class WeaponRenderer {
    public void render(LivingEntity entity, ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource bufferSource,
                       RenderType renderType, VertexConsumer buffer, int packedLight) {
    }
}
