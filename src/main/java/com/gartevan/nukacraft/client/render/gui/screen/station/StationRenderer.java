/*
 * Draws the client-side screen of the armor station: framed, bevelled panels for the model box,
 * item preview, item stats, current mods, the list or modify area, a title header and a pop-up
 * part dropdown. It keeps no state of its own besides the screen reference; every value comes from
 * StationScreenAccess and its modify and inspect handlers, read fresh on each call. Beyond
 * drawing, renderModifyPanel sets the visibility and position of the screen's paint and scroll
 * buttons. renderBg lays out the panels at z 50, renderEntityInspect draws the live entity with
 * the inspect pan applied, and renderDropdown draws at z 400 so its list covers everything drawn
 * by renderBg.
 */
package com.gartevan.nukacraft.client.render.gui.screen.station;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiComponents;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiRenderer;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.data.utils.PowerArmorStateHalper;
import com.gartevan.nukacraft.common.foundation.items.frame.ArmorPart;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Stateless apart from the screen reference, so one instance can be reused across frames; each
 * public method reads position, font, stacks and handler state at call time.
 */
public class StationRenderer {
    /**
     * Source of the panel origin, font, preview stack, handlers and button widgets; the methods
     * below read it and also write visibility and coordinates back into its buttons.
     */
    private final StationScreenAccess screen;

    /**
     * Keeps the access object as given; nothing is read from it until a render method runs.
     */
    public StationRenderer(StationScreenAccess screen) {
        this.screen = screen;
    }

    /**
     * Draws a 2-pixel translucent strip down the right edge and along the bottom, both shifted 2
     * pixels down and right, so the box seems to float above what is behind it.
     */
    private void drawDropdownShadow(GuiGraphics gfx, int x, int y, int w, int h) {
        gfx.fill(x + w, y + 2, x + w + 2, y + h + 2, 0x66000000);
        gfx.fill(x + 2, y + h, x + w, y + h + 2, 0x66000000);
    }

    /**
     * Draws a 1-pixel border just outside the rectangle, dark on top and left and light on bottom
     * and right, plus a faint dark line inside the top and left edges, so the area reads as sunk
     * into the surface.
     */
    private void drawEmbeddedFrame(GuiGraphics gfx, int x, int y, int w, int h) {
        gfx.fill(x - 1, y - 1, x + w + 1, y,         0xAA000000);
        gfx.fill(x - 1, y - 1, x,         y + h + 1, 0xAA000000);
        gfx.fill(x - 1, y + h, x + w + 1, y + h + 1, 0x55FFFFFF);
        gfx.fill(x + w, y - 1, x + w + 1, y + h + 1, 0x55FFFFFF);
        gfx.fill(x, y, x + w, y + 1,     0x66000000);
        gfx.fill(x, y, x + 1, y + h,     0x66000000);
    }

    /**
     * Draws a 1-pixel line inset one pixel from each edge, dark on top and left and light on
     * bottom and right; drawRaisedBevel swaps the two tones for a raised look.
     */
    private void drawRecessedBevel(GuiGraphics gfx, int x, int y, int w, int h) {
        gfx.fill(x + 1, y + 1,     x + w - 1, y + 2,     0x88000000);
        gfx.fill(x + 1, y + 1,     x + 2,     y + h - 1, 0x88000000);
        gfx.fill(x + 1, y + h - 2, x + w - 1, y + h - 1, 0x33FFFFFF);
        gfx.fill(x + w - 2, y + 1, x + w - 1,y + h - 1, 0x33FFFFFF);
    }

    /**
     * Mirror of drawRecessedBevel: light top and left, dark bottom and right, used for the active
     * tab and the open dropdown.
     */
    private void drawRaisedBevel(GuiGraphics gfx, int x, int y, int w, int h) {
        gfx.fill(x + 1, y + 1,     x + w - 1, y + 2,     0x55FFFFFF);
        gfx.fill(x + 1, y + 1,     x + 2,     y + h - 1, 0x55FFFFFF);
        gfx.fill(x + 1, y + h - 2, x + w - 1, y + h - 1, 0x88000000);
        gfx.fill(x + w - 2, y + 1, x + w - 1,y + h - 1, 0x88000000);
    }

    /**
     * Darkens one row in every three, from the top edge down, staying one pixel inside the left
     * and right sides; a 9-pixel-tall box gets lines at rows 0, 3 and 6.
     */
    private void drawScanlines(GuiGraphics gfx, int x, int y, int w, int h) {
        for (int i = 0; i < h; i += 3)
            gfx.fill(x + 1, y + i, x + w - 1, y + i + 1, 0x15000000);
    }

    /**
     * Draws a 2x2 bolt inset 3 pixels from each of the four corners, each with a dark top-left
     * pixel and a light bottom-right pixel so it looks rounded.
     */
    private void drawPanelBolts(GuiGraphics gfx, int x, int y, int w, int h) {
        int dark  = 0xAA000000;
        int light = 0x55FFFFFF;
        int base  = 0x88000000;
        gfx.fill(x + 3,     y + 3,     x + 5,     y + 5,     base);
        gfx.fill(x + 3,     y + 3,     x + 4,     y + 4,     dark);
        gfx.fill(x + 4,     y + 4,     x + 5,     y + 5,     light);
        gfx.fill(x + w - 5, y + 3,     x + w - 3, y + 5,     base);
        gfx.fill(x + w - 5, y + 3,     x + w - 4, y + 4,     dark);
        gfx.fill(x + w - 4, y + 4,     x + w - 3, y + 5,     light);
        gfx.fill(x + 3,     y + h - 5, x + 5,     y + h - 3, base);
        gfx.fill(x + 3,     y + h - 5, x + 4,     y + h - 4, dark);
        gfx.fill(x + 4,     y + h - 4, x + 5,     y + h - 3, light);
        gfx.fill(x + w - 5, y + h - 5, x + w - 3, y + h - 3, base);
        gfx.fill(x + w - 5, y + h - 5, x + w - 4, y + h - 4, dark);
        gfx.fill(x + w - 4, y + h - 4, x + w - 3, y + h - 3, light);
    }

