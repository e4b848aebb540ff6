/*
 * Tints and draws the Bighorner wool layer for entities that are not sheared, by re-rendering the
 * baked model with a translucent wool texture. The colour comes from the entity's dye colour,
 * except for an entity named "jeb_", which fades through all dye colours instead. Colours are
 * worked out as 0 to 1 floats and then packed into an opaque ARGB int for the re-render.
 */
package com.gartevan.nukacraft.client.render.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.entities.mobs.Bighorner;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.world.item.DyeColor;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * A layer that renders the dyed wool of an unsheared Bighorner
 */
public class WoolLayer extends GeoRenderLayer<Bighorner> {
    public WoolLayer(GeoRenderer<Bighorner> entityRendererIn) {
        super(entityRendererIn);
    }

    @Override
    public void render(PoseStack poseStack, Bighorner entity, BakedGeoModel bakedModel, RenderType renderType,
                       MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // The texture location is rebuilt on each call, and it is used only if the entity has
        // wool.
        ResourceLocation texture = Resources.nukaResource("textures/entity/bighorner/bighorner_wool.png");

        if (!entity.isSheared()) {
            renderLayer(poseStack, entity, bakedModel, bufferSource, partialTick, packedLight, texture);
        }
    }

    protected void renderLayer(PoseStack poseStack, Bighorner entity, BakedGeoModel bakedModel, MultiBufferSource bufferSource, float partialTick, int packedLight, ResourceLocation texture) {
        RenderType woolRenderType = RenderType.entityTranslucent(texture);
        float red, green, blue;

        if (entity.hasCustomName() && "jeb_".equals(entity.getName().getString())) {
            // The colour changes every 25 ticks, and the entity id offsets the starting colour.
            // For example, tickCount 60 and id 3 give 60/25 + 3 = 5, so colour 5 fades toward 6
            // out of the 16 dye colours.
            int colorCycleTime = entity.tickCount / 25 + entity.getId();
            int totalColorsCount = DyeColor.values().length;
            int currentColorIndex = colorCycleTime % totalColorsCount;
            int nextColorIndex = (colorCycleTime + 1) % totalColorsCount;
            // This is the fraction of the way through the current 25-tick step. For the example
            // above with partialTick 0.5, (10 + 0.5) / 25 = 0.42.
            float interpolationFactor = ((float) (entity.tickCount % 25) + partialTick) / 25.0F;

            float[] currentColorRGB = getDyeColor(DyeColor.byId(currentColorIndex));
            float[] nextColorRGB = getDyeColor(DyeColor.byId(nextColorIndex));
            // This is linear interpolation for each channel: the factor 0 gives the current colour
            // and 1 gives the next.
            red = currentColorRGB[0] * (1.0F - interpolationFactor) + nextColorRGB[0] * interpolationFactor;
            green = currentColorRGB[1] * (1.0F - interpolationFactor) + nextColorRGB[1] * interpolationFactor;
            blue = currentColorRGB[2] * (1.0F - interpolationFactor) + nextColorRGB[2] * interpolationFactor;
        } else {
            float[] woolColorRGB = getDyeColor(entity.getColor());
            red = woolColorRGB[0];
            green = woolColorRGB[1];
            blue = woolColorRGB[2];
        }

        // Alpha is fixed at 255, and each channel is truncated, not rounded. For example, 0.5 *
        // 255 = 127.5 becomes 127.
        int color = FastColor.ARGB32.color(255, (int) (red * 255), (int) (green * 255), (int) (blue * 255));

        this.getRenderer().reRender(bakedModel, poseStack, bufferSource, entity, woolRenderType, bufferSource.getBuffer(woolRenderType), partialTick, packedLight, OverlayTexture.NO_OVERLAY, color);
    }

    /**
     * Splits the dye's packed 0xRRGGBB int into three floats from 0 to 1. For example, 0x3C44AA
     * gives about 0.235, 0.267 and 0.667.
     */
    private static float[] getDyeColor(DyeColor color) {
        int rgb = color.getTextureDiffuseColor();

        return new float[] {
                ((rgb >> 16) & 0xFF) / 255.0f,
                ((rgb >> 8) & 0xFF) / 255.0f,
                (rgb & 0xFF) / 255.0f
        };
    }
}
