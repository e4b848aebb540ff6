/*
 * Draws the four DATA sub-tabs of the Pip-Boy screen (quests, workshops, stats and archives)
 * inside a fixed CRT area, with a scrollable list on the left and a detail panel on the right.
 * Selection, expansion and scroll state live in public static fields that persist between frames.
 * Each frame, drawDataContent clamps every scroll offset against the maximum measured on the
 * previous frame, then calls one sub-renderer. That sub-renderer rebuilds its hitbox list, lays
 * out its rows and stores the new maximum scroll. Quest lists and the workshop summary come from
 * time-limited caches that resetCaches clears.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiRenderer;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;
import com.gartevan.nukacraft.common.data.archives.ArchiveManager;
import com.gartevan.nukacraft.common.data.archives.PipBoyArchives;
import com.gartevan.nukacraft.common.data.archives.pages.ImagePage;
import com.gartevan.nukacraft.common.data.archives.pages.Page;
import com.gartevan.nukacraft.common.data.archives.pages.TextPage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementNode;
import net.minecraft.advancements.AdvancementTree;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientAdvancements;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stats;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;
import net.neoforged.fml.ModList;

/**
 * Holds only static state and static methods, so every Pip-Boy DATA view shares one set of
 * selections, scroll offsets and caches.
 */
public class PipBoyDataRenderer {

    /**
     * Screen rectangle of one quest-list row as drawn this frame, in the same coordinates as the
     * mouse. A category header has isCategory true and a null advancement; a quest row under an
     * expanded header carries its advancement and the category it sits in.
     */
    public static class QuestHitbox {
        public int x, y, w, h;
        public boolean isCategory;
        public String category;
        public Advancement advancement;

        public QuestHitbox(int x, int y, int w, int h, boolean isCategory, String category, Advancement advancement) {
            this.x = x; this.y = y; this.w = w; this.h = h; this.isCategory = isCategory; this.category = category; this.advancement = advancement;
        }
    }

    /**
     * Screen rectangle of one stats-list row. Top-level categories have isCategory true and a null
     * subCategory. Rows listed under the expanded S.P.E.C.I.A.L. entry have isCategory false and
     * name the SpecialStat they stand for.
     */
    public static class StatCatHitbox {
        public int x, y, w, h;
        public String category;
        public boolean isCategory;
        public SpecialStat subCategory;

        public StatCatHitbox(int x, int y, int w, int h, String category, boolean isCategory, SpecialStat subCategory) {
            this.x = x; this.y = y; this.w = w; this.h = h; this.category = category; this.isCategory = isCategory; this.subCategory = subCategory;
        }
    }

    /**
     * Screen rectangle of one archive-list row; index is the row's position in the list returned
     * by ArchiveManager.getArchivesMap() on that frame.
     */
    public static class ArchiveHitbox {
        public int x, y, w, h;
        public int index;
        public ArchiveHitbox(int x, int y, int w, int h, int index) {
            this.x = x; this.y = y; this.w = w; this.h = h; this.index = index;
        }
    }

    /**
     * Uppercased category key, as built for cachedQuests, whose quests are listed under it; null
     * means every category is collapsed.
     */
    public static String expandedQuestCategory = null;
    /**
     * Advancement shown in the quest detail panel. The list marks it as selected by reference
     * equality against the cached entries.
     */
    public static Advancement selectedQuest = null;
    /**
     * Pixel scroll offsets for the quest list, the quest detail and the workshop list. Each is
     * clamped to [0, the last measured maximum] before drawing.
     */
    public static int questScrollOffset = 0;
    public static int questDetailScrollOffset = 0;
    public static int workshopScrollOffset = 0;

    /**
     * Name of the stats category whose numbers fill the right panel. It must match one of the
     * literal names in stats() for anything to be drawn there.
     */
    public static String selectedStatCategory = "GENERAL";
    /**
     * Only the value "S.P.E.C.I.A.L. EFFECTS" has an effect: it lists one sub-row per SpecialStat
     * under that header.
     */
    public static String internalExpandedStatCategory = null;
    /**
     * SpecialStat whose effects and perks are shown when the S.P.E.C.I.A.L. category is selected;
     * null shows a prompt instead.
     */
    public static SpecialStat internalSelectedSubStat = null;
    public static int statsScrollOffset = 0;
    public static int statsDetailScrollOffset = 0;

    // ARCHIVE VARIABLES
    public static int selectedArchiveIndex = -1;
    /**
     * selectedArchiveIndex above uses -1 for no selection; this offset scrolls the archive list,
     * and the next one scrolls the selected archive's page text.
     */
    public static int archiveScrollOffset = 0;
    public static int archiveDetailScrollOffset = 0;
    /**
     * Zero-based page within the selected archive. It is reset to 0 whenever it is not below the
     * archive's page count.
     */
    public static int archivePageIndex = 0;
    /**
     * When true, the archive list shrinks to 20% of the CRT width so the page panel gets the rest.
     */
    public static boolean archiveFullView = false;
    /**
     * Cleared and refilled on every archives() call, so it only ever describes the rows of the
     * latest frame.
     */
    public static List<ArchiveHitbox> archiveHitboxes = new ArrayList<>();

    /**
     * Largest valid offset for each scroll value, measured while drawing. It is 0 when the content
     * fits in the panel, and drawDataContent uses it to clamp the matching offset on the next
     * frame.
     */
    private static int lastKnownQuestMaxScroll = 0;
    private static int lastKnownQuestDetailMaxScroll = 0;
    private static int lastKnownWorkshopMaxScroll = 0;
    private static int lastKnownStatsMaxScroll = 0;
    private static int lastKnownStatsDetailMaxScroll = 0;
    private static int lastKnownArchiveMaxScroll = 0;
    private static int lastKnownArchiveDetailMaxScroll = 0;

    /**
     * Rebuilt by quests() and stats() on each call; rows that are scrolled out of view are still
     * added, with coordinates outside the panel.
     */
    public static List<QuestHitbox> questHitboxes = new ArrayList<>();
    public static List<StatCatHitbox> statHitboxes = new ArrayList<>();

    /**
     * Wall-clock time of the last workshop scan; 0 forces a scan on the next workshops() call.
     */
    private static long lastWorkshopScanTime = 0;
    /**
     * Results of the last workshop scan, reused until the next scan runs, at most once every ten
     * seconds.
     */
    private static int wsPop = 0;
    private static int wsFood = 0;
    private static int wsDef = 0;
    private static int wsHappy = 0;
    private static String wsName = "WASTELAND";

    /**
     * Quest categories in first-seen order, each mapped to its advancements; null or older than
     * five seconds triggers a rebuild in quests().
     */
    private static Map<String, List<Advancement>> cachedQuests = null;
    private static long lastQuestUpdateTime = 0;

    /**
     * Sets both caches to a stale state so the next workshop and quest draws rebuild them. Also
     * zeroes the stats detail scroll and its stored maximum, so a new stats view starts at the
     * top.
     */
    public static void resetCaches() {
        lastWorkshopScanTime = 0;
        cachedQuests = null;
        lastQuestUpdateTime = 0;
        statsDetailScrollOffset = 0;
        lastKnownStatsDetailMaxScroll = 0;
    }

