/*
 * Draws a Fallout-style trading screen from data it reads through ScreenAccessor. It covers a
 * full-screen inspect overlay with a spinning, zoomable item model, a centre panel, a footer box
 * and small text helpers. The centre panel shows a tinted spinning preview, then either a quantity
 * slider with a CAPS total or a list of stat rows. Every method is static and keeps no state, and
 * colours are read from FalloutGuiConstants on each call. The 3D paths push the pose, switch to 3D
 * item lighting, render, flush and then switch back to flat item lighting.
 */
package com.gartevan.nukacraft.client.render.gui.falloutgui;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;
import com.gartevan.ntgl.client.util.handler.WeaponRenderingHandler;
import com.gartevan.ntgl.common.foundation.item.WeaponItem;
import com.gartevan.nukacraft.common.economics.PriceRegistry;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

import software.bernie.geckolib.animatable.GeoItem;

/**
 * Renderer for Fallout-style GUI drawing.
 *
 * <ul>
 *   <li>Inspect/zoom overlay</li>
 *   <li>Centre panel (3D preview + item stats)</li>
 *   <li>Footer bar</li>
 *   <li>Primitive helpers (stat rows, CAPS text, bold text)</li>
 * </ul>
 *
 * <p>The screen only provides the data through {@link ScreenAccessor};
 * the renderer owns the layout and colour decisions.</p>
 */
public class FalloutGuiRenderer {

    /** Implemented by screens that use this renderer. */
    public interface ScreenAccessor {
        Font getGuiFont();
        int getGuiScreenWidth();
        int getGuiScreenHeight();
        int getGuiImageWidth();
        int getGuiImageHeight();
        ItemStack getGuiPreviewStack();
        boolean isGuiPreviewMerchantSide();
        boolean isGuiQuantityMode();
        int getGuiQuantitySelected();
        int getGuiQuantityMax();
        ItemStack getGuiQuantitySourceStack();
        boolean isGuiQuantityFromMerchant();
        boolean isGuiInspectMode();
        float getGuiInspectZoom();
        boolean areGuiZoomButtonsVisible();
        /**
         * Called by renderQuantitySelector on every draw with the slider's left x, top y and width
         * (80), so the screen can place its quantity buttons against the bar as drawn.
         */
        void positionGuiQuantityButtons(int buttonStartX, int sliderY, int sliderWidth);
    }

    // ── Inspect / zoom overlay ────────────────────────────────────────────────

    public static void renderInspectMode(GuiGraphics gfx, ScreenAccessor screen) {
        Font font = screen.getGuiFont();
        int screenW = screen.getGuiScreenWidth();
        int screenH = screen.getGuiScreenHeight();
        ItemStack previewStack = screen.getGuiPreviewStack();
        float inspectZoom = screen.getGuiInspectZoom();

        // Covers the whole screen with black at alpha 0xE0 before the model is drawn on top.
        gfx.fill(0, 0, screenW, screenH, 0xE0000000);

        int centerX = screenW / 2;
        int centerY = screenH / 2;

        if (!previewStack.isEmpty()) {
            gfx.pose().pushPose();

            // A depth of 300 puts the model in front of GUI content drawn at lower depths.
            gfx.pose().translate(centerX, centerY, 300.0f);

            float scale = 120.0f * inspectZoom;
            // Y is negated because GUI y grows downward while model y grows upward. The scale is
            // 120 px per model unit at zoom 1, so zoom 1.5 gives 180.
            gfx.pose().scale(scale, -scale, scale);

            // Rotate continuously
            float angle = (Util.getMillis() % 20000L) * 0.018f;
            // A 20000 ms period at 0.018 degrees per ms makes one full turn every 20 s; at 5000 ms
            // into the period the angle is 90 degrees.
            gfx.pose().mulPose(Axis.YP.rotationDegrees(angle));

            Lighting.setupFor3DItems();

            Minecraft mc = Minecraft.getInstance();
            boolean isWeapon = previewStack.getItem() instanceof WeaponItem;
            // Items with a custom client extension, weapons and GeckoLib items use the NONE
            // display context; all other items use FIXED.
            boolean is3D = IClientItemExtensions.of(previewStack) != IClientItemExtensions.DEFAULT
                    || isWeapon
                    || previewStack.getItem() instanceof GeoItem;
            ItemDisplayContext context = is3D ? ItemDisplayContext.NONE : ItemDisplayContext.FIXED;

            if (isWeapon) {
                gfx.pose().pushPose();
                // Offsets the weapon by half a unit on each axis before the weapon renderer draws
                // it; the inner push/pop keeps that offset out of the outer pose.
                gfx.pose().translate(-0.5f, -0.5f, -0.5f);
                // 15728880 is the packed full-bright light value, so the model is lit the same
                // regardless of world light.
                WeaponRenderingHandler.get()
                        .renderWeapon(mc.player, previewStack, context, gfx.pose(), gfx.bufferSource(), 15728880);
                gfx.pose().popPose();
            } else {
                mc.getItemRenderer().renderStatic(previewStack, context, 15728880,
                        OverlayTexture.NO_OVERLAY, gfx.pose(), gfx.bufferSource(), mc.level, 0);
            }

            gfx.pose().popPose();

            // Draws the batched geometry now, while 3D lighting is still active; flat lighting is
            // restored only afterwards for later GUI items.
            gfx.flush();
            Lighting.setupForFlatItems();
        }

        if (screen.areGuiZoomButtonsVisible()) {
            // Shows the zoom as a label such as "x1.5", 170 px right of centre and 4 px up so the
            // 8 px text sits on the centre line.
            FalloutGuiUtils.drawCenteredString(gfx, font, String.format("x%.1f", inspectZoom),
                    screenW / 2 + 170, screenH / 2 - 4, FalloutGuiConstants.BRIGHT());
        }
    }

