/*
 * Draws SteelColumnEntity block entities through GeckoLib's block renderer, backed by a single
 * SteelColumnModel that is created once per renderer instance.
 */
package com.gartevan.nukacraft.client.render.renderers.block;

import com.gartevan.nukacraft.client.models.blocks.SteelColumnModel;
import com.gartevan.nukacraft.common.foundation.entities.blocks.SteelColumnEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class SteelColumnRenderer extends GeoBlockRenderer<SteelColumnEntity> {
    public SteelColumnRenderer() {
        super(new SteelColumnModel());
    }
}
