package com.gartevan.nukacraft.client.render.renderers.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.gartevan.nukacraft.common.foundation.entities.misc.RedLightningBolt;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

import org.joml.Matrix4f;

/**
 * Draws a red lightning bolt from untextured quads. The shape comes from the entity's seed, so the
 * same seed yields the same bolt on every frame.
 */
public class RedLightningBoltRenderer extends EntityRenderer<RedLightningBolt> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("nukacraft", "textures/entity/jopa.png");

    public RedLightningBoltRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void render(RedLightningBolt pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        float[] offsetsX = new float[8];
        float[] offsetsZ = new float[8];
        float totalX = 0.0F;
        float totalZ = 0.0F;
        // Seeded from the entity so that the offsets below, and the per-layer replays, are the
        // same every frame.
        RandomSource random = RandomSource.create(pEntity.seed);

        // Precompute the horizontal offset of each segment of the main bolt
        for(int i = 7; i >= 0; --i) {
            // Each offset is stored before its step is added, so offsetsX[7] is 0 and totalX ends
            // as the sum of all eight steps, each in -5..5.
            offsetsX[i] = totalX;
            offsetsZ[i] = totalZ;
            totalX += (float)(random.nextInt(11) - 5);
            totalZ += (float)(random.nextInt(11) - 5);
        }

        // Only positions and colours are written; the texture location is not read here.
        VertexConsumer vertexConsumer = pBuffer.getBuffer(RenderType.lightning());
        Matrix4f pose = pPoseStack.last().pose();

        // Four nested shells are drawn, with base half-widths of 0.1, 0.3, 0.5 and 0.7, giving a
        // dense core with fainter surroundings.
        for(int layer = 0; layer < 4; ++layer) {
            // Reseeding with the same seed makes every layer follow the same path. The main branch
            // also replays the same X/Z draws as the precompute loop, so its lowest point, at
            // height 0, lands exactly at offset 0 under the entity.
            RandomSource layerRandom = RandomSource.create(pEntity.seed);

            // Branch 0 is the main bolt over segments 7..0; branch 1 spans segments 6..4 and
            // branch 2 spans 5..3.
            for(int branch = 0; branch < 3; ++branch) {
                int startSegment = 7;
                int endSegment = 0;
                if (branch > 0) {
                    startSegment = 7 - branch;
                }

                if (branch > 0) {
                    endSegment = startSegment - 2;
                }

                // Starting at -totalX cancels the sum of the replayed main-branch steps. Side
                // branches start from the main path's stored offset at their first segment.
                float x = offsetsX[startSegment] - totalX;
                float z = offsetsZ[startSegment] - totalZ;

                for(int segment = startSegment; segment >= endSegment; --segment) {
                    float prevX = x;
                    float prevZ = z;
                    if (branch == 0) {
                        x += (float)(layerRandom.nextInt(11) - 5);
                        z += (float)(layerRandom.nextInt(11) - 5);
                    } else {
                        // Side branches jitter wider than the main bolt, -15..15 per step instead
                        // of -5..5.
                        x += (float)(layerRandom.nextInt(31) - 15);
                        z += (float)(layerRandom.nextInt(31) - 15);
                    }

                    // On the main bolt the width grows with height: on layer 0, segment 7 scales
                    // 0.1 to 0.17, while segment 0 stays at 0.1.
                    float topSize = 0.1F + (float)layer * 0.2F;
                    if (branch == 0) {
                        topSize *= (float) segment * 0.1F + 1.0F;
                    }

                    float bottomSize = 0.1F + (float)layer * 0.2F;
                    if (branch == 0) {
                        // The lower end uses segment minus one, so the bottom of segment 0 narrows
                        // to 0.9 of the base width.
                        bottomSize *= ((float)segment - 1.0F) * 0.1F + 1.0F;
                    }

                    // The four calls walk the corners (-,-), (+,-), (+,+), (-,+) and back, forming
                    // the four sides of a square tube around the segment.
                    quad(pose, vertexConsumer, x, z, segment, prevX, prevZ, 0.45F, 0.0F, 0.0F, topSize, bottomSize, false, false, true, false);
                    quad(pose, vertexConsumer, x, z, segment, prevX, prevZ, 0.45F, 0.0F, 0.0F, topSize, bottomSize, true, false, true, true);
                    quad(pose, vertexConsumer, x, z, segment, prevX, prevZ, 0.45F, 0.0F, 0.0F, topSize, bottomSize, true, true, false, true);
                    quad(pose, vertexConsumer, x, z, segment, prevX, prevZ, 0.45F, 0.0F, 0.0F, topSize, bottomSize, false, true, false, false);
                }
            }
        }
    }

    /**
     * Emits one quad spanning a 16-unit band. The lower edge is at height pFirstHeightY*16, at
     * pWidth1X/pWidth1Z, offset by half-width pHeight2X; the upper edge is 16 higher, at
     * pWidth2X/pWidth2Z, offset by pHeight1X. The boolean flags choose the sign of each corner
     * offset, and every vertex gets alpha 0.3.
     */
    private static void quad(Matrix4f pMatrix, VertexConsumer pConsumer, float pWidth1X, float pWidth1Z, int pFirstHeightY, float pWidth2X, float pWidth2Z, float pRed, float pGreen, float pBlue, float pHeight1X, float pHeight2X, boolean pXMin1, boolean pZMax1, boolean pXMin2, boolean pZMax2) {
        pConsumer.addVertex(pMatrix, pWidth1X + (pXMin1 ? pHeight2X : -pHeight2X), (float)(pFirstHeightY * 16), pWidth1Z + (pZMax1 ? pHeight2X : -pHeight2X)).setColor(pRed, pGreen, pBlue, 0.3F);
        pConsumer.addVertex(pMatrix, pWidth2X + (pXMin1 ? pHeight1X : -pHeight1X), (float)((pFirstHeightY + 1) * 16), pWidth2Z + (pZMax1 ? pHeight1X : -pHeight1X)).setColor(pRed, pGreen, pBlue, 0.3F);
        pConsumer.addVertex(pMatrix, pWidth2X + (pXMin2 ? pHeight1X : -pHeight1X), (float)((pFirstHeightY + 1) * 16), pWidth2Z + (pZMax2 ? pHeight1X : -pHeight1X)).setColor(pRed, pGreen, pBlue, 0.3F);
        pConsumer.addVertex(pMatrix, pWidth1X + (pXMin2 ? pHeight2X : -pHeight2X), (float)(pFirstHeightY * 16), pWidth1Z + (pZMax2 ? pHeight2X : -pHeight2X)).setColor(pRed, pGreen, pBlue, 0.3F);
    }

    @Override
    public ResourceLocation getTextureLocation(RedLightningBolt redLightningBolt) {
        return TEXTURE;
    }
}