    /**
     * Draws every static panel for one frame relative to the screen origin (px, py); mouse
     * coordinates are used only by the modify panel for hover effects.
     */
    public void renderBg(GuiGraphics gfx, int mouseX, int mouseY) {
        int x = screen.px();
        int y = screen.py();
        LivingEntity entity = screen.getEntityFromMenu();

        gfx.pose().pushPose();
        // Lifts all panels to z 50 so they sit above anything drawn at z 0 before this call; the
        // matching popPose at the end restores the pose.
        gfx.pose().translate(0, 0, 50.0F);

        {
            // The model box gets the same layer stack as every other panel: frame, dark gradient
            // fill, scanlines, bevel, themed box, bolts.
            drawEmbeddedFrame(gfx, x + StationScreenAccess.MODEL_BOX_X_REL, y + StationScreenAccess.MODEL_BOX_Y_REL, StationScreenAccess.MODEL_BOX_W, StationScreenAccess.MODEL_BOX_H);
            gfx.fillGradient(x + StationScreenAccess.MODEL_BOX_X_REL, y + StationScreenAccess.MODEL_BOX_Y_REL, x + StationScreenAccess.MODEL_BOX_X_REL + StationScreenAccess.MODEL_BOX_W, y + StationScreenAccess.MODEL_BOX_Y_REL + StationScreenAccess.MODEL_BOX_H, 0x55000000, 0x22000000);
            drawScanlines(gfx, x + StationScreenAccess.MODEL_BOX_X_REL, y + StationScreenAccess.MODEL_BOX_Y_REL, StationScreenAccess.MODEL_BOX_W, StationScreenAccess.MODEL_BOX_H);
            drawRecessedBevel(gfx, x + StationScreenAccess.MODEL_BOX_X_REL, y + StationScreenAccess.MODEL_BOX_Y_REL, StationScreenAccess.MODEL_BOX_W, StationScreenAccess.MODEL_BOX_H);
            com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils.drawLeakingHorizontalBox(gfx, x + StationScreenAccess.MODEL_BOX_X_REL, y + StationScreenAccess.MODEL_BOX_Y_REL, StationScreenAccess.MODEL_BOX_W, StationScreenAccess.MODEL_BOX_H);
            drawPanelBolts(gfx, x + StationScreenAccess.MODEL_BOX_X_REL, y + StationScreenAccess.MODEL_BOX_Y_REL, StationScreenAccess.MODEL_BOX_W, StationScreenAccess.MODEL_BOX_H);
            // Fades from faint white at the top to fully transparent white, giving a 68-pixel
            // glare strip at the top of the model box.
            gfx.fillGradient(x + StationScreenAccess.MODEL_BOX_X_REL + 1, y + StationScreenAccess.MODEL_BOX_Y_REL + 1, x + StationScreenAccess.MODEL_BOX_X_REL + StationScreenAccess.MODEL_BOX_W - 1, y + StationScreenAccess.MODEL_BOX_Y_REL + 69, 0x15FFFFFF, 0xFFFFFF);
        }
        // The header is placed above the panel origin; renderSelectedPartHeader subtracts a
        // further 7, so its text baseline lands 17 pixels above py.
        renderSelectedPartHeader(gfx, x, y - 10);

        renderItemPreviewBox(gfx, x + StationScreenAccess.PREV_X_REL, y + StationScreenAccess.PREV_Y);
        renderItemStatsPanel(gfx, x + StationScreenAccess.MODS_X_REL, y + StationScreenAccess.MODS_Y_REL);

        int listTop    = y + StationScreenAccess.LIST_Y_REL;
        StationModifyHandler modify = screen.getModifyHandler();
        // True only while the modify panel shows tab 2 in advanced colour mode; in that state the
        // stats panel is skipped below.
        boolean isAdvanced = modify.isModifyMode() && modify.getModifyTabIndex() == 2 && modify.isAdvancedColor();

        // Modify mode replaces the empty list frame with the full modify panel, which draws its
        // own frame.
        if (modify.isModifyMode()) {
            renderModifyPanel(gfx, x + StationScreenAccess.LIST_X, listTop, mouseX, mouseY);
        } else {
            drawEmbeddedFrame(gfx, x + StationScreenAccess.LIST_X, listTop, StationScreenAccess.LIST_W, StationScreenAccess.LIST_H);
            gfx.fillGradient(x + StationScreenAccess.LIST_X, listTop, x + StationScreenAccess.LIST_X + StationScreenAccess.LIST_W, listTop + StationScreenAccess.LIST_H, 0x55000000, 0x22000000);
            drawScanlines(gfx, x + StationScreenAccess.LIST_X, listTop, StationScreenAccess.LIST_W, StationScreenAccess.LIST_H);
            drawRecessedBevel(gfx, x + StationScreenAccess.LIST_X, listTop, StationScreenAccess.LIST_W, StationScreenAccess.LIST_H);
            com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils.drawLeakingHorizontalBox(gfx, x + StationScreenAccess.LIST_X, listTop, StationScreenAccess.LIST_W, StationScreenAccess.LIST_H);
            drawPanelBolts(gfx, x + StationScreenAccess.LIST_X, listTop, StationScreenAccess.LIST_W, StationScreenAccess.LIST_H);
        }

        if (!isAdvanced) {
            renderStatsPanel(gfx, x + StationScreenAccess.STATS_X, y + StationScreenAccess.STATS_Y, entity);
        }

        gfx.pose().popPose();
    }

    /**
     * Draws a living entity centred on (x, y) plus the inspect handler's pan offset, at the given
     * scale and yaw.
     */
    public void renderEntityInspect(GuiGraphics gfx, int x, int y, float scale, float rotY, LivingEntity entity) {
        gfx.pose().pushPose();

        StationInspectHandler inspect = screen.getInspectHandler();

        gfx.pose().translate(x + inspect.getPanX(), y + inspect.getPanY(), 0.0D);
        // The negative z scale flips depth so the model faces the viewer, and the 180° turn about
        // Z puts it upright in screen space, whose y axis points down.
        gfx.pose().scale(scale, scale, -scale);
        gfx.pose().mulPose(Axis.ZP.rotationDegrees(180.0F));


        gfx.pose().mulPose(Axis.YP.rotationDegrees(rotY));

        Lighting.setupForEntityInInventory();
        Minecraft mc = screen.getMinecraft();
        EntityRenderDispatcher dispatcher = mc.getEntityRenderDispatcher();

        // Pushes the current model-view matrix to the render system before the dispatcher draws,
        // so the lighting set just above and the pose agree.
        RenderSystem.applyModelViewMatrix();

        // Shadows are switched off only for this one draw and switched back on straight after, so
        // other renders keep their shadows.
        dispatcher.setRenderShadow(false);
        // 15728880 is 0xF000F0, the maximum packed block and sky light, so the entity is lit fully
        // whatever the world light at the player.
        dispatcher.render(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, gfx.pose(), gfx.bufferSource(), 15728880);
        dispatcher.setRenderShadow(true);

        // Flushes the buffered entity vertices now, while this pose and lighting are still in
        // effect, instead of letting them merge with later GUI draws.
        gfx.bufferSource().endBatch();
        gfx.pose().popPose();
    }