    /**
     * Entry point for the DATA tab: computes the shared layout, clamps every scroll offset and
     * dispatches on the sub-tab. Only the selected sub-tab is drawn and only its hitbox list is
     * refreshed.
     */
    public static void drawDataContent(GuiGraphics graphics, Font font, Minecraft minecraft, int leftPos, int topPos, int crtWidth, int crtHeight, PipBoyScreen.DataSubTab currentDataSubTab, int mouseX, int mouseY) {
        int footerY = topPos + crtHeight - 15;
        int rStartY = topPos + 40;
        int rEndY = footerY - 8;
        // The list takes 60% of the CRT width and the detail panel the rest; for crtWidth 250 the
        // list is 150 wide and the right panel starts at leftPos + 150 with width 100.
        int listColumnWidth = (int) (crtWidth * 0.60f);

        // Right panel layout shared by the workshop and stats tabs
        int rightPanelXGlobal = leftPos + listColumnWidth;
        int rightPanelWidthGlobal = crtWidth - listColumnWidth;

        int panelHeight = rEndY - rStartY;

        // Offsets may have been changed by scrolling since the last frame; clamping against the
        // previous frame's maximum keeps them in range before any content is measured again.
        questScrollOffset = Math.max(0, Math.min(questScrollOffset, lastKnownQuestMaxScroll));
        questDetailScrollOffset = Math.max(0, Math.min(questDetailScrollOffset, lastKnownQuestDetailMaxScroll));
        workshopScrollOffset = Math.max(0, Math.min(workshopScrollOffset, lastKnownWorkshopMaxScroll));
        statsScrollOffset = Math.max(0, Math.min(statsScrollOffset, lastKnownStatsMaxScroll));
        statsDetailScrollOffset = Math.max(0, Math.min(statsDetailScrollOffset, lastKnownStatsDetailMaxScroll));
        archiveScrollOffset = Math.max(0, Math.min(archiveScrollOffset, lastKnownArchiveMaxScroll));
        archiveDetailScrollOffset = Math.max(0, Math.min(archiveDetailScrollOffset, lastKnownArchiveDetailMaxScroll));

        // quests() receives the raw CRT bounds and recomputes this same layout itself, while the
        // other three use the values computed here.
        switch (currentDataSubTab) {
            case QUESTS:
                quests(graphics, font, minecraft, leftPos, topPos, crtWidth, crtHeight, mouseX, mouseY);
                break;
            case WORKSHOPS:
                workshops(graphics, font, minecraft, leftPos, crtWidth, rightPanelXGlobal, rStartY, rEndY, listColumnWidth, panelHeight, rightPanelXGlobal + (rightPanelWidthGlobal / 2), rightPanelWidthGlobal);
                break;
            case STATS:
                stats(graphics, font, minecraft, leftPos, crtWidth, mouseX, mouseY, rightPanelXGlobal, rStartY, rEndY, listColumnWidth, panelHeight, rightPanelWidthGlobal, rightPanelXGlobal + (rightPanelWidthGlobal / 2));
                break;
            case ARCHIVES:
                archives(graphics, font, minecraft, leftPos, crtWidth, mouseX, mouseY, listColumnWidth, rStartY, rEndY, panelHeight);
                break;
        }
    }

