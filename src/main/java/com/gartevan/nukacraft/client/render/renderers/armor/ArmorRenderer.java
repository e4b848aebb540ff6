/*
 * Renders GeoArmorItem armor through GeckoLib. The single StaticArmorModel created in the
 * constructor supplies the geometry for every item this renderer draws.
 */
package com.gartevan.nukacraft.client.render.renderers.armor;

import com.gartevan.nukacraft.client.models.armors.StaticArmorModel;
import com.gartevan.nukacraft.common.foundation.items.armor.GeoArmorItem;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class ArmorRenderer extends GeoArmorRenderer<GeoArmorItem> {
    public ArmorRenderer() {
        super(new StaticArmorModel<>());
    }
}
