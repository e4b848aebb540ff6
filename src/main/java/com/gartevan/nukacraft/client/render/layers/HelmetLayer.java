/*
 * Draws the helmet worn by whoever is piloting a power armor frame onto the frame's head bone,
 * using GeckoLib's item-armor layer. preRender stores the pilot's head-slot stack in the inherited
 * helmetStack field on every frame, and sets it to null when no one is riding. getArmorItemForBone
 * returns that stack only for the "head_base" bone, so other bones get no item from this layer.
 * renderForBone skips the drawing when the frame has its own helmet part.
 */
package com.gartevan.nukacraft.client.render.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.ItemArmorGeoLayer;

public class HelmetLayer extends ItemArmorGeoLayer<PowerArmorFrame> {

    /**
     * Name of the only GeoBone this layer puts an item on.
     */
    private static final String HELMET = "head_base";

    public HelmetLayer(GeoRenderer<PowerArmorFrame> geoRenderer) {
        super(geoRenderer);
    }

    @Override
    public void preRender(PoseStack poseStack, PowerArmorFrame animatable, BakedGeoModel bakedModel, RenderType renderType,
                          MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // This runs before any bone is drawn, so the stack is refreshed every frame and a pilot
        // who gets out stops showing a helmet right away.
        LivingEntity passenger = animatable.getControllingPassenger();
        if(passenger != null) {
            helmetStack = animatable.getControllingPassenger().getItemBySlot(EquipmentSlot.HEAD);
        } else {
            helmetStack = null;
        }
    }

    @Override
    public void renderForBone(PoseStack poseStack, PowerArmorFrame animatable, GeoBone bone, RenderType renderType,
                              MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {

        poseStack.pushPose();
        // A shift of one sixteenth of a unit down and back. Push and pop keep the shift local to
        // this bone.
        poseStack.translate(0.0, -0.0625, -0.0625);

        // When the frame has its own HELMET chassis part, the pilot's helmet is not drawn at all.
        if(!animatable.hasArmor(ChassisPart.HELMET))
            super.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);

        poseStack.popPose();
    }

    @Override
    protected @Nullable ItemStack getArmorItemForBone(GeoBone bone, PowerArmorFrame animatable) {
        return bone.getName().equals(HELMET) ? this.helmetStack : null;
    }

    @Override
    protected @Nonnull EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, PowerArmorFrame animatable) {
        // Matched bones map to the HEAD slot, and the vanilla head model part is used as the base
        // for placing the item.
        return bone.getName().equals(HELMET) ? EquipmentSlot.HEAD : super.getEquipmentSlotForBone(bone, stack, animatable);
    }

    @Override
    protected @Nonnull ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, PowerArmorFrame animatable, HumanoidModel<?> baseModel) {
        return bone.getName().equals(HELMET) ? baseModel.head : super.getModelPartForBone(bone, slot, stack, animatable, baseModel);
    }
}