    /**
     * Draws the archive list and the selected archive's current page, then records the new list
     * and detail scroll maxima.
     */
    private static void archives(GuiGraphics graphics, Font font, Minecraft minecraft, int leftPos, int crtWidth, int mouseX, int mouseY, int listColumnWidth, int rStartY, int rEndY, int panelHeight) {
        archiveHitboxes.clear();
        // Each list index is stored in ArchiveHitbox.index and compared with selectedArchiveIndex,
        // so the selection follows position in this list.
        List<PipBoyArchives> archives = ArchiveManager.getArchivesMap();

        // Full view narrows the list to 20% of the width, for example 50 of 250 pixels, so the
        // page panel grows to 200 pixels.
        int activeListWidth = archiveFullView ? (int)(crtWidth * 0.20f) : listColumnWidth;
        int rightPanelX = leftPos + activeListWidth;
        int rightPanelW = crtWidth - activeListWidth;
        int rightPanelCX = rightPanelX + (rightPanelW / 2);

        // Divider line
        graphics.vLine(rightPanelX - 2, rStartY, rEndY, FalloutGuiConstants.DIM());

        // LEFT LIST
        graphics.enableScissor(leftPos + 10, rStartY, rightPanelX - 2, rEndY);
        // Rows start 5 pixels below the panel top and move up by the scroll offset; the scissor
        // hides anything outside the panel.
        int yOffset = rStartY + 5 - archiveScrollOffset;
        int startX = leftPos + 10;
        int maxWidth = activeListWidth - 15;

        if (archives.isEmpty()) {
            graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.no_archives"), startX + 2, rStartY + 5, FalloutGuiConstants.DIM(), false);
        } else {
            for (int i = 0; i < archives.size(); i++) {
                PipBoyArchives arc = archives.get(i);
                int itemH = 14;

                // The hitbox is added before the hover test and uses the same rectangle, with
                // inclusive edges on both sides.
                archiveHitboxes.add(new ArchiveHitbox(startX, yOffset, maxWidth, itemH, i));

                boolean hovered = mouseX >= startX && mouseX <= startX + maxWidth && mouseY >= yOffset && mouseY <= yOffset + itemH;
                boolean isSelected = i == selectedArchiveIndex;

                // Hover wins over selection for both text and background; masking BRIGHT() with
                // 0x44FFFFFF keeps its RGB and limits the alpha byte to 0x44, giving a translucent
                // selection tint.
                int color = hovered ? FalloutGuiConstants.HIGHLIGHT_TXT() : (isSelected ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM());
                if (hovered || isSelected) {
                    graphics.fill(startX, yOffset, startX + maxWidth, yOffset + itemH, hovered ? FalloutGuiConstants.HIGHLIGHT_BG() : (FalloutGuiConstants.BRIGHT() & 0x44FFFFFF));
                }

                // Without a client player, "Vault Dweller" is used as the name substituted into
                // titles.
                String playerName = minecraft.player != null ? minecraft.player.getGameProfile().getName() : "Vault Dweller";
                // The translated name has "Your's" and "YOUR'S" replaced by the player's
                // possessive name and is then uppercased in full.
                String displayName = Component.translatable(arc.getName()).getString().replace("Your's", playerName + "'s").replace("YOUR'S", playerName.toUpperCase() + "'S").toUpperCase();

                // Names wider than maxWidth - 5 are cut to maxWidth - 15 pixels and "..." is
                // appended, leaving room for the ellipsis.
                if (font.width(displayName) > maxWidth - 5) displayName = font.plainSubstrByWidth(displayName, maxWidth - 15) + "...";
                graphics.drawString(font, displayName, startX + 2, yOffset + 3, color, false);
                yOffset += itemH;
            }
        }
        // Measured height is the distance the rows advanced plus 15 pixels of padding; with 10
        // rows of 14 and a 100-pixel panel, totalH is 155 and the maximum scroll is 55.
        int totalH = (yOffset - (rStartY + 5 - archiveScrollOffset)) + 15;
        if (totalH > panelHeight) {
            lastKnownArchiveMaxScroll = totalH - panelHeight;
            if (archiveScrollOffset > lastKnownArchiveMaxScroll) archiveScrollOffset = lastKnownArchiveMaxScroll;
        } else {
            lastKnownArchiveMaxScroll = 0;
            archiveScrollOffset = 0;
        }
        graphics.disableScissor();

        // RIGHT DETAIL
        graphics.enableScissor(rightPanelX, rStartY, leftPos + crtWidth, rEndY);

        // The index is range-checked on every frame because the archive list can get shorter than
        // a stored selection.
        if (selectedArchiveIndex >= 0 && selectedArchiveIndex < archives.size()) {
            PipBoyArchives archive = archives.get(selectedArchiveIndex);
            List<Page> pages = archive.getEntries();
            // A page index left over from an archive with more pages falls back to the first page.
            if (archivePageIndex >= pages.size()) archivePageIndex = 0;

            // Start Y is rStartY + 5; scroll is subtracted.
            int drawY = rStartY + 5 - archiveDetailScrollOffset;

            if (!pages.isEmpty()) {
                Page page = pages.get(archivePageIndex);
                String playerName = minecraft.player != null ? minecraft.player.getGameProfile().getName() : "Vault Dweller";

                // Only TextPage and ImagePage get drawn; any other Page type still gets the page
                // counter and view toggle.
                if (page instanceof TextPage txtPage) {
                    String title = Component.translatable(txtPage.getTitle()).getString().replace("Your's", playerName + "'s").replace("YOUR'S", playerName.toUpperCase() + "'S").toUpperCase();
                    int titleW = font.width(title);

                    // Titles wider than the panel minus 4 pixels are scaled down uniformly; for a
                    // 100-pixel panel and a 120-pixel title the scale is 96 / 120 = 0.8.
                    if (titleW > rightPanelW - 4) {
                        float scale = (float)(rightPanelW - 4) / titleW;
                        // Translating to the panel centre and drawing at (0, 0) keeps the centred
                        // title anchored while it shrinks; push and pop stop the scale from
                        // leaking into later draws.
                        graphics.pose().pushPose();
                        graphics.pose().translate(rightPanelCX, drawY, 0.0f);
                        graphics.pose().scale(scale, scale, 1.0f);
                        FalloutGuiUtils.drawCenteredString(graphics, font, title, 0, 0, FalloutGuiConstants.BRIGHT());
                        graphics.pose().popPose();
                    } else {
                        FalloutGuiUtils.drawCenteredString(graphics, font, title, rightPanelCX, drawY, FalloutGuiConstants.BRIGHT());
                    }
                    // The title advances 14 pixels whether or not it was scaled, so a shrunken
                    // title leaves the same gap.
                    drawY += 14;

                    String desc = Component.translatable(txtPage.getDescription()).getString();
                    // The description is wrapped to the panel width minus 10 pixels, and each line
                    // advances font.lineHeight + 1.
                    List<FormattedCharSequence> lines = font.split(Component.literal(desc), rightPanelW - 10);
                    for (FormattedCharSequence line : lines) { graphics.drawString(font, line, rightPanelX + 5, drawY, FalloutGuiConstants.DIM(), false); drawY += font.lineHeight + 1; }

                } else if (page instanceof ImagePage imgPage) {
                    String title = Component.translatable(imgPage.getTitle()).getString().replace("Your's", playerName + "'s").replace("YOUR'S", playerName.toUpperCase() + "'S").toUpperCase();
                    int titleW = font.width(title);

                    if (titleW > rightPanelW - 4) {
                        float scale = (float)(rightPanelW - 4) / titleW;
                        graphics.pose().pushPose();
                        graphics.pose().translate(rightPanelCX, drawY, 0.0f);
                        graphics.pose().scale(scale, scale, 1.0f);
                        FalloutGuiUtils.drawCenteredString(graphics, font, title, 0, 0, FalloutGuiConstants.BRIGHT());
                        graphics.pose().popPose();
                    } else {
                        FalloutGuiUtils.drawCenteredString(graphics, font, title, rightPanelCX, drawY, FalloutGuiConstants.BRIGHT());
                    }
                    drawY += 14;

                    String desc = Component.translatable(imgPage.getDescription()).getString();
                    List<FormattedCharSequence> lines = font.split(Component.literal(desc), rightPanelW - 10);
                    for (FormattedCharSequence line : lines) { graphics.drawString(font, line, rightPanelX + 5, drawY, FalloutGuiConstants.DIM(), false); drawY += font.lineHeight + 1; }

                    // Image pages add 5 pixels of space after the text, then a square image.
                    drawY += 5;
                    // The image file is found by name under the mod's archives texture folder,
                    // with ".png" appended to the page's image value.
                    ResourceLocation imgRL = ResourceLocation.fromNamespaceAndPath("nukacraft", "textures/gui/pipboy/archives/" + imgPage.getImage() + ".png");

                    // The image is drawn as a square 20 pixels narrower than the panel; passing
                    // renderW and renderH as the texture size maps the whole texture onto that
                    // square.
                    int renderW = rightPanelW - 20;
                    int renderH = renderW;

                    graphics.blit(imgRL, rightPanelX + 10, drawY, 0.0f, 0.0f, renderW, renderH, renderW, renderH);
                    drawY += renderH + 5;
                }

                drawY += 10;

                // The page counter only appears for multi-page archives and shows pages one-based,
                // for example "[A] < 2 / 3 > [D]" for archivePageIndex 1 of 3.
                if (pages.size() > 1) {
                    String pageStr = "[A] < " + (archivePageIndex + 1) + " / " + pages.size() + " > [D]";
                    FalloutGuiUtils.drawCenteredString(graphics, font, pageStr, rightPanelCX, drawY, FalloutGuiConstants.DIM());
                    drawY += 12;
                }

                // The view hint always names the mode that is not active.
                String viewStr = archiveFullView ? "[F] COMPACT" : "[F] FULL VIEW";
                FalloutGuiUtils.drawCenteredString(graphics, font, viewStr, rightPanelCX, drawY, FalloutGuiConstants.DIM());
            }

            // Finalize Scroll Bounds for Detail
            int detailTotalH = (drawY - (rStartY + 5 - archiveDetailScrollOffset)) + 15;
            // Same measurement as the list: total height plus 15 pixels of padding, minus the
            // panel height, with 0 and a reset offset when everything fits.
            if (detailTotalH > panelHeight) {
                lastKnownArchiveDetailMaxScroll = detailTotalH - panelHeight;
                if (archiveDetailScrollOffset > lastKnownArchiveDetailMaxScroll) archiveDetailScrollOffset = lastKnownArchiveDetailMaxScroll;
            } else {
                lastKnownArchiveDetailMaxScroll = 0;
                archiveDetailScrollOffset = 0;
            }

        } else {
            // With no valid selection, a prompt is centred vertically in the detail panel.
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.select_archive"), rightPanelCX, rStartY + panelHeight / 2, FalloutGuiConstants.DIM());
        }
        graphics.disableScissor();
    }

