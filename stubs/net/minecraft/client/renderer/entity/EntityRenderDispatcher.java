// Stand-in for Minecraft's EntityRenderDispatcher: renders an entity with its registered renderer; draws nothing here.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    public <E extends Entity> void render(E entity, double x, double y, double z, float rotationYaw, float partialTick,
                                          PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }

    private boolean shouldRenderShadow = true;

    /** Whether entities cast their shadow (GUI previews turn it off while they draw). */
    public void setRenderShadow(boolean renderShadow) {
        this.shouldRenderShadow = renderShadow;
    }
}