    /**
     * Shows the trim, decal, paint and condition of one armor part. In modify mode the target is
     * the handler's target stack, but only when a single part is chosen (index above 0); otherwise
     * the preview stack is used.
     */
    public void renderStatsPanel(GuiGraphics gfx, int sx, int sy, LivingEntity entity) {
        Font font = screen.getFont();
        StationModifyHandler modify = screen.getModifyHandler();
        ItemStack target = ItemStack.EMPTY;

        if (modify.isModifyMode()) {
            if (modify.getModifyPartIndex() > 0) {
                target = modify.getTargetStack();
            }
        } else {
            target = screen.getPreviewStack();
        }

        // An empty stack or an item that is not an ArmorPart shows a placeholder message instead
        // of the four rows.
        boolean hasValidTarget = !target.isEmpty() && target.getItem() instanceof ArmorPart;

        drawEmbeddedFrame(gfx, sx, sy, StationScreenAccess.STATS_W, StationScreenAccess.STATS_H);
        gfx.fillGradient(sx, sy, sx + StationScreenAccess.STATS_W, sy + StationScreenAccess.STATS_H, 0x55000000, 0x22000000);
        drawScanlines(gfx, sx, sy, StationScreenAccess.STATS_W, StationScreenAccess.STATS_H);
        drawRecessedBevel(gfx, sx, sy, StationScreenAccess.STATS_W, StationScreenAccess.STATS_H);
        com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils.drawLeakingHorizontalBox(gfx, sx, sy, StationScreenAccess.STATS_W, StationScreenAccess.STATS_H);
        drawPanelBolts(gfx, sx, sy, StationScreenAccess.STATS_W, StationScreenAccess.STATS_H);

        Component label = Component.literal("CURRENT MODS");
        // Centred by subtracting the text width from the panel width and halving; the title is
        // bright only when there is a part to describe.
        gfx.drawString(font, label.getString(),
                sx + (StationScreenAccess.STATS_W - font.width(label.getString())) / 2,
                sy + 5,
                hasValidTarget ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM(),
                true);

        if (hasValidTarget) {
            ResourceLocation trim = PowerArmorStateHalper.getTrim(target);
            ResourceLocation decal = PowerArmorStateHalper.getDecal(target);
            int baseColor = PowerArmorStateHalper.getBaseColor(target);
            boolean isRusty = PowerArmorStateHalper.getRust(target);

            String trimStr = trim != null
                    ? StationModifyHandler.formatCustomizationName(trim.getPath())
                    : "None";
            String decalStr = decal != null
                    ? StationModifyHandler.formatCustomizationName(decal.getPath())
                    : "None";
            // -1 means no custom paint; any other value prints as six hex digits, so 0xFF8800
            // shows as "#FF8800".
            String paintStr = baseColor != -1
                    ? String.format("#%06X", baseColor)
                    : "Standard";
            String rustStr = isRusty ? "Rusty" : "Clean";

            // Rows start 18 pixels below the top and sit 11 pixels apart; each is shrunk to 118
            // pixels wide if longer.
            int textX = sx + 8;
            int textY = sy + 18;
            int maxTextW = 118;
            renderScaledTextLimit(gfx, font, "TRIM: " + trimStr, textX, textY, maxTextW, FalloutGuiConstants.DIM());
            renderScaledTextLimit(gfx, font, "DECAL: " + decalStr, textX, textY + 11, maxTextW, FalloutGuiConstants.DIM());
            renderScaledTextLimit(gfx, font, "PAINT: " + paintStr, textX, textY + 22, maxTextW, FalloutGuiConstants.DIM());
            renderScaledTextLimit(gfx, font, "CONDITION: " + rustStr, textX, textY + 33, maxTextW, FalloutGuiConstants.DIM());
        } else {
            // Part index 0 is the "ALL PARTS" entry of the dropdown, so that case gets its own
            // message rather than "NO PART SELECTED".
            String msg = modify.isModifyMode() && modify.getModifyPartIndex() == 0 ? "ALL PARTS SELECTED" : "NO PART SELECTED";
            gfx.drawString(
                    font,
                    msg,
                    sx + (StationScreenAccess.STATS_W - font.width(msg)) / 2, sy + 30,
                    FalloutGuiConstants.DIM(), true);
        }
    }

    /**
     * Draws the preview panel and, when a preview stack exists, the item spinning about its
     * vertical axis in the middle of it.
     */
    public void renderItemPreviewBox(GuiGraphics gfx, int bx, int by) {
        Font font = screen.getFont();
        drawEmbeddedFrame(gfx, bx, by, StationScreenAccess.PREV_W, StationScreenAccess.PREV_H);
        gfx.fillGradient(bx, by, bx + StationScreenAccess.PREV_W, by + StationScreenAccess.PREV_H, 0x55000000, 0x22000000);
        drawScanlines(gfx, bx, by, StationScreenAccess.PREV_W, StationScreenAccess.PREV_H);
        drawRecessedBevel(gfx, bx, by, StationScreenAccess.PREV_W, StationScreenAccess.PREV_H);
        com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils.drawLeakingHorizontalBox(gfx, bx, by, StationScreenAccess.PREV_W, StationScreenAccess.PREV_H);
        drawPanelBolts(gfx, bx, by, StationScreenAccess.PREV_W, StationScreenAccess.PREV_H);
        // A faint white glare strip fading to transparent over the top 27 pixels of the box.
        gfx.fillGradient(bx + 1, by + 1, bx + StationScreenAccess.PREV_W - 1, by + 28, 0x15FFFFFF, 0xFFFFFF);

        ItemStack previewStack = screen.getPreviewStack();
        if (!previewStack.isEmpty()) {
            int centerX = bx + 65;
            int centerY = by + 42 + 5;
            float baseScale = 28f;
            int rotationPeriodMs = 8000;

            // The item is scaled to 28 pixels per model unit, with y negated because item models
            // point up while GUI y points down, and pushed to z 150 to sit above the panel.
            gfx.pose().pushPose();
            gfx.pose().translate(centerX, centerY, 150f);
            gfx.pose().scale(baseScale, -baseScale, baseScale);
            // One full turn every 8000 ms: at 2000 ms into the period the angle is 2000 × 0.045 =
            // 90°.
            float angle = (Util.getMillis() % rotationPeriodMs) * (360f / rotationPeriodMs);
            gfx.pose().mulPose(Axis.YP.rotationDegrees(angle));

            com.mojang.blaze3d.platform.Lighting.setupFor3DItems();

            Minecraft mc = Minecraft.getInstance();

            boolean isWeapon = previewStack.getItem() instanceof com.gartevan.ntgl.common.foundation.item.WeaponItem;
            // Items with custom client extensions, WeaponItem and GeoItem instances are treated as
            // 3D and rendered in the NONE display context; all others use FIXED.
            boolean is3D = net.neoforged.neoforge.client.extensions.common.IClientItemExtensions.of(previewStack) != net.neoforged.neoforge.client.extensions.common.IClientItemExtensions.DEFAULT
                    || isWeapon
                    || previewStack.getItem() instanceof software.bernie.geckolib.animatable.GeoItem;

            net.minecraft.world.item.ItemDisplayContext context = is3D ? net.minecraft.world.item.ItemDisplayContext.NONE : net.minecraft.world.item.ItemDisplayContext.FIXED;

            if (isWeapon) {
                gfx.pose().pushPose();
                // Weapons are shifted half a unit back on every axis before the weapon renderer
                // draws them; the renderStatic path gets no such shift.
                gfx.pose().translate(-0.5f, -0.5f, -0.5f);

                com.gartevan.ntgl.client.util.handler.WeaponRenderingHandler.get().renderWeapon(
                        mc.player, previewStack, context, gfx.pose(), gfx.bufferSource(), 15728880
                );
                gfx.pose().popPose();
            } else {
                mc.getItemRenderer().renderStatic(previewStack, context, 15728880, OverlayTexture.NO_OVERLAY, gfx.pose(), gfx.bufferSource(), mc.level, 0);
            }

            gfx.pose().popPose();
            // Flushes the item while 3D-item lighting is still active; the flat-item lighting
            // restored just after would otherwise apply to it.
            gfx.flush();

            com.mojang.blaze3d.platform.Lighting.setupForFlatItems();
        } else {
            String msg = "Select Item";
            gfx.drawString(font, msg, bx + (StationScreenAccess.PREV_W - font.width(msg)) / 2, by + 42 - 4, FalloutGuiConstants.DIM(), true);
        }
    }

