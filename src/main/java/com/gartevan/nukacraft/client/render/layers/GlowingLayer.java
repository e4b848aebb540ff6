package com.gartevan.nukacraft.client.render.layers;

import com.gartevan.nukacraft.client.models.IGlowingModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Draws the model a second time with its glow texture at full brightness. Only models that
 * implement IGlowingModel have a glow texture; with any other model nothing is drawn.
 */
public class GlowingLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    /**
     * Packed light for full block and sky light, so the glow ignores the world's lighting.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    /**
     * Works with any GeoAnimatable; the IGlowingModel check happens per frame in render.
     */
    public GlowingLayer(GeoRenderer<T> renderer) {
        super(renderer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType,
                       MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // A model without a glow texture is skipped, so this layer is harmless on any renderer.
        if (!(getGeoModel() instanceof IGlowingModel<?> glowingModel)) return;

        // The cast is unchecked. It holds because the model is the renderer's own, built for T.
        ResourceLocation texture = ((IGlowingModel<T>) glowingModel).getGlowingTextureResource(animatable);
        // The eyes render type draws the texture emissive, as vanilla does for glowing eyes.
        RenderType glowType = RenderType.eyes(texture);
        // Color -1 is opaque white, so the glow texture is not tinted. NO_OVERLAY keeps the red
        // hurt flash off the glow.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glowType, bufferSource.getBuffer(glowType),
                partialTick, FULL_BRIGHT, OverlayTexture.NO_OVERLAY, -1);
    }
}