    // ── Centre panel ──────────────────────────────────────────────────────────

    public static void renderCenterPanel(GuiGraphics gfx, ScreenAccessor screen, int startX, int startY) {
        Font font = screen.getGuiFont();
        ItemStack previewStack = screen.getGuiPreviewStack();
        // The column centre is 70 px in from startX, which is the middle of the 130 px box that
        // starts at startX + 5.
        int centerX = startX + 70;

        if (!previewStack.isEmpty()) {
            // The preview sits 50 px below startY at 42 px per unit and turns once every 12 s.
            render3DPreview(gfx, previewStack, centerX, startY + 50,
                    42.0f,
                    12000);

            // Quantity mode replaces the name and stats area with the slider; the preview above
            // stays in both modes.
            if (screen.isGuiQuantityMode()) {
                renderQuantitySelector(gfx, screen, startX, startY, centerX);
            } else {
                renderItemStats(gfx, screen, previewStack, startX, startY, centerX);
            }
        } else {
            FalloutGuiUtils.drawCenteredString(gfx, font, "Select Item", centerX,
                    startY + 60,
                    FalloutGuiConstants.DIM());
        }
    }

    /**
     * The angle is (millis mod period) * 360 / period; for example, period 12000 at 3000 ms gives
     * 90 degrees. rotationPeriodMs must be positive, because the modulo is integral.
     */
    public static void render3DPreview(GuiGraphics gfx, ItemStack stack, int centerX, int centerY,
                                       float baseScale, int rotationPeriodMs) {
        gfx.pose().pushPose();
        gfx.pose().translate(centerX, centerY, 50.0f);

        gfx.pose().scale(baseScale, -baseScale, baseScale);

        float angle = (Util.getMillis() % rotationPeriodMs) * (360.0f / rotationPeriodMs);
        gfx.pose().mulPose(Axis.YP.rotationDegrees(angle));

        Lighting.setupFor3DItems();

        Minecraft mc = Minecraft.getInstance();
        boolean isWeapon = stack.getItem() instanceof WeaponItem;
        boolean is3D = IClientItemExtensions.of(stack) != IClientItemExtensions.DEFAULT
                || isWeapon
                || stack.getItem() instanceof GeoItem;
        ItemDisplayContext context = is3D ? ItemDisplayContext.NONE : ItemDisplayContext.FIXED;

        int themeBright = FalloutGuiConstants.BRIGHT();
        // Splits the bright ARGB colour into 0..1 channels and drops alpha. For example,
        // 0xFF1AFF80 gives r 26/255, g 1.0 and b 128/255.
        float r = ((themeBright >> 16) & 0xFF) / 255.0f;
        float g = ((themeBright >> 8) & 0xFF) / 255.0f;
        float b = (themeBright & 0xFF) / 255.0f;

        // The shader colour multiplies every fragment, so the model is drawn tinted in the theme
        // colour until the reset below.
        RenderSystem.setShaderColor(r, g, b, 1.0f);

        if (isWeapon) {
            gfx.pose().pushPose();
            gfx.pose().translate(-0.5f, -0.5f, -0.5f);
            WeaponRenderingHandler.get()
                    .renderWeapon(mc.player, stack, context, gfx.pose(), gfx.bufferSource(), 15728880);
            gfx.pose().popPose();
        } else {
            mc.getItemRenderer().renderStatic(stack, context, 15728880, OverlayTexture.NO_OVERLAY,
                    gfx.pose(), gfx.bufferSource(), mc.level, 0);
        }

        // The batched geometry is drawn at the flush, so it comes while the tint is set and before
        // flat lighting is restored, as in the inspect overlay.
        gfx.flush();

        // Resets to white so that later GUI drawing is not tinted.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        gfx.pose().popPose();

        Lighting.setupForFlatItems();
    }

