// Stand-in for Minecraft's FogRenderer: sets up a frame's fog planes, letting ViewportEvent.RenderFog listeners change them.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Camera;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

public class FogRenderer {
    /**
     * Vanilla terrain fog runs from 90% of the render distance to its end (sky fog from the camera);
     * the event is posted after, and a cancelled event applies its own planes.
     */
    public static void setupFog(Camera camera, FogMode mode, float renderDistance, float partialTick) {
        // Ignores camera fluid and blindness, which change the planes in Minecraft's.
        float start = mode == FogMode.FOG_SKY ? 0.0F : renderDistance * 0.9F;
        RenderSystem.setShaderFogStart(start);
        RenderSystem.setShaderFogEnd(renderDistance);
        ViewportEvent.RenderFog event = NeoForge.EVENT_BUS.post(new ViewportEvent.RenderFog(mode, camera, partialTick, start, renderDistance));
        if (event.isCanceled()) {
            RenderSystem.setShaderFogStart(event.getNearPlaneDistance());
            RenderSystem.setShaderFogEnd(event.getFarPlaneDistance());
        }
    }

    public enum FogMode {
        FOG_SKY,
        FOG_TERRAIN
    }
}
