package com.gartevan.nukacraft.client;

import com.gartevan.nukacraft.client.render.gui.pipboy.FalloutHudOverlay;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

/**
 * Adds the Fallout HUD (health, action points, level and compass) as a layer drawn above the
 * vanilla HUD. The overlay itself checks the client config on every frame.
 */
@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ClientGuiEvents {
    /**
     * Layer id; it must not clash with another registered GUI layer.
     */
    public static final ResourceLocation FALLOUT_HUD = ResourceLocation.fromNamespaceAndPath("nukacraft", "fallout_hud");

    @SubscribeEvent
    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        // Drawn after every vanilla layer, so the HUD sits on top of hotbar, health and chat.
        event.registerAboveAll(FALLOUT_HUD, FalloutHudOverlay::render);
    }
}
