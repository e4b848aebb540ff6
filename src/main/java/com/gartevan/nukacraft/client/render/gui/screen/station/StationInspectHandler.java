/*
 * Holds the inspect view's state for the station screen (the mode flag, zoom, yaw, pan offsets,
 * drag flag and auto-spin) and changes the screen's widgets through StationScreenAccess when a
 * mode flips. tick() turns the model a step on each call while spinning, and adjustZoom and
 * resetView change the view and play a click. Entering inspect mode switches the modify handler
 * off, so the two modes are not on together after that call. Both toggle methods rewrite widget
 * visibility before asking the screen to rebuild its footer buttons.
 */
package com.gartevan.nukacraft.client.render.gui.screen.station;

import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiComponents;

import net.minecraft.util.Mth;

/**
 * Обработчик состояния просмотра (Inspect Mode) с плавным вращением и зумом.
 */
public class StationInspectHandler {

    /**
     * Screen this handler reads widgets from and plays sounds through; all visibility changes go
     * through it.
     */
    private final StationScreenAccess screen;

    // === СОСТОЯНИЕ ===
    private boolean isInspectMode = false;
    /**
     * Scale factor kept by adjustZoom within 0.5 to 5.0; it is reset to 1.0 on entering inspect
     * mode and by resetView.
     */
    private float inspectZoom = 1.0f;
    /**
     * Yaw in degrees. tick() only adds to it and wraps it at 360, so it can start at -30 without
     * any handling for negative values.
     */
    private float modelRotationY = -30f; // Текущий угол (плавный)
    /**
     * While true, tick() stops the auto-spin so that dragging controls the angle alone.
     */
    private boolean isDraggingModel = false;

    // Смещение (Pan)
    private int panX = 0;
    /**
     * Pan offsets start at zero and are cleared again on entering inspect mode and by resetView.
     */
    private int panY = 0;

    // Плавное вращение
    private boolean autoSpin = true;

    public StationInspectHandler(StationScreenAccess screen) {
        this.screen = screen;
    }

    // === ГЕТТЕРЫ/СЕТТЕРЫ ===
    public boolean isInspectMode() { return isInspectMode; }
    public float getInspectZoom() { return inspectZoom; }
    public float getModelRotationY() { return modelRotationY; }
    public void setModelRotationY(float rot) { this.modelRotationY = rot; }

    public boolean isDraggingModel() { return isDraggingModel; }
    public void setDraggingModel(boolean dragging) { this.isDraggingModel = dragging; }

    public int getPanX() { return panX; }
    public void setPanX(int x) { this.panX = x; }
    public int getPanY() { return panY; }
    public void setPanY(int y) { this.panY = y; }

    public boolean isAutoSpin() { return autoSpin; }
    /**
     * Any toggle plays the click sound, whether spin is being turned on or off.
     */
    public void toggleAutoSpin() { this.autoSpin = !this.autoSpin; screen.playClickSound(); }

    // === ЛОГИКА ===

    public void resetView() {
        inspectZoom = 1.0f;
        panX = 0;
        panY = 0;
        // Auto-spin is turned off as well, so after a reset the model stays at the default angle
        // until spin is toggled back on.
        modelRotationY = -30f; // Возвращаем стандартный угол
        autoSpin = false;
        screen.playClickSound();
    }

    public void adjustZoom(float delta) {
        // The sum is clamped to [0.5, 5.0]. For example, 4.8 + 0.5 gives 5.0, and the click still
        // plays when the clamp stops the change.
        inspectZoom = Mth.clamp(inspectZoom + delta, 0.5f, 5.0f);
        screen.playClickSound();
    }

    public void tick() {
        // All three conditions must hold, so the model spins only inside inspect mode, with spin
        // on, and while it is not being dragged.
        if (isInspectMode && autoSpin && !isDraggingModel) {
            // At 1.5 degrees a tick, a full turn takes 240 ticks.
            modelRotationY += 1.5f; // Скорость вращения
            // Wraps past a full turn. For example, 359.5 + 1.5 = 361 becomes 1.0.
            if (modelRotationY >= 360.0f) modelRotationY -= 360.0f;
        }
    }

