/*
 * Draws the STAT tab of the Pip-Boy screen in one of three sub-views: a STATUS page with the
 * tinted player model, armor labels and a health, level and hunger footer; a SPECIAL page listing
 * each stat with point-allocation controls and a scrollable description panel; and a PERKS page
 * with collapsible per-stat perk lists, a perk detail panel and an unlock flow. Selection, scroll
 * offsets, allocation states and pending points live in public static fields, so they persist
 * between frames and can be changed outside the draw call. For SPECIAL and PERKS, each draw clears
 * and refills the hitbox lists with rectangles matching what was just drawn, and writes scroll
 * maximums from the measured content height. Code that reads these lists and limits afterwards
 * therefore sees the layout and sizes of the most recent frame.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.mojang.blaze3d.systems.RenderSystem;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialData;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;
import com.gartevan.nukacraft.common.data.utils.PipBoyUtils;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class PipBoyStatRenderer {

    /**
     * Clickable row of the SPECIAL list; index holds the row stat's getId() value.
     */
    public static class SpecialHitbox {
        public int x;
        public int y;
        public int w;
        public int h;
        public int index;

        public SpecialHitbox(int x, int y, int w, int h, int index) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.index = index;
        }
    }

    /**
     * Clickable header row of one stat's perk category in the PERKS list; stat is the category it
     * toggles or identifies.
     */
    public static class PerkCategoryHitbox {
        public int x;
        public int y;
        public int w;
        public int h;
        public SpecialStat stat;

        public PerkCategoryHitbox(int x, int y, int w, int h, SpecialStat stat) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.stat = stat;
        }
    }

    /**
     * Clickable perk row in an expanded category; perkIndex is the perk's position in
     * PerkType.values(), the same numbering selectedPerkIndex and pendingPerkUnlock use.
     */
    public static class PerkHitbox {
        public int x;
        public int y;
        public int w;
        public int h;
        public int perkIndex;

        public PerkHitbox(int x, int y, int w, int h, int perkIndex) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.perkIndex = perkIndex;
        }
    }

    /**
     * Stats whose perk categories are expanded: membership makes the PERKS list draw that stat's
     * perks under its header and show "-" instead of "+" on the header.
     */
    public static Set<SpecialStat> expandedPerkCategories = new HashSet<>();
    /**
     * Index into PerkType.values() of the perk shown in the detail panel; -1, or any value outside
     * the array, shows the select-a-perk prompt instead.
     */
    public static int selectedPerkIndex = -1;
    /**
     * Index into PerkType.values() of the perk named in the perk confirmation view, which is drawn
     * only while perkAllocState is CONFIRMING and this is zero or more.
     */
    public static int pendingPerkUnlock = -1;
    /**
     * Pixels the perk list is shifted upward; perkScrollMax is written on each PERKS draw as
     * max(0, content height - visible height).
     */
    public static int perkScrollOffset = 0;
    /**
     * Pixels the perk detail text below the fixed title is shifted upward; perkDetailScrollMax
     * bounds it the same way as the list.
     */
    public static int perkDetailScrollOffset = 0;
    public static int perkScrollMax = 0;
    public static int perkDetailScrollMax = 0;

    /**
     * Stat whose name, description and boost text fill the SPECIAL right panel and whose row gets
     * the faint selected background.
     */
    public static SpecialStat selectedSpecialStat = SpecialStat.STRENGTH;
    /**
     * Upward pixel shift of the SPECIAL detail panel, with specialDetailScrollMax recomputed each
     * SPECIAL draw from the wrapped text height.
     */
    public static int specialDetailScrollOffset = 0;
    public static int specialDetailScrollMax = 0;

    /**
     * NORMAL is the plain view, ALLOCATING shows per-stat [+]/[-] controls with Confirm and Cancel
     * buttons, and CONFIRMING replaces the panel with a summary and Yes/No buttons.
     */
    public enum AllocState {
        NORMAL,
        ALLOCATING,
        CONFIRMING
    }
    /**
     * Allocation state of the SPECIAL sub-view; perkAllocState below drives the PERKS sub-view
     * separately.
     */
    public static AllocState allocState = AllocState.NORMAL;
    public static AllocState perkAllocState = AllocState.NORMAL;
    /**
     * A mutable copy holding all seven stats, since PipBoyScreen puts into it and unboxes get.
     * Every read in this file goes through getOrDefault with 0, so a stat missing from whatever
     * map replaces it counts as no pending points.
     */
    public static Map<SpecialStat, Integer> pendingAlloc = new EnumMap<>(Map.of(
            SpecialStat.STRENGTH, 0, SpecialStat.PERCEPTION, 0, SpecialStat.ENDURANCE, 0,
            SpecialStat.CHARISMA, 0, SpecialStat.INTELLIGENCE, 0, SpecialStat.AGILITY, 0, SpecialStat.LUCK, 0
    ));

    /**
     * Clickable button. For SPECIAL [+]/[-] buttons targetIndex is the stat's getId(), isPlus
     * tells them apart, actionHitbox is false and actionType is -1. Action buttons have
     * actionHitbox true and an actionType code: 0 Confirm and 1 Cancel while allocating, 2 Yes and
     * 3 No in the SPECIAL confirmation, 4 Unlock/Upgrade (targetIndex is the selected perk), 5 Yes
     * and 6 No in the perk confirmation; other action buttons keep targetIndex -1.
     */
    public static class ButtonHitbox {
        public int x, y, w, h;
        public int targetIndex;
        public boolean isPlus;
        public boolean actionHitbox;
        public int actionType;

        public ButtonHitbox(int x, int y, int w, int h, int targetIndex, boolean isPlus, boolean actionHitbox, int actionType) {
            this.x = x;
            this.y = y;
            this.w = w;
            this.h = h;
            this.targetIndex = targetIndex;
            this.isPlus = isPlus;
            this.actionHitbox = actionHitbox;
            this.actionType = actionType;
        }
    }
    /**
     * Hitbox lists rebuilt on every SPECIAL or PERKS draw; buttonHitboxes is shared by both, so it
     * holds only the buttons of whichever of them was drawn last.
     */
    public static List<SpecialHitbox> specialHitboxes = new ArrayList<>();
    public static List<PerkCategoryHitbox> perkCategoryHitboxes = new ArrayList<>();
    public static List<ButtonHitbox> buttonHitboxes = new ArrayList<>();
    public static List<PerkHitbox> perkHitboxes = new ArrayList<>();

    /**
     * Draws the chosen sub-view into the CRT area whose top-left is (screenX, screenY), using
     * mouseX/mouseY only for hover highlights, and returns without drawing anything when no local
     * player exists. SPECIAL and PERKS also rebuild their hitbox lists and scroll limits as a side
     * effect, and their confirmation views exit the switch early so the normal list and footer are
     * not drawn behind them.
     */
    public static void drawStatContent(GuiGraphics graphics, Font font, Minecraft minecraft, int screenX, int screenY, int crtWidth, int crtHeight, PipBoyScreen.StatSubTab currentStatSubTab, int mouseX, int mouseY) {
        if (minecraft.player == null) {
            return;
        }
        LocalPlayer player = minecraft.player;
        
        // The footer text baseline sits 15 px above the CRT bottom, and content panels end 8 px
        // above it, leaving room for the divider drawn at hudY - 4.
        int hudY = screenY + crtHeight - 15;
        int rads = PipBoyUtils.getPlayerRads(minecraft.player);
        
        // The radiation marker slides right 2 px per rad from the left margin, e.g. 25 rads puts
        // it at screenX + 60; the value is not clamped to the CRT width.
        int radX = screenX + 10 + (rads * 2);

        int panelTop = screenY + 40;
        int panelBot = hudY - 8;

        // Footer used only by STATUS; SPECIAL and PERKS draw their own footers with level and
        // points instead of health and hunger.
        Runnable drawGenericFooter = () -> {
            int hpNum = Mth.ceil(minecraft.player.getHealth());
            int hpMax = Mth.ceil(minecraft.player.getMaxHealth());
            String hpText = I18n.get("pipboy.nukacraft.ui.hp") + " " + hpNum + "/" + hpMax;
            
            String levelText = I18n.get("pipboy.nukacraft.ui.level") + " " + minecraft.player.experienceLevel;
            
            int apNum = minecraft.player.getFoodData().getFoodLevel();
            // Hunger is shown as the food level over a fixed 20.
            String apText = I18n.get("pipboy.nukacraft.ui.hunger") + " " + apNum + "/20";

            graphics.drawString(font, hpText, screenX + 10, hudY, FalloutGuiConstants.BRIGHT(), false);
            
            graphics.drawString(font, levelText, screenX + 110, hudY, FalloutGuiConstants.BRIGHT(), false);
            
            graphics.drawString(font, apText, screenX + crtWidth - font.width(apText) - 10, hudY, FalloutGuiConstants.BRIGHT(), false);
            
            graphics.hLine(screenX + 10, screenX + crtWidth - 10, hudY - 4, FalloutGuiConstants.DIM());

            // Blits the whole 3x4 px marker texture just above the divider line at the position
            // computed from rads.
            graphics.blit(PipBoyScreen.RAD_MARKER, radX, hudY - 6, 0.0F, 0.0F, 3, 4, 3, 4);
        };

        switch (currentStatSubTab) {
            case STATUS -> {
                // Splits the theme colour into 0..1 channels to tint the player model, e.g.
                // 0x33FF66 gives r = 0.2, g = 1.0, b = 0.4; alpha stays 1.
                int themeBright = FalloutGuiConstants.BRIGHT();
                float r = ((themeBright >> 16) & 0xFF) / 255.0F;
                float g = ((themeBright >> 8) & 0xFF) / 255.0F;
                float b = (themeBright & 0xFF) / 255.0F;

                RenderSystem.setShaderColor(r, g, b, 1.0F);
                InventoryScreen.renderEntityInInventoryFollowsMouse(graphics, screenX + 105, screenY + 50, screenX + 195, screenY + 140, 45, 1.0F, 0F, 0F, minecraft.player);
                
                // Resetting the shader colour to white keeps the tint from leaking into every
                // later draw call.
                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

                // Anchor at the bottom centre of the model box (its x runs +105..+195, y
                // +50..+140); each armor label is placed by offsets from here, near the matching
                // body part.
                int cx = screenX + 150;
                int cy = screenY + 140;

                // Armor slots 3, 2, 1 and 0 are head, chest, legs and feet; labels alternate
                // sides, with head and legs on the left and chest and feet on the right.
                ItemStack head = minecraft.player.getInventory().getArmor(3);
                if (!head.isEmpty()) {
                    int startX = cx - 18; // side, up/down
                    int startY = cy - 80;

                    graphics.hLine(startX - 20, startX, startY, FalloutGuiConstants.BRIGHT());

                    String text = FalloutGuiUtils.getCleanItemName(head);
                    float scale = 0.75f;
                    
                    graphics.pose().pushPose();
                    // Left-side labels are right-aligned: shifting by the scaled text width makes
                    // the text end 25 px left of startX, 5 px before the line that starts at
                    // startX - 20. E.g. width 40 at 0.75 scale is 30, so the text spans startX -
                    // 55 to startX - 25.
                    graphics.pose().translate(startX - 25 - (font.width(text) * scale), startY - 4, 0);
                    graphics.pose().scale(scale, scale, 1.0f);
                    graphics.drawString(font, text, 0, 0, FalloutGuiConstants.BRIGHT(), false);
                    graphics.pose().popPose();
                }

                ItemStack chest = minecraft.player.getInventory().getArmor(2);
                if (!chest.isEmpty()) {
                    int startX = cx + 18; // side, up/down
                    int startY = cy - 50;

                    graphics.hLine(startX, startX + 20, startY, FalloutGuiConstants.BRIGHT());

                    String text = FalloutGuiUtils.getCleanItemName(chest);
                    float scale = 0.75f;
                    
                    graphics.pose().pushPose();
                    // Right-side labels start 5 px past the end of their 20 px line; no width
                    // correction is needed because they grow rightward.
                    graphics.pose().translate(startX + 25, startY - 4, 0);
                    graphics.pose().scale(scale, scale, 1.0f);
                    graphics.drawString(font, text, 0, 0, FalloutGuiConstants.BRIGHT(), false);
                    graphics.pose().popPose();
                }

                ItemStack legs = minecraft.player.getInventory().getArmor(1);
                if (!legs.isEmpty()) {
                    int startX = cx - 15; // side, up/down
                    int startY = cy - 25;

                    graphics.hLine(startX - 20, startX, startY, FalloutGuiConstants.BRIGHT());

                    String text = FalloutGuiUtils.getCleanItemName(legs);
                    float scale = 0.75f;
                    
                    graphics.pose().pushPose();
                    graphics.pose().translate(startX - 25 - (font.width(text) * scale), startY - 4, 0);
                    graphics.pose().scale(scale, scale, 1.0f);
                    graphics.drawString(font, text, 0, 0, FalloutGuiConstants.BRIGHT(), false);
                    graphics.pose().popPose();
                }

                ItemStack feet = minecraft.player.getInventory().getArmor(0);
                if (!feet.isEmpty()) {
                    int startX = cx + 15; // side, up/down
                    int startY = cy - 5;
                    
                    graphics.hLine(startX, startX + 20, startY, FalloutGuiConstants.BRIGHT());
                    
                    String text = FalloutGuiUtils.getCleanItemName(feet);
                    float scale = 0.75f;
                    
                    graphics.pose().pushPose();
                    graphics.pose().translate(startX + 25, startY - 4, 0);
                    graphics.pose().scale(scale, scale, 1.0f);
                    graphics.drawString(font, text, 0, 0, FalloutGuiConstants.BRIGHT(), false);
                    graphics.pose().popPose();
                }
                
                // Armor points sit on a line above the footer, left-aligned with the health text.
                String armorText = I18n.get("pipboy.nukacraft.ui.ap") + ": " + minecraft.player.getArmorValue();
                graphics.drawString(font, armorText, screenX + 10, hudY - 26, FalloutGuiConstants.BRIGHT(), false);
                
                drawGenericFooter.run();
            }
            case SPECIAL -> {
                // Clearing first drops rectangles left from the previous frame or from the PERKS
                // view, so only what this frame draws can be hit.
                specialHitboxes.clear();
                buttonHitboxes.clear();
                // The list column takes 60% of the width and the detail panel the rest, e.g.
                // crtWidth 250 gives a 150 px list and a 100 px panel starting at screenX + 150.
                int spListW = (int) (crtWidth * 0.60f);
                int spRightPanelX = screenX + spListW;
                int spRightPanelW = crtWidth - spListW;

                // The name maps are rebuilt with I18n lookups on every frame, so they follow the
                // current language.
                Map<SpecialStat, String> specialNames = Map.of(
                    SpecialStat.STRENGTH, I18n.get("pipboy.nukacraft.special.strength.name"), SpecialStat.PERCEPTION, I18n.get("pipboy.nukacraft.special.perception.name"), SpecialStat.ENDURANCE, I18n.get("pipboy.nukacraft.special.endurance.name"),
                    SpecialStat.CHARISMA, I18n.get("pipboy.nukacraft.special.charisma.name"), SpecialStat.INTELLIGENCE, I18n.get("pipboy.nukacraft.special.intelligence.name"), SpecialStat.AGILITY, I18n.get("pipboy.nukacraft.special.agility.name"), SpecialStat.LUCK, I18n.get("pipboy.nukacraft.special.luck.name")
                );
                Map<SpecialStat, String> shortNames = Map.of(
                    SpecialStat.STRENGTH, I18n.get("pipboy.nukacraft.special.strength.short"), SpecialStat.PERCEPTION, I18n.get("pipboy.nukacraft.special.perception.short"), SpecialStat.ENDURANCE, I18n.get("pipboy.nukacraft.special.endurance.short"),
                    SpecialStat.CHARISMA, I18n.get("pipboy.nukacraft.special.charisma.short"), SpecialStat.INTELLIGENCE, I18n.get("pipboy.nukacraft.special.intelligence.short"), SpecialStat.AGILITY, I18n.get("pipboy.nukacraft.special.agility.short"), SpecialStat.LUCK, I18n.get("pipboy.nukacraft.special.luck.short")
                );

                // Points still free equal the available points minus everything pending, e.g. 5
                // available with 2 pending on STRENGTH and 1 on LUCK leaves 2.
                int totalAllocated = 0;
                for (SpecialStat stat : SpecialStat.values()) totalAllocated += pendingAlloc.getOrDefault(stat, 0);
                int ptsLeftSpecial = Special.getAvailablePoints(player) - totalAllocated;

                // Confirmation view: fills the panel area with the background colour and lists
                // only stats with pending points as "SHORT: base -> base+pending", one per 12 px
                // line.
                if (allocState == AllocState.CONFIRMING) {
                    graphics.fill(screenX + 5, panelTop, screenX + crtWidth - 5, panelBot, FalloutGuiConstants.BG());
                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.confirm_allocation").toUpperCase(), screenX + crtWidth / 2, panelTop + 5, FalloutGuiConstants.BRIGHT());
                    graphics.hLine(screenX + 10, screenX + crtWidth - 10, panelTop + 16, FalloutGuiConstants.DIM());

                    int cyConfirm = panelTop + 25;
                    boolean hasChanges = false;
                    for (SpecialStat stat : SpecialStat.values()) {
                        Integer pending = pendingAlloc.getOrDefault(stat, 0);
                        if (pending > 0) {
                            hasChanges = true;
                            int statValue = Special.getBaseSpecialStat(minecraft.player, stat);
                            String line = "" + shortNames.get(stat) + ": " + statValue + " -> " + (statValue + pending);
                            graphics.drawString(font, line, screenX + 30, cyConfirm, FalloutGuiConstants.BRIGHT(), false);
                            cyConfirm += 12;
                        }
                    }
                    // When nothing is pending the summary is replaced by a dim no-changes message,
                    // but Yes and No are still offered.
                    if (!hasChanges) {
                        FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.no_changes").toUpperCase(), screenX + crtWidth / 2, cyConfirm, FalloutGuiConstants.DIM());
                    }

                    int btnW = 50;
                    // Yes and No are 50 px wide, placed 10 px left and right of the centre on the
                    // footer line, replacing the usual footer text.
                    int leftX = screenX + crtWidth / 2 - btnW - 10;
                    int rightX = screenX + crtWidth / 2 + 10;
                    int bY = hudY - 2;

                    // Hover tests include both edges, so the 12 px tall buttons react on 13 pixel
                    // rows, matching how these rectangles are tested elsewhere in this method.
                    boolean yesHover = mouseX >= leftX && mouseX <= leftX + btnW && mouseY >= bY && mouseY <= bY + 12;
                    boolean noHover = mouseX >= rightX && mouseX <= rightX + btnW && mouseY >= bY && mouseY <= bY + 12;

                    graphics.fill(leftX, bY, leftX + btnW, bY + 12, yesHover ? FalloutGuiConstants.HIGHLIGHT_BG() : FalloutGuiConstants.BG());
                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.yes").toUpperCase(), leftX + btnW / 2, bY + 2, yesHover ? FalloutGuiConstants.HIGHLIGHT_TXT() : FalloutGuiConstants.BRIGHT());
                    buttonHitboxes.add(new ButtonHitbox(leftX, bY, btnW, 12, -1, false, true, 2));

                    graphics.fill(rightX, bY, rightX + btnW, bY + 12, noHover ? FalloutGuiConstants.HIGHLIGHT_BG() : FalloutGuiConstants.BG());
                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.no").toUpperCase(), rightX + btnW / 2, bY + 2, noHover ? FalloutGuiConstants.HIGHLIGHT_TXT() : FalloutGuiConstants.BRIGHT());
                    buttonHitboxes.add(new ButtonHitbox(rightX, bY, btnW, 12, -1, false, true, 3));

                    graphics.hLine(screenX + 10, screenX + crtWidth - 10, hudY - 4, FalloutGuiConstants.DIM());
                    // Leaves the switch so the stat list, detail panel and footer are not drawn
                    // over the confirmation view; the divider above is drawn here because that
                    // footer is skipped.
                    break;
                }

                Map<SpecialStat, String> specialDesc = Map.of(
                    SpecialStat.STRENGTH, I18n.get("pipboy.nukacraft.special.strength.desc"), SpecialStat.PERCEPTION, I18n.get("pipboy.nukacraft.special.perception.desc"), SpecialStat.ENDURANCE, I18n.get("pipboy.nukacraft.special.endurance.desc"),
                    SpecialStat.CHARISMA, I18n.get("pipboy.nukacraft.special.charisma.desc"), SpecialStat.INTELLIGENCE, I18n.get("pipboy.nukacraft.special.intelligence.desc"), SpecialStat.AGILITY, I18n.get("pipboy.nukacraft.special.agility.desc"), SpecialStat.LUCK, I18n.get("pipboy.nukacraft.special.luck.desc")
                );
                Map<SpecialStat, String> specialBoost = Map.of(
                    SpecialStat.STRENGTH, I18n.get("pipboy.nukacraft.special.strength.boost"),
                    SpecialStat.PERCEPTION, I18n.get("pipboy.nukacraft.special.perception.boost"),
                    SpecialStat.ENDURANCE, I18n.get("pipboy.nukacraft.special.endurance.boost"),
                    SpecialStat.CHARISMA, I18n.get("pipboy.nukacraft.special.charisma.boost"),
                    SpecialStat.INTELLIGENCE, I18n.get("pipboy.nukacraft.special.intelligence.boost"),
                    SpecialStat.AGILITY, I18n.get("pipboy.nukacraft.special.agility.boost"),
                    SpecialStat.LUCK, I18n.get("pipboy.nukacraft.special.luck.boost")
                );

                // One 15 px row per stat from 5 px below the panel top, in SpecialStat.values()
                // order; each row gets a hitbox spanning the list width minus 15 px.
                int startY = panelTop + 5;
                for (SpecialStat stat : SpecialStat.values()) {
                    int itemH = 15;
                    specialHitboxes.add(new SpecialHitbox(screenX + 10, startY, spListW - 15, itemH, stat.getId()));

                    boolean hovered = mouseX >= screenX + 10 && mouseX <= screenX + 10 + spListW - 15 && mouseY >= startY && mouseY <= startY + itemH;
                    boolean isSelected = selectedSpecialStat == stat;

                    // Text colour precedence is hovered, then selected, then dim.
                    int boxColor = hovered ? FalloutGuiConstants.HIGHLIGHT_TXT() : (isSelected ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM());

                    if (hovered || isSelected) {
                        // ANDing with 0x44FFFFFF keeps the colour's RGB but caps alpha at 0x44,
                        // e.g. 0xFF33FF66 becomes 0x4433FF66, a faint background for the selected
                        // row.
                        int highlight = hovered ? FalloutGuiConstants.HIGHLIGHT_BG() : (FalloutGuiConstants.BRIGHT() & 0x44FFFFFF);
                        graphics.fill(screenX + 10, startY, screenX + 10 + spListW - 15, startY + itemH, highlight);
                    }

                    graphics.drawString(font, specialNames.get(stat), screenX + 15, startY + 4, boxColor, false);

                    Integer pending = pendingAlloc.getOrDefault(stat, 0);
                    int statValue = Special.getBaseSpecialStat(player, stat);
                    boolean canMinus = pending > 0;
                    boolean canPlus = ptsLeftSpecial > 0;

                    int rightAlign = screenX + spListW - 10;
                    int currentX = rightAlign;

                    // Controls show while allocating, and also in NORMAL whenever points remain,
                    // which is where the [+] buttons appear before allocation starts; otherwise
                    // only the base value is printed.
                    if (allocState == AllocState.ALLOCATING || ptsLeftSpecial > 0) {
                        // Widgets are laid out right to left from rightAlign: [+] if points
                        // remain, a 4 px gap, the value, then, only while ALLOCATING with points
                        // pending, another 4 px gap and [-].
                        if (canPlus) {
                            int pW = font.width("[+]");
                            currentX -= pW;
                            graphics.drawString(font, "[+]", currentX, startY + 4, boxColor, false);
                            // The button hitbox is 10 px tall starting 2 px above the text line,
                            // covering the 9 px glyphs at startY + 4.
                            buttonHitboxes.add(new ButtonHitbox(currentX, startY + 2, pW, 10, stat.getId(), true, false, -1));
                        }
                        currentX -= 4;

                        String valText = "" + (statValue + pending);
                        if (pending > 0) {
                            // With pending points the value reads "base->new", e.g. base 5 with 2
                            // pending gives "5->7"; the colour change here affects only the value
                            // and [-], since the name was drawn already.
                            valText = statValue + "->" + (statValue + pending);
                            if (!hovered) boxColor = FalloutGuiConstants.BRIGHT();
                        }
                        int tW = font.width(valText);
                        currentX -= tW;
                        graphics.drawString(font, valText, currentX, startY + 4, boxColor, false);

                        if (allocState == AllocState.ALLOCATING && canMinus) {
                            currentX -= 4;
                            int mW = font.width("[-]");
                            currentX -= mW;
                            graphics.drawString(font, "[-]", currentX, startY + 4, boxColor, false);
                            buttonHitboxes.add(new ButtonHitbox(currentX, startY + 2, mW, 10, stat.getId(), false, false, -1));
                        }
                    } else {
                        // No free points and not allocating: only the base value is shown, with no
                        // buttons or hitboxes.
                        String valText = "" + statValue;
                        currentX -= font.width(valText);
                        graphics.drawString(font, valText, currentX, startY + 4, boxColor, false);
                    }

                    startY += itemH;
                }

                graphics.vLine(spRightPanelX - 2, panelTop, panelBot, FalloutGuiConstants.DIM());
                // The scissor keeps scrolled detail text inside the right panel between panelTop
                // and panelBot.
                graphics.enableScissor(spRightPanelX, panelTop, screenX + crtWidth, panelBot);

                // Content starts shifted up by the scroll offset; everything below is positioned
                // by advancing spDrawY.
                int spDrawY = panelTop + 5 - specialDetailScrollOffset;
                String selName = specialNames.get(selectedSpecialStat);
                FalloutGuiUtils.drawCenteredString(graphics, font, selName, spRightPanelX + (spRightPanelW / 2), spDrawY, FalloutGuiConstants.BRIGHT());
                spDrawY += 15;
                // Text wraps to the panel width minus 10, leaving a 5 px margin on each side.
                List<FormattedCharSequence> wrappedDescSp = font.split(Component.literal(specialDesc.get(selectedSpecialStat)), spRightPanelW - 10);
                for (FormattedCharSequence line : wrappedDescSp) {
                    graphics.drawString(font, line, spRightPanelX + 5, spDrawY, FalloutGuiConstants.DIM(), false);
                    spDrawY += font.lineHeight + 1;
                }
                spDrawY += 10;
                List<FormattedCharSequence> wrappedBoost = font.split(Component.literal(specialBoost.get(selectedSpecialStat)), spRightPanelW - 10);
                for (FormattedCharSequence line : wrappedBoost) {
                    graphics.drawString(font, line, spRightPanelX + 5, spDrawY, FalloutGuiConstants.BRIGHT(), false);
                    spDrawY += font.lineHeight + 1;
                }
                // Subtracting the same shifted start cancels the scroll offset, so the height is
                // independent of scrolling; 15 px of padding is added. E.g. 150 px of text gives
                // 165, and with 120 px visible the maximum scroll is 45.
                int detailSpTotalH = spDrawY - (panelTop + 5 - specialDetailScrollOffset) + 15;
                int detailSpVisibleH = panelBot - panelTop;
                specialDetailScrollMax = Math.max(0, detailSpTotalH - detailSpVisibleH);
                // The scissor is turned off before the footer so the footer can span the full
                // width.
                graphics.disableScissor();

                graphics.hLine(screenX + 10, screenX + crtWidth - 10, hudY - 4, FalloutGuiConstants.DIM());
                // NORMAL footer shows the level and a right-aligned points count, dimmed when no
                // points are free; CONFIRMING never gets here because of the earlier break.
                if (allocState == AllocState.NORMAL) {
                    String levelText = I18n.get("pipboy.nukacraft.ui.level") + " " + minecraft.player.experienceLevel;
                    graphics.drawString(font, levelText, screenX + 10, hudY, FalloutGuiConstants.BRIGHT(), false);
                    
                    String avText = I18n.get("pipboy.nukacraft.ui.points_available") + " " + ptsLeftSpecial;
                    graphics.drawString(font, avText, screenX + crtWidth - font.width(avText) - 10, hudY, ptsLeftSpecial > 0 ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM(), false);
                } else if (allocState == AllocState.ALLOCATING) {
                    String avText = I18n.get("pipboy.nukacraft.ui.points_available") + " " + ptsLeftSpecial;
                    graphics.drawString(font, avText, screenX + 10, hudY, FalloutGuiConstants.BRIGHT(), false);
                    
                    int bY = hudY - 2;
                    int btnW = 50;
                    int rightX = screenX + crtWidth - btnW - 10;
                    int confirmX = screenX + crtWidth / 2 - btnW / 2;
                    
                    boolean confirmHover = mouseX >= confirmX && mouseX <= confirmX + btnW && mouseY >= bY && mouseY <= bY + 12;
                    boolean cancelHover = mouseX >= rightX && mouseX <= rightX + btnW && mouseY >= bY && mouseY <= bY + 12;
                    
                    graphics.fill(confirmX, bY, confirmX + btnW, bY + 12, confirmHover ? FalloutGuiConstants.HIGHLIGHT_BG() : FalloutGuiConstants.BG());
                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.confirm").toUpperCase(), confirmX + btnW / 2, bY + 2, confirmHover ? FalloutGuiConstants.HIGHLIGHT_TXT() : FalloutGuiConstants.BRIGHT());
                    buttonHitboxes.add(new ButtonHitbox(confirmX, bY, btnW, 12, -1, false, true, 0));
                    
                    graphics.fill(rightX, bY, rightX + btnW, bY + 12, cancelHover ? FalloutGuiConstants.HIGHLIGHT_BG() : FalloutGuiConstants.BG());
                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.cancel").toUpperCase(), rightX + btnW / 2, bY + 2, cancelHover ? FalloutGuiConstants.HIGHLIGHT_TXT() : FalloutGuiConstants.BRIGHT());
                    buttonHitboxes.add(new ButtonHitbox(rightX, bY, btnW, 12, -1, false, true, 1));
                }
            }
            case PERKS -> {
                // All three PERKS hitbox lists are cleared; the shared button list also loses any
                // SPECIAL buttons from an earlier frame.
                perkHitboxes.clear();
                perkCategoryHitboxes.clear();
                buttonHitboxes.clear();
                // Same 60/40 split as the SPECIAL view.
                int listW = (int) (crtWidth * 0.60f);
                int rightPanelX = screenX + listW;
                int rightPanelW = crtWidth - listW;

                // Perk confirmation view for pendingPerkUnlock; the title says upgrade when the
                // perk already has a rank and unlock when it has none, and the rank line shows
                // current -> current + 1.
                if (perkAllocState == AllocState.CONFIRMING && pendingPerkUnlock >= 0) {
                    PerkType selPerk = PerkType.values()[pendingPerkUnlock];
                    int confirmRank = Special.getPerkRank(player, selPerk);
                    String confirmTitle = confirmRank > 0 ? I18n.get("pipboy.nukacraft.ui.confirm_upgrade").toUpperCase() + "?" : I18n.get("pipboy.nukacraft.ui.confirm_unlock").toUpperCase() + "?";
                    
                    graphics.fill(screenX + 5, panelTop, screenX + crtWidth - 5, panelBot, FalloutGuiConstants.BG());
                    FalloutGuiUtils.drawCenteredString(graphics, font, confirmTitle, screenX + crtWidth / 2, panelTop + 5, FalloutGuiConstants.BRIGHT());
                    graphics.hLine(screenX + 10, screenX + crtWidth - 10, panelTop + 16, FalloutGuiConstants.DIM());

                    int cyConfirm = panelTop + 25;
                    String rankInfo = selPerk.getNameComponent().getString().toUpperCase() + " [" + confirmRank + " -> " + (confirmRank + 1) + "]";
                    FalloutGuiUtils.drawCenteredString(graphics, font, rankInfo, screenX + crtWidth / 2, cyConfirm, FalloutGuiConstants.BRIGHT());
                    cyConfirm += 15;

                    // The description wraps to the full width minus 20 px because the confirmation
                    // view replaces both columns.
                    List<FormattedCharSequence> wrappedDesc = font.split(selPerk.getDescriptionComponent(), crtWidth - 20);
                    for (FormattedCharSequence line : wrappedDesc) {
                        graphics.drawString(font, line, screenX + 10, cyConfirm, FalloutGuiConstants.DIM(), false);
                        cyConfirm += font.lineHeight + 1;
                    }

                    int btnW = 50;
                    int leftX = screenX + crtWidth / 2 - btnW - 10;
                    int rightX = screenX + crtWidth / 2 + 10;
                    int bY = hudY - 2;

                    boolean yesHover = mouseX >= leftX && mouseX <= leftX + btnW && mouseY >= bY && mouseY <= bY + 12;
                    boolean noHover = mouseX >= rightX && mouseX <= rightX + btnW && mouseY >= bY && mouseY <= bY + 12;

                    graphics.fill(leftX, bY, leftX + btnW, bY + 12, yesHover ? FalloutGuiConstants.HIGHLIGHT_BG() : FalloutGuiConstants.BG());
                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.yes").toUpperCase(), leftX + btnW / 2, bY + 2, yesHover ? FalloutGuiConstants.HIGHLIGHT_TXT() : FalloutGuiConstants.BRIGHT());
                    // Yes is action 5 and No is action 6, with the same geometry as the SPECIAL
                    // confirmation buttons.
                    buttonHitboxes.add(new ButtonHitbox(leftX, bY, btnW, 12, -1, false, true, 5));

                    graphics.fill(rightX, bY, rightX + btnW, bY + 12, noHover ? FalloutGuiConstants.HIGHLIGHT_BG() : FalloutGuiConstants.BG());
                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.no").toUpperCase(), rightX + btnW / 2, bY + 2, noHover ? FalloutGuiConstants.HIGHLIGHT_TXT() : FalloutGuiConstants.BRIGHT());
                    buttonHitboxes.add(new ButtonHitbox(rightX, bY, btnW, 12, -1, false, true, 6));

                    graphics.hLine(screenX + 10, screenX + crtWidth - 10, hudY - 4, FalloutGuiConstants.DIM());
                    // Leaves the switch so the perk list and detail panel are not drawn behind the
                    // confirmation.
                    break;
                }

                // List rows start 5 px below the panel top, shifted up by the scroll offset, and
                // are clipped to the list column by the scissor.
                int yOffset = panelTop + 5 - perkScrollOffset;
                int startX = screenX + 10;
                int maxW = listW - 15;

                graphics.enableScissor(startX, panelTop, startX + maxW, panelBot);

                // May be null; the requirement checks, point counts and footer below fall back to
                // zeros or skip drawing in that case.
                SpecialData specialData = Special.getSpecialData(player);

                for (SpecialStat stat : SpecialStat.values()) {
                    int itemH = 15;
                    // Each stat gets a 15 px category header with a hitbox; headers highlight on
                    // hover only, never on selection.
                    perkCategoryHitboxes.add(new PerkCategoryHitbox(startX, yOffset, maxW, itemH, stat));

                    boolean catHovered = mouseX >= startX && mouseX <= startX + maxW && mouseY >= yOffset && mouseY <= yOffset + itemH;
                    boolean isExpanded = expandedPerkCategories.contains(stat);

                    int catColor = catHovered ? FalloutGuiConstants.HIGHLIGHT_TXT() : FalloutGuiConstants.BRIGHT();
                    if (catHovered) {
                        graphics.fill(startX, yOffset, startX + maxW, yOffset + itemH, FalloutGuiConstants.HIGHLIGHT_BG());
                    }

                    String catName = I18n.get("pipboy.nukacraft.special." + stat.name().toLowerCase(Locale.ROOT) + ".name");
                    // When the translation is missing I18n returns the key itself, which contains
                    // a dot, so the enum constant name is used instead; a translated name that
                    // itself contains a dot is replaced the same way.
                    if (catName.contains(".")) catName = stat.name();

                    graphics.drawString(font, catName + " " + I18n.get("pipboy.nukacraft.ui.perks").toUpperCase(), startX + 2, yOffset + 4, catColor, false);
                    graphics.drawString(font, isExpanded ? "-" : "+", startX + maxW - 10, yOffset + 4, catColor, false);

                    yOffset += itemH;

                    if (isExpanded) {
                        // An expanded category lists every PerkType whose stat matches it, in enum
                        // order, each in a 15 px row whose hitbox stores the perk's index in
                        // PerkType.values().
                        for (int i = 0; i < PerkType.values().length; i++) {
                            PerkType perk = PerkType.values()[i];
                            if (perk.stat == stat) {
                                int subH = 15;
                                perkHitboxes.add(new PerkHitbox(startX, yOffset, maxW, subH, i));

                                boolean hovered = mouseX >= startX && mouseX <= startX + maxW && mouseY >= yOffset && mouseY <= yOffset + subH;
                                boolean isSelected = selectedPerkIndex == i;

                                int currentRank = Special.getPerkRank(player, perk);
                                boolean unlocked = currentRank > 0;

                                // Hovered rows use the highlight text colour; selected or unlocked
                                // rows are bright; locked, unselected rows are dim.
                                int color = hovered ? FalloutGuiConstants.HIGHLIGHT_TXT() : (isSelected ? FalloutGuiConstants.BRIGHT() : (unlocked ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM()));

                                if (hovered || isSelected) {
                                    graphics.fill(startX, yOffset, startX + maxW, yOffset + subH, hovered ? FalloutGuiConstants.HIGHLIGHT_BG() : (FalloutGuiConstants.BRIGHT() & 0x44FFFFFF));
                                }

                                // Names are indented two spaces and, once unlocked, get a rank
                                // suffix such as "  Name [2/3]"; locked perks show no rank.
                                String displayName = "  " + perk.getNameComponent().getString();
                                if (currentRank > 0) {
                                    displayName += " [" + currentRank + "/" + perk.maxRank + "]";
                                }

                                graphics.drawString(font, displayName, startX + 2, yOffset + 4, color, false);
                                yOffset += subH;
                            }
                        }
                    }
                }

                // Same height measure as the SPECIAL panel: the distance covered by the rows, with
                // the scroll shift removed, plus 15 px padding, against the visible panel height.
                int totalH = (yOffset - (panelTop + 5 - perkScrollOffset)) + 15;
                int visibleH = panelBot - panelTop;
                perkScrollMax = Math.max(0, totalH - visibleH);

                graphics.disableScissor();

                graphics.vLine(rightPanelX - 2, panelTop, panelBot, FalloutGuiConstants.DIM());
                graphics.enableScissor(rightPanelX, panelTop, screenX + crtWidth, panelBot);

                if (selectedPerkIndex >= 0 && selectedPerkIndex < PerkType.values().length) {
                    PerkType selPerk = PerkType.values()[selectedPerkIndex];

                    String perkName = selPerk.getNameComponent().getString().toUpperCase();
                    int perkNameW = font.width(perkName);
                    // A title wider than the panel minus 4 px is scaled to fit, e.g. panel 100 and
                    // title 120 give 96/120 = 0.8; translating to the centre first makes the
                    // centred draw at (0, 0) stay centred after scaling.
                    if (perkNameW > rightPanelW - 4) {
                        float scaleText = (rightPanelW - 4) / (float) perkNameW;
                        graphics.pose().pushPose();
                        graphics.pose().translate(rightPanelX + rightPanelW / 2, panelTop + 10, 0);
                        graphics.pose().scale(scaleText, scaleText, 1.0f);
                        FalloutGuiUtils.drawCenteredString(graphics, font, perkName, 0, 0, FalloutGuiConstants.BRIGHT());
                        graphics.pose().popPose();
                    } else {
                        FalloutGuiUtils.drawCenteredString(graphics, font, perkName, rightPanelX + rightPanelW / 2, panelTop + 10, FalloutGuiConstants.BRIGHT());
                    }

                    // The scissor is narrowed to start at panelTop + 22, so detail text scrolls
                    // beneath the fixed title instead of over it.
                    graphics.disableScissor();
                    graphics.enableScissor(rightPanelX, panelTop + 22, screenX + crtWidth, panelBot);

                    int drawY = (panelTop + 25) - perkDetailScrollOffset;

                    List<FormattedCharSequence> wrappedDesc = font.split(selPerk.getDescriptionComponent(), rightPanelW - 10);
                    for (FormattedCharSequence line : wrappedDesc) {
                        graphics.drawString(font, line, rightPanelX + 5, drawY, FalloutGuiConstants.DIM(), false);
                        drawY += font.lineHeight + 1;
                    }

                    drawY += 15;

                    int currentRank = Special.getPerkRank(player, selPerk);
                    boolean atMaxRank = Special.isMaxRank(player, selPerk);
                    // Points come straight from SpecialData, so points pending in the SPECIAL view
                    // are not subtracted here; with no data the count is 0.
                    int ptsLeft = specialData != null ? specialData.getAvailablePoints() : 0;

                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.rank") + " " + currentRank + " / " + selPerk.maxRank, rightPanelX + rightPanelW / 2, drawY + 2, currentRank > 0 ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM());
                    drawY += 15;

                    if (atMaxRank) {
                        FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.max_rank").toUpperCase(), rightPanelX + rightPanelW / 2, drawY + 2, FalloutGuiConstants.BRIGHT());
                        drawY += 15;
                    } else {
                        // The next rank is capped at maxRank before looking up its stat
                        // requirements.
                        int nextRank = currentRank + 1;
                        if (nextRank > selPerk.maxRank) {
                            nextRank = selPerk.maxRank;
                        }

                        // The primary requirement is met when the perk's stat value is at least
                        // the level required for the next rank; the header and the requirement
                        // line turn bright or dim to match.
                        int reqPrimary = selPerk.getRequiredLevelForRank(nextRank);
                        int pStat = specialData != null ? specialData.getStatValue(selPerk.stat) : 0;
                        boolean primaryMet = pStat >= reqPrimary;

                        graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.requires") + ":", rightPanelX + 5, drawY, primaryMet ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM(), false);
                        drawY += 15;

                        graphics.drawString(font, " " + I18n.get("pipboy.nukacraft.special." + selPerk.stat.name().toLowerCase(Locale.ROOT) + ".name") + " " + reqPrimary, rightPanelX + 5, drawY, primaryMet ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM(), false);
                        drawY += 15;

                        // Perks without a secondary stat count it as met, so only the primary
                        // check decides.
                        boolean secondaryMet = true;
                        if (selPerk.hasSecondaryStat()) {
                            int reqSecondary = selPerk.getSecondaryLevelForRank(nextRank);
                            int sStat = specialData != null ? specialData.getStatValue(selPerk.secondaryStat) : 0;
                            secondaryMet = sStat >= reqSecondary;

                            graphics.drawString(font, " " + I18n.get("pipboy.nukacraft.special." + selPerk.secondaryStat.name().toLowerCase(Locale.ROOT) + ".name") + " " + reqSecondary, rightPanelX + 5, drawY, secondaryMet ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM(), false);
                            drawY += 15;
                        }

                        boolean meetsReq = primaryMet && secondaryMet;

                        // The unlock/upgrade button (action 4, targetIndex = selected perk)
                        // appears only when requirements are met and points remain; unmet
                        // requirements take precedence over the no-points message.
                        if (meetsReq && ptsLeft > 0) {
                            int btnW = 60;
                            int cx = rightPanelX + rightPanelW / 2 - btnW / 2;

                            boolean bHover = mouseX >= cx && mouseX <= cx + btnW && mouseY >= drawY && mouseY <= drawY + 12;

                            String btnLabel = currentRank > 0 ? I18n.get("pipboy.nukacraft.ui.upgrade").toUpperCase() : I18n.get("pipboy.nukacraft.ui.unlock").toUpperCase();
                            graphics.fill(cx, drawY, cx + btnW, drawY + 12, bHover ? FalloutGuiConstants.HIGHLIGHT_BG() : FalloutGuiConstants.BG());
                            FalloutGuiUtils.drawCenteredString(graphics, font, btnLabel, cx + btnW / 2, drawY + 2, bHover ? FalloutGuiConstants.HIGHLIGHT_TXT() : FalloutGuiConstants.BRIGHT());
                            buttonHitboxes.add(new ButtonHitbox(cx, drawY, btnW, 12, selectedPerkIndex, false, true, 4));
                            drawY += 15;
                        } else if (!meetsReq) {
                            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.requirements_unmet").toUpperCase(), rightPanelX + rightPanelW / 2, drawY + 2, FalloutGuiConstants.DIM());
                            drawY += 15;
                        } else {
                            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.no_points").toUpperCase(), rightPanelX + rightPanelW / 2, drawY + 2, FalloutGuiConstants.DIM());
                            drawY += 15;
                        }
                    }

                    // Unlike the list, no extra padding is added; the visible height is measured
                    // from panelTop + 25, where the scrolled detail text begins.
                    int detailTotalH = drawY - ((panelTop + 25) - perkDetailScrollOffset);
                    int detailVisibleH = panelBot - (panelTop + 25);
                    perkDetailScrollMax = Math.max(0, detailTotalH - detailVisibleH);
                } else {
                    // With no valid selection, a dim prompt is drawn and perkDetailScrollMax keeps
                    // its previous value.
                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.select_perk").toUpperCase(), rightPanelX + rightPanelW / 2, panelTop + 30, FalloutGuiConstants.DIM());
                }

                graphics.disableScissor();

                // The footer with level and raw available points is drawn only when SpecialData
                // exists and the perk view is in NORMAL state.
                if (specialData != null && perkAllocState == AllocState.NORMAL) {
                    graphics.hLine(screenX + 10, screenX + crtWidth - 10, hudY - 4, FalloutGuiConstants.DIM());
                    String levelText = I18n.get("pipboy.nukacraft.ui.level") + " " + minecraft.player.experienceLevel;
                    graphics.drawString(font, levelText, screenX + 10, hudY, FalloutGuiConstants.BRIGHT(), false);

                    String avText = I18n.get("pipboy.nukacraft.ui.points_available") + " " + specialData.getAvailablePoints();
                    graphics.drawString(font, avText, screenX + crtWidth - font.width(avText) - 10, hudY, specialData.getAvailablePoints() > 0 ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM(), false);
                }
            }
        }
    }
}
