/*
 * Routes keyboard, typed-character, click, drag, release and scroll events for the station screen
 * to the modify and inspect handlers it gets from a StationScreenAccess. Each event picks one path
 * by mode, in this order: hex colour entry, then inspect mode, then modify mode, then normal mode.
 * Click and drag hit boxes are rebuilt from the screen origin plus fixed pixel offsets, so the
 * click and drag code must keep the same numbers for the same widget. Most state lives in the two
 * handlers; this class keeps only the last list click, for double-click detection. Drags rely on a
 * click having first set a dragging index, and a release clears that index.
 */
package com.gartevan.nukacraft.client.render.gui.screen.station;

import com.gartevan.nukacraft.client.KeyBindings;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;

import net.minecraft.world.entity.LivingEntity;
import org.lwjgl.glfw.GLFW;

/**
 * Station Input Handler — handles keyboard, mouse, and scroll events
 * for the Mod Station screen.
 */
public class StationInputHandler {

    /**
     * Supplies the handlers, the layout origin and the font; handlers are fetched again on every
     * event rather than cached here.
     */
    private final StationScreenAccess screen;

    // Double-click tracking
    private int lastClickedModifyIndex = -1;
    /**
     * Paired with lastClickedModifyIndex: a second click on the same option row within 400 ms
     * applies it. Both fields reset to -1 and 0 after that, so a third click starts a new pair.
     */
    private long lastClickedModifyTime = 0;

    public StationInputHandler(StationScreenAccess screen) {
        this.screen = screen;
    }

    // ======================================== KEYBOARD INPUT ========================================