    /**
     * Draws the stats categories on the left and, on the right, either vanilla counters or the
     * selected S.P.E.C.I.A.L. stat's effects and perks, then records both scroll maxima.
     */
    private static void stats(GuiGraphics graphics, Font font, Minecraft minecraft, int leftPos, int crtWidth, int mouseX, int mouseY, int rightPanelX, int rStartY, int rEndY, int listColumnWidth, int panelHeight, int rightPanelW, int rightPanelCX) {
        statHitboxes.clear();
        graphics.vLine(rightPanelX - 2, rStartY, rEndY, FalloutGuiConstants.DIM());
        // These literal names are also what selectedStatCategory must hold for the right panel to
        // show data, and what the hitboxes carry as their category.
        String[] leftCats = {"GENERAL", "COMBAT", "TRAVEL", "S.P.E.C.I.A.L. EFFECTS"};
        int leftYOffset = rStartY + 5 - statsScrollOffset;

        graphics.enableScissor(leftPos + 10, rStartY, rightPanelX - 2, rEndY);

        for (String cat : leftCats) {
            boolean isSpecial = cat.equals("S.P.E.C.I.A.L. EFFECTS");
            // Only the S.P.E.C.I.A.L. entry can expand, and only when internalExpandedStatCategory
            // holds its exact name.
            boolean isExpanded = isSpecial && cat.equals(internalExpandedStatCategory);
            statHitboxes.add(new StatCatHitbox(leftPos + 10, leftYOffset, listColumnWidth - 15, 15, cat, true, null));
            boolean hovered = mouseX >= leftPos + 10 && mouseX <= leftPos + 10 + listColumnWidth - 15 && mouseY >= leftYOffset && mouseY <= leftYOffset + 15;
            // The S.P.E.C.I.A.L. header shows as selected only while collapsed; once it is
            // expanded, the chosen sub-row carries the highlight instead.
            boolean selected = cat.equals(selectedStatCategory) && (!isSpecial || internalExpandedStatCategory == null);
            int color = hovered ? FalloutGuiConstants.HIGHLIGHT_TXT() : (selected ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM());
            if (hovered || selected) graphics.fill(leftPos + 10, leftYOffset, leftPos + 10 + listColumnWidth - 15, leftYOffset + 15, hovered ? FalloutGuiConstants.HIGHLIGHT_BG() : (FalloutGuiConstants.BRIGHT() & 0x44FFFFFF));
            graphics.drawString(font, cat, leftPos + 15, leftYOffset + 4, color, false);
            if (isSpecial) {
                String indicator = isExpanded ? "-" : "+";
                // The +/- indicator is placed 25 pixels in from the right end of the row, marking
                // the expandable entry.
                graphics.drawString(font, indicator, leftPos + 10 + listColumnWidth - 25, leftYOffset + 4, color, false);
            }
            leftYOffset += 15;

            // Expanding adds one 12-pixel row for each SpecialStat value in declaration order,
            // each with a hitbox that names its stat.
            if (isExpanded) {
                for (SpecialStat sub : SpecialStat.values()) {
                    int subH = 12;
                    statHitboxes.add(new StatCatHitbox(leftPos + 10, leftYOffset, listColumnWidth - 15, subH, cat, false, sub));
                    boolean subHovered = mouseX >= leftPos + 10 && mouseX <= leftPos + 10 + listColumnWidth - 15 && mouseY >= leftYOffset && mouseY <= leftYOffset + subH;
                    boolean subSelected = sub.equals(internalSelectedSubStat);
                    int subColor = subHovered ? FalloutGuiConstants.HIGHLIGHT_TXT() : (subSelected ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM());
                    if (subHovered || subSelected) graphics.fill(leftPos + 10, leftYOffset, leftPos + 10 + listColumnWidth - 15, leftYOffset + subH, subHovered ? FalloutGuiConstants.HIGHLIGHT_BG() : (FalloutGuiConstants.BRIGHT() & 0x44FFFFFF));
                    graphics.drawString(font, "  " + sub.toString(), leftPos + 15, leftYOffset + 2, subColor, false);
                    leftYOffset += subH;
                }
            }
        }

        // The list height includes any expanded sub-rows; the 15-pixel padding and clamping follow
        // the same rule as the other lists.
        int totalH = (leftYOffset - (rStartY + 5 - statsScrollOffset)) + 15;
        if (totalH > panelHeight) {
            lastKnownStatsMaxScroll = totalH - panelHeight;
            if (statsScrollOffset > lastKnownStatsMaxScroll) statsScrollOffset = lastKnownStatsMaxScroll;
        } else {
            lastKnownStatsMaxScroll = 0;
            statsScrollOffset = 0;
        }
        graphics.disableScissor();

        // RIGHT
        graphics.enableScissor(rightPanelX, rStartY, leftPos + crtWidth, rEndY);

        // Start Y
        int drawY = rStartY + 5 - statsDetailScrollOffset;

        // Each branch draws rows starting at drawY and gets the next y back, so drawY ends below
        // the last row for the scroll measurement.
        if (selectedStatCategory.equals("GENERAL")) {
            // PLAY_TIME counts game ticks, at 20 per second: 72000 ticks make an hour. For 90000
            // ticks this shows 90000 / 72000 = 1 hour and (90000 / 20 / 60) % 60 = 15 minutes,
            // giving "1H 15M".
            drawY = drawStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.play_time"), getVanillaStat(minecraft, Stats.PLAY_TIME) / 72000 + "H " + ((getVanillaStat(minecraft, Stats.PLAY_TIME) / 20 / 60) % 60) + "M", rightPanelX, drawY, rightPanelW);
            drawY = drawStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.sleep_in_bed"), String.valueOf(getVanillaStat(minecraft, Stats.SLEEP_IN_BED)), rightPanelX, drawY, rightPanelW);
            drawY = drawStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.jumps"), String.valueOf(getVanillaStat(minecraft, Stats.JUMP)), rightPanelX, drawY, rightPanelW);
        } else if (selectedStatCategory.equals("COMBAT")) {
            drawY = drawStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.mob_kills"), String.valueOf(getVanillaStat(minecraft, Stats.MOB_KILLS)), rightPanelX, drawY, rightPanelW);
            drawY = drawStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.player_kills"), String.valueOf(getVanillaStat(minecraft, Stats.PLAYER_KILLS)), rightPanelX, drawY, rightPanelW);
            drawY = drawStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.deaths"), String.valueOf(getVanillaStat(minecraft, Stats.DEATHS)), rightPanelX, drawY, rightPanelW);
            // Damage statistics are divided by 10 with integer truncation, so a stored 57 is shown
            // as 5.
            drawY = drawStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.dmg_dealt"), String.valueOf(getVanillaStat(minecraft, Stats.DAMAGE_DEALT) / 10), rightPanelX, drawY, rightPanelW);
            drawY = drawStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.dmg_taken"), String.valueOf(getVanillaStat(minecraft, Stats.DAMAGE_TAKEN) / 10), rightPanelX, drawY, rightPanelW);
        } else if (selectedStatCategory.equals("TRAVEL")) {
            // Distance statistics are counted in centimetres, and integer division by 100 shows
            // whole metres: 12345 becomes 123.
            drawY = drawStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.walk_m"), String.valueOf(getVanillaStat(minecraft, Stats.WALK_ONE_CM) / 100), rightPanelX, drawY, rightPanelW);
            drawY = drawStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.sprint_m"), String.valueOf(getVanillaStat(minecraft, Stats.SPRINT_ONE_CM) / 100), rightPanelX, drawY, rightPanelW);
            drawY = drawStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.swim_m"), String.valueOf(getVanillaStat(minecraft, Stats.SWIM_ONE_CM) / 100), rightPanelX, drawY, rightPanelW);
            drawY = drawStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.fly_m"), String.valueOf(getVanillaStat(minecraft, Stats.FLY_ONE_CM) / 100), rightPanelX, drawY, rightPanelW);
        } else if (selectedStatCategory.equals("S.P.E.C.I.A.L. EFFECTS")) {
            // Without a chosen sub-stat, the else branch shows a two-line prompt instead of
            // effects.
            if (internalSelectedSubStat != null) {
                String category = I18n.get("pipboy.nukacraft.special." + internalSelectedSubStat.name().toLowerCase(Locale.ROOT) + ".name") + " " + I18n.get("pipboy.nukacraft.ui.effects");
                FalloutGuiUtils.drawCenteredString(graphics, font, category, rightPanelCX, drawY + 5, FalloutGuiConstants.BRIGHT());
                drawY += 25;

                // Each case reads the player's value for one stat and formats figures derived from
                // it; every formula uses stat - 1, so a stat of 1 shows zero for all of them.
                // Locale.US keeps '.' as the decimal separator.
                switch (internalSelectedSubStat) {
                    case STRENGTH -> {
                        int str = Special.getSpecialStat(minecraft.player, SpecialStat.STRENGTH);
                        // The bonuses grow with the square root of (stat - 1): at strength 5 the
                        // melee figure is sqrt(4) * 30 = 60.0 and the mining figure is sqrt(4) *
                        // 15 = 30.0, shown as "+60.0%" and "+30.0%".
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.melee_dmg"), String.format(Locale.US, "+%.1f%%", Math.sqrt(str - 1) * 30.0), rightPanelX, drawY, rightPanelW);
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.mining_spd"), String.format(Locale.US, "+%.1f%%", Math.sqrt(str - 1) * 15.0), rightPanelX, drawY, rightPanelW);
                    }
                    case PERCEPTION -> {
                        int per = Special.getSpecialStat(minecraft.player, SpecialStat.PERCEPTION);
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.ranged_dmg"), String.format(Locale.US, "+%.1f%%", Math.sqrt(per - 1) * 20.0), rightPanelX, drawY, rightPanelW);
                    }
                    case ENDURANCE -> {
                        int end = Special.getSpecialStat(minecraft.player, SpecialStat.ENDURANCE);
                        // Knockback resistance is capped at 0.80 before converting to a
                        // percentage; at endurance 5 it is sqrt(4) * 0.05 = 0.10, shown as
                        // "+10.0%".
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.max_hp"), String.format(Locale.US, "+%.1f", Math.min(1004.0, 10.0 * Math.sqrt(end - 1))), rightPanelX, drawY, rightPanelW);
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.knockback_res"), String.format(Locale.US, "+%.1f%%", Math.min(0.80, Math.sqrt(end - 1) * 0.05) * 100.0), rightPanelX, drawY, rightPanelW);
                    }
                    case CHARISMA -> {
                        int cha = Special.getSpecialStat(minecraft.player, SpecialStat.CHARISMA);
                        // Trade figures approach their caps as charisma rises. At charisma 5, 1 -
                        // 1 / (1 + 4 * 0.15) = 0.375, so the discount is 0.50 * 0.375 = 18.8% and
                        // the sell bonus is 0.40 * 0.375 = 15.0%.
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.buy_discount"), String.format(Locale.US, "%.1f%%", Math.min(0.50, 0.50 * (1.0 - (1.0 / (1.0 + ((cha - 1) * 0.15))))) * 100.0), rightPanelX, drawY, rightPanelW);
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.sell_bonus"), String.format(Locale.US, "+%.1f%%", Math.min(0.40, 0.40 * (1.0 - (1.0 / (1.0 + ((cha - 1) * 0.15))))) * 100.0), rightPanelX, drawY, rightPanelW);
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.companion_dmg"), String.format(Locale.US, "+%.1f%%", Math.sqrt(cha - 1) * 30.0), rightPanelX, drawY, rightPanelW);
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.companion_hp"), String.format(Locale.US, "+%.1f%%", Math.sqrt(cha - 1) * 50.0), rightPanelX, drawY, rightPanelW);
                    }
                    case INTELLIGENCE -> {
                        int intel = Special.getSpecialStat(minecraft.player, SpecialStat.INTELLIGENCE);
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.xp_bonus"), String.format(Locale.US, "+%.1f%%", Math.sqrt(intel - 1) * 10.0), rightPanelX, drawY, rightPanelW);
                    }
                    case AGILITY -> {
                        int agi = Special.getSpecialStat(minecraft.player, SpecialStat.AGILITY);
                        // At agility 5 the attack speed figure is sqrt(4) * 5 = 10.0%, and the
                        // exhaustion reduction is min(0.90, 0.10) shown as 10.0%.
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.speed_bonus"), String.format(Locale.US, "+%.1f%%", Math.sqrt(agi - 1) * 0.5), rightPanelX, drawY, rightPanelW);
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.attack_speed"), String.format(Locale.US, "+%.1f%%", Math.sqrt(agi - 1) * 5.0), rightPanelX, drawY, rightPanelW);
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.exhaustion_red"), String.format(Locale.US, "%.1f%%", Math.min(0.90, Math.sqrt(agi - 1) * 0.05) * 100.0), rightPanelX, drawY, rightPanelW);
                    }
                    case LUCK -> {
                        int luk = Special.getSpecialStat(minecraft.player, SpecialStat.LUCK);
                        // Crit chance is capped at 0.75; at luck 5 it is sqrt(4) * 0.015 = 0.03,
                        // shown as "+3.0%", and the crit damage figure is sqrt(4) * 150 = 300.0%.
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.crit_chance"), String.format(Locale.US, "+%.1f%%", Math.min(0.75, Math.sqrt(luk - 1) * 0.015) * 100.0), rightPanelX, drawY, rightPanelW);
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.crit_dmg_mult"), String.format(Locale.US, "+%.1f%%", Math.sqrt(luk - 1) * 150.0), rightPanelX, drawY, rightPanelW);
                        drawY = drawFlexibleStatLine(graphics, font, I18n.get("pipboy.nukacraft.ui.bonus_looting"), String.format(Locale.US, "+%.1f", Math.sqrt(luk - 1) * 0.5), rightPanelX, drawY, rightPanelW);
                    }
                }

                drawY += 15;
                FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.unlocked_perks"), rightPanelCX, drawY, FalloutGuiConstants.BRIGHT());
                drawY += 15;

                boolean foundAny = false;
                // Only perks tied to the selected stat with a rank above zero are listed, in
                // PerkType declaration order, as "rank / maxRank".
                for (PerkType perk : PerkType.values()) {
                    if (perk.stat == internalSelectedSubStat) {
                        int rank = Special.getPerkRank(minecraft.player, perk);
                        if (rank > 0) {
                            foundAny = true;
                            drawY = drawFlexibleStatLine(graphics, font, perk.getNameComponent().getString().toUpperCase(), I18n.get("pipboy.nukacraft.ui.rank") + " " + rank + " / " + perk.maxRank, rightPanelX, drawY, rightPanelW);
                        }
                    }
                }

                // foundAny replaces an empty perk list with a dimmed "none" line so the section is
                // never blank.
                if (!foundAny) {
                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.none"), rightPanelCX, drawY, FalloutGuiConstants.DIM());
                    drawY += 15;
                }
            } else {
                // The two prompt lines sit 6 pixels above and below the panel's vertical centre;
                // they do not move drawY, so the measured height stays small.
                FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.select_a"), rightPanelCX, rStartY + panelHeight / 2 - 6, FalloutGuiConstants.DIM());
                FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.special_stat"), rightPanelCX, rStartY + panelHeight / 2 + 6, FalloutGuiConstants.DIM());
            }
        }

        // Detail height is measured from the unscrolled start; it is padded by 15 and turned into
        // the maximum, or reset to 0 when it fits.
        int rightTotalY = (drawY - (rStartY + 5 - statsDetailScrollOffset));
        rightTotalY += 15;

        if (rightTotalY > panelHeight) {
            lastKnownStatsDetailMaxScroll = rightTotalY - panelHeight;
            if (statsDetailScrollOffset > lastKnownStatsDetailMaxScroll) statsDetailScrollOffset = lastKnownStatsDetailMaxScroll;
        } else {
            lastKnownStatsDetailMaxScroll = 0;
            statsDetailScrollOffset = 0;
        }
        graphics.disableScissor();
    }