    /**
     * Lists the preview stack's name and up to five stat rows, or a two-line prompt when nothing
     * is previewed.
     */
    public void renderItemStatsPanel(GuiGraphics gfx, int panelX, int panelY) {
        Font font = screen.getFont();
        ItemStack previewStack = screen.getPreviewStack();

        drawEmbeddedFrame(gfx, panelX, panelY, StationScreenAccess.MODS_W, StationScreenAccess.MODS_H);
        gfx.fillGradient(panelX, panelY, panelX + StationScreenAccess.MODS_W, panelY + StationScreenAccess.MODS_H, 0x55000000, 0x22000000);
        drawScanlines(gfx, panelX, panelY, StationScreenAccess.MODS_W, StationScreenAccess.MODS_H);
        drawRecessedBevel(gfx, panelX, panelY, StationScreenAccess.MODS_W, StationScreenAccess.MODS_H);
        com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils.drawLeakingHorizontalBox(gfx, panelX, panelY, StationScreenAccess.MODS_W, StationScreenAccess.MODS_H);
        drawPanelBolts(gfx, panelX, panelY, StationScreenAccess.MODS_W, StationScreenAccess.MODS_H);

        if (!previewStack.isEmpty()) {
            String displayName = FalloutGuiUtils.getCleanItemName(previewStack);

            // Marks a preview that comes from the equipped frame side with an "[EQ] " prefix.
            if (screen.isPreviewFrameSide()) {
                displayName = "[EQ] " + displayName;
            }

            gfx.drawString(
                    font,
                    displayName, panelX + (StationScreenAccess.MODS_W - font.width(displayName)) / 2, panelY + 6,
                    FalloutGuiConstants.BRIGHT(),
                    true);

            List<FalloutGuiUtils.StatEntry> stats = FalloutGuiUtils.buildStatEntries(previewStack, false);

            int rowH = 12;
            int gap = 1;
            int statsStartY = panelY + 20;

            int totalW = StationScreenAccess.MODS_W - 10;
            int statX = panelX + 5;

            // At most five rows fit; each row is 12 pixels tall with a 1-pixel gap, so row 4
            // starts 20 + 4 × 13 = 72 pixels below the panel top.
            for (int i = 0; i < stats.size() && i < 5; i++) {
                FalloutGuiUtils.StatEntry stat = stats.get(i);
                int rowY = statsStartY + i * (rowH + gap);
                // A dark line on the row's last pixel and a faint light line just under it form an
                // etched divider.
                gfx.fill(statX, rowY + rowH - 1, statX + totalW, rowY + rowH, 0x44000000);
                gfx.fill(statX, rowY + rowH, statX + totalW, rowY + rowH + 1, 0x11FFFFFF);
                FalloutGuiRenderer.drawStatRow(gfx, font, statX, rowY, totalW, rowH, stat.label(), stat.value());
            }
        } else {
            String msg1 = "Select Item for";
            String msg2 = "Stats Preview";
            gfx.drawString(font, msg1, panelX + (StationScreenAccess.MODS_W - font.width(msg1)) / 2, panelY + 45 - 8, FalloutGuiConstants.DIM(), true);
            gfx.drawString(font, msg2, panelX + (StationScreenAccess.MODS_W - font.width(msg2)) / 2, panelY + 45 + 4, FalloutGuiConstants.DIM(), true);
        }
    }

    /**
     * Draws the bold, 1.5× scaled title centred on x + 215: the preview item's upper-cased name,
     * or a fixed station title when nothing is previewed.
     */
    public void renderSelectedPartHeader(GuiGraphics gfx, int x, int y) {
        Font font = screen.getFont();
        ItemStack previewStack = screen.getPreviewStack();

        int cx = x + 215;

        int headerY = y - 7;

        net.minecraft.network.chat.MutableComponent comp;
        int color;

        if (!previewStack.isEmpty()) {
            String name = FalloutGuiUtils.getCleanItemName(previewStack).toUpperCase();
            comp = Component.literal(name).withStyle(ChatFormatting.BOLD);
            color = FalloutGuiConstants.BRIGHT();
        } else {
            comp = Component.literal("POWER ARMOR STATION").withStyle(ChatFormatting.BOLD);
            color = FalloutGuiConstants.BRIGHT();
        }

        float scale = 1.5f;
        int textWidth = font.width(comp);

        // Widths and heights are measured unscaled and then multiplied, so the box fits the scaled
        // text: a 100-pixel name becomes 150 pixels wide in a 166-pixel box starting 83 pixels
        // left of the centre.
        int scaledTextWidth = (int)(textWidth * scale);
        int scaledTextHeight = (int)(font.lineHeight * scale);

        int boxWidth = scaledTextWidth + 16;
        int boxHeight = scaledTextHeight + 8;

        int boxX = cx - (boxWidth / 2);
        int boxY = headerY - 4;

        drawEmbeddedFrame(gfx, boxX, boxY, boxWidth, boxHeight);
        gfx.fillGradient(boxX, boxY, boxX + boxWidth, boxY + boxHeight, 0x55000000, 0x22000000);

        FalloutGuiUtils.drawThemedVanillaPanel(gfx, boxX, boxY, boxWidth, boxHeight);

        drawRecessedBevel(gfx, boxX, boxY, boxWidth, boxHeight);

        gfx.pose().pushPose();

        // The text is drawn at -textWidth / 2 in scaled space, which after the 1.5× scale is
        // centred exactly on cx.
        gfx.pose().translate(cx, headerY, 0);

        gfx.pose().scale(scale, scale, 1.0f);

        gfx.drawString(font, comp, -textWidth / 2, 0, color, true);

        gfx.pose().popPose();
    }

