/*
 * Renders SpearItem stacks with GeckoLib using a HandmadeSpearModel, with no extra render layers.
 */
package com.gartevan.nukacraft.client.render.renderers.items;

import com.gartevan.nukacraft.client.models.entity.HandmadeSpearModel;
import com.gartevan.nukacraft.common.foundation.items.misc.SpearItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SpearRenderer extends GeoItemRenderer<SpearItem> {
    public SpearRenderer() {
        super(new HandmadeSpearModel<>());
    }
}
