/*
 * Draws NukaColaFridgeEntity block entities through GeckoLib's block renderer, backed by a single
 * NukaColaFridgeModel that is created once per renderer instance.
 */
package com.gartevan.nukacraft.client.render.renderers.block;

import com.gartevan.nukacraft.client.models.blocks.NukaColaFridgeModel;
import com.gartevan.nukacraft.common.foundation.entities.blocks.NukaColaFridgeEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class NukaColaFridgeRenderer extends GeoBlockRenderer<NukaColaFridgeEntity> {
    public NukaColaFridgeRenderer() {
        super(new NukaColaFridgeModel());
    }
}