    public void toggleInspectMode() {
        isInspectMode = !isInspectMode;
        StationModifyHandler modify = screen.getModifyHandler();

        if (isInspectMode) {
            // Only pan and zoom are reset here, so the current rotation carries over into inspect
            // mode.
            panX = 0; panY = 0; inspectZoom = 1.0f;
            if (modify.isModifyMode()) {
                modify.toggleModifyMode();
            }
        }

        // Видимость кнопок управления
        FalloutGuiComponents.FalloutButton btnPanUp = screen.getBtnPanUp();
        FalloutGuiComponents.FalloutButton btnPanDown = screen.getBtnPanDown();
        FalloutGuiComponents.FalloutButton btnPanLeft = screen.getBtnPanLeft();
        FalloutGuiComponents.FalloutButton btnPanRight = screen.getBtnPanRight();
        // The null check on the up button stands for all four pan buttons, which are expected to
        // exist together.
        if (btnPanUp != null) { btnPanUp.visible = isInspectMode; btnPanDown.visible = isInspectMode; btnPanLeft.visible = isInspectMode; btnPanRight.visible = isInspectMode; }

        FalloutGuiComponents.FalloutButton btnZoomIn = screen.getBtnZoomIn();
        FalloutGuiComponents.FalloutButton btnZoomOut = screen.getBtnZoomOut();
        if (btnZoomIn != null) { btnZoomIn.visible = isInspectMode; btnZoomOut.visible = isInspectMode; }

        FalloutGuiComponents.FalloutButton btnToggleMask = screen.getBtnToggleMask();
        // The mask toggle is shown only outside inspect mode, the reverse of the pan and zoom
        // controls.
        if (btnToggleMask != null) btnToggleMask.visible = !isInspectMode;

        screen.rebuildFooterButtons();
        screen.playClickSound();

        // Список видим только если не режим сборки и не режим просмотра
        boolean normal = !isInspectMode && !modify.isModifyMode();
        // This is read after the modify handler may have been switched off above, so leaving
        // inspect mode with modify off shows the list again.
        screen.getInventoryList().visible = normal;
        screen.getBtnScrollUp().visible = !isInspectMode;
        screen.getBtnScrollDown().visible = !isInspectMode;

        // Скрываем кнопки пэйнта
        FalloutGuiComponents.FalloutButton btnPaintSubPrev = screen.getBtnPaintSubPrev();
        if (btnPaintSubPrev != null) btnPaintSubPrev.visible = false;
        FalloutGuiComponents.FalloutButton btnPaintSubNext = screen.getBtnPaintSubNext();
        if (btnPaintSubNext != null) btnPaintSubNext.visible = false;

        screen.rebuildFooterButtons();
    }

    /**
     * Called on a modify-mode change. It hides the pan and zoom controls whatever the inspect
     * state is, then sets list and scroll visibility from both modes, as toggleInspectMode does.
     */
    public void updateWidgetVisibilityForModifyToggle() {
        FalloutGuiComponents.FalloutButton btnPanUp = screen.getBtnPanUp();
        if (btnPanUp != null) { btnPanUp.visible = false; screen.getBtnPanDown().visible = false; screen.getBtnPanLeft().visible = false; screen.getBtnPanRight().visible = false; }

        FalloutGuiComponents.FalloutButton btnZoomIn = screen.getBtnZoomIn();
        if (btnZoomIn != null) { btnZoomIn.visible = false; screen.getBtnZoomOut().visible = false; }

        StationModifyHandler modify = screen.getModifyHandler();
        boolean normal = !modify.isModifyMode() && !isInspectMode;

        screen.getInventoryList().visible = normal;
        screen.getBtnScrollUp().visible = !isInspectMode;
        screen.getBtnScrollDown().visible = !isInspectMode;

        FalloutGuiComponents.FalloutButton btnPaintSubPrev = screen.getBtnPaintSubPrev();
        if (btnPaintSubPrev != null) btnPaintSubPrev.visible = false;
        FalloutGuiComponents.FalloutButton btnPaintSubNext = screen.getBtnPaintSubNext();
        if (btnPaintSubNext != null) btnPaintSubNext.visible = false;

        screen.rebuildFooterButtons();
        screen.playClickSound();
    }
}
