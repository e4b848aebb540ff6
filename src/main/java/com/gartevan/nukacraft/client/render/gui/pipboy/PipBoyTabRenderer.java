/*
 * Draws the Pip-Boy's top tab strip and the sub-tab row under it, and passes each tab's content to
 * the stat, inventory, data, map, radio and boot renderers. drawTabContent is the entry point: it
 * switches on the current tab, draws that tab's sub-tab row, then calls the matching content
 * renderer. Most other members forward to PipBoyMapRenderer, PipBoyStatRenderer or
 * PipBoyDataRenderer, and the hitbox lists and chunk queue point at those classes' own objects.
 * The radio scroll offset is the one value copied into another renderer before it draws and copied
 * back after. customMarkers is a live view of the map renderer's marker list that converts each
 * marker type by its enum name.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.advancements.Advancement;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.chunk.LevelChunk;

public class PipBoyTabRenderer {
    public static int selectedPerkIndex = 0;
    public static int perkScrollOffset = 0;
    public static int perkDetailScrollOffset = 0;

    public static int selectedSpecialIndex = 0;
    public static int specialDetailScrollOffset = 0;

    public static String expandedQuestCategory = null;
    public static Advancement selectedQuest = null;
    public static int questScrollOffset = 0;
    public static int questDetailScrollOffset = 0;
    public static int workshopScrollOffset = 0;

    public static String selectedStatCategory = "GENERAL";
    public static int statsScrollOffset = 0;

    public static int selectedArchiveIndex = -1;
    public static int archiveScrollOffset = 0;
    public static int archiveDetailScrollOffset = 0;
    public static int archivePageIndex = 0;
    public static boolean archiveFullView = false;

    /**
     * Each nested hitbox class only passes its constructor arguments to the same-named class in
     * PipBoyStatRenderer or PipBoyDataRenderer, so its instances fit the element types of the
     * lists below.
     */
    public static class SpecialHitbox extends PipBoyStatRenderer.SpecialHitbox { public SpecialHitbox(int x, int y, int w, int h, int index) { super(x, y, w, h, index); } }
    public static class PerkCategoryHitbox extends PipBoyStatRenderer.PerkCategoryHitbox { public PerkCategoryHitbox(int x, int y, int w, int h, SpecialStat s) {super(x,y,w,h,s);} }
    public static class PerkHitbox extends PipBoyStatRenderer.PerkHitbox { public PerkHitbox(int x, int y, int w, int h, int idx) {super(x,y,w,h,idx);} }
    public static class QuestHitbox extends PipBoyDataRenderer.QuestHitbox { public QuestHitbox(int x, int y, int w, int h, boolean isCat, String val, Advancement adv) {super(x,y,w,h,isCat,val,adv);} }
    public static class StatCatHitbox extends PipBoyDataRenderer.StatCatHitbox { public StatCatHitbox(int x, int y, int w, int h, String c, boolean isKey, SpecialStat stat) {super(x,y,w,h,c,isKey,stat);} }

    /**
     * These fields are set once, when this class initializes, to the list objects the other
     * renderers hold at that moment. Adding to or clearing one of these changes that renderer's
     * list, because no copy is made.
     */
    public static List<PipBoyStatRenderer.SpecialHitbox> specialHitboxes = PipBoyStatRenderer.specialHitboxes;
    public static List<PipBoyStatRenderer.PerkCategoryHitbox> perkCategoryHitboxes = PipBoyStatRenderer.perkCategoryHitboxes;
    public static List<PipBoyStatRenderer.PerkHitbox> perkHitboxes = PipBoyStatRenderer.perkHitboxes;
    public static List<PipBoyDataRenderer.QuestHitbox> questHitboxes = PipBoyDataRenderer.questHitboxes;
    public static List<PipBoyDataRenderer.StatCatHitbox> statHitboxes = PipBoyDataRenderer.statHitboxes;
    public static List<PipBoyDataRenderer.ArchiveHitbox> archiveHitboxes = PipBoyDataRenderer.archiveHitboxes;

    /**
     * The first three colors are fixed ARGB values with full alpha. WAYPOINT reads the theme's
     * BRIGHT() colour only once, when the enum initializes, so a later theme change does not reach
     * it.
     */
    public enum MarkerType {
        TARGET(0xFFFF0000, "☠"),
        SAFE(0xFF00FF00, "⌂"),
        LOOT(0xFF00BFFF, "★"),
        WAYPOINT(FalloutGuiConstants.BRIGHT(), "▼");
        public final int color; public final String symbol;
        MarkerType(int c, String s) { color = c; symbol = s; }

        /**
         * Matches by constant name, so PipBoyMapRenderer.MarkerType must have a constant with the
         * same name, or valueOf throws IllegalArgumentException.
         */
        public PipBoyMapRenderer.MarkerType toMapType() {
            return PipBoyMapRenderer.MarkerType.valueOf(this.name());
        }
    }

    public static class MapMarker {
        public BlockPos pos; public MarkerType type; public String name;
        public MapMarker(BlockPos p, MarkerType t, String n) { this.pos = p; this.type = t; this.name = n; }

        /**
         * Falls back to WAYPOINT when the type name has no match here. The catch also covers a
         * null m.type, whose name() call throws. pos and name are passed by reference, not copied.
         */
        public static MapMarker fromInternal(PipBoyMapRenderer.MapMarker m) {
            MarkerType t = MarkerType.WAYPOINT;
            try { t = MarkerType.valueOf(m.type.name()); } catch(Exception e) {}
            return new MapMarker(m.pos, t, m.name);
        }
    }

    /**
     * Anonymous ArrayList whose own storage nothing here fills. Only the methods overridden below
     * reach PipBoyMapRenderer.customMarkers; any other ArrayList method works on that empty
     * storage. Every get or next builds a new MapMarker, so setting fields on a returned marker
     * leaves the stored one unchanged. To change a marker, remove it and add a new one.
     */
    public static List<MapMarker> customMarkers = new ArrayList<MapMarker>() {
        @Override
        public int size() {
            return PipBoyMapRenderer.customMarkers.size();
        }

        @Override
        public MapMarker get(int index) {
            return MapMarker.fromInternal(PipBoyMapRenderer.customMarkers.get(index));
        }

        @Override
        public boolean add(MapMarker marker) {
            // Builds a new map-renderer marker, converting the type by name, and always returns
            // true. A type with no same-named map constant makes toMapType throw before anything
            // is added.
            PipBoyMapRenderer.customMarkers.add(new PipBoyMapRenderer.MapMarker(marker.pos, marker.type.toMapType(), marker.name));
            return true;
        }

        @Override
        public MapMarker remove(int index) {
            // Index checks are those of the underlying list. The removed marker comes back
            // converted, so its type can differ only when fromInternal falls back to WAYPOINT.
            PipBoyMapRenderer.MapMarker removed = PipBoyMapRenderer.customMarkers.remove(index);
            return MapMarker.fromInternal(removed);
        }

        @Override
        public Iterator<MapMarker> iterator() {
            return new Iterator<MapMarker>() {
                // The returned iterator does not override remove, so the Iterator default throws
                // UnsupportedOperationException. Use the list's remove(int) instead.
                final Iterator<PipBoyMapRenderer.MapMarker> it = PipBoyMapRenderer.customMarkers.iterator();
                @Override public boolean hasNext() { return it.hasNext(); }
                @Override public MapMarker next() { return MapMarker.fromInternal(it.next()); }
            };
        }

        @Override
        public void clear() {
            PipBoyMapRenderer.customMarkers.clear();
        }

        @Override
        public boolean isEmpty() {
            return PipBoyMapRenderer.customMarkers.isEmpty();
        }
    };

    public static double mapPanX = 0, mapPanZ = 0;
    public static double mapZoom = 2.0;
    /**
     * Volatile, so a write from one thread is seen by reads on another without locking.
     */
    public static volatile boolean mapNeedsUpdate = true;

    /**
     * Only passes the chunk coordinates and player height to the map renderer's snapshot class.
     */
    public static class ChunkSnapshot extends PipBoyMapRenderer.ChunkSnapshot {
        public ChunkSnapshot(int cx, int cz, int playerY) { super(cx, cz, playerY); }
    }

    /**
     * The same queue object as the map renderer's. A LinkedBlockingQueue lets chunks be queued on
     * one thread and taken on another.
     */
    public static final LinkedBlockingQueue<PipBoyMapRenderer.ChunkSnapshot> CHUNK_PROCESS_QUEUE = PipBoyMapRenderer.CHUNK_PROCESS_QUEUE;

    /**
     * Sets the stat renderer's perk list, perk detail and SPECIAL detail scroll offsets to 0 and
     * its perk allocation state to NORMAL, then clears the map and data renderer caches. It writes
     * PipBoyStatRenderer's fields; the same-named statics declared in this class keep their
     * values.
     */
    public static void resetCaches() { PipBoyStatRenderer.perkScrollOffset = 0; PipBoyStatRenderer.perkDetailScrollOffset = 0; PipBoyStatRenderer.specialDetailScrollOffset = 0; PipBoyStatRenderer.perkAllocState = PipBoyStatRenderer.AllocState.NORMAL; PipBoyMapRenderer.resetCaches(); PipBoyDataRenderer.resetCaches(); }

    /**
     * The map methods here call PipBoyMapRenderer with the same arguments and return its result
     * unchanged.
     */
    public static void startMapWorker() { PipBoyMapRenderer.startMapWorker(); }
    public static void queueChunkForMapping(LevelChunk chunk, int playerY) { PipBoyMapRenderer.queueChunkForMapping(chunk, playerY); }
    public static BlockPos getMapClickPos(Minecraft mc, int mouseX, int mouseY, int screenX, int screenY, int crtWidth) { return PipBoyMapRenderer.getMapClickPos(mc, mouseX, mouseY, screenX, screenY, crtWidth); }
    public static void drawMapContent(GuiGraphics graphics, Font font, Minecraft minecraft, int screenX, int screenY, int crtWidth, PipBoyScreen.MapSubTab currentMapSubTab, int mouseX, int mouseY) { PipBoyMapRenderer.drawMapContent(graphics, font, minecraft, screenX, screenY, crtWidth, currentMapSubTab, mouseX, mouseY); }

    /**
     * The boot-screen drawings come from PipBoyBootRenderer; cx and cy are passed through
     * unchanged.
     */
    public static void drawRobCoLogo(GuiGraphics gfx, int cx, int cy) { PipBoyBootRenderer.drawRobCoLogo(gfx, cx, cy); }
    public static void drawPipGuyCode(GuiGraphics gfx, int cx, int cy, boolean thumbsUp) { PipBoyBootRenderer.drawPipGuyCode(gfx, cx, cy, thumbsUp); }

    public static int radioScrollOffset = 0;
    /**
     * The order matters. The radio renderer first gets this class's offset, then may change it
     * while drawing, and the result is read back. A value written straight to
     * PipBoyRadioRenderer.radioScrollOffset between draws is overwritten by the next call.
     */
    public static void drawRadioContent(GuiGraphics graphics, Font font, int mouseX, int mouseY, int screenX, int screenY, int crtWidth, int crtHeight) {
        PipBoyRadioRenderer.radioScrollOffset = radioScrollOffset;
        PipBoyRadioRenderer.drawRadioContent(graphics, font, mouseX, mouseY, screenX, screenY, crtWidth, crtHeight);
        radioScrollOffset = PipBoyRadioRenderer.radioScrollOffset;
    }

    public static void drawStatContent(GuiGraphics graphics, Font font, Minecraft minecraft, int screenX, int screenY, int crtWidth, int crtHeight, PipBoyScreen.StatSubTab currentStatSubTab, int mouseX, int mouseY) { PipBoyStatRenderer.drawStatContent(graphics, font, minecraft, screenX, screenY, crtWidth, crtHeight, currentStatSubTab, mouseX, mouseY); }
    public static void drawInvContent(GuiGraphics graphics, Font font, int mouseX, int mouseY, float partialTicks, int screenX, int screenY, int crtWidth, int crtHeight, ItemStack previewStack) { PipBoyInvRenderer.drawInvContent(graphics, font, mouseX, mouseY, partialTicks, screenX, screenY, crtWidth, crtHeight, previewStack); }
    public static void drawDataContent(GuiGraphics graphics, Font font, Minecraft minecraft, int screenX, int screenY, int crtWidth, int crtHeight, PipBoyScreen.DataSubTab currentDataSubTab, int mouseX, int mouseY) { PipBoyDataRenderer.drawDataContent(graphics, font, minecraft, screenX, screenY, crtWidth, crtHeight, currentDataSubTab, mouseX, mouseY); }

    /**
     * Splits the width inside 10-pixel margins evenly among all tabs and centres each label in its
     * slot. With crtWidth 320 and five tabs, the spacing is 300 / 5 = 60, so tab 0 centres at
     * screenX + 40 and tab 1 at screenX + 100. Pixels lost to integer division are left at the
     * right end.
     */
    public static void drawTabs(GuiGraphics graphics, Font font, int mouseX, int mouseY, int screenX, int screenY, int crtWidth, PipBoyScreen.PipboyTab currentTab) {
        int tabY = screenY + 8;
        // The baseline runs at tabY + 12, which is screenY + 20, just above the sub-tab row at
        // screenY + 24.
        graphics.hLine(screenX + 10, screenX + crtWidth - 10, tabY + 12, FalloutGuiConstants.BRIGHT());
        int tabSpacing = (crtWidth - 20) / PipBoyScreen.PipboyTab.values().length;
        for (int i = 0; i < PipBoyScreen.PipboyTab.values().length; i++) {
            PipBoyScreen.PipboyTab tab = PipBoyScreen.PipboyTab.values()[i];
            int tabX = screenX + 10 + i * tabSpacing + tabSpacing / 2;
            // The selected tab gets a bracket. Two vertical lines stand 4 pixels outside the
            // label's half-width and reach down to the baseline, with short top ticks pointing
            // inward. For a 20-pixel label, halfW is 10, so the sides sit at tabX - 14 and tabX +
            // 14.
            if (tab == currentTab) {
                int textWidth = font.width(tab.label); int halfW = textWidth / 2;
                graphics.vLine(tabX - halfW - 4, tabY, tabY + 12, FalloutGuiConstants.BRIGHT()); graphics.hLine(tabX - halfW - 4, tabX - halfW - 1, tabY, FalloutGuiConstants.BRIGHT());
                graphics.vLine(tabX + halfW + 4, tabY, tabY + 12, FalloutGuiConstants.BRIGHT()); graphics.hLine(tabX + halfW + 1, tabX + halfW + 4, tabY, FalloutGuiConstants.BRIGHT());
            }
            int color = FalloutGuiConstants.BRIGHT();
            int textWidth = font.width(tab.label); int halfW = textWidth / 2;
            // The hover area is 2 pixels wider than the label on each side and ends at tabY + 10,
            // inside the bracket. The selected tab is never highlighted and always draws in
            // BRIGHT.
            boolean hovered = mouseX >= tabX - halfW - 2 && mouseX <= tabX + halfW + 2 && mouseY >= tabY && mouseY <= tabY + 10;
            if (hovered && tab != currentTab) { graphics.fill(tabX - halfW - 2, tabY - 1, tabX + halfW + 2, tabY + 10, FalloutGuiConstants.HIGHLIGHT_BG()); color = FalloutGuiConstants.HIGHLIGHT_TXT(); }
            FalloutGuiUtils.drawCenteredString(graphics, font, tab.label, tabX, tabY + 2, color);
        }
    }

    /**
     * Unselected sub-tabs draw DIM. The selected one draws BRIGHT with no background. A hovered,
     * unselected one gets a highlight fill and highlight text. The hover test reaches tabY + 12,
     * but the fill stops at tabY + 10.
     */
    public static void drawStatSubTabs(GuiGraphics graphics, Font font, int mouseX, int mouseY, int screenX, int screenY, int crtWidth, PipBoyScreen.StatSubTab currentStatSubTab) {
        int tabY = screenY + 24; int startX = screenX + 10; int tabSpacing = (crtWidth - 20) / PipBoyScreen.StatSubTab.values().length;
        for (int i = 0; i < PipBoyScreen.StatSubTab.values().length; i++) {
            PipBoyScreen.StatSubTab subTab = PipBoyScreen.StatSubTab.values()[i];
            int tabX = startX + i * tabSpacing + tabSpacing / 2;
            int color = FalloutGuiConstants.DIM(); int textWidth = font.width(subTab.label);
            int halfW = textWidth / 2; boolean hovered = mouseX >= tabX - halfW - 4 && mouseX <= tabX + halfW + 4 && mouseY >= tabY && mouseY <= tabY + 12;
            if (subTab == currentStatSubTab) color = FalloutGuiConstants.BRIGHT();
            else if (hovered) { graphics.fill(tabX - halfW - 4, tabY - 1, tabX + halfW + 4, tabY + 10, FalloutGuiConstants.HIGHLIGHT_BG()); color = FalloutGuiConstants.HIGHLIGHT_TXT(); }
            FalloutGuiUtils.drawCenteredString(graphics, font, subTab.label, tabX, tabY, color);
        }
    }

    /**
     * Shows this fixed list of five categories in this order, not every ItemCategory value. The
     * spacing is divided by five, so each category gets a fifth of the inner width.
     */
    public static void drawInvSubTabs(GuiGraphics graphics, Font font, int mouseX, int mouseY, int screenX, int screenY, int crtWidth, FalloutGuiConstants.ItemCategory currentInvCategory) {
        int tabY = screenY + 24; int startX = screenX + 10; int totalWidth = crtWidth - 20;
        FalloutGuiConstants.ItemCategory[] categories = { FalloutGuiConstants.ItemCategory.WEAPONS, FalloutGuiConstants.ItemCategory.APPAREL, FalloutGuiConstants.ItemCategory.AID, FalloutGuiConstants.ItemCategory.MISC, FalloutGuiConstants.ItemCategory.AMMO };
        int tabSpacing = totalWidth / categories.length;
        for (int i = 0; i < categories.length; i++) {
            FalloutGuiConstants.ItemCategory cat = categories[i]; int tabX = startX + i * tabSpacing + tabSpacing / 2;
            int color = FalloutGuiConstants.DIM(); int textWidth = font.width(cat.label);
            int halfW = textWidth / 2; boolean hovered = mouseX >= tabX - halfW - 4 && mouseX <= tabX + halfW + 4 && mouseY >= tabY && mouseY <= tabY + 12;
            if (cat == currentInvCategory) color = FalloutGuiConstants.BRIGHT();
            else if (hovered) { graphics.fill(tabX - halfW - 4, tabY - 1, tabX + halfW + 4, tabY + 10, FalloutGuiConstants.HIGHLIGHT_BG()); color = FalloutGuiConstants.HIGHLIGHT_TXT(); }
            FalloutGuiUtils.drawCenteredString(graphics, font, cat.label, tabX, tabY, color);
        }
    }

    /**
     * Same layout and colours as the stat sub-tabs, with one slot for each DataSubTab value in
     * declaration order.
     */
    public static void drawDataSubTabs(GuiGraphics graphics, Font font, int mouseX, int mouseY, int screenX, int screenY, int crtWidth, PipBoyScreen.DataSubTab currentDataSubTab) {
        int tabY = screenY + 24; int startX = screenX + 10; int tabSpacing = (crtWidth - 20) / PipBoyScreen.DataSubTab.values().length;
        for (int i = 0; i < PipBoyScreen.DataSubTab.values().length; i++) {
            PipBoyScreen.DataSubTab subTab = PipBoyScreen.DataSubTab.values()[i]; int tabX = startX + i * tabSpacing + tabSpacing / 2;
            int color = FalloutGuiConstants.DIM(); int textWidth = font.width(subTab.label);
            int halfW = textWidth / 2; boolean hovered = mouseX >= tabX - halfW - 4 && mouseX <= tabX + halfW + 4 && mouseY >= tabY && mouseY <= tabY + 12;
            if (subTab == currentDataSubTab) color = FalloutGuiConstants.BRIGHT();
            else if (hovered) { graphics.fill(tabX - halfW - 4, tabY - 1, tabX + halfW + 4, tabY + 10, FalloutGuiConstants.HIGHLIGHT_BG()); color = FalloutGuiConstants.HIGHLIGHT_TXT(); }
            FalloutGuiUtils.drawCenteredString(graphics, font, subTab.label, tabX, tabY, color);
        }
    }

    /**
     * Same layout and colours as the stat sub-tabs, with one slot for each MapSubTab value in
     * declaration order.
     */
    public static void drawMapSubTabs(GuiGraphics graphics, Font font, int mouseX, int mouseY, int screenX, int screenY, int crtWidth, PipBoyScreen.MapSubTab currentMapSubTab) {
        int tabY = screenY + 24; int startX = screenX + 10; int tabSpacing = (crtWidth - 20) / PipBoyScreen.MapSubTab.values().length;
        for (int i = 0; i < PipBoyScreen.MapSubTab.values().length; i++) {
            PipBoyScreen.MapSubTab subTab = PipBoyScreen.MapSubTab.values()[i]; int tabX = startX + i * tabSpacing + tabSpacing / 2;
            int color = FalloutGuiConstants.DIM(); int textWidth = font.width(subTab.label);
            int halfW = textWidth / 2; boolean hovered = mouseX >= tabX - halfW - 4 && mouseX <= tabX + halfW + 4 && mouseY >= tabY && mouseY <= tabY + 12;
            if (subTab == currentMapSubTab) color = FalloutGuiConstants.BRIGHT();
            else if (hovered) { graphics.fill(tabX - halfW - 4, tabY - 1, tabX + halfW + 4, tabY + 10, FalloutGuiConstants.HIGHLIGHT_BG()); color = FalloutGuiConstants.HIGHLIGHT_TXT(); }
            FalloutGuiUtils.drawCenteredString(graphics, font, subTab.label, tabX, tabY, color);
        }
    }

    /**
     * For STAT, INV, DATA and MAP, the sub-tab row is drawn first and then the content, with the
     * matching sub-tab or category passed to both. RADIO has no sub-tab row, and any other tab
     * draws nothing. partialTicks and previewStack are used only by the INV case, and map content
     * gets no crtHeight.
     */
    public static void drawTabContent(GuiGraphics graphics, Font font, Minecraft minecraft, int mouseX, int mouseY, float partialTicks, int screenX, int screenY, int crtWidth, int crtHeight, PipBoyScreen.PipboyTab currentTab, PipBoyScreen.StatSubTab currentStatSubTab, PipBoyScreen.DataSubTab currentDataSubTab, PipBoyScreen.MapSubTab currentMapSubTab, FalloutGuiConstants.ItemCategory currentInvCategory, ItemStack previewStack) {
        switch (currentTab) {
            case STAT: drawStatSubTabs(graphics, font, mouseX, mouseY, screenX, screenY, crtWidth, currentStatSubTab); drawStatContent(graphics, font, minecraft, screenX, screenY, crtWidth, crtHeight, currentStatSubTab, mouseX, mouseY); break;
            case INV: drawInvSubTabs(graphics, font, mouseX, mouseY, screenX, screenY, crtWidth, currentInvCategory); drawInvContent(graphics, font, mouseX, mouseY, partialTicks, screenX, screenY, crtWidth, crtHeight, previewStack); break;
            case DATA: drawDataSubTabs(graphics, font, mouseX, mouseY, screenX, screenY, crtWidth, currentDataSubTab); drawDataContent(graphics, font, minecraft, screenX, screenY, crtWidth, crtHeight, currentDataSubTab, mouseX, mouseY); break;
            case MAP: drawMapSubTabs(graphics, font, mouseX, mouseY, screenX, screenY, crtWidth, currentMapSubTab); drawMapContent(graphics, font, minecraft, screenX, screenY, crtWidth, currentMapSubTab, mouseX, mouseY); break;
            case RADIO: drawRadioContent(graphics, font, mouseX, mouseY, screenX, screenY, crtWidth, crtHeight); break;
            default: break;
        }
    }
    /**
     * Map context, loading and saving all go straight to PipBoyMapRenderer, which holds the marker
     * and map state these calls work on.
     */
    public static void checkMapContext(Minecraft mc) { PipBoyMapRenderer.checkMapContext(mc); }
    public static void resetMapContext() { PipBoyMapRenderer.resetMapContext(); }
    public static void loadMapData() { PipBoyMapRenderer.loadMapData(); }
    public static void loadMarkers() { PipBoyMapRenderer.loadMarkers(); }
    public static void saveMarkers() { PipBoyMapRenderer.saveMarkers(); }
    public static void saveMapData() { PipBoyMapRenderer.saveMapData(); }
    public static void forceSaveMapData() { PipBoyMapRenderer.forceSaveMapData(); }
}
