/*
 * Draws a Fallout-style HUD for the local player: health and food bars, an experience bar and a
 * compass strip with map markers. render returns early for a missing, creative or spectator
 * player, scales the pose stack to 0.85 and stacks the rows top to bottom, with each enabled row
 * advancing y. The three bars depend on one client config toggle and the compass on another. The
 * block sits near the bottom-left corner, or the top-left while power armor is worn. drawCompass
 * has drawCompassDirection fill a shared list of label gaps, which it then uses to break the
 * horizon line.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.mojang.blaze3d.platform.Window;
import com.gartevan.nukacraft.NukaConfig;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.common.data.utils.PowerArmorUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffects;

public class FalloutHudOverlay {
    /**
     * Sizes are in scaled units, so on screen they come out at 0.85 size: a 100-unit bar covers 85
     * pixels.
     */
    private static final int BAR_WIDTH = 100;
    private static final int BAR_HEIGHT = 5;
    private static final int ROW_SPACING = 3;
    private static final int COMPASS_HEIGHT = 14;
    /**
     * Room left for the HP and AP labels before their bars begin.
     */
    private static final int LABEL_WIDTH = 18;
    private static final int READOUT_GAP = 4;
    private static final int MARGIN = 10;

    public static void render(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.player.isCreative() || mc.player.isSpectator()) return;

        Window mainWindow = Minecraft.getInstance().getWindow();
        final int screenHeight = mainWindow.getGuiScaledHeight();
        final int themeColor = FalloutGuiConstants.BRIGHT();
        final int dimColor = FalloutGuiConstants.DIM();

        // The compass, and the XP bar that matches its width, span 152 units, which drawCompass
        // maps onto 180 degrees of view.
        final int compassWidth = 152;

        // Fixed height used to lift the block off the bottom edge; it stays the same when config
        // toggles hide rows, so the top position does not move.
        final int totalHeight = 37;

        /* ================= SCALE HUD ================= */
        float scale = 0.85f;
        float invScale = 1f / scale;

        graphics.pose().pushPose();
        graphics.pose().scale(scale, scale, 1f);

        // Offsets are multiplied by the inverse scale so that after scaling they land near their
        // screen-pixel size; MARGIN 10 becomes 11 units, about 9 pixels.
        int baseX = (int)(MARGIN * invScale);
        int baseY;

        final boolean inPowerArmor = PowerArmorUtils.isLocalWearingPowerArmor();

        if (inPowerArmor) {
            baseY = (int)(MARGIN * invScale);
        } else {
            // The window height is converted to scaled units before the block height and gap are
            // subtracted, so the rows end just above the bottom edge.
            baseY = (int)(screenHeight * invScale) - totalHeight - (int)(READOUT_GAP * invScale);
        }

        int y = baseY;

        if(NukaConfig.CLIENT.useFalloutHUD.get()) {
            drawHpBar(graphics, mc, baseX, y, themeColor, dimColor);
            y += BAR_HEIGHT + ROW_SPACING;

            drawApBar(graphics, mc, baseX, y, themeColor, dimColor);
            y += BAR_HEIGHT + ROW_SPACING;

            drawXpBar(graphics, mc, baseX, y, compassWidth, themeColor, dimColor);
            y += BAR_HEIGHT + ROW_SPACING;
        }

        if(NukaConfig.CLIENT.renderCompassHUD.get()) {
            drawCompass(graphics, mc, baseX, y, compassWidth, themeColor, dimColor);
            y += COMPASS_HEIGHT + ROW_SPACING;
        }

        // Restores the pose so later HUD layers are not drawn at 0.85 scale.
        graphics.pose().popPose();
    }

    private static void drawHpBar(GuiGraphics gfx, Minecraft mc, int x, int y, int bright, int dim) {
        String label = I18n.get("hud.nukacraft.hp");
        gfx.drawString(mc.font, label, x, y - 1, bright, false);

        int barX = x + LABEL_WIDTH;
        // The frame is one unit larger than the track all round, with alpha capped at 0x44; the
        // black track then covers its inside before the value fill.
        gfx.fill(barX - 1, y - 1, barX + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, dim & 0x44FFFFFF);
        gfx.fill(barX, y, barX + BAR_WIDTH, y + BAR_HEIGHT, 0xFF000000);

        float health = mc.player.getHealth();
        float maxHealth = mc.player.getMaxHealth();
        // Clamping keeps the fill inside the track; at 15 of 20 health the ratio is 0.75, giving a
        // fill 75 units wide.
        float healthRatio = Mth.clamp(health / maxHealth, 0f, 1f);
        int filledWidth = (int) (BAR_WIDTH * healthRatio);

        gfx.fill(barX, y, barX + filledWidth, y + BAR_HEIGHT, bright);

        // Wither or poison lays a translucent red block over the last 15 units of the bar,
        // whatever the health.
        if (mc.player.hasEffect(MobEffects.WITHER) || mc.player.hasEffect(MobEffects.POISON)) {
            int radWidth = 15;
            gfx.fill(barX + BAR_WIDTH - radWidth, y, barX + BAR_WIDTH, y + BAR_HEIGHT, 0xAAFF0000);
        }

        // Casting truncates, so 15.5 health reads as 15.
        String readout = (int) health + "/" + (int) maxHealth;
        gfx.drawString(mc.font, readout, barX + BAR_WIDTH + READOUT_GAP, y - 1, bright, false);
    }

    private static void drawApBar(GuiGraphics gfx, Minecraft mc, int x, int y, int bright, int dim) {
        String label = I18n.get("hud.nukacraft.ap");
        gfx.drawString(mc.font, label, x, y - 1, bright, false);

        int barX = x + LABEL_WIDTH;
        gfx.fill(barX - 1, y - 1, barX + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, dim & 0x44FFFFFF);
        gfx.fill(barX, y, barX + BAR_WIDTH, y + BAR_HEIGHT, 0xFF000000);

        // Food level is shown against a fixed maximum of 20; a level of 14 fills 70 units.
        int foodLevel = mc.player.getFoodData().getFoodLevel();
        float foodRatio = Mth.clamp(foodLevel / 20f, 0f, 1f);
        int filledWidth = (int) (BAR_WIDTH * foodRatio);

        gfx.fill(barX, y, barX + filledWidth, y + BAR_HEIGHT, bright);

        String readout = foodLevel + "/20";
        gfx.drawString(mc.font, readout, barX + BAR_WIDTH + READOUT_GAP, y - 1, bright, false);
    }

    private static void drawCompass(GuiGraphics graphics, Minecraft mc, int x, int y, int width, int bright, int dim) {
        final int cx = x + width / 2;
        final int lineY = y + 6;

        // Wrapped to -180..180 so the differences below stay in one range; Minecraft yaw is 0
        // facing south, 90 west, 180 north and -90 east, matching the targets passed below.
        float playerYaw = Mth.wrapDegrees(mc.player.getYRot());

        // Draw horizon line with gaps for labels
        List<int[]> gaps = new ArrayList<>();

        // A label is drawn, and its gap recorded, only when it lies within 90 degrees of the
        // facing direction.
        drawCompassDirection(graphics, mc, "S",   0f, playerYaw, cx, lineY, width, bright, true, gaps);
        drawCompassDirection(graphics, mc, "SW",  45f, playerYaw, cx, lineY, width, dim, false, gaps);
        drawCompassDirection(graphics, mc, "W",   90f, playerYaw, cx, lineY, width, bright, true, gaps);
        drawCompassDirection(graphics, mc, "NW", 135f, playerYaw, cx, lineY, width, dim, false, gaps);
        drawCompassDirection(graphics, mc, "N",  180f, playerYaw, cx, lineY, width, bright, true, gaps);
        drawCompassDirection(graphics, mc, "NE", -135f, playerYaw, cx, lineY, width, dim, false, gaps);
        drawCompassDirection(graphics, mc, "E",  -90f, playerYaw, cx, lineY, width, bright, true, gaps);
        drawCompassDirection(graphics, mc, "SE", -45f, playerYaw, cx, lineY, width, dim, false, gaps);

        // Gaps arrive in call order, not screen order, so they are sorted by left edge before the
        // line is split.
        gaps.sort(Comparator.comparingInt(g -> g[0]));
        // currentX is the first x not yet drawn or skipped; each gap, clipped to the compass, ends
        // the current segment one unit before it starts and moves currentX one unit past its end,
        // and overlapping gaps only ever move it forward.
        int currentX = x;
        for (int[] gap : gaps) {
            int gapStart = Math.max(x, gap[0]);
            int gapEnd   = Math.min(x + width, gap[1]);
            if (currentX < gapStart) graphics.hLine(currentX, gapStart - 1, lineY, bright);
            if (currentX < gapEnd) currentX = gapEnd + 1;
        }
        if (currentX <= x + width) graphics.hLine(currentX, x + width, lineY, bright);

        // Edge brackets
        graphics.vLine(x,         lineY - 3, lineY + 3, bright);
        graphics.vLine(x + width, lineY - 3, lineY + 3, bright);

        // checkMapContext runs before customMarkers is read.
        PipBoyTabRenderer.checkMapContext(mc);
        for (PipBoyTabRenderer.MapMarker marker : PipBoyTabRenderer.customMarkers) {
            double dx = marker.pos.getX() - mc.player.getX();
            double dz = marker.pos.getZ() - mc.player.getZ();

            // atan2 measures from +x toward +z, while yaw measures from +z (south); subtracting 90
            // converts between them, so a marker due south gives 90 - 90 = 0 and one due east
            // gives -90.
            float angleToMarker = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
            angleToMarker = Mth.wrapDegrees(angleToMarker);

            float diff = Mth.wrapDegrees(angleToMarker - playerYaw);

            if (Math.abs(diff) <= 90.0f) {
                // Same scale as the direction labels, 152/180 or about 0.84 units per degree, so a
                // marker 30 degrees to the right sits 25 units right of centre.
                float pixelsPerDegree = width / 180.0f;
                int markerX = cx + (int) (diff * pixelsPerDegree);
                int mColor = marker.type.color;

                graphics.vLine(markerX, lineY - 2, lineY + 2, mColor);

                String markerLabel = marker.name != null ? marker.name : "";
                if(!markerLabel.isEmpty()) {
                    int mw = mc.font.width(markerLabel);
                    graphics.pose().pushPose();
                    // At half scale the label is mw/2 wide, so shifting left by a quarter of mw
                    // centres it on the tick.
                    graphics.pose().translate((float) markerX - mw * 0.25f, (float) lineY - 5, 0);
                    graphics.pose().scale(0.5f, 0.5f, 1f);
                    graphics.drawString(mc.font, markerLabel, 0, 0, mColor, false);
                    graphics.pose().popPose();
                }

                // Horizontal distance only; height difference is ignored and the value is
                // truncated to whole meters.
                double distance = Math.sqrt(dx * dx + dz * dz);
                String distStr = (int) distance + "m";
                int distW = mc.font.width(distStr);

                graphics.pose().pushPose();
                graphics.pose().translate((float) markerX - distW * 0.25f, (float) lineY + 2, 0);
                graphics.pose().scale(0.5f, 0.5f, 1f);
                graphics.drawString(mc.font, distStr, 0, 0, mColor, false);
                graphics.pose().popPose();
            }
        }
    }

    private static void drawCompassDirection(GuiGraphics gfx, Minecraft mc, String dir, float targetYaw, float playerYaw,
                                             int cx, int lineY, int compassWidth, int color, boolean isMajor, List<int[]> gaps) {
        float diff = Mth.wrapDegrees(targetYaw - playerYaw);
        // Labels more than 90 degrees off the facing direction fall outside the strip and add no
        // gap.
        if (Math.abs(diff) > 90.0f) return;

        float pixelsPerDegree = compassWidth / 180.0f;
        int dirX = cx + (int)(diff * pixelsPerDegree);

        // Within 5 degrees of facing, the label is bold, which also widens its measured text and
        // its gap.
        boolean isFacing = Math.abs(diff) < 5.0f;
        Component textComp = isFacing ? Component.literal(dir).withStyle(ChatFormatting.BOLD) : Component.literal(dir);

        int tw = mc.font.width(textComp);
        float textScale = isMajor ? 0.7f : 0.5f;
        Objects.requireNonNull(mc.font);
        // Scaled height of a 9-unit line, used to centre the label vertically on the line: 6 for
        // major labels, 4 for minor ones.
        int textH = (int)(9 * textScale);

        // The gap spans the scaled text width plus 2 units on each side, so drawCompass leaves
        // that stretch of the horizon line blank.
        int gapStart = (int)(dirX - tw * textScale * 0.5f) - 2;
        int gapEnd   = (int)(dirX + tw * textScale * 0.5f) + 2;
        gaps.add(new int[]{ gapStart, gapEnd });

        gfx.pose().pushPose();
        gfx.pose().translate(dirX - tw * textScale * 0.5f, lineY - textH / 2f, 0);
        gfx.pose().scale(textScale, textScale, 1f);
        gfx.drawString(mc.font, textComp, 0, 0, color, false);
        gfx.pose().popPose();
    }

    private static void drawXpBar(GuiGraphics graphics, Minecraft mc, int x, int y, int width, int bright, int dim) {
        String lvLabel = I18n.get("hud.nukacraft.lv") + " " + mc.player.experienceLevel;
        graphics.drawString(mc.font, lvLabel, x, y - 1, dim, false);

        // The bar starts 4 units after the level label and takes the rest of the width, so its
        // right edge lines up with the compass.
        int barX = x + mc.font.width(lvLabel) + 4;
        int barWidth = width - (barX - x);
        // The track runs from y+1 to y+3, thinner than the HP and AP bars within the same row
        // height.
        graphics.fill(barX, y + 1, barX + barWidth, y + BAR_HEIGHT - 2, 0xFF000000);

        // Progress toward the next level, from 0 to 1; on a 120-unit bar, 0.5 fills 60 units.
        float xpRatio = mc.player.experienceProgress;
        int filledWidth = (int)(barWidth * xpRatio);

        graphics.fill(barX, y + 1, barX + filledWidth, y + BAR_HEIGHT - 2, bright);
    }
}
