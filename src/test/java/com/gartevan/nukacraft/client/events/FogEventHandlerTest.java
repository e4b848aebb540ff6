/*
 * Sets up fog at two places and checks that the fog end shrinks only when the area around the
 * camera has been turned into the skyline valley biome.
 */
package com.gartevan.nukacraft.client.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.common.foundation.generation.registry.ModBiomes;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class FogEventHandlerTest {

    @Test
    void fogThickensInAModBiomeOnly() {
        Minecraft minecraft = Main.start();
        Camera camera = new Camera();
        // The camera follows the client player, whose position is moved between the two fog
        // setups.
        camera.setup(minecraft.player);

        // Plains all around: the far plane stays at the render distance.
        minecraft.player.setPos(0.5, 64, 0.5);
        // 192 is the far distance passed in; in plains the fog end must come back unchanged.
        FogRenderer.setupFog(camera, FogRenderer.FogMode.FOG_TERRAIN, 192.0F, 1.0F);
        assertEquals(192.0F, RenderSystem.getShaderFogEnd(), 0.01F);

        // The skyline valley fills, on the server, the sampled square around a player standing elsewhere.
        for (int x = 980; x <= 1020; x += 4) {
            for (int z = -20; z <= 20; z += 4) {
                minecraft.getSingleplayerServer().overworld().setBiome(new BlockPos(x, 0, z), ModBiomes.SKYLINE_VALLEY.location());
            }
        }
        minecraft.player.setPos(1000.5, 64, 0.5);
        FogRenderer.setupFog(camera, FogRenderer.FogMode.FOG_TERRAIN, 192.0F, 1.0F);
        float end = RenderSystem.getShaderFogEnd();
        assertTrue(end < 192.0F, "fog end " + end);
        assertTrue(RenderSystem.getShaderFogStart() < end);
    }
}