    /**
     * Shows a settlement summary built from nearby entities and the current biome, with
     * population, food and defense on the left and a happiness bar on the right.
     */
    private static void workshops(GuiGraphics graphics, Font font, Minecraft minecraft, int leftPos, int crtWidth, int rightPanelX, int rStartY, int rEndY, int listColumnWidth, int contentHeight, int rightPanelCX, int rightPanelWidth) {
        graphics.vLine(rightPanelX - 2, rStartY, rEndY, FalloutGuiConstants.DIM());
        long now = System.currentTimeMillis();
        // At most once every 10 seconds it scans a box 24 blocks around the player. Population is
        // villagers in that box plus every player in the level, defense is 10 per iron golem, and
        // food is 3 per animal. Happiness is (defense + food + 10) / (population * 5) * 100,
        // clamped to 10..100, or 50 with no population. For example, 3 villagers plus 1 player, 1
        // golem and 2 animals give (10 + 6 + 10) / 20 * 100 = 130, clamped to 100. The name is the
        // biome key's path in upper case, or "UNKNOWN SETTLEMENT" if the holder has no key.
        if (now - lastWorkshopScanTime > 10000) { lastWorkshopScanTime = now; AABB bb = minecraft.player.getBoundingBox().inflate(24); int villagers = minecraft.level.getEntitiesOfClass(Villager.class, bb).size(); int players = minecraft.level.players().size(); wsPop = villagers + players; wsDef = minecraft.level.getEntitiesOfClass(IronGolem.class, bb).size() * 10; int animals = minecraft.level.getEntitiesOfClass(Animal.class, bb).size(); wsFood = animals * 3; if (wsPop > 0) { float score = (float)(wsDef + wsFood + 10) / (float)(wsPop * 5) * 100; wsHappy = Mth.clamp((int)score, 10, 100); } else wsHappy = 50; Holder<Biome> biomeHolder = minecraft.level.getBiome(minecraft.player.blockPosition()); wsName = biomeHolder.unwrap().map(rk -> rk.location().getPath().toUpperCase(), holder -> "UNKNOWN SETTLEMENT"); }
        // Only the left column scrolls; the happiness panel is drawn at fixed positions.
        int yInfo = rStartY + 5 - workshopScrollOffset;
        graphics.enableScissor(leftPos + 10, rStartY, rightPanelX - 2, rEndY);
        graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.current_settlement"), leftPos + 15, yInfo, FalloutGuiConstants.DIM(), false);
        yInfo += 12; graphics.drawString(font, wsName, leftPos + 15, yInfo, FalloutGuiConstants.BRIGHT(), false);
        yInfo += 20;
        String[] labels = {"POPULATION", "FOOD / ANIMALS", "DEFENSE"};
        String[] values = {String.valueOf(wsPop), String.valueOf(wsFood), String.valueOf(wsDef)};
        // Each stat row is 12 pixels high and advances 14, matching drawStatLine.
        for (int i = 0; i < labels.length; i++) { FalloutGuiRenderer.drawStatRow(graphics, font, leftPos + 10, yInfo, listColumnWidth - 20, 12, labels[i], values[i]); yInfo += 14; }
        int totalH = (yInfo - (rStartY + 5 - workshopScrollOffset)) + 15;
        // Scroll measurement follows the shared pattern: content height plus 15 pixels of padding,
        // compared with the panel height.
        if (totalH > contentHeight) { lastKnownWorkshopMaxScroll = totalH - contentHeight; if (workshopScrollOffset > lastKnownWorkshopMaxScroll) workshopScrollOffset = lastKnownWorkshopMaxScroll; } else { lastKnownWorkshopMaxScroll = 0; workshopScrollOffset = 0; }
        graphics.disableScissor();
        graphics.enableScissor(rightPanelX, rStartY, leftPos + crtWidth, rEndY);
        // The happiness section starts 20 pixels below the panel top and ignores
        // workshopScrollOffset.
        int rCenterX = rightPanelCX; int currY = rStartY + 20;
        FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.happiness"), rCenterX, currY, FalloutGuiConstants.BRIGHT());
        currY += 15; graphics.hLine(rightPanelX + 10, leftPos + crtWidth - 10, currY + 4, FalloutGuiConstants.DIM());
        // The bar fill is the happiness share of the bar width, truncated: a 100-pixel panel gives
        // an 80-pixel bar, and 65% fills 52 pixels over the dim guide line.
        int barW = rightPanelWidth - 20; int fillW = (int)(barW * (wsHappy / 100.0f));
        if (fillW > 0) graphics.fill(rightPanelX + 10, currY + 2, rightPanelX + 10 + fillW, currY + 6, FalloutGuiConstants.BRIGHT());
        currY += 15; FalloutGuiUtils.drawCenteredString(graphics, font, wsHappy + " %", rCenterX, currY, FalloutGuiConstants.BRIGHT());
        graphics.disableScissor();
    }

