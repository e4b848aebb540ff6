/*
 * Holds a client-only power armor hand renderer that Lazy creates on first access instead of when
 * this class loads.
 */
package com.gartevan.nukacraft.client.cc;

import com.gartevan.nukacraft.client.render.renderers.misc.PowerArmorHandRenderer;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.jarjar.nio.util.Lazy;

public class PowerArmorSettings {
    @OnlyIn(Dist.CLIENT)
    public static final Lazy<PowerArmorHandRenderer> HAND_RENDERER = Lazy.of(PowerArmorHandRenderer::new);
}
