/*
 * Lets separate handlers reach the station screen's layout, menu data, widgets and actions without
 * depending on the screen class. Its constants fix a panel layout in which each X and Y is
 * measured within the panel. Several constants are derived from others, so changing PANEL_W,
 * PREV_W or LIST_W moves the list, the stats box and the model box together. The two inspect and
 * modify handlers are reachable from it, which lets each handler read the other's state.
 */
package com.gartevan.nukacraft.client.render.gui.screen.station;

import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiComponents;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiListWidget;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Интерфейс доступа к внутренним компонентам и геометрии StationMenuScreen.
 * Позволяет вынести логику отрисовки и обработки событий в отдельные хендлеры.
 */
public interface StationScreenAccess {

    // === ГЕОМЕТРИЯ (Константы) ===

    int PANEL_W = 430;
    int PANEL_H = 240;

    /**
     * The preview box and the mods box share the left column: x 10, width 130.
     */
    int PREV_X_REL = 10; int PREV_Y = 10; int PREV_W = 130; int PREV_H = 85;
    int MODS_X_REL = 10; int MODS_Y_REL = 105; int MODS_W = 130; int MODS_H = 90;
    int LIST_W = 130; int LIST_H = 132;
    /**
     * The list is right-aligned with the same 10 margin as the preview: 430 - 10 - 130 = 290.
     */
    int LIST_X = PANEL_W - PREV_X_REL - LIST_W;
    int LIST_Y_REL = 16;
    int STATS_W = 130; int STATS_H = 65;
    int STATS_X = PANEL_W - PREV_X_REL - STATS_W;
    /**
     * The stats box sits 4 below the list: 16 + 132 + 4 = 152.
     */
    int STATS_Y = LIST_Y_REL + LIST_H + 4;
    int MODEL_BOX_X_REL = PREV_X_REL + PREV_W + 5;
    int MODEL_BOX_Y_REL = 10;
    /**
     * The model box fills the gap between the preview column and the list with 5 of spacing on
     * each side: x = 10 + 130 + 5 = 145, width = 290 - 5 - 145 = 140.
     */
    int MODEL_BOX_W = LIST_X - 5 - MODEL_BOX_X_REL;
    int MODEL_BOX_H = PANEL_H - 33;
    /**
     * The midpoint between the model box's left edge and the list edge less 5 is (145 + 285) / 2 =
     * 215.
     */
    int MODEL_CENTER_X_REL = (MODEL_BOX_X_REL + LIST_X - 5) / 2;

    int MODEL_BOTTOM_Y_REL = PANEL_H - 25;
    /**
     * The footer starts at 240 - 9 = 231, so with a height of 16 it reaches 7 past PANEL_H.
     */
    int FOOTER_Y_OFFSET = PANEL_H - 9;
    int FOOTER_H = 16;

    // Slot Layout (Vanilla Container Indices)
    int PLAYER_SLOT_START = 0; int PLAYER_SLOT_COUNT = 36;
    /**
     * Player slots take indices 0 to 35 and frame slots follow at 36 to 52, so a slot index above
     * 35 belongs to the frame.
     */
    int FRAME_SLOT_START = 36; int FRAME_SLOT_COUNT = 17;

    // === ACCESSORS ===
    int px();
    int py();
    int getScreenWidth();
    int getScreenHeight();
    Font getFont();
    Minecraft getMinecraft();

    // === DATA ACCESS ===
    List<Slot> getMenuSlots();
    LivingEntity getEntityFromMenu();
    ItemStack getPreviewStack();
    int getPreviewSlotIndex();
    boolean isPreviewFrameSide();
    void setPreview(ItemStack stack, int index, boolean isFrameSide);
    void clearPreview();

    // === UI WIDGETS ===
    FalloutGuiListWidget getInventoryList();
    FalloutGuiComponents.FalloutButton getBtnPaintSubPrev();
    FalloutGuiComponents.FalloutButton getBtnPaintSubNext();
    FalloutGuiComponents.FalloutButton getBtnScrollUp();
    FalloutGuiComponents.FalloutButton getBtnScrollDown();
    FalloutGuiComponents.FalloutButton getBtnZoomIn();
    FalloutGuiComponents.FalloutButton getBtnZoomOut();
    FalloutGuiComponents.FalloutButton getBtnPanUp();
    FalloutGuiComponents.FalloutButton getBtnPanDown();
    FalloutGuiComponents.FalloutButton getBtnPanLeft();
    FalloutGuiComponents.FalloutButton getBtnPanRight();
    FalloutGuiComponents.FalloutButton getBtnToggleMask();

    float getCurrentModelScale();
    float getCurrentModelXOffset();
    float getCurrentModelYOffset();

    void playClickSound();

    void rebuildFooterButtons();

    void refreshList();

    void handleEquipToggle();
    void handleToggleMask();
    void closeScreen();

    StationModifyHandler getModifyHandler();
    StationInspectHandler getInspectHandler();
}