    /**
     * Adds the node and then all its descendants depth-first, so each parent comes before its
     * children in the collection.
     */
    private static void collectAdvancements(AdvancementNode node, Collection<AdvancementHolder> holders) {
        holders.add(node.holder());
        for(AdvancementNode child : node.children()) {
            collectAdvancements(child, holders);
        }
    }

    /**
     * Lists visible advancements grouped by mod and by first path segment, and shows the selected
     * one's icon, title, frame type and description, recording both scroll maxima.
     */
    private static void quests(GuiGraphics graphics, Font font, Minecraft minecraft, int leftPos, int topPos, int crtWidth, int crtHeight, int mouseX, int mouseY) {
        // CALCULATE REAL PANEL HEIGHT
        int footerY = topPos + crtHeight - 15;
        // Repeats the layout computed in drawDataContent, so the two must change together to keep
        // quests aligned with the other tabs.
        int rStartY = topPos + 40;
        int rEndY = footerY - 8;
        int listColumnWidth = (int) (crtWidth * 0.60f);
        int rightPanelX = leftPos + listColumnWidth;
        int rightPanelWidth = crtWidth - listColumnWidth;
        int rightPanelCX = rightPanelX + (rightPanelWidth / 2);
        int panelHeight = rEndY - rStartY;

        // 1. LEFT LIST DRAWING (SCISSORED)
        questHitboxes.clear();
        // Rows start 5 pixels below the top of the panel, shifted up by the scroll offset.
        int yOffset = rStartY + 5 - questScrollOffset;
        int startX = leftPos + 10;
        int maxWidth = listColumnWidth - 15;

        // This scissor is clipped to the list column itself, so the divider drawn later is not
        // covered.
        graphics.enableScissor(startX, rStartY, startX + maxWidth, rEndY);

        // Collect Quests
        if (cachedQuests == null || System.currentTimeMillis() - lastQuestUpdateTime > 5000) {
            // The map is rebuilt from the client advancement tree at most every five seconds;
            // expandedQuestCategory and selectedQuest keep their values across rebuilds.
            cachedQuests = new LinkedHashMap<>();
            Collection<AdvancementHolder> holders = new ArrayList<>();
            try {
                // Any exception while reading the tree is swallowed; holders keeps what was
                // collected so far, which can be nothing and leads to the no-data message.
                ClientAdvancements advancements = minecraft.player.connection.getAdvancements();
                AdvancementTree tree = advancements.getTree();
                for (AdvancementNode root : tree.roots()) {
                    collectAdvancements(root, holders);
                }
            } catch (Exception ignored) {
            }

            if (holders != null) {
                for (AdvancementHolder holder : holders) {
                    Advancement adv = holder.value();
                    // Advancements without display info are skipped, so only advancements with
                    // display data appear as quests.
                    if (adv.display().isPresent()) {
                        String namespace = holder.id().getNamespace();
                        // The category's first part is the display name of the loaded mod whose id
                        // matches the advancement namespace, or the raw namespace when no such mod
                        // is loaded.
                        String modName = ModList.get().getModContainerById(namespace).map(c -> c.getModInfo().getDisplayName()).orElse(namespace);
                        // Only the first path segment is used, so "foo:adventure/x" in a namespace
                        // with no loaded mod goes into "FOO : ADVENTURE".
                        String pathStart = holder.id().getPath().split("/")[0];
                        String catKey = modName + " : " + pathStart;
                        // Keys are uppercased before use, so categories that differ only in case
                        // merge, and the LinkedHashMap keeps categories in the order their first
                        // advancement was seen.
                        cachedQuests.putIfAbsent(catKey.toUpperCase(), new ArrayList<>());
                        cachedQuests.get(catKey.toUpperCase()).add(adv);
                    }
                }
            }
            lastQuestUpdateTime = System.currentTimeMillis();
        }

        // This covers both an empty advancement tree and a failed read.
        if (cachedQuests.isEmpty()) {
            graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.no_quest_data"), startX + 2, rStartY + 5, FalloutGuiConstants.DIM(), false);
        } else {
            // Every category gets a 15-pixel header row; its quests, each 12 pixels, follow only
            // when it matches expandedQuestCategory.
            for (var entry : cachedQuests.entrySet()) {
                String catName = entry.getKey();
                int boxH = 15;
                questHitboxes.add(new QuestHitbox(startX, yOffset, maxWidth, boxH, true, catName, null));

                boolean hovered = mouseX >= startX && mouseX <= startX + maxWidth && mouseY >= yOffset && mouseY <= yOffset + boxH;
                // Category headers have no selected state; only hover changes how they are drawn.
                boolean isExpanded = catName.equals(expandedQuestCategory);

                int color = hovered ? FalloutGuiConstants.HIGHLIGHT_TXT() : FalloutGuiConstants.BRIGHT();
                if (hovered) graphics.fill(startX, yOffset, startX + maxWidth, yOffset + boxH, FalloutGuiConstants.HIGHLIGHT_BG());

                String displayName = catName;
                // Header names are truncated more tightly than archive names to leave room for the
                // +/- indicator at the right edge.
                if (font.width(displayName) > maxWidth - 15) displayName = font.plainSubstrByWidth(displayName, maxWidth - 25) + "...";
                graphics.drawString(font, displayName, startX + 2, yOffset + 4, color, false);

                String indicator = isExpanded ? "-" : "+";
                graphics.drawString(font, indicator, startX + maxWidth - 10, yOffset + 4, color, false);
                yOffset += boxH;

                // At most one category is expanded, since the state is a single key compared by
                // equals.
                if (catName.equals(expandedQuestCategory)) {
                    List<Advancement> advancements = entry.getValue();
                    for (Advancement adv : advancements) {
                        int subH = 12;
                        questHitboxes.add(new QuestHitbox(startX, yOffset, maxWidth, subH, false, catName, adv));

                        boolean subHovered = mouseX >= startX && mouseX <= startX + maxWidth && mouseY >= yOffset && mouseY <= yOffset + subH;
                        // Selection is matched by reference, so it only marks an entry that is the
                        // same object as selectedQuest.
                        boolean isSelected = selectedQuest == adv;
                        int subColor = subHovered ? FalloutGuiConstants.HIGHLIGHT_TXT() : (isSelected ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM());
                        if (subHovered || isSelected) graphics.fill(startX, yOffset, startX + maxWidth, yOffset + subH, subHovered ? FalloutGuiConstants.HIGHLIGHT_BG() : (FalloutGuiConstants.BRIGHT() & 0x44FFFFFF));

                        String questName = adv.display().get().getTitle().getString().toUpperCase();
                        // Width is tested with the two-space indent included, and the name is then
                        // cut to maxWidth - 15 pixels with "..." appended.
                        if (font.width("  " + questName) > maxWidth - 5) questName = font.plainSubstrByWidth(questName, maxWidth - 15) + "...";
                        graphics.drawString(font, "  " + questName, startX + 2, yOffset + 2, subColor, false);
                        yOffset += subH;
                    }
                }
            }
        }

        // List height, including expanded quests, is measured and clamped the same way as the
        // other lists.
        int totalH = (yOffset - (rStartY + 5 - questScrollOffset)) + 15;
        if (totalH > panelHeight) {
            lastKnownQuestMaxScroll = totalH - panelHeight;
            if (questScrollOffset > lastKnownQuestMaxScroll) questScrollOffset = lastKnownQuestMaxScroll;
        } else {
            lastKnownQuestMaxScroll = 0;
            questScrollOffset = 0;
        }
        graphics.disableScissor();

        // 2. RIGHT DETAIL DRAWING (SCISSORED)
        graphics.vLine(rightPanelX - 2, rStartY, rEndY, FalloutGuiConstants.DIM());
        graphics.enableScissor(rightPanelX, rStartY, leftPos + crtWidth, rEndY); // CLIP RIGHT PANEL

        // Every drawing step below calls get() on the display data, assuming the selected
        // advancement has it; quests taken from the list always do, because the list skips the
        // others.
        if (selectedQuest != null && selectedQuest.display() != null) {
            // Start drawing at rStartY + 5 minus scroll.
            // At scroll=0 the top is normal. At scroll>0 it's hidden and the scissor shows whatever is left.
            int drawY = rStartY + 5 - questDetailScrollOffset;

            ItemStack icon = selectedQuest.display().get().getIcon();
            // An icon takes 55 pixels, with a spinning preview centred 25 pixels down; without one
            // the title starts only 10 pixels down.
            if (!icon.isEmpty()) {
                int modelY = drawY + 25;
                FalloutGuiRenderer.render3DPreview(graphics, icon, rightPanelCX, modelY, 32.0F, 6000);
                drawY += 55;
            } else {
                drawY += 10;
            }

            // The title is scaled down around the panel centre when it is wider than the panel
            // minus 4, as in archives().
            String title = selectedQuest.display().get().getTitle().getString().toUpperCase();
            int titleWidth = font.width(title);

            if (titleWidth > rightPanelWidth - 4) {
                float scale = (float) (rightPanelWidth - 4) / titleWidth;
                graphics.pose().pushPose();
                graphics.pose().translate(rightPanelCX, drawY, 0.0f);
                graphics.pose().scale(scale, scale, 1.0f);
                FalloutGuiUtils.drawCenteredString(graphics, font, title, 0, 0, FalloutGuiConstants.BRIGHT());
                graphics.pose().popPose();
            } else {
                FalloutGuiUtils.drawCenteredString(graphics, font, title, rightPanelCX, drawY, FalloutGuiConstants.BRIGHT());
            }

            drawY += 12;
            // The frame type name is uppercased and appended to the translated label, or nothing
            // if display data is absent.
            String typeName = I18n.get("pipboy.nukacraft.ui.holotape_type") + " " + selectedQuest.display().map(display -> display.getType().name().toUpperCase()).orElse("");
            graphics.drawString(font, typeName, rightPanelX + 5, drawY, FalloutGuiConstants.BRIGHT(), false);
            drawY += 15;

            // The description is wrapped to the panel width minus 10 pixels, with font.lineHeight
            // + 1 per line.
            String desc = selectedQuest.display().get().getDescription().getString();
            List<FormattedCharSequence> lines = font.split(Component.literal(desc), rightPanelWidth - 10);
            for (FormattedCharSequence line : lines) {
                graphics.drawString(font, line, rightPanelX + 5, drawY, FalloutGuiConstants.DIM(), false);
                drawY += font.lineHeight + 1;
            }

            // The detail maximum is measured from the unscrolled start plus 15 pixels of padding,
            // like the other panels.
            int detailTotalH = (drawY - (rStartY + 5 - questDetailScrollOffset)) + 15;
            if (detailTotalH > panelHeight) {
                lastKnownQuestDetailMaxScroll = detailTotalH - panelHeight;
                if (questDetailScrollOffset > lastKnownQuestDetailMaxScroll) questDetailScrollOffset = lastKnownQuestDetailMaxScroll;
            } else {
                lastKnownQuestDetailMaxScroll = 0;
                questDetailScrollOffset = 0;
            }
        } else {
            // With no selected quest, a prompt is centred vertically and the detail scroll maximum
            // is left unchanged.
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.select_quest"), rightPanelCX, rStartY + panelHeight / 2, FalloutGuiConstants.DIM());
        }
        graphics.disableScissor();
    }

