/*
 * Draws ModernFridgeEntity block entities through GeckoLib's block renderer, backed by a single
 * ModernFridgeModel that is created once per renderer instance.
 */
package com.gartevan.nukacraft.client.render.renderers.block;

import com.gartevan.nukacraft.client.models.blocks.ModernFridgeModel;
import com.gartevan.nukacraft.common.foundation.entities.blocks.ModernFridgeEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ModernFridgeRenderer extends GeoBlockRenderer<ModernFridgeEntity> {

    public ModernFridgeRenderer() {
        super(new ModernFridgeModel());
    }
}