    /**
     * Draws the 130-pixel-wide modify panel, whose height comes from the handler, with a tab strip
     * above it, the part dropdown box, the current tab's content and, for the list tabs, a scroll
     * bar to its right.
     */
    public void renderModifyPanel(GuiGraphics gfx, int bx, int by, int mouseX, int mouseY) {
        Font font = screen.getFont();

        StationModifyHandler modify = screen.getModifyHandler();

        int panelH = modify.getModifyPanelHeight();

        drawEmbeddedFrame(gfx, bx, by, 130, panelH);
        gfx.fillGradient(bx, by, bx + 130, by + panelH, 0x55000000, 0x22000000);
        drawScanlines(gfx, bx, by, 130, panelH);
        drawRecessedBevel(gfx, bx, by, 130, panelH);
        com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils.drawLeakingHorizontalBox(gfx, bx, by, 130, panelH);
        drawPanelBolts(gfx, bx, by, 130, panelH);

        int catH  = 14;
        int catY  = by - catH;

        int dimColTab = FalloutGuiConstants.DIM();
        int rTab = (dimColTab >> 16) & 0xFF;
        int gTab = (dimColTab >> 8) & 0xFF;
        int bTab = dimColTab & 0xFF;
        // Halves each colour channel of the dim theme colour and forces full alpha, so tab borders
        // are a darker shade of the theme: 0xFF00AA00 would give 0xFF005500.
        int borderColTab = 0xFF000000 | (rTab / 2 << 16) | (gTab / 2 << 8) | (bTab / 2);

        // Tabs share the 130 pixels evenly and the last tab takes the remainder; with four tabs
        // each is 32 wide and the last is 130 - 96 = 34.
        int tabW  = 130 / StationModifyHandler.MOD_TABS.length;
        int currentIdx = modify.getModifyTabIndex();
        for (int i = 0; i < StationModifyHandler.MOD_TABS.length; i++) {
            String label  = StationModifyHandler.MOD_TABS[i];
            boolean isActive = (i == currentIdx);
            int w = (i == StationModifyHandler.MOD_TABS.length - 1) ? (130 - tabW * (StationModifyHandler.MOD_TABS.length - 1)) : tabW;
            int tx = bx + i * tabW;

            // The active tab is 15 pixels tall and reaches one pixel into the panel, while
            // inactive tabs are 12 tall and start 2 pixels lower, so the active one stands out.
            int yOffset = isActive ? 0 : 2;
            int h = isActive ? catH + 1 : catH - 2;
            int ty = catY + yOffset;

            // Hover is tested against the tab's drawn rectangle, so it follows the active and
            // inactive offsets.
            boolean hovered = mouseX >= tx && mouseX < tx + w
                    && mouseY >= ty && mouseY < ty + h;

            int bg = isActive ? FalloutGuiConstants.BG() : hovered ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM();
            int txtColor = (hovered && !isActive) ? 0xFF000000 : FalloutGuiConstants.BRIGHT();

            gfx.fill(tx, ty, tx + w, ty + h, bg);

            gfx.fill(tx - 1, ty - 1, tx + w + 1, ty, borderColTab);
            gfx.fill(tx - 1, ty, tx, ty + h, borderColTab);
            gfx.fill(tx + w, ty, tx + w + 1, ty + h, borderColTab);

            // Only inactive tabs get a bottom border; for the active tab the fill below blends its
            // lower edge into the panel so they look joined.
            if (!isActive) {
                gfx.fill(tx - 1, ty + h, tx + w + 1, ty + h + 1, borderColTab);
            }

            if (isActive) {
                drawRaisedBevel(gfx, tx, ty, w, h);
                gfx.fill(tx + 1, ty + h - 1, tx + w - 1, ty + h + 1, bg);
            } else {
                drawRecessedBevel(gfx, tx, ty, w, h);
            }

            if (!hovered && !isActive) {
                gfx.fill(tx + 1, ty + 1, tx + w - 1, ty + 2, 0x30FFFFFF);
                gfx.fill(tx + 1, ty + 1, tx + 2, ty + h - 1, 0x30FFFFFF);
                gfx.fill(tx + 1, ty + h - 2, tx + w - 1, ty + h - 1, 0x40000000);
                gfx.fill(tx + w - 2, ty + 1, tx + w - 1, ty + h - 1, 0x40000000);
            } else if (isActive) {
                gfx.fill(tx + 1, ty + 1, tx + w - 1, ty + 2, 0x40000000);
                gfx.fill(tx + 1, ty + 1, tx + 2, ty + h - 1, 0x40000000);
            }

            gfx.pose().pushPose();
            float scale = 0.7f;
            float textW = font.width(label) * scale;
            // Label height is taken as 8 pixels before scaling to 0.7, so the text is centred both
            // ways inside the tab.
            float textH = 8.0f * scale;

            gfx.pose().translate(tx + (w - textW) / 2.0f, ty + (h - textH) / 2.0f, 0);
            gfx.pose().scale(scale, scale, 1.0f);

            gfx.drawString(font, label, 0, 0, txtColor, false);
            gfx.pose().popPose();
        }

        // Dropdown geometry comes from the handler so renderDropdown can compute the same box and
        // hang its list directly under it.
        int ddBoxW = modify.getDropdownWidth(font);
        int ddBoxX = modify.getDropdownX(bx, font);
        int ddBoxY = by + 4;
        int ddBoxH = 12;

        boolean ddHovered = mouseX >= ddBoxX && mouseX <= ddBoxX + ddBoxW && mouseY >= ddBoxY && mouseY <= ddBoxY + ddBoxH;

        // Idle, the box is black with a bright outline; when hovered or open it is filled bright
        // and the text turns black.
        if (!ddHovered && !modify.isPartDropdownOpen()) {
            gfx.fill(ddBoxX, ddBoxY, ddBoxX + ddBoxW, ddBoxY + ddBoxH, 0xFF000000);
            gfx.renderOutline(ddBoxX, ddBoxY, ddBoxW, ddBoxH, FalloutGuiConstants.BRIGHT());
        } else {
            gfx.fill(ddBoxX, ddBoxY, ddBoxX + ddBoxW, ddBoxY + ddBoxH, FalloutGuiConstants.BRIGHT());
        }

        int textColor = (!ddHovered && !modify.isPartDropdownOpen()) ? FalloutGuiConstants.BRIGHT() : 0xFF000000;
        int maxLabelW = ddBoxW - 4;

        String labelStr = modify.getDropdownLabel();
        int labelW = font.width(labelStr);

        // Long labels are shrunk to fit 4 pixels inside the box: a 95-pixel label in a 76-pixel
        // space is scaled by 0.8 about the box's centre line.
        if (labelW > maxLabelW) {
            float scale = (float) maxLabelW / (float) labelW;
            gfx.pose().pushPose();
            gfx.pose().translate(ddBoxX + ddBoxW / 2.0f, ddBoxY + 2, 0);
            gfx.pose().scale(scale, scale, 1.0f);
            FalloutGuiUtils.drawCenteredString(gfx, font, labelStr, 0, 0, textColor);
            gfx.pose().popPose();
        } else {
            FalloutGuiUtils.drawCenteredString(gfx, font, labelStr, ddBoxX + ddBoxW / 2, ddBoxY + 2, textColor);
        }

        // The paint sub-buttons are repositioned every time the panel draws, 14 pixels left and 2
        // pixels right of the dropdown box, and hidden in advanced colour mode or on any other
        // tab.
        if (modify.getModifyTabIndex() == 2) {
            FalloutGuiComponents.FalloutButton btnPaintSubPrev = screen.getBtnPaintSubPrev();
            FalloutGuiComponents.FalloutButton btnPaintSubNext = screen.getBtnPaintSubNext();
            if (btnPaintSubPrev != null && btnPaintSubNext != null) {
                btnPaintSubPrev.visible = !modify.isAdvancedColor();
                btnPaintSubNext.visible = !modify.isAdvancedColor();
                btnPaintSubPrev.setX(ddBoxX - 14);
                btnPaintSubNext.setX(ddBoxX + ddBoxW + 2);
                btnPaintSubPrev.setY(ddBoxY); btnPaintSubNext.setY(ddBoxY);
            }
        } else {
            FalloutGuiComponents.FalloutButton btnPaintSubPrev = screen.getBtnPaintSubPrev();
            if (btnPaintSubPrev != null) btnPaintSubPrev.visible = false;
            FalloutGuiComponents.FalloutButton btnPaintSubNext = screen.getBtnPaintSubNext();
            if (btnPaintSubNext != null) btnPaintSubNext.visible = false;
        }

        int contentY = ddBoxY + ddBoxH + 4;
        int listBottom = by + panelH - 4;

        // Missing the required item shows a red note; on the paint tab in swatch mode it sits at a
        // fixed 134 pixels below the panel top, otherwise 10 pixels above the panel bottom.
        if (!modify.hasRequiredItem()) {
            String reqLabel = modify.getModifyTabIndex() == 2 ? "Requires: Paint Bucket" : "Requires: Ind. Abraxo";
            int reqY = modify.getModifyTabIndex() == 2 && !modify.isAdvancedColor() ? by + 132 + 2 : by + panelH - 10;
            gfx.drawString(font, reqLabel, bx + (130 - font.width(reqLabel)) / 2, reqY, 0xFFFF5555, true);
        }

        // Tabs 0, 1 and 3 are scrolling lists clipped to the content area; tab 2 draws the paint
        // controls; any other index draws no content and leaves the scroll buttons as they were.
        if (modify.getModifyTabIndex() == 0 || modify.getModifyTabIndex() == 1 || modify.getModifyTabIndex() == 3) {
            gfx.enableScissor(bx, contentY, bx + 130, listBottom);
            if (modify.getModifyTabIndex() == 0 || modify.getModifyTabIndex() == 1) {
                renderResourceLocationList(gfx, bx, contentY, listBottom);
            } else {
                renderRustList(gfx, bx, contentY, listBottom);
            }
            gfx.disableScissor();

            // Rows are 14 pixels tall; a 126-pixel content area shows 9 whole rows.
            int maxVisible = (listBottom - contentY) / 14;
            int optionsCount = modify.getModifyOptionCount();
            // The scroll bar and buttons appear only when the options overflow and the part
            // dropdown is closed.
            boolean showScroll = (optionsCount > maxVisible) && !modify.isPartDropdownOpen();

            if (screen.getBtnScrollUp() != null) screen.getBtnScrollUp().visible = showScroll;
            if (screen.getBtnScrollDown() != null) screen.getBtnScrollDown().visible = showScroll;

            if (showScroll) {
                int scrollBarX = bx + 130 + 1;
                int trackTop = by + 6;
                int trackBottom = by + panelH - 6;
                int scrollBarHeight = trackBottom - trackTop;
                int maxScroll = optionsCount - maxVisible;

                gfx.fill(scrollBarX, trackTop, scrollBarX + 6, trackTop + scrollBarHeight, FalloutGuiConstants.BG());
                gfx.fill(scrollBarX, trackTop, scrollBarX + 6 - 1, trackTop + 1, 0x50FFFFFF);
                gfx.fill(scrollBarX, trackTop, scrollBarX + 1, trackTop + scrollBarHeight - 1, 0x50FFFFFF);
                gfx.fill(scrollBarX, trackTop + scrollBarHeight - 1, scrollBarX + 6, trackTop + scrollBarHeight, 0x50000000);
                gfx.fill(scrollBarX + 6 - 1, trackTop, scrollBarX + 6, trackTop + scrollBarHeight, 0x50000000);

                // Thumb height is the track height squared over the total list height, clamped
                // between 32 and the track: with a 138-pixel track and 20 options, 19044 / 280
                // gives 68.
                int thumbHeight = Mth.clamp((int)(((float)(scrollBarHeight * scrollBarHeight)) / (optionsCount * 14)), 32, scrollBarHeight);
                // Progress is the offset over the largest offset, with at least 1 as divisor; with
                // 9 visible of 20, an offset of 5 gives 5 / 11 ≈ 0.45, putting the thumb about 31
                // pixels down a 70-pixel travel.
                float scrollProgress = (float) modify.getModifyScrollOffset() / Math.max(1, maxScroll);
                int thumbY = trackTop + (int)(scrollProgress * (scrollBarHeight - thumbHeight));

                gfx.fill(scrollBarX, thumbY, scrollBarX + 6, thumbY + thumbHeight, FalloutGuiConstants.DIM());
                gfx.fill(scrollBarX, thumbY, scrollBarX + 6 - 1, thumbY + 1, 0x50FFFFFF);
                gfx.fill(scrollBarX, thumbY, scrollBarX + 1, thumbY + thumbHeight - 1, 0x50FFFFFF);
                gfx.fill(scrollBarX, thumbY + thumbHeight - 1, scrollBarX + 6, thumbY + thumbHeight, 0x50000000);
                gfx.fill(scrollBarX + 6 - 1, thumbY, scrollBarX + 6, thumbY + thumbHeight, 0x50000000);
            }
        } else if (modify.getModifyTabIndex() == 2) {
            if (screen.getBtnScrollUp() != null) screen.getBtnScrollUp().visible = false;
            if (screen.getBtnScrollDown() != null) screen.getBtnScrollDown().visible = false;
            renderPaintList(gfx, bx, contentY, mouseX, mouseY);
        }
    }

