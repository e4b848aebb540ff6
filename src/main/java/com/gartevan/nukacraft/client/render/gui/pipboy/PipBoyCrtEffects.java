/*
 * Draws a CRT-style overlay onto the rectangle given by screenX, screenY, crtWidth and crtHeight.
 * drawCrtOverlay layers a flickering dark fill, alternating scanlines, a rolling gradient bar
 * tinted by the player's screen colour and occasional random noise lines, all through GuiGraphics
 * fills. drawInnerShadow instead builds one batch of raw position-colour quads that form rings
 * darkening toward the edges. Each method pushes a pose moved forward in z (100 and 200, so the
 * shadow sits above the overlay) and pops it before returning. Every animation is computed from
 * System.currentTimeMillis, so no state is kept between frames.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.gartevan.nukacraft.client.helpers.NbtColor;
import com.gartevan.nukacraft.common.data.utils.PipBoyUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;

import org.joml.Matrix4f;

/**
 * CRT monitor visual effects – draws animated scanlines,
 * roll lines, noise flashes, and an inner vignette shadow to mimic
 * the look of an old cathode-ray tube screen.
 */
public class PipBoyCrtEffects {

    /**
     * Draws the full CRT overlay: flicker, scanlines, roll bar, and noise.
     */
    public static void drawCrtOverlay(GuiGraphics graphics, int screenX, int screenY, int crtWidth, int crtHeight) {
        graphics.pose().pushPose();
        graphics.pose().translate(0, 0, 100);

        long time = System.currentTimeMillis();
        // sin runs from -1 to 1, so the alpha swings between 0 and 16 with a period of about 100
        // ms. For example, a sine of 0.5 gives 12.
        int flickerAlpha = (int)(8 + 8 * Math.sin(time / 16.0));
        graphics.fill(screenX, screenY, screenX + crtWidth, screenY + crtHeight, (flickerAlpha << 24) | 0x000000);

        // Animated semi-transparent scanlines
        int scanOffset = (int)((time / 33L) % 2);
        for (int yy = 0; yy < crtHeight; yy += 2) {
            int realY = yy + scanOffset;
            // When the offset is 1, the last row can land on crtHeight, which lies outside the
            // screen.
            if (realY < crtHeight) {
                graphics.fill(screenX, screenY + realY, screenX + crtWidth, screenY + realY + 1, 0x00000000 + 0x1A000000);
            }
        }

        Minecraft mc = Minecraft.getInstance();
        // Falls back to pure green when there is no player.
        int r = 0, g = 255, b = 0;
        if (mc.player != null) {
            NbtColor sc = PipBoyUtils.getScreenColor(mc.player);
            r = (int)(sc.red * 255.0f);
            g = (int)(sc.green * 255.0f);
            b = (int)(sc.blue * 255.0f);
        }

        int rollBarColor = (0x15 << 24) | (r << 16) | (g << 8) | b;
        int noiseLineColor = (0x11 << 24) | (r << 16) | (g << 8) | b;

        // The value runs from -75 to crtHeight+75, so the 80 px bar enters above the top and
        // leaves below the bottom. With crtHeight 200, one sweep covers 350 px at 20 ms each,
        // which takes 7 seconds.
        int rollY = screenY + (int)((time / 20.0) % (crtHeight + 150)) - 75;
        graphics.fillGradient(screenX, rollY, screenX + crtWidth, rollY + 40, 0x00000000, rollBarColor);
        // The two gradients fade in and then out, so the bar is strongest at rollY+40.
        graphics.fillGradient(screenX, rollY + 40, screenX + crtWidth, rollY + 80, rollBarColor, 0x00000000);

        // On about 5% of frames, two lines of 1 to 3 px are drawn at random rows.
        if (Math.random() < 0.05) {
            for (int f = 0; f < 2; f++) {
                int ny = (int)(Math.random() * crtHeight);
                int nh = 1 + (int)(Math.random() * 3);
                graphics.fill(screenX, screenY + ny, screenX + crtWidth, screenY + ny + nh, noiseLineColor);
            }
        }

        graphics.pose().popPose();
    }

    /**
     * Draws a subtle inner shadow / vignette around the screen edges
     * to simulate the curved-glass falloff of a CRT.
     */
    public static void drawInnerShadow(GuiGraphics graphics, int screenX, int screenY, int crtWidth, int crtHeight) {
        graphics.pose().pushPose();
        graphics.pose().translate(0, 0, 200);

        graphics.flush(); // Draw pending 2D elements before the raw quads

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        Tesselator tesselator = Tesselator.getInstance();
        BufferBuilder buffer = tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);

        // The matrix is taken after the translate, so the raw quads also sit at z 200.
        Matrix4f matrix = graphics.pose().last().pose();

        int shadowSize = 16;
        for (int i = 0; i < shadowSize; i++) {
            float progress = (float)i / shadowSize;
            // Ring i has alpha 238·(1−i/16). Ring 0 gets 238, ring 8 gets 119 and ring 15 gets 14.
            int alpha = (int)(238 * (1.0f - progress));
            int color = (alpha << 24);

            PipBoyShellRenderer.addBatchedQuad(buffer, matrix, screenX + i, screenY + i, screenX + crtWidth - i, screenY + i + 1, color);
            PipBoyShellRenderer.addBatchedQuad(buffer, matrix, screenX + i, screenY + crtHeight - i - 1, screenX + crtWidth - i, screenY + crtHeight - i, color);
            // The side columns run from i+1 to crtHeight−i−1, so they skip the corner pixels
            // already covered by the top and bottom rows and no pixel is darkened twice.
            PipBoyShellRenderer.addBatchedQuad(buffer, matrix, screenX + i, screenY + i + 1, screenX + i + 1, screenY + crtHeight - i - 1, color);
            PipBoyShellRenderer.addBatchedQuad(buffer, matrix, screenX + crtWidth - i - 1, screenY + i + 1, screenX + crtWidth - i, screenY + crtHeight - i - 1, color);
        }

        // All 64 quads go out in a single draw call.
        BufferUploader.drawWithShader(buffer.buildOrThrow());

        graphics.pose().popPose();
    }
}