    /**
     * Lays out top to bottom from boxY = startY + 105: label +15, number +12, bar +15, total +18,
     * all inside a 130 by 75 box.
     */
    private static void renderQuantitySelector(GuiGraphics gfx, ScreenAccessor screen,
                                                int startX, int startY, int centerX) {
        Font font = screen.getGuiFont();
        int quantitySelected = screen.getGuiQuantitySelected();
        int quantityMax = screen.getGuiQuantityMax();
        boolean quantityFromMerchant = screen.isGuiQuantityFromMerchant();
        ItemStack quantitySourceStack = screen.getGuiQuantitySourceStack();

        int boxY = startY + 105;
        int boxH = 75;
        FalloutGuiUtils.drawLeakingHorizontalBox(gfx, startX + 5, boxY, 130, boxH);
        FalloutGuiUtils.drawScanLines(gfx, startX + 5, boxY, 130, boxH);

        int qTextY = boxY + 15;
        FalloutGuiUtils.drawCenteredString(gfx, font, "QUANTITY", centerX, qTextY, FalloutGuiConstants.BRIGHT());

        String qtyStr = String.valueOf(quantitySelected);
        int numberY = qTextY + 12;
        drawCenteredBoldString(gfx, font, qtyStr, centerX, numberY);

        int barY = numberY + 15;
        int barW = 80;
        int barX = centerX - barW / 2;
        gfx.hLine(barX, barX + barW, barY + 4, FalloutGuiConstants.DIM());

        // The fill is proportional to selected over max; for example, 10 of 40 gives 0.25 and a 20
        // px fill on the 80 px bar. The screen has to supply a max above zero.
        float progress = (float) quantitySelected / quantityMax;
        int fillW = (int) (barW * progress);
        // At zero fill no bar is drawn, but the thumb is still drawn at the bar's left end.
        if (fillW > 0) {
            gfx.fill(barX, barY + 2, barX + fillW, barY + 6, FalloutGuiConstants.BRIGHT());
        }
        int thumbX = barX + fillW;
        // The thumb is 4 px wide and 8 px tall, centred on the end of the fill.
        gfx.fill(thumbX - 2, barY, thumbX + 2, barY + 8, FalloutGuiConstants.BRIGHT());

        screen.positionGuiQuantityButtons(barX, barY, barW);

        // Uses the buy price when the items come from the merchant and the sell price otherwise.
        // The total is unit price times quantity, for example 12 * 5 = 60 CAPS.
        int pricePer = quantityFromMerchant
                ? PriceRegistry.getBuyPrice(quantitySourceStack, Minecraft.getInstance().player)
                : PriceRegistry.getSellPrice(quantitySourceStack, Minecraft.getInstance().player);
        int totalVal = pricePer * quantitySelected;

        int totalY = barY + 18;
        FalloutGuiUtils.drawCenteredString(gfx, font, totalVal + " CAPS", centerX, totalY, FalloutGuiConstants.BRIGHT());
    }

