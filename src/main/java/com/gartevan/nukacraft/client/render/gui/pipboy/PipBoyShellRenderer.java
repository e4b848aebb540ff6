/*
 * Draws the Pip-Boy casing around a screen area in two layers: a static layer baked into an
 * off-screen render target, and a dynamic layer redrawn every frame on top of it. drawPipBoyShell
 * is the entry point. It gets the palette through getShellPalette, which rate-limits the player
 * NBT read and memoizes the derived palette. It rebakes when the window pixel size, GUI scale or
 * palette changes, blits the bake as a full-screen quad, then calls drawDynamicShell for dials,
 * lights, tubes, gauge needle, lamp and clock. All cached state is static and shared across calls,
 * and invalidateShellCache resets it. Both passes recompute the same layout from sX, sY, w, h, bT,
 * rW and botH, so the hard-coded sizes in drawStaticShell and drawDynamicShell must change
 * together.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;
import com.gartevan.nukacraft.client.helpers.NbtColor;
import com.gartevan.nukacraft.client.render.gui.pipboy.PipBoyScreen.PipboyTab;
import com.gartevan.nukacraft.common.data.utils.PipBoyUtils;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;

import org.joml.Matrix4f;

public class PipBoyShellRenderer {
    /**
     * Five opaque ARGB tones for drawComplexBulge: the base fill, the outer light edge, the inner
     * highlight edge, the inner shadow edge and the outer deep-shadow edge.
     */
    public record ShellPalette(int base, int light, int spec, int shadow, int deepShadow) {}

    // --- DEFAULT SHELL COLOR (factory stock) ---
    private static final ShellPalette DEFAULT_PALETTE =
            new ShellPalette(0xFF4A523A, 0xFF626B4E, 0xFF7A8363, 0xFF2D3322, 0xFF181B10);

    /**
     * Holds the baked static layer. It is null before the first draw and after
     * invalidateShellCache. Its GPU buffers are destroyed before it is replaced or dropped.
     */
    private static RenderTarget bakedShell = null;
    /**
     * Window pixel size and GUI scale at the last bake. The initial -1 never matches a real
     * window, so the first draw always bakes.
     */
    private static int lastWidth = -1;
    private static int lastHeight = -1;
    private static int lastGuiScale = -1;
    /**
     * palette.hashCode() of the palette used for the current bake, compared each frame to detect a
     * colour change.
     */
    private static int lastShellColorHash = 0;
    /**
     * Palette derived from cachedShellColor, keyed by cachedPaletteHash, so the derivation runs
     * only when the colour's float bits change.
     */
    private static ShellPalette cachedPalette = null;
    private static int cachedPaletteHash = 0;
    
    // Rate-limited NBT read to avoid checking player data every frame
    private static long lastNbtReadTime = 0L;
    /**
     * Last shell colour read from player data. Null means the player has no custom colour and the
     * default palette applies.
     */
    private static NbtColor cachedShellColor = null;
    /**
     * Starts true so the first call reads player data. invalidateShellCache sets it again to force
     * an immediate re-read.
     */
    private static boolean shellColorDirty = true;
    
    // =====================================================================
    // SHELL COLOR - Derive palette from player's NBT shell color (with caching)
    // =====================================================================
    public static ShellPalette getShellPalette(final Minecraft mc) {
        // Without a player there is no data to read, so the default is returned and the caches are
        // left untouched.
        if (mc.player == null) return DEFAULT_PALETTE;

        // Read shell color from player NBT (rate-limited to once per second OR when dirty)
        final long now = System.currentTimeMillis();
        // Reads at most once per second unless forced. lastNbtReadTime starts at 0, so the first
        // call with a player always reads as well. A colour change therefore shows up within about
        // one second.
        if (shellColorDirty || now - lastNbtReadTime > 1000L) {
            cachedShellColor = PipBoyUtils.getShellColor(mc.player);
            lastNbtReadTime = now;
            shellColorDirty = false;
        }

        // Return default if no custom shell color
        if (cachedShellColor == null) {
            // Resetting the palette cache here means that switching back to a custom colour later
            // always passes through the hash check below.
            cachedPalette = DEFAULT_PALETTE;
            cachedPaletteHash = 0;
            return DEFAULT_PALETTE;
        }

        // Check if we need to recalculate
        final int hash = Float.floatToIntBits(cachedShellColor.red) ^
                         Float.floatToIntBits(cachedShellColor.green) * 31 ^
                         Float.floatToIntBits(cachedShellColor.blue) * 997;

        // The same colour as last time reuses the palette and skips the derivation.
        if (cachedPalette != null && hash == cachedPaletteHash) {
            return cachedPalette;
        }

        // Derive shadow palette from the shell color
        cachedPalette = deriveShellPalette(cachedShellColor);
        cachedPaletteHash = hash;
        return cachedPalette;
    }

    // =====================================================================
    // SHELL COLOR - Derive palette from player's NBT shell color
    // =====================================================================
    private static ShellPalette deriveShellPalette(final NbtColor color) {
        // Each tone scales every channel (0..1 floats) by a fixed factor. Spec 0.65, light 0.50,
        // base 0.35, shadow 0.20 and deep 0.10 keep the brightness order the bulge drawing
        // expects. For pure red (r = 1.0), red comes out as 89 in base, 127 in light, 165 in spec,
        // 51 in shadow and 25 in deep shadow.
        final float r = color.red, g = color.green, b = color.blue;
        
        final float baseMul = 0.35f;
        // The truncating cast floors the value, and the clamp keeps each channel within one byte
        // even if a stored channel lies outside 0..1.
        final int baseR = Mth.clamp((int)(r * 255 * baseMul), 0, 255);
        final int baseG = Mth.clamp((int)(g * 255 * baseMul), 0, 255);
        final int baseB = Mth.clamp((int)(b * 255 * baseMul), 0, 255);
        // Alpha is forced to 0xFF so every derived tone is opaque.
        final int base = 0xFF000000 | (baseR << 16) | (baseG << 8) | baseB;
        
        // Light
        final float lightMul = 0.50f;
        final int lightR = Mth.clamp((int)(r * 255 * lightMul), 0, 255);
        final int lightG = Mth.clamp((int)(g * 255 * lightMul), 0, 255);
        final int lightB = Mth.clamp((int)(b * 255 * lightMul), 0, 255);
        final int light = 0xFF000000 | (lightR << 16) | (lightG << 8) | lightB;
        
        // Spec
        final float specMul = 0.65f;
        final int specR = Mth.clamp((int)(r * 255 * specMul), 0, 255);
        final int specG = Mth.clamp((int)(g * 255 * specMul), 0, 255);
        final int specB = Mth.clamp((int)(b * 255 * specMul), 0, 255);
        final int spec = 0xFF000000 | (specR << 16) | (specG << 8) | specB;
        
        // Shadow
        final float shadowMul = 0.20f;
        final int shadowR = Mth.clamp((int)(r * 255 * shadowMul), 0, 255);
        final int shadowG = Mth.clamp((int)(g * 255 * shadowMul), 0, 255);
        final int shadowB = Mth.clamp((int)(b * 255 * shadowMul), 0, 255);
        final int shadow = 0xFF000000 | (shadowR << 16) | (shadowG << 8) | shadowB;
        
        // Deep shadow
        final float deepMul = 0.10f;
        final int deepR = Mth.clamp((int)(r * 255 * deepMul), 0, 255);
        final int deepG = Mth.clamp((int)(g * 255 * deepMul), 0, 255);
        final int deepB = Mth.clamp((int)(b * 255 * deepMul), 0, 255);
        final int deepShadow = 0xFF000000 | (deepR << 16) | (deepG << 8) | deepB;
        
        return new ShellPalette(base, light, spec, shadow, deepShadow);
    }
    
    // =====================================================================
    // SHELL BAKING - Public cleanup method
    // =====================================================================
    public static void invalidateShellCache() {
        // The old target is destroyed here; drawPipBoyShell sees the null reference and builds
        // a fresh bake on the next frame.
        if (bakedShell != null) {
            // The buffers are destroyed before the reference is dropped.
            bakedShell.destroyBuffers();
            bakedShell = null;
        }
        // Force recalculation
        cachedPalette = null;
        // The dirty flag forces an NBT read on the next getShellPalette call, and the null palette
        // forces a fresh derivation.
        shellColorDirty = true;
    }
    
    // =====================================================================
    // MAIN SHELL RENDER - STATIC + DYNAMIC SPLIT
    // =====================================================================
    public static void drawPipBoyShell(final GuiGraphics gfx, final Font font, final Minecraft mc,
                                       final int sX, final int sY, final int mx, final int my,
                                       final int w, final int h, final int bT, final int rW, final int botH,
                                       final float currentDialRotation, final float currentSubDialRotation,
                                       final PipBoyScreen.PowerState powerState, final PipboyTab currentTab,
                                       final int[] outDialHitbox, final int[] outSubDialHitbox, final int[] outPowerHitbox) {

        // The bake target is sized in physical window pixels rather than GUI units, so the texture
        // matches the framebuffer one to one.
        final int w_px = mc.getWindow().getWidth();
        final int h_px = mc.getWindow().getHeight();
        final int guiScale = (int) mc.getWindow().getGuiScale();

        // Get current shell palette
        final ShellPalette palette = getShellPalette(mc);

        // Check if shell color changed - if so, invalidate the cache
        final int currentColorHash = palette.hashCode();
        final boolean needsRebake = (bakedShell == null || lastWidth != w_px || lastHeight != h_px || lastGuiScale != guiScale
                || lastShellColorHash != currentColorHash);

        if (needsRebake) {
            if (bakedShell != null) {
                // The old target's GPU buffers are released before a new one is allocated at the
                // new size.
                bakedShell.destroyBuffers();
            }
            // Create the new empty container with a depth buffer
            bakedShell = new TextureTarget(w_px, h_px, true, Minecraft.ON_OSX);
            lastWidth = w_px; lastHeight = h_px; lastGuiScale = guiScale; lastShellColorHash = currentColorHash;

            // 1. Save the main screen
            final RenderTarget mainTarget = mc.getMainRenderTarget();

            // 2. Flush any pending UI state before switching targets
            gfx.flush();

            // 3. Redirect to our bake buffer
            bakedShell.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            // The clear colour has zero alpha, so areas the static pass does not paint stay
            // transparent and show the screen content beneath once blended.
            bakedShell.clear(Minecraft.ON_OSX);
            // The argument true also sets the viewport to the target's size. The GUI projection
            // still maps GUI coordinates across the whole window, so positions match the main
            // screen.
            bakedShell.bindWrite(true);

            // 4. Draw the heavy math directly to the GPU texture
            drawStaticShell(gfx, font, sX, sY, w, h, bT, rW, botH, palette);

            // 5. Flush the batched quads to the GPU BEFORE switching targets
            gfx.flush();

            // 6. Revert back to the main screen
            mainTarget.bindWrite(true);
        }

        // 7. Flush again to ensure no leftover state bleeds into the blit
        gfx.flush();

        // 8. "Blit" the saved texture onto the screen
        RenderSystem.enableBlend();
        // Blending is required so the transparent areas of the bake do not hide what lies under
        // the shell.
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, bakedShell.getColorTextureId());

        // The quad covers the whole GUI-scaled screen, which maps onto the full window, so each
        // baked pixel lands on the window pixel it came from.
        final int guiW = mc.getWindow().getGuiScaledWidth();
        final int guiH = mc.getWindow().getGuiScaledHeight();

        final org.joml.Matrix4f matrix = gfx.pose().last().pose();
        final BufferBuilder builder = Tesselator.getInstance()
                .begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
        // UVs flipped for correct OpenGL orientation
        builder.addVertex(matrix, 0, guiH, 0).setUv(0, 0);
        builder.addVertex(matrix, guiW, guiH, 0).setUv(1, 0);
        builder.addVertex(matrix, guiW, 0, 0).setUv(1, 1);
        builder.addVertex(matrix, 0, 0, 0).setUv(0, 1);
        // Submitted immediately through the tesselator rather than through gfx, so the blit is on
        // screen before the dynamic layer draws over it.
        BufferUploader.drawWithShader(builder.buildOrThrow());

        // 9. Draw everything that moves/animates/blinks dynamically
        drawDynamicShell(gfx, font, mc, sX, sY, mx, my, w, h, bT, rW, botH,
                currentDialRotation, currentSubDialRotation, powerState, currentTab,
                outDialHitbox, outSubDialHitbox, outPowerHitbox, palette);
    }
    
    // =====================================================================
    // BATCHING HELPERS
    // =====================================================================
    public static void addBatchedQuad(final BufferBuilder builder, final org.joml.Matrix4f matrix,
                                      final float x1, final float y1, final float x2, final float y2, final int color) {
        // Corners are normalised so callers may pass them in either order. The ARGB int is
        // unpacked into 0..1 floats for setColor.
        final float minX = Math.min(x1, x2), maxX = Math.max(x1, x2);
        final float minY = Math.min(y1, y2), maxY = Math.max(y1, y2);
        final float a = ((color >> 24) & 0xFF) / 255.0f, r = ((color >> 16) & 0xFF) / 255.0f, g = ((color >> 8) & 0xFF) / 255.0f, b = (color & 0xFF) / 255.0f;

        // Emits bottom-left, bottom-right, top-right, top-left. The builder must have been begun
        // in QUADS mode with POSITION_COLOR format.
        builder.addVertex(matrix, minX, maxY, 0).setColor(r, g, b, a);
        builder.addVertex(matrix, maxX, maxY, 0).setColor(r, g, b, a);
        builder.addVertex(matrix, maxX, minY, 0).setColor(r, g, b, a);
        builder.addVertex(matrix, minX, minY, 0).setColor(r, g, b, a);
    }

    /**
     * Like addBatchedQuad, but each corner's alpha fades with the horizontal distance of its
     * transformed x from centerX.
     */
    public static void addFadingBatchedQuad(final BufferBuilder builder, final org.joml.Matrix4f matrix,
                                            final float x1, final float y1, final float x2, final float y2, final int color,
                                            final float centerX, final float fadeRange) {
        final float minX = Math.min(x1, x2), maxX = Math.max(x1, x2);
        final float minY = Math.min(y1, y2), maxY = Math.max(y1, y2);
        final float baseA = ((color >> 24) & 0xFF) / 255.0f, r = ((color >> 16) & 0xFF) / 255.0f, g = ((color >> 8) & 0xFF) / 255.0f, b = (color & 0xFF) / 255.0f;

        // Applies only the x row of the pose matrix (m00 * x + m10 * y + m30), ignoring z, to get
        // the corner's on-screen x.
        final float cx1 = matrix.m00() * minX + matrix.m10() * maxY + matrix.m30();
        final float dist1 = Math.abs(cx1 - centerX);
        // The falloff is 1 - (d / fadeRange)^3, clamped to 0..1. With fadeRange 100, d = 50 gives
        // 0.875, and d of 100 or more gives 0. The result scales the colour's own alpha.
        final float alpha1 = baseA * Mth.clamp(1.0f - (float)Math.pow(dist1 / fadeRange, 3.0), 0.0f, 1.0f);

        final float cx2 = matrix.m00() * maxX + matrix.m10() * maxY + matrix.m30();
        final float dist2 = Math.abs(cx2 - centerX);
        final float alpha2 = baseA * Mth.clamp(1.0f - (float)Math.pow(dist2 / fadeRange, 3.0), 0.0f, 1.0f);

        final float cx3 = matrix.m00() * maxX + matrix.m10() * minY + matrix.m30();
        final float dist3 = Math.abs(cx3 - centerX);
        final float alpha3 = baseA * Mth.clamp(1.0f - (float)Math.pow(dist3 / fadeRange, 3.0), 0.0f, 1.0f);

        final float cx4 = matrix.m00() * minX + matrix.m10() * minY + matrix.m30();
        final float dist4 = Math.abs(cx4 - centerX);
        final float alpha4 = baseA * Mth.clamp(1.0f - (float)Math.pow(dist4 / fadeRange, 3.0), 0.0f, 1.0f);

        builder.addVertex(matrix, minX, maxY, 0).setColor(r, g, b, alpha1);
        builder.addVertex(matrix, maxX, maxY, 0).setColor(r, g, b, alpha2);
        builder.addVertex(matrix, maxX, minY, 0).setColor(r, g, b, alpha3);
        builder.addVertex(matrix, minX, minY, 0).setColor(r, g, b, alpha4);
    }
    
    // =====================================================================
    // STATIC SHELL (baked to texture) - The expensive Math
    // =====================================================================
    private static void drawStaticShell(final GuiGraphics gfx, final Font font,
                                        final int sX, final int sY, final int w, final int h, final int bT, final int rW, final int botH,
                                        final ShellPalette pal) {
        
        // oX and oY are the outer top-left corner including border thickness bT. bW and bH are the
        // outer size.
        final int oX = sX - bT, oY = sY - bT;
        final int bW = w + (bT * 2), bH = h + (bT * 2);
        
        final int cBase = pal.base();
        final int cLight = pal.light();
        final int cSpec = pal.spec();
        final int cShadow = pal.shadow();
        final int cDeepShadow = pal.deepShadow();
        
        // Drawn back to front. The outer casing extends 8 px past the frame on every side and down
        // over the bottom panel. A dark-over-light seam runs 20 px below the top. The inner frame
        // and the rim that follow use fixed colours, not the palette.
        drawComplexBulge(gfx, oX - 8, oY - 8, bW + 16, bH + botH + 16, cBase, cLight, cSpec, cShadow, cDeepShadow);
        gfx.hLine(oX - 8, oX + bW + 8, oY + 20, cDeepShadow);
        gfx.hLine(oX - 8, oX + bW + 8, oY + 21, cLight);
        drawComplexBulge(gfx, oX, oY, bW, bH, cShadow, cBase, cLight, cDeepShadow, 0xFF050505);
        drawComplexBulge(gfx, oX + 4, oY + 4, bW - 8, bH - 8, 0xFF967530, 0xFFBFA054, 0xFFD4C087, 0xFF543E12, 0xFF2B1C05);
        
        // The title plate is 100 px wide, centred horizontally over the frame, with its top 18 px
        // above it.
        final int tW = 100, tX = oX + (bW / 2) - (tW / 2), tY = oY - 18;
        // OR-ing 0xFF101010 sets bit 4 of each channel, brightening only channels where that bit
        // is clear. The default base 0xFF4A523A becomes 0xFF5A523A.
        drawComplexBulge(gfx, tX, tY, tW, 20, cBase | 0xFF101010, cLight, cSpec, cShadow, cDeepShadow);
        drawScrew(gfx, tX + 6, tY + 8);
        drawScrew(gfx, tX + tW - 10, tY + 8);
        
        final int tWd = font.width("Pip-Boy");
        // A dark copy offset by one pixel down and right gives the lighter label above it a drop
        // shadow.
        gfx.drawString(font, "Pip-Boy", tX + (tW / 2) - (tWd / 2), tY + 6, 0xFF151810, false);
        gfx.drawString(font, "Pip-Boy", tX + (tW / 2) - (tWd / 2) - 1, tY + 5, 0xFFAAB28E, false);
        
        // The right column starts 6 px past the frame and 4 px above it. Its height rh covers the
        // frame, the bottom panel and 8 extra pixels.
        final int rx = oX + bW + 6, ry = oY - 4, rw = rW, rh = bH + botH + 8;
        // The bottom block gets whatever height remains after the 85 px top block, the 65 px mesh
        // and two 8 px bars. With bH 200 and botH 40, rh is 248 and botBlockH is 82.
        final int topBlockH = 85, barH = 8, meshH = 65, botBlockH = rh - (topBlockH + meshH + barH * 2);
        
        drawComplexBulge(gfx, rx, ry, rw, topBlockH, cBase, cLight, cSpec, cShadow, cDeepShadow);
        
        drawScrew(gfx, rx + 6, ry + 4);
        
        final int hazW = 28, hazH = 70;
        final int hazX = rx + rw - hazW, hazY = ry + 10;
        final int dialH = 64, dX = hazX + hazW + 2, dY = hazY + 3;
        // The dial backing always uses DEFAULT_PALETTE, whatever the shell colour. It starts at
        // hazX + 18, so the hazard block drawn next covers its left 10 px and only 6 px show to
        // the right.
        drawComplexBulge(gfx, dX - 12, dY + 10, 16, dialH - 20, DEFAULT_PALETTE.base(), DEFAULT_PALETTE.light(), DEFAULT_PALETTE.spec(), DEFAULT_PALETTE.shadow(), DEFAULT_PALETTE.deepShadow());
        
        draw3DHazardBlock(gfx, hazX, hazY, hazW, hazH);
        
        final String[] btnLabels = {"STAT", "ITEM", "DATA"};
        // Buttons sit 22 px apart, starting 16 px below ry. The labels are drawn dim here.
        // drawDynamicShell repaints a lit label at the same position and draws the lamp inside the
        // 16 px socket at rx + 58.
        for (int i = 0; i < 3; i++) {
            final int bY = ry + 16 + (i * 22);
            
            drawBeveledBox(gfx, rx + 8, bY - 2, 44, 16, 0xFF353C2A, cDeepShadow, cLight);
            gfx.drawString(font, btnLabels[i], rx + 14, bY + 2, 0xFF7A8363, false);
            
            drawComplexBulge(gfx, rx + 58, bY - 2, 16, 16, 0xFF2A2D23, 0xFF424735, 0xFF585F47, 0xFF181B10, 0xFF0A0C05);
        }

        // BAR 1
        final int bar1Y = ry + topBlockH;
        drawBeveledBox(gfx, rx + 2, bar1Y, rw - 4, barH, 0xFF111111, 0xFF222222, 0xFF050505);
        gfx.hLine(rx + 2, rx + rw - 3, bar1Y + (barH / 2), 0xFF000000);

        // MESH WITH THREE TUBES
        final int meshY = bar1Y + barH;
        final int mX = rx + 6, mW = rw - 12;
        // Dark mesh backdrop, with a faint horizontal line every 4 px beneath the tubes.
        gfx.fill(mX, meshY, mX + mW, meshY + meshH, 0xFF040404);
        
        for (int i = 0; i < meshH; i += 4) {
            gfx.hLine(mX, mX + mW - 1, meshY + i, 0xFF0A0A0A);
        }

        final int tubeW = 16, tubeH = 30;
        // Three 16 px tubes are spread across the mesh with four equal gaps. With rw 100, mW is 88
        // and gap is (88 - 48) / 4 = 10, so tubes start at mX + 10, mX + 36 and mX + 62. Any
        // remainder from the division is left at the right.
        final int gap = (mW - (tubeW * 3)) / 4;
        for (int i = 0; i < 3; i++) {
            final int tubeX = mX + gap + (i * (tubeW + gap));
            final int cX = tubeX + tubeW / 2;
            
            // Two dark wires run the full mesh height, 4 px either side of each tube's centre.
            gfx.vLine(cX - 4, meshY, meshY + meshH, 0xFF050505);
            gfx.vLine(cX + 4, meshY, meshY + meshH, 0xFF050505);
            
            // Centres the 30 px tube in the 65 px mesh: meshY + 32 - 15 = meshY + 17.
            final int tubeY = meshY + (meshH / 2) - (tubeH / 2);
            
            // Draw the frame/base
            final int baseH = 6;
            final int glassH = tubeH - baseH;
            // A 6 px metal base sits at the bottom of each tube. The 24 px of glass above it is
            // translucent dark, with its top two rows inset to round the top.
            drawComplexBulge(gfx, tubeX, tubeY + glassH, tubeW, baseH, 0xFF444444, 0xFF888888, 0xFFAAAAAA, 0xFF222222, 0xFF050505);
            gfx.fill(tubeX + 2, tubeY, tubeX + tubeW - 2, tubeY + 1, 0x990A0502);
            gfx.fill(tubeX + 1, tubeY + 1, tubeX + tubeW - 1, tubeY + 2, 0x990A0502);
            gfx.fill(tubeX + 1, tubeY + 2, tubeX + tubeW - 1, tubeY + glassH, 0x990A0502);
        }

        // BAR 2
        final int bar2Y = meshY + meshH;
        drawBeveledBox(gfx, rx + 2, bar2Y, rw - 4, barH, 0xFF111111, 0xFF222222, 0xFF050505);
        gfx.hLine(rx + 2, rx + rw - 3, bar2Y + barH / 2, 0xFF000000);

        // --- THE SPLIT RIGHT PANEL ---
        final int botY_R = bar2Y + barH;
        final int botW_R = rw;

        // SUB DIAL BACKING
        final int subDialH = 38;
        final int subDialX = rx + rw + 2;
        // The sub-dial backing is centred vertically on the bottom block and drawn before the
        // container. The container covers its left 8 px, leaving 6 px showing past the column
        // edge.
        final int subDialY = botY_R + (botBlockH / 2) - (subDialH / 2);
        drawComplexBulge(gfx, subDialX - 10, subDialY + 6, 14, subDialH - 12, DEFAULT_PALETTE.base(), DEFAULT_PALETTE.light(), DEFAULT_PALETTE.spec(), DEFAULT_PALETTE.shadow(), DEFAULT_PALETTE.deepShadow());

        // BOTTOM SECTION CONTAINER
        drawComplexBulge(gfx, rx, botY_R, botW_R, botBlockH, cBase, cLight, cSpec, cShadow, cDeepShadow);
        drawScrew(gfx, rx + 8, botY_R + botBlockH - 10);
        
        // RADIATION CHAMBER PANEL
        final int sX1 = rx + 8, sY1 = botY_R + 8, sW1 = botW_R - 16, sH1 = botBlockH - 16;

        // The panel is inset 8 px on each side of the bottom block and sits in a 2 px bevelled
        // recess.
        drawBeveledBox(gfx, sX1 - 2, sY1 - 2, sW1 + 4, sH1 + 4, cDeepShadow, 0xFF0A0C08, cLight);
        drawComplexBulge(gfx, sX1, sY1, sW1, sH1, 0xFF6E7A75, 0xFF8B9691, 0xFFA8B5AF, 0xFF45504B, 0xFF28302D);
        drawScrew(gfx, sX1 + 4, sY1 + 4);
        drawScrew(gfx, sX1 + sW1 - 8, sY1 + 4);
        drawScrew(gfx, sX1 + 4, sY1 + sH1 - 8);

        // The speaker sits 24 px in from the panel's left edge, centred vertically, with radius
        // 18.
        final int spxCY = sY1 + sH1/2, spxCX = sX1 + 24, spkR = 18;
        drawSpeakerGrille(gfx, spxCX, spxCY, spkR);

        // Right Side Radiation Gauge
        final int lGX = sX1 + sW1 - 22, lGY = sY1 + 6, lGW = 14, lGH = sH1 - 12;
        drawBeveledBox(gfx, lGX - 2, lGY - 2, lGW + 4, lGH + 4, 0xFF1F2422, cDeepShadow, cLight);
        gfx.fill(lGX, lGY, lGX + lGW, lGY + lGH, 0xFF080A09);
        final int[] gaugeBandColors = {0xFF009900, 0xFF66BB00, 0xFFEEEE00, 0xFFFF7700, 0xFFDD0000};
        // Five equal bands fill the gauge from green at the bottom to red at the top. The integer
        // step leaves any remainder at the top unfilled: lGH 52 gives step 10 and a 2 px dark
        // strip.
        final int step = lGH / gaugeBandColors.length;
        for(int i=0; i < gaugeBandColors.length; i++) gfx.fill(lGX + 2, lGY + lGH - (i+1)*step, lGX + lGW - 2, lGY + lGH - (i*step), gaugeBandColors[i]);
        
        // Segment lines over static gauge
        for(int i=0; i < lGH; i+=5) gfx.hLine(lGX + lGW - 3, lGX + lGW - 1, lGY + i, 0xFF333333);
        
        // Pre-Baked Glass Reflection for the entire gauge
        gfx.fillGradient(lGX, lGY, lGX + 4, lGY + lGH, 0x55FFFFFF, 0x00000000);
        gfx.hLine(lGX, lGX + lGW - 1, lGY, 0x88FFFFFF); // Glossy top edge

        // --- BOTTOM PANEL ---
        final int botX = oX, botY = oY + bH + 4, botW = bW;
        drawComplexBulge(gfx, botX, botY, botW, botH, 0xFF111311, 0xFF1A1D1A, 0xFF222522, 0xFF0A0C0A, 0xFF050505);
        
        // POWER LAMP
        final int lmpX = botX + 16, lmpY = botY + (botH / 2) - 8, lmpS = 16;
        // The lamp socket is 4 px larger than the lamp on each side. This matches the power hit
        // box set in drawDynamicShell.
        drawComplexBulge(gfx, lmpX - 4, lmpY - 4, lmpS + 8, lmpS + 8, cShadow, cBase, cLight, cDeepShadow, 0xFF050505);
        
        
        // DATE/TIME FACEPLATE
        final int dtW = 160, dtX = botX + botW - dtW - 16, dtY = botY + (botH / 2) - 10, dtH = 18;
        drawBeveledBox(gfx, dtX - 3, dtY - 3, dtW + 6, dtH + 6, 0xFF0D0F0D, 0xFF151815, 0xFF050605);
        gfx.fill(dtX, dtY, dtX + dtW, dtY + dtH, 0xFF050805);
        
        // Pre-Baked Glass Reflection for the LCD
        gfx.fillGradient(dtX, dtY, dtX + dtW, dtY + 8, 0xCC000000, 0x00000000);
    }
    
    // =====================================================================
    // DYNAMIC SHELL - Animations and blinking
    // =====================================================================
    private static void drawDynamicShell(final GuiGraphics gfx, final Font font, final Minecraft mc,
                                         final int sX, final int sY, final int mx, final int my,
                                         final int w, final int h, final int bT, final int rW, final int botH,
                                         final float currentDialRotation, final float currentSubDialRotation,
                                         final PipBoyScreen.PowerState powerState, final PipboyTab currentTab,
                                         final int[] outDialHitbox, final int[] outSubDialHitbox, final int[] outPowerHitbox,
                                         final ShellPalette pal) {

        // Recomputes the same layout as drawStaticShell under different names. Any offset changed
        // there must be changed here too, or the moving parts will drift off their backings.
        final int sX_calc = sX - bT, sY_calc = sY - bT;
        final int bW = w + (bT * 2), bH = h + (bT * 2);
        final int rx = sX_calc + bW + 6, ry = sY_calc - 4, rw = rW, rh = bH + botH + 8;
        
        int hazW = 28, hazX = rx + rw - hazW, hazY = ry + 10;
        int dW = 22, dH = 64, dX = hazX + hazW + 2, dY = hazY + 3;
        
        // --- MAIN DIAL HITBOX ---
        outDialHitbox[0] = dX; outDialHitbox[1] = dY; outDialHitbox[2] = dW + 6; outDialHitbox[3] = dH;
        final boolean dialHovered = mx >= outDialHitbox[0] && mx <= outDialHitbox[0] + outDialHitbox[2] &&
                my >= outDialHitbox[1] && my <= outDialHitbox[1] + outDialHitbox[3];
        // drawTrapezoidDial submits its own vertices directly, so pending gfx fills must be drawn
        // first to stay underneath.
        gfx.flush();
        drawTrapezoidDial(gfx, dX, dY, dW, dH, currentDialRotation, dialHovered, 6);
        
        // --- DYNAMIC INDICATOR LIGHTS ONLY ---
        final String[] btnLabels = {"STAT", "ITEM", "DATA"};
        for (int i = 0; i < 3; i++) {
            final int bY = ry + 16 + (i * 22);
            
            // Lights respond only in the ON state: button 0 for STAT, button 1 for INV or MAP,
            // button 2 for DATA or RADIO.
            boolean lightOn = false;
            if (powerState == PipBoyScreen.PowerState.ON) {
                if (i == 0 && currentTab == PipboyTab.STAT) lightOn = true;
                if (i == 1 && (currentTab == PipboyTab.INV || currentTab == PipboyTab.MAP)) lightOn = true;
                if (i == 2 && (currentTab == PipboyTab.DATA || currentTab == PipboyTab.RADIO)) lightOn = true;
            }
            
            if (lightOn) {
                gfx.drawString(font, btnLabels[i], rx + 14, bY + 2, 0xFFF0B850, false);
                gfx.fillGradient(rx + 61, bY + 1, rx + 71, bY + 11, 0xFFFF3333, 0xFFAA0000);
                gfx.fill(rx + 63, bY + 3, rx + 67, bY + 6, 0xFFFFFFFF);
                gfx.fill(rx + 61, bY + 1, rx + 63, bY + 3, 0xFFFFAAAA);
            } else {
                gfx.fillGradient(rx + 61, bY + 1, rx + 71, bY + 11, 0xFF551111, 0xFF220000);
                gfx.fill(rx + 62, bY + 2, rx + 64, bY + 4, 0xFF773333);
            }
        }

        // --- DYNAMIC TUBES AND FAULTY FLICKERING ---
        final int topBlockH = 85, barH = 8, meshH = 65, meshY = ry + topBlockH + barH;
        final int mX = rx + 6, mW = rw - 12, tubeW = 16, tubeH = 30;
        final int gap = (mW - (tubeW * 3)) / 4; 
        
        long time = System.currentTimeMillis();
        // Unlike the button lights, the tubes also glow while TURNING_ON.
        boolean isPowered = (powerState == PipBoyScreen.PowerState.ON || powerState == PipBoyScreen.PowerState.TURNING_ON);
        
        // The seed changes every 3000 ms and with the tab, so one tube and one blink count hold
        // for each 3-second window. faultyIndex ranges over 0..5 but only 0..2 are tubes, so in
        // cycles drawing 3 to 5 every tube stays steady.
        long cycleIndex = time / 3000; 
        Random rand = new Random(((long)currentTab.ordinal() * 31) + cycleIndex);
        int faultyIndex = rand.nextInt(6); 
        int blinkCount = rand.nextInt(3) + 1; 
        
        for (int i = 0; i < 3; i++) {
            int tX = mX + gap + (i * (tubeW + gap));
            int tY = meshY + (meshH / 2) - (tubeH / 2);
            
            boolean isOn = isPowered;
            if (isPowered && i == faultyIndex) {
                // Within each cycle, the faulty tube is lit for the first 100 ms of each of its
                // blinkCount 250 ms slots, then dark for the rest. With blinkCount 2 it is on at
                // 0–99 and 250–349 ms, and off otherwise.
                long cycleTime = time % 3000;
                if (cycleTime < blinkCount * 250) {
                    isOn = (cycleTime % 250) < 100; 
                } else { 
                    isOn = false; 
                }
            }
            
            if (isOn) {
                // On about one frame in ten, every lit tube's glow is scaled by a random factor
                // between 0.3 and 1.0.
                float flicker = (Math.random() < 0.1) ? 0.3f + (float)(Math.random() * 0.7f) : 1.0f;
                // Three glow halos widen outward at alphas 51, 26 and 13 at full strength. The
                // outer two extend half and a full gap sideways into the neighbouring spacing.
                int a1 = (int)(51.0f * flicker);
                int a2 = (int)(26.0f * flicker);
                int a3 = (int)(13.0f * flicker);
                
                gfx.fill(tX - 4, tY - 4, tX + tubeW + 4, tY + tubeH + 4, (a1 << 24) | 0xFF5500);
                gfx.fill(tX - gap / 2, tY - 8, tX + tubeW + gap / 2, tY + tubeH + 8, (a2 << 24) | 0xFF3300);
                gfx.fill(tX - gap, tY - 12, tX + tubeW + gap, tY + tubeH + 12, (a3 << 24) | 0xFF2200);
                
                int glassH = tubeH - 6; 
                int alpha1 = Mth.clamp((int)(180.0f * flicker), 0, 255);
                int alpha2 = Mth.clamp((int)(255.0f * flicker), 0, 255);
                
                // Division binds tighter than the shift, so the bottom colour uses half of alpha1.
                // The glass therefore fades toward the base.
                gfx.fillGradient(tX + 1, tY + 2, tX + tubeW - 1, tY + glassH, (alpha1 << 24) | 0xFF4400, (alpha1/2 << 24) | 0xFF1100);
                
                int cX = tX + tubeW / 2;
                gfx.fill(cX - 1, tY + 5, cX + 1, tY + glassH - 2, (alpha2 << 24) | 0xFFAA00);
                gfx.fill(cX, tY + 7, cX + 1, tY + glassH - 4, (alpha2 << 24) | 0xFFFFFF);
            }
        }
        
        // The mesh is drawn over the tube glow, then the glass highlights on top
        gfx.flush();
        drawDenseMesh(gfx, mX, meshY, mW, meshH);
        gfx.flush();
        for (int i = 0; i < 3; i++) {
            int tX = mX + gap + (i * (tubeW + gap));
            int tY = meshY + (meshH / 2) - (tubeH / 2);
            int glassH = tubeH - 6;
            gfx.vLine(tX + 2, tY + 3, tY + glassH - 1, 0x66FFFFFF);
            gfx.fill(tX + 3, tY + 2, tX + 4, tY + 4, 0x44FFFFFF);
        }

        // The same bottom-block formula as drawStaticShell, so the gauge and sub-dial line up with
        // their baked backings.
        final int botBlockH = rh - (topBlockH + meshH + barH * 2);
        final int botY_R = meshY + meshH + barH;

        // --- DYNAMIC PANELS ---
        final int sX1 = rx + 8, sY1 = botY_R + 8, sW1 = rw - 16, sH1 = botBlockH - 16;
        
        // DYNAMIC RADIATION GAUGE NEEDLE (with slight jitter)
        int lGX = sX1 + sW1 - 22, lGY = sY1 + 6, lGW = 14, lGH = sH1 - 12;
        // Rads map onto 0..1 by dividing by 1000. A jitter of up to ±0.01 is added before
        // clamping, so the needle trembles and pins at either end.
        float radPct = PipBoyUtils.getPlayerRads(mc.player) / 1000.0f;
        radPct = Mth.clamp(radPct + (float)(Math.random() * 0.02 - 0.01), 0.0f, 1.0f);
        
        // Measured up from the gauge bottom. With 250 rads and lGH 50, the needle sits 12 px above
        // the bottom (12.5 truncated).
        int needleY = lGY + lGH - (int)(lGH * radPct);
        
        gfx.hLine(lGX + 1, lGX + lGW - 2, needleY + 1, 0xDD000000); // Dark drop shadow
        gfx.hLine(lGX, lGX + lGW - 2, needleY, 0xFFFFFFFF);
        gfx.fill(lGX + 1, needleY - 1, lGX + 4, needleY + 2, 0xFFFFFFFF);
        
       
        // SUB DIAL HITBOX (RIGHT)
        int sdW = 14, sdH = 38, sdX = rx + rw + 2, sdY = botY_R + (botBlockH / 2) - (sdH / 2);
        outSubDialHitbox[0] = sdX; outSubDialHitbox[1] = sdY; outSubDialHitbox[2] = sdW + 6; outSubDialHitbox[3] = sdH;
        final boolean subDialHovered = mx >= outSubDialHitbox[0] && mx <= outSubDialHitbox[0] + outSubDialHitbox[2] &&
                my >= outSubDialHitbox[1] && my <= outSubDialHitbox[1] + outSubDialHitbox[3];
        gfx.flush();
        // A slantAmount of 4 selects the 6 px stripe spacing inside drawTrapezoidDial. The main
        // dial's 6 uses 8 px.
        drawTrapezoidDial(gfx, sdX, sdY, sdW, sdH, currentSubDialRotation, subDialHovered, 4);

        final int botX = sX_calc, botY = sY_calc + bH + 4, botW = bW;
        final int lmpX = botX + 16, lmpY = botY + (botH / 2) - 8, lmpS = 16;
        
        // LAMP - POWER HITBOX
        outPowerHitbox[0] = lmpX - 4; 
        outPowerHitbox[1] = lmpY - 4; 
        outPowerHitbox[2] = lmpS + 8; 
        outPowerHitbox[3] = lmpS + 8;
        
        if (powerState == PipBoyScreen.PowerState.ON || powerState == PipBoyScreen.PowerState.TURNING_ON) {
            // Alpha pulses between 145 and 255 on a sine with a period of about 1885 ms (2π ×
            // 300).
            int pulseAlpha = (int)(200 + 55 * Math.sin(time / 300.0));
            int lampColor = (Mth.clamp(pulseAlpha, 0, 255) << 24) | 0xFF8800;
            gfx.fillGradient(lmpX, lmpY, lmpX + lmpS, lmpY + lmpS, lampColor, 0xFFCC2200);
            gfx.fill(lmpX + 3, lmpY + 3, lmpX + 6, lmpY + 6, 0xFFFFFFCC);
            gfx.fill(lmpX + 4, lmpY + 2, lmpX + 5, lmpY + 7, 0xFFFFFFCC);
        } else {
            gfx.fill(lmpX, lmpY, lmpX + lmpS, lmpY + lmpS, 0xFF331100);
            gfx.fill(lmpX + 3, lmpY + 3, lmpX + 6, lmpY + 6, 0xFF552200);
        }
        
        final int dtW = 160, dtX = botX + botW - dtW - 16, dtY = botY + (botH / 2) - 10;
        
        // Treats 24000 ticks as a day and 1000 ticks as an hour, counting days from 1 and shifting
        // tick 0 to 06:00. worldTime 30500 gives "DAY 0002" and "12:30". Without a level the clock
        // shows day 1, 06:00.
        final long worldTime = mc.level != null ? mc.level.getDayTime() : 0;
        final int day = (int)(worldTime / 24000L) + 1;
        int hours = (int)(worldTime % 24000L / 1000L) + 6;
        
        if (hours >= 24) hours -= 24;
        final int mins = (int)((worldTime % 1000L) / 1000.0F * 60);
        final String dateStr = String.format("DAY %04d", day);
        final String timeStr = String.format("%02d:%02d", hours, mins);
        // The dim text is always drawn. When ON, a bright copy offset one pixel up and left is
        // drawn over it.
        final int glowColor = (powerState == PipBoyScreen.PowerState.ON) ? 0xFF44FF44 : 0xFF114411;
        
        gfx.drawString(font, dateStr, dtX + 12, dtY + 6, 0xFF114411, false);
        if (powerState == PipBoyScreen.PowerState.ON) {
            gfx.drawString(font, dateStr, dtX + 11, dtY + 5, glowColor, false);
        }
        
        int dotsX = dtX + 90;
        // The colon blinks on for 500 ms of every second, only while ON.
        if (powerState == PipBoyScreen.PowerState.ON && (System.currentTimeMillis() % 1000) < 500) {
            gfx.fill(dotsX, dtY + 6, dotsX + 4, dtY + 14, 0xFFD8B028);
            gfx.fill(dotsX - 2, dtY + 10, dotsX + 6, dtY + 14, 0xFFD8B028);
        }

        gfx.drawString(font, timeStr, dtX + 112, dtY + 6, 0xFF114411, false);
        if (powerState == PipBoyScreen.PowerState.ON) {
            gfx.drawString(font, timeStr, dtX + 111, dtY + 5, glowColor, false);
        }
    }
    
    // =====================================================================
    // HELPERS & FX (Drawing primitives)
    // =====================================================================
    
    public static void drawComplexBulge(final GuiGraphics gfx, final int x, final int y, final int w, final int h,
                                        final int base, final int light, final int spec, final int shadow, final int deepShadow) {
        // Later fills overwrite earlier ones. The sequence is a base fill, a 1 px light top and
        // left edge, a 1 px deep-shadow bottom and right edge, inner spec and shadow edges one
        // pixel in, then 2 px corner squares. The top-left ends up light and the bottom-right deep
        // shadow.
        gfx.fill(x, y, x + w, y + h, base);
        gfx.fill(x, y, x + w, y + 1, light);
        gfx.fill(x, y, x + 1, y + h, light);
        gfx.fill(x, y + h - 1, x + w, y + h, deepShadow);
        gfx.fill(x + w - 1, y, x + w, y + h, deepShadow);
        gfx.fill(x + 1, y + 1, x + w - 1, y + 2, spec);
        gfx.fill(x + 1, y + 1, x + 2, y + h - 1, spec);
        gfx.fill(x + 1, y + h - 2, x + w - 1, y + h - 1, shadow);
        gfx.fill(x + w - 2, y + 1, x + w - 1, y + h - 1, shadow);
        gfx.fill(x, y, x + 2, y + 2, light);
        gfx.fill(x + w - 2, y + h - 2, x + w, y + h, deepShadow);
    }
    
    /**
     * Bevels are 2 px wide. The dark edges are drawn last, so they win at the top-right and
     * bottom-left corners.
     */
    public static void drawBeveledBox(final GuiGraphics gfx, final int x, final int y, final int w, final int h,
                                      final int base, final int light, final int dark) {
        gfx.fill(x, y, x + w, y + h, base);
        gfx.fill(x, y, x + w, y + 2, light);
        gfx.fill(x, y, x + 2, y + h, light);
        gfx.fill(x, y + h - 2, x + w, y + h, dark);
        gfx.fill(x + w - 2, y, x + w, y + h, dark);
    }
    
    public static void drawScrew(final GuiGraphics gfx, final int x, final int y) {
        // A 4×4 dark square with a 2×2 light centre. Its two dark diagonal pixels form the slot.
        gfx.fill(x - 1, y - 1, x + 3, y + 3, 0xFF111111);
        gfx.fill(x, y, x + 2, y + 2, 0xFF889988);
        gfx.fill(x, y, x + 1, y + 1, 0xFF111111);
        gfx.fill(x + 1, y + 1, x + 2, y + 2, 0xFF111111);
    }
    
    public static void draw3DHazardBlock(final GuiGraphics gfx, final int x, final int y, final int w, final int h) {
        drawComplexBulge(gfx, x, y, w, h, 0xFFD8B028, 0xFFFBE46A, 0xFFFFF1A0, 0xFF9E7C10, 0xFF5C4705);
        // Clipped to inside the bevel. Stripes are drawn in a frame rotated 45° about the block's
        // centre and span twice the larger side, so the rotated stripes cover every corner. They
        // are 9 px dark every 18 px.
        gfx.enableScissor(x + 2, y + 2, x + w - 2, y + h - 2);
        gfx.pose().pushPose();
        gfx.pose().translate(x + w / 2.0F, y + h / 2.0F, 0);
        gfx.pose().mulPose(Axis.ZP.rotationDegrees(45.0F));
        final int span = Math.max(w, h) * 2;
        for(int i = -span; i < span; i += 18) gfx.fill(-span, i, span, i + 9, 0xFF1A1A1A);
        gfx.pose().popPose();
        gfx.disableScissor();
        // Gradient overlays brighten the top and darken the bottom and right edges after the
        // stripes are clipped.
        gfx.fillGradient(x, y, x + w, y + 8, 0x44FFFFFF, 0x00000000);
        gfx.fillGradient(x, y + h - 10, x + w, y + h, 0x00000000, 0x88000000);
        gfx.fillGradient(x + w - 6, y, x + w, y + h, 0x00000000, 0x88000000);
    }
    
    public static void drawTrapezoidDial(final GuiGraphics gfx, final int x, final int y, final int w, final int h, final float rot, final boolean hovered, final int slantAmount) {
        final int colorBase = hovered ? 0xFF666666 : 0xFF444444;
        final int colorDark = hovered ? 0xFF333333 : 0xFF222222;
        final int colorLight = hovered ? 0xFF999999 : 0xFF777777;
        
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        final BufferBuilder builder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        final org.joml.Matrix4f matrix = gfx.pose().last().pose();
        
        // Built from 1 px columns whose top and bottom each move in by shrink = floor(i / w ×
        // slantAmount), so the dial narrows toward the right. With w 22 and slant 6, column 11 has
        // shrink 3 and spans h − 6.
        for (int i = 0; i < w; i++) {
            final float pct = (float)i / w;
            final int shrink = (int)(pct * slantAmount);
            final int colY = y + shrink;
            final int colH = h - (shrink * 2);
            
            int colColor = colorDark;
            // The three outer columns on each side stay dark. The columns from w/2 − 1 to w/2 + 2
            // are light (10 to 13 for w 22), and the rest use the base colour.
            if (i >= 3 && i <= w - 4) {
                if (i > (w / 2) - 2 && i < (w / 2) + 3) colColor = colorLight;
                else colColor = colorBase;
            }
            
            addBatchedQuad(builder, matrix, x + i, colY, x + i + 1, colY + colH, colColor);
        }
        
        final float stripeSpacing = slantAmount == 4 ? 6.0F : 8.0F;
        // Normalises rot into 0..spacing so stripes scroll as rot changes. With rot −3 and spacing
        // 8, Java's remainder is −3, and adding 8 gives 5.
        float offset = rot % stripeSpacing;
        
        if (offset < 0) offset += stripeSpacing;
        
        // Rows run from one spacing above to one spacing below the dial, so stripes enter and
        // leave smoothly. Each row is clipped to the columns whose height contains it, and rows
        // outside every column are skipped.
        for (float r = -stripeSpacing; r <= h + stripeSpacing; r += stripeSpacing) {
            final int lineY = y + (int)(r + offset);
            int startX = -1;
            int endX = -1;
            
            for (int i = 1; i < w - 1; i++) {
                final float pct = (float)i / w;
                final int shrink = (int)(pct * slantAmount);
                if (lineY > y + shrink && lineY < (y + h - shrink - 2)) {
                    if (startX == -1) startX = i;
                    endX = i;
                }
            }
            
            if (startX != -1) {
                // A dark line with a light line below it gives each stripe a grooved look.
                addBatchedQuad(builder, matrix, x + startX, lineY, x + endX + 1, lineY + 1, 0xFF111111);
                addBatchedQuad(builder, matrix, x + startX, lineY + 1, x + endX + 1, lineY + 2, 0xFF888888);
            }
        }
        
        // Everything is submitted in one draw call. Callers flush gfx first so earlier batched
        // fills stay underneath.
        BufferUploader.drawWithShader(builder.buildOrThrow());
    }
    
    public static void drawDenseMesh(final GuiGraphics gfx, final int x, final int y, final int w, final int h) {
        gfx.enableScissor(x, y, x + w, y + h);
        gfx.pose().pushPose();
        gfx.pose().translate(x + w / 2.0F, y + h / 2.0F, 0);
        gfx.pose().mulPose(Axis.ZP.rotationDegrees(45.0F));
        // The grid spans twice the larger side so that, rotated 45°, it still fills the clipped
        // rectangle.
        final int span = Math.max(w, h) * 2;
        final int step = 6; 
        
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        final com.mojang.blaze3d.vertex.BufferBuilder builder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        final org.joml.Matrix4f matrix = gfx.pose().last().pose();
        
        // Every 6 px there is a 2 px dark horizontal bar with a lighter line in its lower pixel,
        // and a matching vertical bar.
        for(int i = -span; i < span; i += step) {
            addBatchedQuad(builder, matrix, -span, i, span, i + 2, 0xFF181B10);
            addBatchedQuad(builder, matrix, -span, i + 1, span, i + 2, 0xFF353C2A);
            addBatchedQuad(builder, matrix, i, -span, i + 2, span, 0xFF181B10);
            addBatchedQuad(builder, matrix, i + 1, -span, i + 2, span, 0xFF2D3322);
        }
        
        BufferUploader.drawWithShader(builder.buildOrThrow());
        
        gfx.pose().popPose();
        gfx.disableScissor();
        // The dark side borders are drawn after the pose and scissor are restored, so they are
        // neither rotated nor clipped.
        gfx.vLine(x, y, y + h, 0xFF111111);
        gfx.vLine(x + w - 1, y, y + h, 0xFF111111);
    }
    
    public static void drawSpeakerGrille(final GuiGraphics gfx, final int cX, final int cY, final int radius) {
        // A rim disc 2 px larger than the radius sits under a dark disc of the full radius.
        drawCircle(gfx, cX, cY, radius + 2, 0xFF1A211E);
        drawCircle(gfx, cX, cY, radius, 0xFF0A0F0D);
        // For radius 18, r takes 4, 8 and 12. Each pass fills a disc and brightens its top two
        // rows.
        for (int r = 4; r <= radius - 4; r += 4) {
            drawCircle(gfx, cX, cY, r, 0xFF2A3632);
            for (int y = -r; y <= 0; y++) {
                final int width = (int) Math.sqrt((double) (r * r) - (double) (y * y));
                if (y == -r || y == -r + 1) {
                    gfx.hLine(cX - width, cX + width, cY + y, 0xFF556660);
                }
            }
        }
        // The two hub discs and the dark 3×3 centre are drawn last, so they sit above the rings.
        drawCircle(gfx, cX, cY, 5, 0xFF4A5954);
        drawCircle(gfx, cX, cY, 3, 0xFF6E7D77);
        gfx.fill(cX - 1, cY - 1, cX + 2, cY + 2, 0xFF050505);
    }
    
    public static void drawCircle(final GuiGraphics gfx, final int cX, final int cY, final int r, final int color) {
        for (int y = -r; y <= r; y++) {
            // Fills the disc one row at a time with half-width floor(sqrt(r² − y²)). For r 5 and y
            // 3 the row spans cX − 4 to cX + 4.
            final int width = (int) Math.sqrt((double) (r * r) - (double) (y * y));
            gfx.hLine(cX - width, cX + width, cY + y, color);
        }
    }
}