    /**
     * Draws the trim (tab 0) or decal (any other caller tab) options from the scroll offset,
     * marking the selected row and the option already on the target part.
     */
    public void renderResourceLocationList(GuiGraphics gfx, int bx, int startY, int panelBottomY) {
        Font font = screen.getFont();
        StationModifyHandler modify = screen.getModifyHandler();

        ItemStack targetStack = modify.getTargetStack();
        ResourceLocation currentApplied = null;
        if (!targetStack.isEmpty()) {
            currentApplied = modify.getModifyTabIndex() == 0 ? PowerArmorStateHalper.getTrim(targetStack) : PowerArmorStateHalper.getDecal(targetStack);
        }

        int maxVisible = (panelBottomY - startY) / 14;

        List<ResourceLocation> options = modify.getModifyOptions();
        // Draws one row beyond maxVisible so a partly visible last row still shows; the caller's
        // scissor clips it.
        for (int i = 0; i < maxVisible + 1 && (i + modify.getModifyScrollOffset()) < options.size(); i++) {
            int idx  = i + modify.getModifyScrollOffset();
            ResourceLocation rl = options.get(idx);
            String displayName = modify.getModifyOptionName(rl);

            boolean isSelected = idx == modify.getModifySelectedIndex();
            // With no target stack currentApplied stays null and no row is marked applied.
            boolean isApplied  = rl.equals(currentApplied);
            int rowY = startY + i * 14;

            // The selected row is filled bright with black text; other rows use bright text if
            // applied and dim text otherwise.
            if (isSelected) {
                gfx.fill(bx + 1, rowY, bx + 130 - 1, rowY + 14, FalloutGuiConstants.BRIGHT());
                gfx.drawString(
                        font,
                        (isApplied ? "★ " : "")
                                + displayName, bx + 4, rowY + 2, 0xFF000000, false);
            } else {
                gfx.drawString(
                        font, (isApplied ? "★ " : "") + displayName, bx + 4, rowY + 2,
                        (isApplied ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM()),
                        false);
            }
        }

        // Shown only when the option list is empty, in place of any rows.
        if (options.isEmpty()) {
            String msg = "No options";
            gfx.drawString(
                    font,
                    msg,
                    bx + (130 - font.width(msg)) / 2, startY + 10, FalloutGuiConstants.DIM(), true);
        }
    }

