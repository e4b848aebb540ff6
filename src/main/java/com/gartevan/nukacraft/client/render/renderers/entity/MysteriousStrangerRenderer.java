/*
 * Renders the stranger mob as a vanilla humanoid on player-shaped geometry, using one fixed
 * texture. Held items are drawn in its hands, but there is no armor layer, so worn equipment is
 * not shown on the model.
 */
package com.gartevan.nukacraft.client.render.renderers.entity;

import com.gartevan.nukacraft.client.models.entity.MysteriousStrangerModel;
import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.entity.custom.MysteriousStrangerEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class MysteriousStrangerRenderer extends HumanoidMobRenderer<MysteriousStrangerEntity, MysteriousStrangerModel> {
    private static final ResourceLocation TEXTURE = Resources.nukaResource("textures/entity/mysterious_stranger.png");

    public MysteriousStrangerRenderer(EntityRendererProvider.Context context) {
        // The body uses the player model layer, not the zombie layer used by the other humanoid
        // renderers here; 0.5f is the shadow radius.
        super(context, new MysteriousStrangerModel(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
        this.addLayer(new ItemInHandLayer<>(this, context.getItemInHandRenderer()));
    }

    @Override
    public ResourceLocation getTextureLocation(MysteriousStrangerEntity mysteriousStranger) {
        return TEXTURE;
    }
}
