/*
 * Draws NuclearGeneratorEntity block entities through GeckoLib's block renderer, backed by a
 * single NuclearGeneratorModel that is created once per renderer instance.
 */
package com.gartevan.nukacraft.client.render.renderers.block;

import com.gartevan.nukacraft.client.models.blocks.NuclearGeneratorModel;
import com.gartevan.nukacraft.common.foundation.entities.blocks.NuclearGeneratorEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class NuclearGeneratorRenderer extends GeoBlockRenderer<NuclearGeneratorEntity> {
    public NuclearGeneratorRenderer() {
        super(new NuclearGeneratorModel());
    }
}
