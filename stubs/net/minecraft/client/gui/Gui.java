// Stand-in for net.minecraft.client.gui.Gui: the in-game HUD, drawn as the named layers registered for it (vanilla layers draw nothing here).
package net.minecraft.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

public class Gui {
    private final Minecraft minecraft;
    private final Map<ResourceLocation, LayeredDraw.Layer> layers = new LinkedHashMap<>();

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** Adds a layer over the ones already there (RegisterGuiLayersEvent's registerAboveAll). */
    public void addLayer(ResourceLocation id, LayeredDraw.Layer layer) {
        if (layers.containsKey(id)) {
            throw new IllegalArgumentException("Duplicate GUI layer " + id);
        }
        layers.put(id, layer);
    }

    public Map<ResourceLocation, LayeredDraw.Layer> getLayers() {
        return layers;
    }

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        LayeredDraw draw = new LayeredDraw();
        // Only registered layers are drawn; Minecraft also draws its vanilla HUD.
        layers.values().forEach(draw::add);
        draw.render(guiGraphics, deltaTracker);
    }
}