    /**
     * The name sits at startY + 100. Row i sits at nameY + 15 + 13i (12 px row plus 1 px gap), so
     * the third row is at nameY + 41. There is no limit on the number of rows.
     */
    public static void renderItemStats(GuiGraphics gfx, ScreenAccessor screen, ItemStack previewStack,
                                        int startX, int startY, int centerX) {
        Font font = screen.getGuiFont();
        boolean isPreviewMerchantSide = screen.isGuiPreviewMerchantSide();

        Component name = previewStack.getHoverName();
        int nameY = startY + 100;
        FalloutGuiUtils.drawCenteredString(gfx, font, name.getString(), centerX, nameY, FalloutGuiConstants.BRIGHT());

        List<FalloutGuiUtils.StatEntry> stats =
                FalloutGuiUtils.buildStatEntries(previewStack, isPreviewMerchantSide);

        int rowH = 12;
        int gap = 1;
        int statsStartY = nameY + 15;
        int totalW = 120;
        int statX = startX + 10;

        for (int i = 0; i < stats.size(); i++) {
            FalloutGuiUtils.StatEntry stat = stats.get(i);
            int rowY = statsStartY + i * (rowH + gap);
            drawStatRow(gfx, font, statX, rowY, totalW, rowH, stat.label(), stat.value());
        }
    }

    // ── Footer bar ────────────────────────────────────────────────────────────

    public static void renderFooterBar(GuiGraphics gfx, int screenWidth, int imageWidth, int imageHeight,
                                       int screenHeight, int footerY) {
        int footerH = 16;
        // The footer box is 16 px tall and is centred horizontally over the image width.
        FalloutGuiUtils.drawLeakingVerticalBox(gfx, (screenWidth - imageWidth) / 2, footerY, imageWidth, footerH);
    }

    public static void renderFooterBar(GuiGraphics gfx, int screenWidth, int imageWidth, int imageHeight, int screenHeight) {
        // Places the footer 225 px below the top of the vertically centred image; for example,
        // screen height 300 and image height 250 give top 25 and footer 250.
        int y = (screenHeight - imageHeight) / 2;
        int footerY = y + 225;
        renderFooterBar(gfx, screenWidth, imageWidth, imageHeight, screenHeight, footerY);
    }

    // ── Primitive helpers ─────────────────────────────────────────────────────

    public static void drawCenteredBoldString(GuiGraphics gfx, Font font, String text, int x, int y) {
        MutableComponent comp = Component.literal(text).withStyle(ChatFormatting.BOLD);
        // Centres on the width of the bold component, because bold glyphs are wider than plain
        // ones.
        gfx.drawString(font, comp, x - font.width(comp) / 2, y, FalloutGuiConstants.BRIGHT(), false);
    }

    /**
     * Right-aligns "caps (delta)" and hides the delta when it is 0. Positive deltas get a "+" and
     * negatives keep their own "-", so 150 and -20 give "150 (-20)".
     */
    public static void drawCapsText(GuiGraphics gfx, Font font, int x, int y, int width, int height,
                                    int currentCaps, int delta) {
        String mainCapStr = String.valueOf(currentCaps);
        String deltaStr = "";
        if (delta != 0) {
            String sign = delta > 0 ? "+" : "";
            deltaStr = " (" + sign + delta + ")";
        }

        String fullStr = mainCapStr + deltaStr;
        // Vertically centres the 8 px text line; for example, height 20 gives an offset of 6.
        int textY = y + (height - 8) / 2;
        int textX = x + width - font.width(fullStr) - 5;

        gfx.drawString(font, fullStr, textX, textY, FalloutGuiConstants.BRIGHT(), false);
        // The cap icon goes 18 px left of the text: a 16 px item plus a 2 px gap.
        gfx.renderFakeItem(new ItemStack(ModItems.CAP.get()), textX - 18, y + 1);
    }

    public static void drawStatRow(GuiGraphics gfx, Font font, int x, int y, int w, int h,
                                   String label, String value) {
        // Fills the row background, then draws the label dim on the left and the value bright on
        // the right, each 3 px in from the edge and nudged 1 px down.
        gfx.fill(x, y, x + w, y + h, FalloutGuiConstants.BG());
        int pad = 3;
        gfx.drawString(font, label, x + pad, y + (h - 8) / 2 + 1, FalloutGuiConstants.DIM(), false);
        int valW = font.width(value);
        gfx.drawString(font, value, x + w - valW - pad, y + (h - 8) / 2 + 1, FalloutGuiConstants.BRIGHT(), false);
    }
}
