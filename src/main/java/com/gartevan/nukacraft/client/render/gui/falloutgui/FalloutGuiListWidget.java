/*
 * Scrollable item list for the Fallout-style screens, built on the vanilla ObjectSelectionList
 * with its own scrollbar, hit-testing and row drawing. The owning screen fills it through refresh,
 * refreshWithSlots or the add methods. A left click on a row plays the UI click sound, selects the
 * row and passes its stack, slot index and side to the ClickHandler. A PreviewChecker supplied by
 * the screen can mark further rows as highlighted. The right-side (merchant) flag decides both the
 * side stamped on refreshed rows and whether the scrollbar sits left or right of the rows.
 */
package com.gartevan.nukacraft.client.render.gui.falloutgui;

import com.gartevan.nukacraft.common.foundation.container.ItemTransferHelper;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public class FalloutGuiListWidget extends ObjectSelectionList<FalloutGuiListWidget.Entry> {
    /**
     * When false, clicks and drags return false, isMouseOver is false and nothing is drawn.
     */
    public boolean visible = true;
    /**
     * Set by a left press on the scrollbar track and cleared on left release; while set, drags
     * scroll the list instead of going to the superclass.
     */
    private boolean scrolling;
    private final ClickHandler clickHandler;
    private final boolean isScrollLeft;
    private final int buttonSize = FalloutGuiConstants.SCROLL_WIDTH;
    /**
     * The default marks no row as a preview.
     */
    private PreviewChecker previewChecker = (s, i, l) -> false;

    /**
     * The list starts at x 0; its height comes from bottom minus top through setSize, which
     * replaces the height given to the superclass.
     */
    public FalloutGuiListWidget(ClickHandler clickHandler, Minecraft mc, int width, int height, int top, int bottom, int itemHeight, boolean isRight) {
        super(mc, width, height, top, itemHeight);
        this.clickHandler = clickHandler;
        this.isScrollLeft = !isRight;
        this.setPosition(0, top);
        this.setSize(width, bottom - top);
    }

    public void setPreviewChecker(PreviewChecker checker) { this.previewChecker = checker; }
    public boolean isMerchantSide() { return !isScrollLeft; }
    public void setVisible(boolean v) { this.visible = v; }
    public void clearList() { this.clearEntries(); }

    /**
     * Frame-side slots are also drawn as equipped, with a star and no count.
     */
    public void addSlotEntry(ItemStack stack, int slotIndex, boolean isFrameSide) {
        this.addEntry(new Entry(stack, slotIndex, isFrameSide, isFrameSide));
    }

    public void addCustomEntry(ItemStack stack, int slotIndex, boolean isLogicalSide, boolean isVisualEquipped) {
        this.addEntry(new Entry(stack, slotIndex, isLogicalSide, isVisualEquipped));
    }

    /**
     * The bounds test includes the right and bottom edges.
     */
    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        if (!visible) return false;
        return mouseX >= getX() && mouseX <= getX() + this.width && mouseY >= getY() && mouseY <= getBottom();
    }

    /**
     * Skips empty stacks and caps; slot index -1 marks rows with no backing slot, and no refreshed
     * row is shown as equipped.
     */
    public void refresh(List<ItemStack> items) {
        this.clearEntries();
        for (ItemStack stack : items) {
            if (!stack.isEmpty() && stack.getItem() != ModItems.CAP.get()) {
                this.addEntry(new Entry(stack, -1, isMerchantSide(), false));
            }
        }
    }

    public void refreshWithSlots(List<ItemTransferHelper.SlotItem> items) {
        this.clearEntries();
        for (ItemTransferHelper.SlotItem item : items) {
            if (!item.stack().isEmpty() && item.stack().getItem() != ModItems.CAP.get()) {
                this.addEntry(new Entry(item.stack(), item.slotIndex(), isMerchantSide(), false));
            }
        }
    }

    @Override public int getRowWidth() { return this.width; }
    /**
     * The scrollbar sits outside the rows: with x 100, width 140 and a 6-pixel bar, a left bar
     * starts at 93 and a right bar at 241.
     */
    @Override protected int getScrollbarPosition() { return isScrollLeft ? getX() - buttonSize - 1 : getX() + this.width + 1; }
    @Override public int getRowLeft() { return getX(); }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (!visible) return false;

        int scrollBarX = this.getScrollbarPosition();
        // The track leaves buttonSize pixels free at the top and bottom, matching what
        // renderWidget draws.
        int scrollTop = getY() + buttonSize;
        int scrollBottom = getBottom() - buttonSize;

        // Only a left press inside the track starts a scrollbar drag, and it consumes the click.
        boolean clickedScrollbar = button == 0 &&
                mouseX >= scrollBarX &&
                mouseX < scrollBarX + buttonSize &&
                mouseY >= scrollTop &&
                mouseY < scrollBottom;

        if (clickedScrollbar) {
            this.scrolling = true;
            return true;
        }

        // Rows are found by their top and itemHeight with inclusive edges, so a point on the line
        // between two rows hits the upper row.
        if (this.isMouseOver(mouseX, mouseY)) {
            Entry entry = null;
            int left = this.getX();
            int right = left + this.getRowWidth();

            int count = this.getItemCount();
            for (int i = 0; i < count; i++) {
                int rowTop = this.getRowTop(i);
                int rowBottom = rowTop + this.itemHeight;
                if (mouseX >= left && mouseX <= right && mouseY >= rowTop && mouseY <= rowBottom) {
                    entry = this.getEntry(i);
                    break;
                }
            }

            if (entry != null) {
                // Marking the list as dragging with the row focused lets later drag and release
                // events reach the list.
                if (entry.mouseClicked(mouseX, mouseY, button)) {
                    this.setFocused(entry);
                    this.setDragging(true);
                    return true;
                }
            }
        }

        // Clicks that hit no row, or that the row rejects, fall back to vanilla handling.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (!visible) return false;

        // Returns true while scrolling even when there is nothing to scroll, so the drag is
        // consumed.
        if (this.scrolling) {
            int max = this.getMaxScroll();
            if (max > 0) {
                // The thumb height uses the same formula as renderWidget: track squared over the
                // max position, clamped to between 32 and the track height.
                int scrollTrackH = getBottom() - buttonSize - (getY() + buttonSize);
                int thumbHeight = Mth.clamp((int)((float)(scrollTrackH * scrollTrackH) / (float)this.getMaxPosition()), 32, scrollTrackH);

                // Converts thumb movement in pixels into list scroll distance
                double mapHeight = Math.max(1, max);
                // For example, a 200-pixel track, a 50-pixel thumb and a max scroll of 300 give a
                // scale of 2, so a 10-pixel drag scrolls 20; the scale is at least 1.
                double scale = Math.max(1.0D, mapHeight / (double)(scrollTrackH - thumbHeight));

                this.setScrollAmount(this.getScrollAmount() + dragY * scale);
            }
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0) this.scrolling = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public void renderWidget(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;

        int boxX = this.getX();
        int boxY = this.getY();
        int boxW = this.width;
        int boxH = this.getHeight();

        // The scissor keeps rows that are partly scrolled out from drawing outside the box.
        gfx.enableScissor(boxX, boxY, boxX + boxW, boxY + boxH);
        super.renderWidget(gfx, mouseX, mouseY, partialTick);
        gfx.disableScissor();

        int scrollBarX = this.getScrollbarPosition();
        int scrollBarY = getY() + buttonSize;
        int scrollBarHeight = getHeight() - (buttonSize * 2);

        int dimCol = FalloutGuiConstants.DIM();
        int r = (dimCol >> 16) & 0xFF;
        int g = (dimCol >> 8) & 0xFF;
        int b = dimCol & 0xFF;
        // The scrollbar border uses the same half-DIM color as FalloutButton.
        int borderCol = 0xFF000000 | ((r / 2) << 16) | ((g / 2) << 8) | (b / 2);

        // A one-pixel border surrounds the track, then the track is filled with BG.
        gfx.fill(scrollBarX - 1, scrollBarY - 1, scrollBarX + buttonSize + 1, scrollBarY + scrollBarHeight + 1, borderCol);

        gfx.fill(scrollBarX, scrollBarY, scrollBarX + buttonSize, scrollBarY + scrollBarHeight, FalloutGuiConstants.BG());

        int maxScroll = getMaxScroll();
        if (maxScroll > 0) {
            int thumbHeight = (int)((float)(scrollBarHeight * scrollBarHeight) / (float)getMaxPosition());
            thumbHeight = Mth.clamp(thumbHeight, 32, scrollBarHeight);
            // The thumb offset is proportional to the scroll, e.g. scroll 150 of 300 on a
            // 200-pixel track with a 50-pixel thumb puts it 75 pixels down.
            int thumbY = scrollBarY + (int)((float)getScrollAmount() / maxScroll * (scrollBarHeight - thumbHeight));

            int dim = FalloutGuiConstants.DIM();
            gfx.fill(scrollBarX, thumbY, scrollBarX + buttonSize, thumbY + thumbHeight, dim);

            // Light top-left and dark bottom-right lines bevel the thumb like an unhovered
            // FalloutButton.
            gfx.fill(scrollBarX, thumbY, scrollBarX + buttonSize - 1, thumbY + 1, 0x50FFFFFF);
            gfx.fill(scrollBarX, thumbY, scrollBarX + 1, thumbY + thumbHeight - 1, 0x50FFFFFF);

            gfx.fill(scrollBarX, thumbY + thumbHeight - 1, scrollBarX + buttonSize, thumbY + thumbHeight, 0x50000000);
            gfx.fill(scrollBarX + buttonSize - 1, thumbY, scrollBarX + buttonSize, thumbY + thumbHeight, 0x50000000);
        }
    }

    /**
     * One row. isLogicalSide is passed back unchanged to both handlers; isVisualEquipped adds a
     * star and hides the count.
     */
    public class Entry extends ObjectSelectionList.Entry<Entry> {
        private final ItemStack stack;
        private final int slotIndex;
        private final boolean isLogicalSide;
        private final boolean isVisualEquipped;

        public Entry(ItemStack stack, int slotIndex, boolean isLogicalSide, boolean isVisualEquipped) {
            this.stack = stack;
            this.slotIndex = slotIndex;
            this.isLogicalSide = isLogicalSide;
            this.isVisualEquipped = isVisualEquipped;
        }

        public ItemStack getStack() { return stack; }
        public int getSlotIndex() { return slotIndex; }

        @Override
        public void render(GuiGraphics gfx, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isSelected, float partialTick) {
            int drawLeft = FalloutGuiListWidget.this.getX();
            // A row counts as hovered only when the pointer is in its band and inside the list
            // box, so rows clipped by the scissor do not light up from outside.
            boolean isHoveredSlot = mouseX >= drawLeft && mouseX <= drawLeft + FalloutGuiListWidget.this.width && mouseY >= top && mouseY <= top + height && FalloutGuiListWidget.this.isMouseOver(mouseX, mouseY);
            boolean isActiveRef = FalloutGuiListWidget.this.previewChecker.isPreviewEntry(this.stack, this.slotIndex, this.isLogicalSide);
            // A row is highlighted when hovered, selected or reported as a preview; other rows get
            // no fill.
            boolean active = isHoveredSlot || isSelected || isActiveRef;

            int bg = active ? FalloutGuiConstants.HIGHLIGHT_BG() : 0;
            int txt = active ? FalloutGuiConstants.HIGHLIGHT_TXT() : FalloutGuiConstants.BRIGHT();

            if (active) gfx.fill(drawLeft + 1, top, drawLeft + FalloutGuiListWidget.this.width - 1, top + height, bg);

            String name = (isVisualEquipped ? "\u2605 " : "") + FalloutGuiUtils.getCleanItemName(this.stack);

            String qtyStr = isVisualEquipped ? "" : "x" + this.stack.getCount();
            int qtyW = FalloutGuiListWidget.this.minecraft.font.width(qtyStr);
            int padding = 4;
            // The name gets the width minus the quantity text and three paddings (left, middle,
            // right); e.g. width 140 and a 15-pixel quantity leave 113.
            int maxTextW = FalloutGuiListWidget.this.width - qtyW - (padding * 3);

            if (FalloutGuiListWidget.this.minecraft.font.width(name) > maxTextW) {
                // Long names on highlighted rows scroll in 20 ms steps over a cycle of totalScroll
                // + 40. Steps past totalScroll reset to 0, which holds the start for a while. The
                // pixel step becomes a character index by dividing by 6, e.g. nameW 150 and
                // maxTextW 113 give totalScroll 57, so the index runs 0 to 9.
                if (active) {
                    long time = Util.getMillis() / 20;
                    int nameW = FalloutGuiListWidget.this.minecraft.font.width(name);
                    int totalScroll = (nameW - maxTextW + 20);
                    int scrollPos = (int)(time % (totalScroll + 40));
                    if (scrollPos > totalScroll) scrollPos = 0;

                    int charIndex = scrollPos / 6;
                    if (charIndex >= name.length()) charIndex = 0;
                    String scrolled = name.substring(Math.min(charIndex, name.length()));
                    scrolled = FalloutGuiListWidget.this.minecraft.font.plainSubstrByWidth(scrolled, maxTextW);

                    gfx.drawString(FalloutGuiListWidget.this.minecraft.font, scrolled, drawLeft + padding, top + 3, txt, false);
                } else {
                    // Long names on other rows are cut to fit the width.
                    String truncated = FalloutGuiListWidget.this.minecraft.font.plainSubstrByWidth(name, maxTextW);
                    gfx.drawString(FalloutGuiListWidget.this.minecraft.font, truncated, drawLeft + padding, top + 3, txt, false);
                }
            } else {
                gfx.drawString(FalloutGuiListWidget.this.minecraft.font, name, drawLeft + padding, top + 3, txt, false);
            }
            // The quantity is right-aligned, one padding from the edge; equipped rows draw an
            // empty string.
            gfx.drawString(FalloutGuiListWidget.this.minecraft.font, qtyStr, drawLeft + FalloutGuiListWidget.this.width - qtyW - padding, top + 3, txt, false);
        }

        @Override
        public boolean mouseClicked(double mouseX, double mouseY, int button) {
            // Only a left click is handled; other buttons return false so the list falls back to
            // vanilla handling.
            if (button == 0) {
                FalloutGuiListWidget.this.minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                FalloutGuiListWidget.this.setSelected(this);
                FalloutGuiListWidget.this.clickHandler.onItemClicked(this.stack, this.slotIndex, this.isLogicalSide);
                return true;
            }
            return false;
        }

        /**
         * Rows give empty narration.
         */
        @Override public Component getNarration() { return Component.empty(); }
    }

    @FunctionalInterface
    public interface ClickHandler {
        /**
         * Receives the stack, slot index and side stored in the clicked entry.
         */
        void onItemClicked(ItemStack stack, int slotIndex, boolean isLogicalSide);
    }

    @FunctionalInterface
    public interface PreviewChecker {
        /**
         * Called for every rendered row on every frame.
         */
        boolean isPreviewEntry(ItemStack stack, int slotIndex, boolean isLogicalSide);
    }
}
