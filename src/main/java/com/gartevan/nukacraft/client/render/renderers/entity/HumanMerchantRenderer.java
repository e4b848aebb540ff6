/*
 * Renders merchant mobs as vanilla humanoids on zombie-shaped geometry. On top of the body it adds
 * a worn-armor layer and a held-item layer, and it takes the skin texture directly from each
 * entity.
 */
package com.gartevan.nukacraft.client.render.renderers.entity;

import com.gartevan.nukacraft.client.models.entity.HumanMerchantModel;
import com.gartevan.nukacraft.common.entity.custom.HumanMerchantEntity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class HumanMerchantRenderer extends HumanoidMobRenderer<HumanMerchantEntity, HumanMerchantModel> {
    public HumanMerchantRenderer(EntityRendererProvider.Context context) {
        // Body geometry comes from the baked zombie layer, and 0.5f is the shadow radius.
        super(context, new HumanMerchantModel(context.bakeLayer(ModelLayers.ZOMBIE)), 0.5f);
        // Armor is drawn with HumanMerchantModel copies baked from the zombie inner and outer
        // armor layers, so it lines up with the body.
        this.addLayer(new HumanoidArmorLayer<>(this, new HumanMerchantModel(context.bakeLayer(ModelLayers.ZOMBIE_INNER_ARMOR)),
            new HumanMerchantModel(context.bakeLayer(ModelLayers.ZOMBIE_OUTER_ARMOR)), context.getModelManager()));
        // Without this layer, items the merchant holds would not be drawn in its hands.
        this.addLayer(new ItemInHandLayer<>(this, context.getItemInHandRenderer()));
    }

    @Override
    public ResourceLocation getTextureLocation(HumanMerchantEntity entity) {
        // Each entity chooses its own texture, so merchants can look different while sharing one
        // renderer.
        return entity.getTexture();
    }
}
