/*
 * Renders SimpleMeleeWeapon items with GeckoLib using SimpleMeleeModel, and adds a GlowingLayer in
 * the constructor so that every render through this renderer includes it.
 */
package com.gartevan.nukacraft.client.render.renderers.items;

import com.gartevan.nukacraft.client.models.items.SimpleMeleeModel;
import com.gartevan.nukacraft.client.render.layers.GlowingLayer;
import com.gartevan.nukacraft.common.foundation.items.misc.SimpleMeleeWeapon;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SimpleMeleeRenderer extends GeoItemRenderer<SimpleMeleeWeapon> {

    public SimpleMeleeRenderer() {
        super(new SimpleMeleeModel());
        this.addRenderLayer(new GlowingLayer<>(this));
    }
}
