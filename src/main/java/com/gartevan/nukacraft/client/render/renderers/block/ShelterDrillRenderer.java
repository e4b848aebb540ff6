/*
 * Draws ShelterDrillEntity block entities through GeckoLib's block renderer, backed by a single
 * ShelterDrillModel that is created once per renderer instance.
 */
package com.gartevan.nukacraft.client.render.renderers.block;

import com.gartevan.nukacraft.client.models.blocks.ShelterDrillModel;
import com.gartevan.nukacraft.common.foundation.entities.blocks.ShelterDrillEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class ShelterDrillRenderer extends GeoBlockRenderer<ShelterDrillEntity> {
    public ShelterDrillRenderer() {
        super(new ShelterDrillModel());
    }
}