    /**
     * Draws one label/value row 12 pixels high inset 5 pixels from each panel edge and returns the
     * y for the next row, 14 pixels lower.
     */
    private static int drawStatLine(GuiGraphics gfx, Font font, String label, String value, int x, int y, int w) {
        FalloutGuiRenderer.drawStatRow(gfx, font, x + 5, y, w - 10, 12, label, value);
        return y + 14;
    }

    /**
     * Uses two text lines: the dim label on the first and the bright value right-aligned on the
     * second. It returns y + 2 * lineHeight + 4, so with a 9-pixel font the next row starts 22
     * pixels lower.
     */
    private static int drawFlexibleStatLine(GuiGraphics gfx, Font font, String label, String value, int x, int y, int w) {
        int valWidth = font.width(value);
        int maxWidth = w - 10;
        gfx.drawString(font, label, x + 5, y, FalloutGuiConstants.DIM(), false);
        // The value's x makes its right edge end 5 pixels inside the panel's right edge.
        gfx.drawString(font, value, x + 5 + maxWidth - valWidth, y + font.lineHeight + 2, FalloutGuiConstants.BRIGHT(), false);
        return y + (font.lineHeight * 2) + 4;
    }

    /**
     * Wraps text to w - 10 pixels starting 5 pixels in, draws each line one pixel apart and
     * returns the y below the last line plus 3 pixels of spacing.
     */
    private static int drawWrappedText(GuiGraphics gfx, Font font, String text, int x, int y, int w, int color) {
        List<FormattedCharSequence> lines = font.split(Component.literal(text), w - 10);
        for (FormattedCharSequence line : lines) {
            gfx.drawString(font, line, x + 5, y, color, false);
            y += font.lineHeight + 1;
        }
        return y + 3;
    }

    /**
     * Returns the player's value for a vanilla custom statistic, or 0 when there is no client
     * player, the lookup yields null or any exception is thrown.
     */
    private static int getVanillaStat(Minecraft mc, ResourceLocation statId) {
        try {
            // Stats.CUSTOM.get maps the statistic id to its Stat object; the count comes from the
            // client-side stats copy of the local player.
            var stat = Stats.CUSTOM.get(statId);
            if (stat != null && mc.player != null) return mc.player.getStats().getValue(stat);
        } catch (Exception ignored) {}
        return 0;
    }
}
