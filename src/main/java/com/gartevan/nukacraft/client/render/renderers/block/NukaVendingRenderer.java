/*
 * Draws NukaColaVendingEntity block entities with GeckoLib's block renderer, backed by a single
 * NukaVendingModel that is created once per renderer instance.
 */
package com.gartevan.nukacraft.client.render.renderers.block;

import com.gartevan.nukacraft.client.models.blocks.NukaVendingModel;
import com.gartevan.nukacraft.common.foundation.entities.blocks.NukaColaVendingEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class NukaVendingRenderer extends GeoBlockRenderer<NukaColaVendingEntity> {
    public NukaVendingRenderer() {
        super(new NukaVendingModel());
    }
}
