/*
 * Draws PowerArmorStationEntity block entities through GeckoLib's block renderer, backed by a
 * single PowerAmorStationModel that is created once per renderer instance.
 */
package com.gartevan.nukacraft.client.render.renderers.block;

import com.gartevan.nukacraft.client.models.blocks.PowerAmorStationModel;
import com.gartevan.nukacraft.common.foundation.entities.blocks.PowerArmorStationEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class PowerAmorStationRenderer extends GeoBlockRenderer<PowerArmorStationEntity> {
    public PowerAmorStationRenderer() {
        super(new PowerAmorStationModel());
    }
}
