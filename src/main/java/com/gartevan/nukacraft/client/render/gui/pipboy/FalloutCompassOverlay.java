/*
 * Draws a compass strip near the top of the screen while the local player holds an item that
 * passes isPipBoyEquipped, and scrolls the direction labels and PipBoyTabRenderer's custom markers
 * by the player's yaw. COMPASS_HUD opens one scaled pose-stack frame, draws the ruler, calls
 * drawDirection for the eight points and then places each marker. Labels and markers both map a
 * yaw difference of up to 90 degrees either side onto half the strip width, so they share one
 * scale.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class FalloutCompassOverlay {
    /**
     * Returns true as soon as any stack from player.m_20158_() has an item whose lowercased
     * toString contains pipboy or pip_boy; if there are no stacks the result is false.
     */
    private static boolean isPipBoyEquipped(Player player) {
        for (ItemStack stack : player.m_20158_()) {
            String itemName = stack.m_41720_().toString().toLowerCase();
            if (itemName.contains("pipboy") || itemName.contains("pip_boy")) return true;
        }
        return false;
    }

    public static final IGuiOverlay COMPASS_HUD = (gui, gfx, partialTick, screenWidth, screenHeight) -> {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        if (!isPipBoyEquipped(mc.f_91074_)) return;

        // Called on every frame the overlay draws, before the loop that reads
        // PipBoyTabRenderer.customMarkers.
        PipBoyTabRenderer.checkMapContext(mc);
        
        // The strip takes 60% of the screen width, capped at 300: a 400-wide screen gives 240, and
        // a 600-wide screen gives 360, which is cut to 300.
        int compassWidth = Math.min(300, (int) (screenWidth * 0.6));

        int cx = screenWidth / 2;
        int cy = 22;

        // Offsets to the strip centre, scales x and y by 0.75 and offsets back, so the compass
        // shrinks around (cx, cy) while later coordinates stay in unscaled screen units; this
        // frame closes at the end of the lambda.
        gfx.m_280168_().m_85836_();
        gfx.m_280168_().m_252880_(cx, cy, 0);
        gfx.m_280168_().m_85841_(0.75f, 0.75f, 1.0f);
        gfx.m_280168_().m_252880_(-cx, -cy, 0);

        int left = cx - compassWidth / 2;
        int right = cx + compassWidth / 2;

        int themeColor = FalloutGuiConstants.BRIGHT();
        int dimColor = FalloutGuiConstants.DIM();

        // Rulers / Markings
        gfx.m_280656_(left, right, cy, themeColor);

        // Edge ticks and center tick
        gfx.m_280315_(left, cy - 6, cy + 4, themeColor);
        gfx.m_280315_(right, cy - 6, cy + 4, themeColor);
        gfx.m_280315_(cx, cy - 2, cy + 2, themeColor);

        float playerYaw = Mth.m_14177_(mc.f_91074_.m_146908_());

        // The target yaws match the marker bearing formula below: S is 0, W is 90, N is 180 and E
        // is -90. Major points get the bright colour and diagonals the dim one.
        drawDirection(gfx, mc, "S", 0, playerYaw, cx, cy, compassWidth, themeColor, true);
        drawDirection(gfx, mc, "SW", 45, playerYaw, cx, cy, compassWidth, dimColor, false);
        drawDirection(gfx, mc, "W", 90, playerYaw, cx, cy, compassWidth, themeColor, true);
        drawDirection(gfx, mc, "NW", 135, playerYaw, cx, cy, compassWidth, dimColor, false);
        drawDirection(gfx, mc, "N", 180, playerYaw, cx, cy, compassWidth, themeColor, true);
        drawDirection(gfx, mc, "NE", -135, playerYaw, cx, cy, compassWidth, dimColor, false);
        drawDirection(gfx, mc, "E", -90, playerYaw, cx, cy, compassWidth, themeColor, true);
        drawDirection(gfx, mc, "SE", -45, playerYaw, cx, cy, compassWidth, dimColor, false);

        // Waypoint markers and their text
        for (PipBoyTabRenderer.MapMarker marker : PipBoyTabRenderer.customMarkers) {
            double dx = marker.pos.m_123341_() - mc.f_91074_.m_20185_();
            double dz = marker.pos.m_123343_() - mc.f_91074_.m_20189_();
            double distance = Math.sqrt(dx*dx + dz*dz);

            // The bearing uses only x and z. atan2 measures from +x, so subtracting 90 lines it up
            // with the labels: a marker along +z (dx 0, dz 10) gives 90 - 90 = 0, the S position,
            // and one along -x gives 180 - 90 = 90, the W position.
            float angleToMarker = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
            angleToMarker = Mth.m_14177_(angleToMarker);

            float diff = Mth.m_14177_(angleToMarker - playerYaw);
            // Markers more than 90 degrees to either side are skipped; a difference of exactly 90
            // maps to compassWidth / 2 from the centre, which is the edge tick.
            if (Math.abs(diff) <= 90.0f) {
                float pixelsPerDegree = compassWidth / 180.0f;
                // With compassWidth 300, a diff of 30 moves the marker 30 * 300 / 180 = 50 px
                // right of centre; the int cast truncates toward zero.
                int markerX = cx + (int)(diff * pixelsPerDegree);
                
                int mColor = marker.type.color;
                boolean isFacing = Math.abs(diff) < 5.0f;
                
                // Draw symbol above the line
                String symbol = marker.type.symbol;
                net.minecraft.network.chat.Component symComp = isFacing ? 
                                        net.minecraft.network.chat.Component.m_237113_(symbol).m_130940_(net.minecraft.ChatFormatting.BOLD) : 
                                        net.minecraft.network.chat.Component.m_237113_(symbol);
                int symW = mc.f_91062_.m_92852_(symComp);
                
                gfx.m_280168_().m_85836_();
                float symScale = isFacing ? 1.25f : 1.0f;
                gfx.m_280168_().m_252880_(markerX, cy - 11, 0);
                gfx.m_280168_().m_85841_(symScale, symScale, 1.0f);
                // Drawing at -symW / 2 after the translate centres the symbol on markerX, and
                // because the scale is applied after the translate, the symbol stays centred at
                // either size.
                gfx.m_280614_(mc.f_91062_, symComp, -symW / 2, 0, mColor, false);
                gfx.m_280168_().m_85849_();
                
                // Pointer line
                gfx.m_280315_(markerX, cy - 3, cy, mColor);
                
                // Distance text BELOW
                String distStr = (int)distance + "m";
                // The distance is truncated to whole metres, so 12.9 blocks reads as 12m.
                int distW = mc.f_91062_.m_92895_(distStr);
                
                gfx.m_280168_().m_85836_();
                float scale = 0.6f;
                gfx.m_280168_().m_252880_(markerX, cy + 4, 0);
                gfx.m_280168_().m_85841_(scale, scale, 1.0f);
                gfx.m_280056_(mc.f_91062_, distStr, -distW / 2, 0, mColor, false);
                gfx.m_280168_().m_85849_();

                // Name above the symbol
                if (marker.name != null && !marker.name.isEmpty()) {
                    // The name row sits at cy - 24, above the symbol; null or empty names have
                    // already been skipped.
                    net.minecraft.network.chat.Component nameComp = isFacing ? 
                                            net.minecraft.network.chat.Component.m_237113_(marker.name).m_130940_(net.minecraft.ChatFormatting.BOLD) : 
                                            net.minecraft.network.chat.Component.m_237113_(marker.name);
                    int nameW = mc.f_91062_.m_92852_(nameComp);
                    gfx.m_280168_().m_85836_();
                    float nameScale = isFacing ? 0.9f : 0.75f;
                    gfx.m_280168_().m_252880_(markerX, cy - 24, 0); 
                    gfx.m_280168_().m_85841_(nameScale, nameScale, 1.0f);
                    gfx.m_280614_(mc.f_91062_, nameComp, -nameW / 2, 0, mColor, false);
                    gfx.m_280168_().m_85849_();
                }
            }
        }
        gfx.m_280168_().m_85849_();
    };

    /**
     * Uses the same 90-degree visibility test and pixel mapping as the marker loop. It then draws
     * a tick upward from the ruler, 4 px for major points and 2 px for the rest, with the centred
     * label above it. The label is bold and enlarged when it is within 5 degrees of the view
     * direction.
     */
    private static void drawDirection(GuiGraphics gfx, Minecraft mc, String dir, float targetYaw, float playerYaw, int cx, int cy, int compassWidth, int color, boolean isMajor) {
        float diff = Mth.m_14177_(targetYaw - playerYaw);
        if (Math.abs(diff) <= 90.0f) {
            float pixelsPerDegree = compassWidth / 180.0f;
            int x = cx + (int)(diff * pixelsPerDegree);

            boolean isFacing = Math.abs(diff) < 5.0f;

            if (isMajor) {
                gfx.m_280315_(x, cy - 4, cy, color);
            } else {
                gfx.m_280315_(x, cy - 2, cy, color);
            }

            net.minecraft.network.chat.Component textComp = isFacing ?
                                    net.minecraft.network.chat.Component.m_237113_(dir).m_130940_(ChatFormatting.BOLD) :
                                    net.minecraft.network.chat.Component.m_237113_(dir);
            int tw = mc.f_91062_.m_92852_(textComp);

            // Major directions sit slightly higher
            int textY = isMajor ? cy - 14 : cy - 12;
            gfx.m_280168_().m_85836_();
            float textScale = isFacing ? 1.25f : 1.0f;
            gfx.m_280168_().m_252880_(x, textY, 0);
            gfx.m_280168_().m_85841_(textScale, textScale, 1.0f);
            gfx.m_280614_(mc.f_91062_, textComp, -tw / 2, 0, color, false);
            gfx.m_280168_().m_85849_();
        }
    }
}
