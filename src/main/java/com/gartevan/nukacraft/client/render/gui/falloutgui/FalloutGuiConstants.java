/*
 * Shared layout sizes, category and sort enums, and the color source for the Fallout GUI widgets.
 * Colors come from one of two places. When the open screen is one of three named screens, they
 * come from the player's Pip-Boy screen color, which is cached and refreshed at most every 50 ms.
 * Otherwise they come from a FalloutGuiTheme. That theme is saved as its enum name in
 * fallout_theme.txt in the game directory, loaded on first use and written back on every setTheme
 * or cycleTheme.
 */
package com.gartevan.nukacraft.client.render.gui.falloutgui;

import com.gartevan.nukacraft.client.helpers.NbtColor;
import com.gartevan.nukacraft.common.data.utils.PipBoyUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;

import net.minecraft.client.Minecraft;

public class FalloutGuiConstants {

    public static final int PANEL_WIDTH = 460;
    public static final int PANEL_HEIGHT = 250;

    public static final int BOX_WIDTH = 150;
    public static final int MID_WIDTH = 140;

    public static final int ITEM_HEIGHT = 14;
    public static final int SCROLL_WIDTH = 6;
    public static final int SCROLL_OFFSET = 15;

    /**
     * The label is the displayed text, so ALL shows as INVENTORY; next and prev wrap around, e.g.
     * MISC.next() is ALL and ALL.prev() is MISC.
     */
    public enum ItemCategory {
        ALL("INVENTORY"), WEAPONS("WEAPONS"), APPAREL("APPAREL"), AID("AID"), AMMO("AMMO"), MISC("MISC");
        public final String label;
        ItemCategory(String label) { this.label = label; }

        public ItemCategory next() {
            int next = this.ordinal() + 1;
            return values()[next >= values().length ? 0 : next];
        }

        public ItemCategory prev() {
            int prev = this.ordinal() - 1;
            return values()[prev < 0 ? values().length - 1 : prev];
        }
    }

    /**
     * Only forward cycling exists, wrapping from CATEG back to NAME.
     */
    public enum SortMode {
        NAME("NAME"), PRICE("PRICE"), DMG_PRT("DMG/PRT"), CATEG("CATEG");
        public final String label;
        SortMode(String label) { this.label = label; }

        public SortMode next() {
            int next = this.ordinal() + 1;
            return values()[next >= values().length ? 0 : next];
        }
    }

    public record StatEntry(String label, String value) {}

    /**
     * Stays null until getTheme or cycleTheme calls loadTheme.
     */
    private static FalloutGuiTheme currentTheme = null;

    /**
     * These defaults hold until updatePipColors runs while a player exists.
     */
    private static int cachedPipBright = 0xFF15FF15;
    private static int cachedPipDim = 0xFF0A550A;
    /**
     * BRIGHT and DIM share this timestamp, so a refresh from either call updates both cached
     * colors.
     */
    private static long lastPipColorCheck = 0;

    /**
     * Screens are matched by simple class name only, so the package does not matter; with no
     * screen open, theme colors are used.
     */
    private static boolean isPipBoyContext() {
        Minecraft mc = Minecraft.getInstance();

        if (mc.screen == null) return false;

        String screenName = mc.screen.getClass().getSimpleName();

        return screenName.equals("PipBoyScreen") ||
                screenName.equals("HolotapeScreen") ||
                screenName.equals("DoorControlScreen");
    }

    /**
     * Channels are expected in 0..1; bright scales by 255 and dim by 100. For example, red 1.0,
     * green 0.5 and blue 0 give bright 0xFFFF7F00 and dim 0xFF643200. With no player, the caches
     * keep their old values.
     */
    private static void updatePipColors() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            NbtColor c = PipBoyUtils.getScreenColor(mc.player);

            cachedPipBright = 0xFF000000 |
                    ((int)(c.red * 255) << 16) |
                    ((int)(c.green * 255) << 8) |
                    ((int)(c.blue * 255));

            cachedPipDim = 0xFF000000 |
                    ((int)(c.red * 100) << 16) |
                    ((int)(c.green * 100) << 8) |
                    ((int)(c.blue * 100));
        }
    }

    public static FalloutGuiTheme getTheme() {
        if (currentTheme == null) loadTheme();
        return currentTheme;
    }

    public static void setTheme(FalloutGuiTheme theme) {
        currentTheme = theme;
        saveTheme();
    }

    /**
     * Loading first makes cycling start from the saved theme instead of null.
     */
    public static void cycleTheme() {
        if (currentTheme == null) loadTheme();
        currentTheme = currentTheme.next();
        saveTheme();
    }

    private static File getThemeFile() {
        return new File(Minecraft.getInstance().gameDirectory, "fallout_theme.txt");
    }

    /**
     * Only the first line is read and trimmed. A missing or empty file falls back to AMBER. An
     * unknown name makes valueOf throw, and an I/O error throws too; either is caught and printed,
     * and the theme then falls back to AMBER.
     */
    private static void loadTheme() {
        File file = getThemeFile();
        if (file.exists()) {
            try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                String name = br.readLine();
                if (name != null) {
                    currentTheme = FalloutGuiTheme.valueOf(name.trim());
                    return;
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
        currentTheme = FalloutGuiTheme.AMBER;
    }

    /**
     * Overwrites the file with a single line holding the theme name; failures are printed and
     * otherwise ignored.
     */
    private static void saveTheme() {
        try (PrintWriter pw = new PrintWriter(new FileWriter(getThemeFile()))) {
            pw.println(currentTheme.name());
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static int BRIGHT() {
        if (isPipBoyContext()) {
            long time = System.currentTimeMillis();

            // Refreshes only when more than 50 ms have passed since the last refresh, so the
            // player color is not re-read on every draw call.
            if (time - lastPipColorCheck > 50) {
                updatePipColors();
                lastPipColorCheck = time;
            }
            return cachedPipBright;
        }
        return getTheme().bright;
    }

    public static int DIM() {
        if (isPipBoyContext()) {
            long time = System.currentTimeMillis();
            if (time - lastPipColorCheck > 50) {
                updatePipColors();
                lastPipColorCheck = time;
            }
            return cachedPipDim;
        }
        return getTheme().dim;
    }

    /**
     * Pip-Boy screens use a fixed dark background, a BRIGHT highlight and black highlight text,
     * ignoring the theme.
     */
    public static int BG() {
        if (isPipBoyContext()) {
            return 0xFF081208;
        }
        return getTheme().bg;
    }

    public static int HIGHLIGHT_BG() {
        if (isPipBoyContext()) {
            return BRIGHT();
        }
        return getTheme().highlightBg;
    }

    public static int HIGHLIGHT_TXT() {
        if (isPipBoyContext()) {
            return 0xFF000000;
        }
        return getTheme().highlightTxt;
    }
}
