// Stand-in for NeoForge's RegisterGuiLayersEvent: a mod-bus event adding named layers to the HUD.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    private final Gui gui;

    public RegisterGuiLayersEvent(Gui gui) {
        this.gui = gui;
    }

    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
        gui.addLayer(id, layer);
    }

    /**
     * registerBelowAll hands the layer to gui.addLayer exactly as registerAboveAll does, while
     * NeoForge's puts it beneath every other layer.
     */
    public void registerBelowAll(ResourceLocation id, LayeredDraw.Layer layer) {
        gui.addLayer(id, layer);
    }
}