    public boolean handleKeyPressed(int keyCode, int scanCode) {
        // Hex entry is checked first, so while it is active no other binding fires. Every key is
        // consumed and returns true, even keys that do nothing.
        StationModifyHandler modify = screen.getModifyHandler();
        StationInspectHandler inspect = screen.getInspectHandler();

        if (modify.isHexInputActive()) {
            if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
                String current = modify.getCurrentHexInput();
                // Backspace on an empty string changes nothing but is still consumed.
                if (!current.isEmpty()) modify.setCurrentHexInput(current.substring(0, current.length() - 1));
                return true;
            } else if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
                // Enter and keypad Enter both commit the typed text through applyHexInput.
                modify.applyHexInput();
                return true;
            } else if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                // Escape leaves entry mode without calling applyHexInput.
                modify.setHexInputActive(false);
                return true;
            }
            // Characters are not handled here; they arrive through handleCharTyped.
            return true;
        }

        // Inspect mode is checked before modify mode, so if both flags are set, inspect keys win.
        if (inspect.isInspectMode()) {
            return handleInspectKeyPressed(keyCode, scanCode, inspect);
        }

        if (modify.isModifyMode()) {
            return handleModifyKeyPressed(keyCode, scanCode, modify, inspect);
        }

        // Only this branch can return false, which lets the screen's own key handling run.
        return handleNormalKeyPressed(keyCode, scanCode, inspect, modify);
    }

    public boolean handleCharTyped(char codePoint) {
        StationModifyHandler modify = screen.getModifyHandler();
        if (modify.isHexInputActive()) {
            // Accepts only hex digits in either case, stores them upper-cased and caps the text at
            // six characters. For example, typing 'a' after "FF00" gives "FF00A". Every other
            // character is swallowed while entry is active.
            if ((codePoint >= '0' && codePoint <= '9') || (codePoint >= 'a' && codePoint <= 'f') || (codePoint >= 'A' && codePoint <= 'F')) {
                String current = modify.getCurrentHexInput();
                if (current.length() < 6) {
                    modify.setCurrentHexInput(current + Character.toUpperCase(codePoint));
                }
            }
            return true;
        }
        // False lets the caller treat the character normally when hex entry is off.
        return false;
    }

    /**
     * Every key is consumed in inspect mode, so close and other normal bindings do nothing here.
     * Only the inspect or sort binding leaves the mode.
     */
    private boolean handleInspectKeyPressed(int keyCode, int scanCode, StationInspectHandler inspect) {
        if (KeyBindings.KEY_UI_INSPECT.matches(keyCode, scanCode) || KeyBindings.KEY_UI_SORT.matches(keyCode, scanCode)) {
            inspect.toggleInspectMode();
            return true;
        }
        if (KeyBindings.KEY_INSPECT_SPIN.matches(keyCode, scanCode)) {
            inspect.toggleAutoSpin();
            return true;
        }
        if (KeyBindings.KEY_INSPECT_RESET.matches(keyCode, scanCode)) {
            inspect.resetView();
            return true;
        }
        // Arrow keys pan the view 10 units per press; Up lowers the Y pan value and Left lowers X.
        if (keyCode == GLFW.GLFW_KEY_UP) { inspect.setPanY(inspect.getPanY() - 10); return true; }
        if (keyCode == GLFW.GLFW_KEY_DOWN) { inspect.setPanY(inspect.getPanY() + 10); return true; }
        if (keyCode == GLFW.GLFW_KEY_LEFT) { inspect.setPanX(inspect.getPanX() - 10); return true; }
        if (keyCode == GLFW.GLFW_KEY_RIGHT) { inspect.setPanX(inspect.getPanX() + 10); return true; }
        return true;
    }

    private boolean handleModifyKeyPressed(int keyCode, int scanCode, StationModifyHandler modify, StationInspectHandler inspect) {
        if (keyCode == GLFW.GLFW_KEY_UP) {
            // Selection stops at 0, and the scroll is re-clamped after each change.
            modify.setModifySelectedIndex(Math.max(0, modify.getModifySelectedIndex() - 1));
            modify.clampModifyScroll();
            return true;
        }
        if (keyCode == GLFW.GLFW_KEY_DOWN) {
            // Selection stops at the last option; with zero options Math.min yields -1.
            modify.setModifySelectedIndex(Math.min(modify.getModifyOptionCount() - 1, modify.getModifySelectedIndex() + 1));
            modify.clampModifyScroll();
            return true;
        }
        if (KeyBindings.KEY_STATION_PART_PREV.matches(keyCode, scanCode)) {
            // Part indices run from 0 to maxPart inclusive, one more value than there are equipped
            // slots. Adding maxPart + 1 before the modulo keeps the result non-negative: with 3
            // slots, index 0 gives (0 - 1 + 4) % 4 = 3.
            int maxPart = modify.getEquippedPartSlots().size();
            modify.setModifyPartIndex((modify.getModifyPartIndex() - 1 + maxPart + 1) % (maxPart + 1));
            // The advanced colour picker is turned off before the option list is rebuilt for the
            // newly chosen part.
            modify.setAdvancedColor(false);
            modify.rebuildModifyOptions();
            screen.playClickSound();
            return true;
        }
        if (KeyBindings.KEY_STATION_PART_NEXT.matches(keyCode, scanCode)) {
            int maxPart = modify.getEquippedPartSlots().size();
            // Wraps forward: with 3 slots, index 3 gives 4 % 4 = 0.
            modify.setModifyPartIndex((modify.getModifyPartIndex() + 1) % (maxPart + 1));
            modify.setAdvancedColor(false);
            modify.rebuildModifyOptions();
            screen.playClickSound();
            return true;
        }
        // Plain Enter also applies; keypad Enter is not checked in this mode.
        if (KeyBindings.KEY_STATION_APPLY_MOD.matches(keyCode, scanCode) || keyCode == GLFW.GLFW_KEY_ENTER) {
            modify.applySelectedCustomization();
            return true;
        }
        if (KeyBindings.KEY_STATION_REMOVE_MOD.matches(keyCode, scanCode)) {
            modify.removeSelectedCustomization();
            return true;
        }
        if (KeyBindings.KEY_UI_THEME.matches(keyCode, scanCode)) {
            screen.playClickSound();
            FalloutGuiConstants.cycleTheme();
            return true;
        }
        // Close, Escape and the modify binding all toggle modify mode off instead of closing the
        // screen. Widget visibility is refreshed after the toggle.
        if (KeyBindings.KEY_UI_CLOSE.matches(keyCode, scanCode) || keyCode == GLFW.GLFW_KEY_ESCAPE || KeyBindings.KEY_STATION_MODIFY.matches(keyCode, scanCode)) {
            modify.toggleModifyMode();
            inspect.updateWidgetVisibilityForModifyToggle();
            return true;
        }
        // Unmatched keys are still consumed in modify mode.
        return true;
    }

    private boolean handleNormalKeyPressed(int keyCode, int scanCode, StationInspectHandler inspect, StationModifyHandler modify) {
        if (KeyBindings.KEY_STATION_EQUIP.matches(keyCode, scanCode)) {
            // Equip and mask toggles are only reachable in normal mode.
            screen.handleEquipToggle();
            return true;
        }
        if (KeyBindings.KEY_STATION_MODIFY.matches(keyCode, scanCode)) {
            modify.toggleModifyMode();
            inspect.updateWidgetVisibilityForModifyToggle();
            return true;
        }
        if (KeyBindings.KEY_UI_THEME.matches(keyCode, scanCode)) {
            screen.playClickSound();
            FalloutGuiConstants.cycleTheme();
            return true;
        }
        if (KeyBindings.KEY_STATION_MASK.matches(keyCode, scanCode)) {
            screen.handleToggleMask();
            return true;
        }
        if (KeyBindings.KEY_UI_INSPECT.matches(keyCode, scanCode)) {
            inspect.toggleInspectMode();
            return true;
        }
        if (KeyBindings.KEY_UI_CLOSE.matches(keyCode, scanCode) || keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Only in normal mode do close or Escape actually close the screen.
            screen.closeScreen();
            return true;
        }
        return false;
    }

    // ======================================== MOUSE INPUT ========================================

    public boolean handleMouseClicked(double mouseX, double mouseY, int button) {
        StationModifyHandler modify = screen.getModifyHandler();
        StationInspectHandler inspect = screen.getInspectHandler();

        // In inspect mode only the left button starts a model drag. Other buttons return false,
        // and nothing below runs.
        if (inspect.isInspectMode()) {
            if (button == 0) {
                inspect.setDraggingModel(true);
                return true;
            }
            return false;
        }

        // A left click outside the hex text box commits the typed value. The click then carries on
        // to the mode dispatch below, so it can also hit another control.
        if (modify.isHexInputActive() && button == 0) {
            // Check if clicking outside the hex input field
            int x = screen.px();
            int y = screen.py();
            int modListX = x + StationScreenAccess.LIST_X;
            // Simple simulation of the layout to check if the text field was clicked
            int ddBoxH = 12;
            // Rebuilds the same advanced-picker geometry used in handleModifyMouseClicked. Content
            // starts at list top + 4 + 12 + 4, the 106 px box 12 below that, the 8 px hue strip 6
            // under the box, and the 14 px text box 10 under the strip.
            int contentY = y + StationScreenAccess.LIST_Y_REL + 4 + ddBoxH + 4;
            int boxSize = 106;
            int boxY = contentY + 12;
            int hueY = boxY + boxSize + 6;
            int hueH = 8;
            int infoY = hueY + hueH + 10;
            int textW = screen.getFont().width("#FFFFFF");
            // The text box is the width of "#FFFFFF" plus 16, centred in the list by integer
            // division.
            int boxW = textW + 16;
            int startX = modListX + (StationScreenAccess.LIST_W - boxW) / 2;
            
            if (!((mouseX >= startX && mouseX <= startX + boxW && mouseY >= infoY && mouseY <= infoY + 14))) {
                 modify.applyHexInput();
            }
        }

        if (modify.isModifyMode()) {
            return handleModifyMouseClicked(mouseX, mouseY, button, modify);
        }

        return handleNormalMouseClicked(mouseX, mouseY, button, modify);
    }

    private boolean handleModifyMouseClicked(double mouseX, double mouseY, int button, StationModifyHandler modify) {
        int x = screen.px();
        int y = screen.py();
        int listLeft = x + StationScreenAccess.LIST_X;
        int listTop = y + StationScreenAccess.LIST_Y_REL;

        // Tab click is checked first
        if (button == 0 && mouseY >= listTop - 14 && mouseY <= listTop && mouseX >= listLeft && mouseX <= listLeft + StationScreenAccess.LIST_W) {
            int tabW = StationScreenAccess.LIST_W / StationModifyHandler.MOD_TABS.length;
            int clickedTab = Math.min((int) (mouseX - listLeft) / tabW, StationModifyHandler.MOD_TABS.length - 1);
            modify.setModifyTabIndex(clickedTab);
            // Switching tabs resets the sub-tab and the advanced picker, then rebuilds both the
            // options and the footer buttons, which depend on the tab.
            modify.setPaintSubTab(0);
            modify.setAdvancedColor(false);
            modify.rebuildModifyOptions();
            screen.rebuildFooterButtons();
            screen.playClickSound();
            return true;
        }

        int panelH = modify.getModifyPanelHeight();

        // Dropdown check
        int ddBoxW = modify.getDropdownWidth(screen.getFont());
        int ddBoxX = modify.getDropdownX(listLeft, screen.getFont());
        int ddBoxY = listTop + 4;
        int ddBoxH = 12;

        // An open dropdown takes every click of any button: choosing a row or clicking elsewhere
        // both close it and consume the click.
        if (modify.isPartDropdownOpen()) {
            int dropY = ddBoxY + ddBoxH;
            int items = modify.getEquippedPartNames().size() + 1;
            int dropH = items * 12;
            if (mouseX >= ddBoxX && mouseX <= ddBoxX + ddBoxW && mouseY >= dropY && mouseY <= dropY + dropH) {
                // Rows are 12 px tall, so a click 30 px below dropY picks index 2. Valid indices
                // run from 0 to the number of part names, the same range keyboard cycling uses.
                int clickedIdx = (int) ((mouseY - dropY) / 12.0);
                if (clickedIdx >= 0 && clickedIdx < items) {
                    modify.setModifyPartIndex(clickedIdx);
                    modify.setPaintSubTab(0);
                    modify.setAdvancedColor(false);
                    modify.rebuildModifyOptions();
                    screen.playClickSound();
                }
            }
            modify.setPartDropdownOpen(false);
            return true;
        }

        // Any mouse button opens the dropdown; no button check is made here.
        if (mouseX >= ddBoxX && mouseX <= ddBoxX + ddBoxW && mouseY >= ddBoxY && mouseY <= ddBoxY + ddBoxH) {
            modify.setPartDropdownOpen(true);
            screen.playClickSound();
            return true;
        }

        if (button == 0 && mouseX >= listLeft && mouseX <= listLeft + StationScreenAccess.LIST_W && mouseY >= listTop && mouseY <= listTop + panelH) {
            int contentY = ddBoxY + ddBoxH + 4;

            // Tab index 2 shows colour controls: either the advanced picker or the swatch grid
            // with sliders.
            if (modify.getModifyTabIndex() == 2) {
                if (modify.isAdvancedColor()) {
                    int backY = contentY;
                    // The back area is 56 by 10 px at the content top and returns to the swatch
                    // view.
                    if (mouseX >= listLeft + 4 && mouseX <= listLeft + 60 && mouseY >= backY && mouseY <= backY + 10) {
                        modify.setAdvancedColor(false); screen.playClickSound(); return true;
                    }
                    int boxSize = 106;
                    int boxX = listLeft + 12;
                    int boxY = contentY + 12;
                    if (mouseX >= boxX && mouseX <= boxX + boxSize && mouseY >= boxY && mouseY <= boxY + boxSize) {
                        // Dragging index 0 means the square box and 1 means the hue strip. Setting
                        // it here is what lets handleMouseDragged keep updating the colour.
                        modify.setAdvancedDragging(0);
                        modify.updateAdvancedColor(0, mouseX, mouseY, boxX, boxY, boxSize, boxSize);
                        return true;
                    }
                    int hueY = boxY + boxSize + 6;
                    int hueH = 8;
                    if (mouseX >= boxX && mouseX <= boxX + boxSize && mouseY >= hueY && mouseY <= hueY + hueH) {
                        modify.setAdvancedDragging(1);
                        modify.updateAdvancedColor(1, mouseX, mouseY, boxX, hueY, boxSize, hueH);
                        return true;
                    }
                    int infoY = hueY + hueH + 10;
                    // Simple bounding box check for centered text
                    int textW = screen.getFont().width("#FFFFFF");
                    int boxW = textW + 16;
                    int startX = listLeft + (StationScreenAccess.LIST_W - boxW) / 2;
                    if (mouseX >= startX && mouseX <= startX + boxW && mouseY >= infoY && mouseY <= infoY + 14) {
                        modify.setHexInputActive(true);
                        // Seeds the text with the current colour as six upper-case hex digits; for
                        // example, 0x1A2B3C becomes "1A2B3C".
                        modify.setCurrentHexInput(String.format("%06X", modify.getActiveCustomColor()));
                        return true;
                    }
                } else {
                    int gridY = contentY + 6;
                    int gridX = listLeft + 21;
                    // Rows are counted at five swatches per row, rounded up, and each cell is 18
                    // px. For example, 12 swatches give 3 rows and a grid 54 px tall.
                    int rows = (int) Math.ceil(modify.getModifyColorSwatches().size() / 5.0);
                    int gridBotY = gridY + rows * 18;
                    if (mouseY >= gridY && mouseY <= gridBotY) {
                        int mx = (int) mouseX - gridX;
                        int my = (int) mouseY - gridY;
                        int col = mx / 18;
                        int row = my / 18;
                        if (col >= 0 && col < StationModifyHandler.SWATCH_COLS && row >= 0 && row < rows) {
                            int idx = row * StationModifyHandler.SWATCH_COLS + col;
                            if (idx < modify.getModifyColorSwatches().size()) {
                                int swatchValue = modify.getModifyColorSwatches().get(idx);
                                // A swatch value of -2 opens the advanced picker instead of
                                // choosing a colour.
                                if (swatchValue == -2) {
                                    modify.setAdvancedColor(true);
                                } else {
                                    modify.setModifySelectedIndex(idx);
                                    modify.setActiveCustomColor(swatchValue);
                                }
                                screen.playClickSound();
                            }
                        }
                        // Any click inside the grid's vertical band is consumed, even if it misses
                        // every cell.
                        return true;
                    }
                    int slidersY = gridBotY + 2;
                    int sX = listLeft + 18;
                    int sW = 66;
                    // Three slider rows, each 10 px tall, start 2 px above slidersY. Where rows
                    // share an edge pixel, the earlier row wins.
                    if (mouseX >= sX && mouseX <= sX + sW) {
                        if (mouseY >= slidersY - 2 && mouseY <= slidersY + 8) { modify.setDraggingSlider(0); modify.updateSliderValue(0, mouseX, sX, sW); return true; }
                        else if (mouseY >= slidersY + 8 && mouseY <= slidersY + 18) { modify.setDraggingSlider(1); modify.updateSliderValue(1, mouseX, sX, sW); return true; }
                        else if (mouseY >= slidersY + 18 && mouseY <= slidersY + 28) { modify.setDraggingSlider(2); modify.updateSliderValue(2, mouseX, sX, sW); return true; }
                    }
                }
            } else {
                int startY = contentY;
                if (mouseY >= startY) {
                    // Rows are 14 px tall and offset by the scroll position. For example, scroll 5
                    // and a click 30 px below the start gives row 2, option index 7.
                    int clickedRow = (int) ((mouseY - startY) / 14.0);
                    int clickedIdx = clickedRow + modify.getModifyScrollOffset();
                    if (clickedIdx >= 0 && clickedIdx < modify.getModifyOptionCount()) {
                        long now = System.currentTimeMillis();
                        // A second click on the same index within 400 ms applies it without a
                        // click sound; otherwise the click only selects and records the index and
                        // time.
                        if (clickedIdx == lastClickedModifyIndex && (now - lastClickedModifyTime) < 400) {
                            modify.applySelectedCustomization();
                            lastClickedModifyIndex = -1;
                            lastClickedModifyTime = 0;
                        } else {
                            modify.setModifySelectedIndex(clickedIdx);
                            screen.playClickSound();
                            lastClickedModifyIndex = clickedIdx;
                            lastClickedModifyTime = now;
                        }
                    }
                    // Clicks below the last option are still consumed.
                    return true;
                }
            }
        }
        return false;
    }

    private boolean handleNormalMouseClicked(double mouseX, double mouseY, int button, StationModifyHandler modify) {
        int x = screen.px();
        int y = screen.py();

        // Category tab click
        if (button == 0) {
            int listLeft = x + StationScreenAccess.LIST_X;
            int listTop = y + StationScreenAccess.LIST_Y_REL;
            // Category tabs here are 12 px tall, against 14 px in modify mode. The tab index
            // selects a StationCategory by declaration order.
            if (mouseY >= listTop - 12 && mouseY <= listTop && mouseX >= listLeft && mouseX <= listLeft + StationScreenAccess.LIST_W) {
                int tabW = StationScreenAccess.LIST_W / StationModifyHandler.INV_TABS.length;
                int clickedTab = Math.min((int) (mouseX - listLeft) / tabW, StationModifyHandler.INV_TABS.length - 1);
                modify.setCurrentCategory(StationModifyHandler.StationCategory.values()[clickedTab]);
                screen.refreshList();
                screen.playClickSound();
                return true;
            }
        }

        // Right-click on model area — toggle armor open/close
        if (mouseX >= x + StationScreenAccess.MODEL_BOX_X_REL && mouseX <= x + StationScreenAccess.MODEL_BOX_X_REL + StationScreenAccess.MODEL_BOX_W
                && mouseY >= y + StationScreenAccess.MODEL_BOX_Y_REL && mouseY <= y + StationScreenAccess.MODEL_BOX_Y_REL + StationScreenAccess.MODEL_BOX_H
                && button == 1) {
            // Only a PowerArmorFrame is toggled; any other entity, or none, falls through and
            // returns false.
            LivingEntity entity = screen.getEntityFromMenu();
            if (entity instanceof PowerArmorFrame frame) {
                if (frame.isOpened()) {
                    frame.close();
                } else {
                    frame.open();
                }
                screen.playClickSound();
                return true;
            }
        }
        return false;
    }

    // ======================================== MOUSE RELEASED ========================================

    public boolean handleMouseReleased() {
        StationInspectHandler inspect = screen.getInspectHandler();
        StationModifyHandler modify = screen.getModifyHandler();

        // Each release clears only the first active drag in this order and returns true.
        if (inspect.isDraggingModel()) { inspect.setDraggingModel(false); return true; }
        if (modify.getAdvancedDragging() != -1) { modify.setAdvancedDragging(-1); return true; }
        if (modify.getDraggingSlider() != -1) { modify.setDraggingSlider(-1); return true; }
        return false;
    }

    // ======================================== MOUSE DRAGGED ========================================

    public boolean handleMouseDragged(double mouseX, double mouseY, double dragX, double dragY) {
        StationInspectHandler inspect = screen.getInspectHandler();
        StationModifyHandler modify = screen.getModifyHandler();

        if (inspect.isDraggingModel() && inspect.isInspectMode()) {
            // Horizontal drag turns the model 1.5 rotation units per unit of dragX; for example, a
            // drag of 10 adds 15.
            inspect.setModelRotationY(inspect.getModelRotationY() + (float) dragX * 1.5f);
            return true;
        }

        if (modify.isModifyMode() && modify.getModifyTabIndex() == 2) {
            int x = screen.px();
            int y = screen.py();
            int listLeft = x + StationScreenAccess.LIST_X;
            int listTop = y + StationScreenAccess.LIST_Y_REL;

            // Uses the same geometry as the click handler. Updates continue wherever the pointer
            // moves, as long as the dragging index stays set.
            if (modify.isAdvancedColor() && modify.getAdvancedDragging() != -1) {
                int ddBoxH = 12;
                int contentY = listTop + 4 + ddBoxH + 4;
                int boxSize = 106;
                int boxX = listLeft + 12;
                int boxY = contentY + 12;
                if (modify.getAdvancedDragging() == 0) {
                    modify.updateAdvancedColor(0, mouseX, mouseY, boxX, boxY, boxSize, boxSize);
                } else if (modify.getAdvancedDragging() == 1) {
                    int hueY = boxY + boxSize + 6;
                    int hueH = 8;
                    modify.updateAdvancedColor(1, mouseX, mouseY, boxX, hueY, boxSize, hueH);
                }
                return true;
            } else if (!modify.isAdvancedColor() && modify.getDraggingSlider() != -1) {
                // Slider left edge and width match the click hit test, so the value maps from the
                // same span.
                int sX = listLeft + 18;
                int sW = 66;
                modify.updateSliderValue(modify.getDraggingSlider(), mouseX, sX, sW);
                return true;
            }
        }
        return false;
    }

    // ======================================== MOUSE SCROLLED ========================================

    public boolean handleMouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        StationInspectHandler inspect = screen.getInspectHandler();
        StationModifyHandler modify = screen.getModifyHandler();

        if (inspect.isInspectMode()) {
            // Zoom changes by 0.25 per unit of vertical scroll.
            inspect.adjustZoom((float) deltaY * 0.25f);
            return true;
        }

        if (modify.isModifyMode()) {
            // Scroll moves the selection one step: a positive delta moves up, and zero or negative
            // moves down. It is skipped while the dropdown or advanced picker is open, but the
            // scroll is still consumed.
            if (!modify.isPartDropdownOpen() && !(modify.getModifyTabIndex() == 2 && modify.isAdvancedColor())) {
                if (deltaY > 0) {
                    modify.setModifySelectedIndex(Math.max(0, modify.getModifySelectedIndex() - 1));
                } else {
                    modify.setModifySelectedIndex(Math.min(modify.getModifyOptionCount() - 1, modify.getModifySelectedIndex() + 1));
                }
                modify.clampModifyScroll();
                return true;
            }
            return true;
        }

        // Normal mode: delegate to inventory list
        if (screen.getInventoryList().visible && screen.getInventoryList().isMouseOver(mouseX, mouseY)) {
            return screen.getInventoryList().mouseScrolled(mouseX, mouseY, deltaX, deltaY);
        }
        return false;
    }
}