    /**
     * Draws the paint tab: in advanced mode a saturation/value square, hue strip and hex readout;
     * otherwise a grid of swatches with red, green and blue sliders and a colour preview.
     */
    public void renderPaintList(GuiGraphics gfx, int bx, int startY, int mouseX, int mouseY) {
        Font font = screen.getFont();

        StationModifyHandler modify = screen.getModifyHandler();
        if (modify.isAdvancedColor()) {
            int backY = startY;
            // The back label's hover area spans from bx + 4 to bx + 60 and 10 pixels down from the
            // top of the content.
            boolean hoverBack = mouseX >= bx + 4 && mouseX <= bx + 60 && mouseY >= backY && mouseY <= backY + 10;
            gfx.drawString(
                    font,
                    "< BACK", bx + 6, backY + 2,
                    hoverBack ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM(), true);

            int boxSize = 106;
            int boxX = bx + 12;
            int boxY = backY + 12;

            // Each of the 106 columns has saturation i / 105 at the current hue and fades from
            // full value at the top to black at the bottom, so column 0 runs from white to black.
            for (int i = 0; i < boxSize; i++) {
                float sat = (float) i / (boxSize - 1);
                int topColor = 0xFF000000 | StationModifyHandler.hsvToRgb(modify.getCurrentHue(), sat, 1.0f);
                int botColor = 0xFF000000;
                gfx.fillGradient(boxX + i, boxY, boxX + i + 1, boxY + boxSize, topColor, botColor);
            }

            // The thumb's x follows saturation and its y follows inverted value, so value 1 puts
            // it on the top row.
            int thumbX = boxX + (int)(modify.getCurrentSat() * boxSize);
            int thumbY = boxY + (int)((1.0f - modify.getCurrentVal()) * boxSize);

            // Two overlapping bright rectangles form a small rounded cross with a black centre
            // pixel marking the exact point.
            gfx.fill(thumbX - 1, thumbY - 2, thumbX + 2, thumbY + 3, FalloutGuiConstants.BRIGHT());
            gfx.fill(thumbX - 2, thumbY - 1, thumbX + 3, thumbY + 2, FalloutGuiConstants.BRIGHT());
            gfx.fill(thumbX, thumbY, thumbX + 1, thumbY + 1, 0xFF000000);

            int hueY = boxY + boxSize + 6;
            int hueH = 8;
            // The hue strip maps column i to hue i / 105 at full saturation and value, 6 pixels
            // below the square and 8 pixels tall.
            for (int i = 0; i < boxSize; i++) {
                float hue = (float) i / (boxSize - 1);
                int color = 0xFF000000 | StationModifyHandler.hsvToRgb(hue, 1.0f, 1.0f);
                gfx.fill(boxX + i, hueY, boxX + i + 1, hueY + hueH, color);
            }

            int hueThumbX = boxX + (int)(modify.getCurrentHue() * boxSize);
            gfx.fill(hueThumbX - 2, hueY - 1, hueThumbX + 3, hueY + hueH + 1, FalloutGuiConstants.BRIGHT());
            gfx.fill(hueThumbX - 1, hueY, hueThumbX + 2, hueY + hueH, 0xFF000000);

            int infoY = hueY + hueH + 10;
            int currentColor = modify.getActiveCustomColor();

            // Box width is based on "#FFFFFF" plus padding so any six-digit code fits.
            int textW = font.width("#FFFFFF");
            int boxW = textW + 16;
            int startX = bx + (130 - boxW) / 2;

            if (modify.isHexInputActive()) {
                gfx.fill(startX, infoY, startX + boxW, infoY + 14, FalloutGuiConstants.BRIGHT());
                // The cursor shows for the first 500 ms of each second, giving a one-second blink
                // cycle.
                boolean blink = (System.currentTimeMillis() % 1000) < 500;
                String displayStr = "#" + modify.getCurrentHexInput() + (blink ? "_" : "");

                gfx.drawString(
                        font,
                        displayStr, startX + 4, infoY + 3, 0xFF000000, false);
            } else {
                gfx.fill(startX, infoY, startX + boxW, infoY + 14, currentColor | 0xFF000000);
                gfx.renderOutline(startX, infoY, boxW, 14, FalloutGuiConstants.DIM());
                String hexStr = String.format("#%06X", currentColor);
                gfx.drawString(
                        font,
                        hexStr, startX + 4, infoY + 3, FalloutGuiConstants.BRIGHT(), true);
            }

            // Channels are read from the low 24 bits, so 0x3366CC reads as R:51 G:102 B:204.
            int r = (currentColor >> 16) & 0xFF;
            int g = (currentColor >> 8) & 0xFF;
            int b = currentColor & 0xFF;

            String rgbStr = String.format("R:%d G:%d B:%d", r, g, b);
            gfx.drawString(
                    font, rgbStr, bx + (130 - font.width(rgbStr)) / 2, infoY + 18, FalloutGuiConstants.DIM(), true);
        } else {
            List<Integer> swatches = modify.getModifyColorSwatches();
            int gridX = bx + 21;
            int gridY = startY + 6;

            // Swatches fill row by row, SWATCH_COLS per row, on an 18-pixel pitch starting 21
            // pixels in from the panel edge.
            for (int i = 0; i < swatches.size(); i++) {
                int swatch = swatches.get(i);
                int row = i / StationModifyHandler.SWATCH_COLS;
                int col = i % StationModifyHandler.SWATCH_COLS;
                int sx = gridX + col * 18;
                int sy = gridY + row * 18;

                boolean isSelected = i == modify.getModifySelectedIndex();
                boolean isHovered  = mouseX >= sx && mouseX < sx + StationModifyHandler.SWATCH_SIZE && mouseY >= sy && mouseY < sy + StationModifyHandler.SWATCH_SIZE;

                // Selection wins over hover: a 2-pixel bright border, while a hovered swatch gets
                // a 1-pixel bright border with its alpha replaced by 0x88.
                if (isSelected) {
                    gfx.fill(sx - 2, sy - 2, sx + StationModifyHandler.SWATCH_SIZE + 2, sy + StationModifyHandler.SWATCH_SIZE + 2, FalloutGuiConstants.BRIGHT());
                } else if (isHovered) {
                    gfx.fill(sx - 1, sy - 1, sx + StationModifyHandler.SWATCH_SIZE + 1, sy + StationModifyHandler.SWATCH_SIZE + 1, (FalloutGuiConstants.BRIGHT() & 0x00FFFFFF) | 0x88000000);
                } else {
                    gfx.fill(sx - 1, sy - 1, sx + StationModifyHandler.SWATCH_SIZE + 1, sy + StationModifyHandler.SWATCH_SIZE + 1, FalloutGuiConstants.DIM());
                }

                // -2 marks the "more colours" swatch
                if (swatch == -2) {
                    gfx.fill(sx, sy, sx + StationModifyHandler.SWATCH_SIZE, sy + StationModifyHandler.SWATCH_SIZE, 0xFF222222);
                    gfx.drawString(
                            font, "...", sx + 3, sy + 3, FalloutGuiConstants.BRIGHT(), false);
                } else {
                    gfx.fill(sx, sy, sx + StationModifyHandler.SWATCH_SIZE, sy + StationModifyHandler.SWATCH_SIZE, 0xFF000000 | swatch);
                }
            }

            // Sliders start below the last grid row: 12 swatches give 3 rows, so the red slider
            // sits at gridY + 56.
            int rows = (int) Math.ceil(swatches.size() / 5.0);
            int slidersY = gridY + (rows * 18) + 2;

            int activeColor = modify.getActiveCustomColor();

            gfx.drawString(font, "R:", bx + 4, slidersY, 0xFFFF5555, true);
            gfx.drawString(font, "G:", bx + 4, slidersY + 10, 0xFF55FF55, true);
            gfx.drawString(font, "B:", bx + 4, slidersY + 20, 0xFF5555FF, true);

            int r = (activeColor >> 16) & 0xFF;
            int g = (activeColor >> 8) & 0xFF;
            int b = activeColor & 0xFF;

            int sX = bx + 18;
            int sW = 66;

            // Each slider's hover band is 6 pixels tall and inclusive at both ends, matching its
            // thumb.
            boolean hoverR = mouseX >= sX && mouseX <= sX + sW && mouseY >= slidersY + 1 && mouseY <= slidersY + 7;
            boolean hoverG = mouseX >= sX && mouseX <= sX + sW && mouseY >= slidersY + 11 && mouseY <= slidersY + 17;
            boolean hoverB = mouseX >= sX && mouseX <= sX + sW && mouseY >= slidersY + 21 && mouseY <= slidersY + 27;

            gfx.fill(sX, slidersY + 3, sX + sW, slidersY + 5, FalloutGuiConstants.DIM());
            // Thumb x is the channel scaled to the 66-pixel track: 128 gives 128 × 66 / 255 = 33.
            int rThumbX = sX + (r * sW / 255);
            gfx.fill(rThumbX - 2, slidersY + 1, rThumbX + 2, slidersY + 7, hoverR ? 0xFFFFFFFF : FalloutGuiConstants.BRIGHT());

            gfx.fill(sX, slidersY + 13, sX + sW, slidersY + 15, FalloutGuiConstants.DIM());
            int gThumbX = sX + (g * sW / 255);
            gfx.fill(gThumbX - 2, slidersY + 11, gThumbX + 2, slidersY + 17, hoverG ? 0xFFFFFFFF : FalloutGuiConstants.BRIGHT());

            gfx.fill(sX, slidersY + 23, sX + sW, slidersY + 25, FalloutGuiConstants.DIM());
            int bThumbX = sX + (b * sW / 255);
            gfx.fill(bThumbX - 2, slidersY + 21, bThumbX + 2, slidersY + 27, hoverB ? 0xFFFFFFFF : FalloutGuiConstants.BRIGHT());

            int pX = sX + sW + 6;
            // The preview fills what is left of the 130-pixel panel after the sliders and a
            // 4-pixel margin: 130 - 90 - 4 = 36 pixels.
            int pW = 130 - (pX - bx) - 4;
            int pY = slidersY;
            int pH = 28;

            gfx.fill(pX, pY, pX + pW, pY + pH, 0xFF000000 | activeColor);
            gfx.renderOutline(pX, pY, pW, pH, FalloutGuiConstants.DIM());

            gfx.pose().pushPose();
            gfx.pose().translate(pX + pW / 2f, pY + pH / 2f - 4, 10f);
            gfx.pose().scale(0.75f, 0.75f, 1f);
            String hexStr = String.format("#%06X", activeColor);

            // Dark text on bright colours, themed text on dark ones
            double luminance = 0.299 * r + 0.587 * g + 0.114 * b;
            // Pure yellow gives 0.299 × 255 + 0.587 × 255 ≈ 225.6, above 128, so black text; pure
            // blue gives about 29, so themed text.
            int textColor = luminance > 128 ? 0xFF000000 : FalloutGuiConstants.BRIGHT();
            FalloutGuiUtils.drawCenteredString(gfx, font, hexStr, 0, 0, textColor);
            gfx.pose().popPose();
        }
    }

