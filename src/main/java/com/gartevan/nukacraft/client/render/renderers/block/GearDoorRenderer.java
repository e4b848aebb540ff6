/*
 * Draws GearDoorEntity block entities with GeckoLib's block renderer, using one GearDoorModel
 * instance created when the renderer is constructed.
 */
package com.gartevan.nukacraft.client.render.renderers.block;

import com.gartevan.nukacraft.client.models.blocks.GearDoorModel;
import com.gartevan.nukacraft.common.foundation.entities.blocks.GearDoorEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class GearDoorRenderer extends GeoBlockRenderer<GearDoorEntity> {
    public GearDoorRenderer() {
        super(new GearDoorModel());
    }
}
