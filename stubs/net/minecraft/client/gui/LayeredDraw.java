// Stand-in for net.minecraft.client.gui.LayeredDraw: an ordered stack of HUD layers drawn one over another.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    private final List<Layer> layers = new ArrayList<>();

    public LayeredDraw add(Layer layer) {
        layers.add(layer);
        return this;
    }

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        for (Layer layer : layers) {
            guiGraphics.pose().pushPose();
            layer.render(guiGraphics, deltaTracker);
            guiGraphics.pose().popPose();
            guiGraphics.pose().translate(0.0F, 0.0F, 200.0F);
        }
    }

    public interface Layer {
        void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
    }
}