    /**
     * Draws the condition tab's string options from the scroll offset, greyed out when the
     * required item is missing.
     */
    public void renderRustList(GuiGraphics gfx, int bx, int startY, int panelBottomY) {
        Font font = screen.getFont();

        StationModifyHandler modify = screen.getModifyHandler();
        boolean hasItem = modify.hasRequiredItem();
        int maxVisible = (panelBottomY - startY) / 14;

        List<String> options = modify.getModifyStringOptions();
        for (int i = 0; i < maxVisible + 1 && (i + modify.getModifyScrollOffset()) < options.size(); i++) {
            int idx  = i + modify.getModifyScrollOffset();
            String label = options.get(idx);
            boolean isSelected = idx == modify.getModifySelectedIndex();
            int rowY = startY + i * 14;

            int textColor = hasItem ? FalloutGuiConstants.DIM() : 0xFF666666;
            if (isSelected) {
                gfx.fill(bx + 1, rowY, bx + 130 - 1, rowY + 14, FalloutGuiConstants.BRIGHT());
                textColor = 0xFF000000;
            }
            gfx.drawString(font, label, bx + 4, rowY + 2, textColor, false);
        }
    }

    /**
     * Draws the open part dropdown list below the box drawn by renderModifyPanel; it returns at
     * once unless modify mode is on and the dropdown is open.
     */
    public void renderDropdown(GuiGraphics gfx, int mouseX, int mouseY) {
        StationModifyHandler modify = screen.getModifyHandler();
        if (!modify.isModifyMode() || !modify.isPartDropdownOpen()) return;

        Font font = screen.getFont();

        // Recomputes the same origin and box geometry as renderBg and renderModifyPanel so the
        // list lines up under the box.
        int bx = screen.px() + StationScreenAccess.LIST_X;
        int by = screen.py() + StationScreenAccess.LIST_Y_REL;

        int ddBoxW = modify.getDropdownWidth(font);
        int ddBoxX = modify.getDropdownX(bx, font) ;
        int ddBoxY = by + 4;
        int ddBoxH = 12;

        int dropY = ddBoxY + ddBoxH;

        List<String> names = modify.getEquippedPartNames();
        
        // One extra row for "ALL PARTS" at index 0, so row i matches part index i: three equipped
        // parts give four rows, 48 pixels tall.
        int items = names.size() + 1;
        int dropH = items * 12;

        gfx.pose().pushPose();
        // z 400 puts the list above the panels drawn by renderBg at z 50.
        gfx.pose().translate(0, 0, 400);

        drawDropdownShadow(gfx, ddBoxX, dropY, ddBoxW, dropH);
        gfx.fill(ddBoxX, dropY, ddBoxX + ddBoxW, dropY + dropH, 0xFA000000);
        drawRaisedBevel(gfx, ddBoxX, dropY, ddBoxW, dropH);
        com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils.drawLeakingHorizontalBox(gfx, ddBoxX, dropY, ddBoxW, dropH);

        for (int i = 0; i < items; i++) {
            String name = (i == 0) ? "ALL PARTS" : modify.getSimplifiedPartName(names.get(i - 1));
            int itemY = dropY + i * 12;
            boolean isHovered = mouseX >= ddBoxX && mouseX <= ddBoxX + ddBoxW && mouseY >= itemY && mouseY <= itemY + 12;

            int maxItemW = ddBoxW - 8;
            // A hovered row is filled bright with a "> " marker; otherwise the current part gets a
            // "■ " prefix and bright text, and the rest are dim with matching padding.
            if (isHovered) {
                gfx.fill(ddBoxX + 1, itemY, ddBoxX + ddBoxW - 1, itemY + 12, FalloutGuiConstants.BRIGHT());
                renderScaledTextLimit(gfx, font, "> " + name, ddBoxX + 6, itemY + 2, maxItemW, 0xFF000000);
            } else {
                int textColor = (i == modify.getModifyPartIndex()) ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM();
                String prefix = (i == modify.getModifyPartIndex()) ? "■ " : "  ";
                renderScaledTextLimit(gfx, font, prefix + name, ddBoxX + 6, itemY + 2, maxItemW, textColor);
            }
        }
        gfx.pose().popPose();
    }

    /**
     * Draws text unshadowed at (x, y), shrinking it uniformly when wider than maxWidth and never
     * enlarging it: a 150-pixel string with a 118 limit is scaled to about 0.79.
     */
    private void renderScaledTextLimit(GuiGraphics gfx, Font font, String text, int x, int y, int maxWidth, int color) {
        int w = font.width(text);
        if (w > maxWidth) {
            float scale = (float) maxWidth / (float) w;
            gfx.pose().pushPose();
            gfx.pose().translate(x, y, 0);
            gfx.pose().scale(scale, scale, 1.0f);
            gfx.drawString(font, text, 0, 0, color, false);
            gfx.pose().popPose();
        } else {
            gfx.drawString(font, text, x, y, color, false);
        }
    }
}
