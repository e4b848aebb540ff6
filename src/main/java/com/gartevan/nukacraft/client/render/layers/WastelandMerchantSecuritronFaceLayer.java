package com.gartevan.nukacraft.client.render.layers;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.entity.custom.MerchantVariant;
import com.gartevan.nukacraft.common.entity.custom.WastelandMerchantEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Draws the lit face on the screen of a securitron merchant. Other merchant variants have no face
 * screen, so nothing is drawn for them.
 */
public class WastelandMerchantSecuritronFaceLayer extends GeoRenderLayer<WastelandMerchantEntity> {
    /**
     * One face texture serves every securitron merchant.
     */
    private static final ResourceLocation FACE = Resources.nukaResource("textures/entity/securitron/securitron_face.png");
    /**
     * Packed light for full block and sky light, so the screen glows in the dark.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public WastelandMerchantSecuritronFaceLayer(GeoRenderer<WastelandMerchantEntity> renderer) {
        super(renderer);
    }

    @Override
    public void render(PoseStack poseStack, WastelandMerchantEntity animatable, BakedGeoModel bakedModel, RenderType renderType,
                       MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // The whole model is drawn again below, so the variant check stops non-securitron
        // merchants from getting a face drawn over their body.
        if (animatable.getVariant() != MerchantVariant.SECURITRON) return;

        // The eyes render type makes the face emissive. The model is drawn again with this
        // texture, so the face shows only where the texture has visible pixels.
        RenderType faceType = RenderType.eyes(FACE);
        // Color -1 leaves the face untinted, and NO_OVERLAY keeps the red hurt flash off it.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, faceType, bufferSource.getBuffer(faceType),
                partialTick, FULL_BRIGHT, OverlayTexture.NO_OVERLAY, -1);
    }
}
