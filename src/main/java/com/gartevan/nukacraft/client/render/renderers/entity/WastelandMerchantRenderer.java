package com.gartevan.nukacraft.client.render.renderers.entity;

import com.gartevan.nukacraft.client.models.entity.WastelandMerchantModel;
import com.gartevan.nukacraft.client.render.layers.WastelandMerchantSecuritronFaceLayer;
import com.gartevan.nukacraft.common.entity.custom.WastelandMerchantEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renders the merchant entity through GeckoLib with a WastelandMerchantModel, and adds the
 * securitron face render layer on top of the base model.
 */
public class WastelandMerchantRenderer extends GeoEntityRenderer<WastelandMerchantEntity> {
    public WastelandMerchantRenderer(EntityRendererProvider.Context context) {
        super(context, new WastelandMerchantModel());

        // The face layer receives this renderer, so it can draw against the same model during each
        // render pass.
        addRenderLayer(new WastelandMerchantSecuritronFaceLayer(this));
    }
}
