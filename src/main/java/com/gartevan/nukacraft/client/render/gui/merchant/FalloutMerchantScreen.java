/*
 * Drives the client-side trading screen for a merchant entity, with the player's items in a left
 * list, the merchant's items in a right list, and a centre panel and footer drawn by
 * FalloutGuiRenderer through the ScreenAccessor callbacks. A TradeState built once in the
 * constructor holds the pending trade; every change to it is followed by refreshLists(), which
 * rebuilds both lists and re-resolves the previewed stack. The screen switches between three
 * modes: normal browsing, quantity selection for stacks larger than one, and an inspect view with
 * zoom. Each mode change calls rebuildFooterButtons() so the footer shows only that mode's
 * actions. Scroll and key input go to MerchantInputHandler before the default container handling.
 */
package com.gartevan.nukacraft.client.render.gui.merchant;

import com.gartevan.nukacraft.client.KeyBindings;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiComponents;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiListWidget;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiRenderer;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.entity.custom.MerchantVariant;
import com.gartevan.nukacraft.common.entity.custom.WastelandMerchantEntity;
import com.gartevan.nukacraft.common.network.packets.S2CSyncPlayerCapsPacket;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class FalloutMerchantScreen extends AbstractContainerScreen<FalloutMerchantMenu> implements FalloutGuiRenderer.ScreenAccessor {

    /**
     * Created once per screen instance and kept when init() runs again, so a window resize keeps
     * the pending trade while all widgets are rebuilt.
     */
    private final TradeState tradeState;

    /**
     * Currently highlighted entry. It is compared by reference in isPreviewEntry, so it must be
     * the exact instance held by one of the lists, which is why refreshLists swaps it for the
     * matching new instance.
     */
    private ItemStack previewStack = ItemStack.EMPTY;
    private boolean isPreviewMerchantSide = false;

    /**
     * Quantity-selection state, filled by startQuantitySelection; quantitySelected stays within
     * 1..quantityMax through both the arrow buttons and the slider.
     */
    private boolean isQuantityMode = false;
    private int quantitySelected = 1;
    private int quantityMax = 1;
    private ItemStack quantitySourceStack = ItemStack.EMPTY;
    private boolean quantityFromMerchant = false;

    private boolean isInspectMode = false;
    /**
     * Zoom factor for the inspect view, kept in 0.5–5.0 by adjustZoom and reset to 1.0 on each
     * entry into inspect mode.
     */
    private float inspectZoom = 1.0f;

    private FalloutGuiListWidget leftList;
    private FalloutGuiListWidget rightList;

    private Button sortButton;

    private FalloutGuiComponents.FalloutButton btnLeftPrev, btnLeftNext;
    private FalloutGuiComponents.FalloutButton btnRightPrev, btnRightNext;
    private FalloutGuiComponents.FalloutButton btnLeftUp, btnLeftDown;
    private FalloutGuiComponents.FalloutButton btnRightUp, btnRightDown;

    private FalloutGuiComponents.FalloutButton btnQtyLeft, btnQtyRight;
    private FalloutGuiComponents.FalloutButton btnZoomIn, btnZoomOut;

    private final java.util.List<FalloutGuiComponents.FooterButton> footerButtons = new java.util.ArrayList<>();

    /**
     * Category filters for each side and the shared sort mode; all three feed
     * TradeState.buildVisualLists on every refresh.
     */
    private FalloutGuiConstants.ItemCategory leftCategory = FalloutGuiConstants.ItemCategory.ALL;
    private FalloutGuiConstants.ItemCategory rightCategory = FalloutGuiConstants.ItemCategory.ALL;
    private FalloutGuiConstants.SortMode currentSortMode = FalloutGuiConstants.SortMode.NAME;

    /**
     * The player's caps come from the last sync packet value. The merchant's caps and the price
     * multiplier come from the entity only if menu.entityId resolves to a WastelandMerchantEntity
     * in the client level. Otherwise the merchant has 0 caps and prices stay at a factor of 1.0.
     */
    public FalloutMerchantScreen(FalloutMerchantMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = FalloutGuiConstants.PANEL_WIDTH;
        this.imageHeight = FalloutGuiConstants.PANEL_HEIGHT;

        int pCaps = S2CSyncPlayerCapsPacket.getClientCaps();
        int mCaps = 0;
        float priceMultiplier = 1.0f;

        if (menu.entityId != -1) {
            net.minecraft.world.entity.Entity e = inv.player.level().getEntity(menu.entityId);
            if (e instanceof WastelandMerchantEntity merchant) {
                mCaps = merchant.getCaps();
                // The LEGENDARY_BRAHMIN variant halves the multiplier passed to TradeState; every
                // other variant keeps 1.0.
                if (merchant.getVariant() == MerchantVariant.LEGENDARY_BRAHMIN) {
                    priceMultiplier = 0.5f;
                }
            }
        }

        this.tradeState = new TradeState(inv, menu.merchantItems, pCaps, mCaps, menu.entityId, priceMultiplier);
    }

    /**
     * Plain getters that return the same fields as the ScreenAccessor methods below; both sets
     * read live state and copy nothing.
     */
    public TradeState getTradeState() { return tradeState; }
    public ItemStack getPreviewStack() { return previewStack; }
    public boolean isPreviewMerchantSide() { return isPreviewMerchantSide; }
    public boolean isQuantityMode() { return isQuantityMode; }
    public int getQuantitySelected() { return quantitySelected; }
    public int getQuantityMax() { return quantityMax; }
    public ItemStack getQuantitySourceStack() { return quantitySourceStack; }
    public boolean isQuantityFromMerchant() { return quantityFromMerchant; }
    public boolean isInspectMode() { return isInspectMode; }
    public float getInspectZoom() { return inspectZoom; }

    public net.minecraft.client.gui.Font getFont() { return this.font; }
    public int getScreenWidth() { return this.width; }
    public int getScreenHeight() { return this.height; }
    public int getImageWidth() { return this.imageWidth; }
    public int getImageHeight() { return this.imageHeight; }
    public FalloutGuiConstants.ItemCategory getLeftCategory() { return leftCategory; }
    public FalloutGuiConstants.ItemCategory getRightCategory() { return rightCategory; }

    // ── FalloutGuiRenderer.ScreenAccessor implementation ─────────────────────

    @Override public Font getGuiFont() { return this.font; }
    @Override public int getGuiScreenWidth() { return this.width; }
    @Override public int getGuiScreenHeight() { return this.height; }
    @Override public int getGuiImageWidth() { return this.imageWidth; }
    @Override public int getGuiImageHeight() { return this.imageHeight; }
    @Override public ItemStack getGuiPreviewStack() { return previewStack; }
    @Override public boolean isGuiPreviewMerchantSide() { return isPreviewMerchantSide; }
    @Override public boolean isGuiQuantityMode() { return isQuantityMode; }
    @Override public int getGuiQuantitySelected() { return quantitySelected; }
    @Override public int getGuiQuantityMax() { return quantityMax; }
    @Override public ItemStack getGuiQuantitySourceStack() { return quantitySourceStack; }
    @Override public boolean isGuiQuantityFromMerchant() { return quantityFromMerchant; }
    @Override public boolean isGuiInspectMode() { return isInspectMode; }
    @Override public float getGuiInspectZoom() { return inspectZoom; }
    /**
     * Reports zoom visibility as false before init() has created the button.
     */
    @Override public boolean areGuiZoomButtonsVisible() {
        return btnZoomIn != null && btnZoomIn.visible;
    }
    /**
     * Lets the renderer place the quantity arrows at the slider bar it has just laid out.
     */
    @Override public void positionGuiQuantityButtons(int barX, int barY, int barW) {
        positionQuantityButtons(barX, barY, barW);
    }

    public boolean areZoomButtonsVisible() {
        return btnZoomIn != null && btnZoomIn.visible;
    }

    /**
     * The slot index is ignored. A match needs the very same ItemStack instance and the same side,
     * so an equal stack on the other list is never highlighted.
     */
    public boolean isPreviewEntry(ItemStack stack, int slotIndex, boolean isMerchantSide) {
        if (previewStack.isEmpty() || stack.isEmpty()) return false;
        return stack == previewStack && isPreviewMerchantSide == isMerchantSide;
    }

    /**
     * The arrows are 12 wide. For a header centred at 100 with width 60, prev sits at 55–67, the
     * text spans 70–130 and next starts at 133, leaving a 3-pixel gap on each side.
     */
    public void positionLeftArrows(int center, int headerW) {
        btnLeftPrev.setX(center - headerW / 2 - 15);
        btnLeftNext.setX(center + headerW / 2 + 3);
    }

    public void positionRightArrows(int center, int headerW) {
        btnRightPrev.setX(center - headerW / 2 - 15);
        btnRightNext.setX(center + headerW / 2 + 3);
    }

    /**
     * The left arrow is 10 wide, so x = barX - 15 leaves a 5-pixel gap before the bar, matching
     * the 5-pixel gap after it; y is one pixel above the bar.
     */
    public void positionQuantityButtons(int barX, int barY, int barW) {
        btnQtyLeft.setX(barX - 15);
        btnQtyLeft.setY(barY - 1);
        btnQtyRight.setX(barX + barW + 5);
        btnQtyRight.setY(barY - 1);
    }

    /**
     * Left empty so the default container title and inventory labels are not drawn over the custom
     * panel.
     */
    @Override protected void renderLabels(GuiGraphics gfx, int mouseX, int mouseY) {}

    /**
     * Runs on first open and again on every resize. All widgets are rebuilt here, while the trade,
     * preview and mode fields keep their values.
     */
    @Override
    protected void init() {
        super.init();

        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;

        // The list box spans 168 pixels starting 25 below the panel top; the list widgets sit one
        // pixel inside it on top and bottom so the box border stays visible.
        int listHeight = 168;
        int listOuterTop = y + 25;
        int listOuterBottom = listOuterTop + listHeight;

        this.leftList = new FalloutGuiListWidget(
                (stack, slotIndex, isMerchantSide) -> handleListClick(stack, isMerchantSide),
                this.minecraft, FalloutGuiConstants.BOX_WIDTH, this.height, listOuterTop + 1, listOuterBottom - 1, FalloutGuiConstants.ITEM_HEIGHT, false);
        this.leftList.setX(x + 10);
        this.leftList.setPreviewChecker(this::isPreviewEntry);

        this.rightList = new FalloutGuiListWidget(
                (stack, slotIndex, isMerchantSide) -> handleListClick(stack, isMerchantSide),
                this.minecraft, FalloutGuiConstants.BOX_WIDTH, this.height, listOuterTop + 1, listOuterBottom - 1, FalloutGuiConstants.ITEM_HEIGHT, true);
        // The right list starts after the left box plus the middle column, where the centre panel
        // is drawn in render().
        this.rightList.setX(x + 10 + FalloutGuiConstants.BOX_WIDTH + FalloutGuiConstants.MID_WIDTH);
        this.rightList.setPreviewChecker(this::isPreviewEntry);

        this.addRenderableWidget(this.leftList);
        this.addRenderableWidget(this.rightList);

        int scrollBtnSize = FalloutGuiConstants.SCROLL_WIDTH;
        // The scroll buttons sit just outside each list: left of the left list, right of the right
        // list, at the top and bottom edges of the box.
        int leftScrollX = this.leftList.getX() - scrollBtnSize - 1;
        int rightScrollX = this.rightList.getX() + FalloutGuiConstants.BOX_WIDTH + 1;

        btnLeftUp = addRenderableWidget(new FalloutGuiComponents.FalloutButton(leftScrollX, listOuterTop, scrollBtnSize, scrollBtnSize, Component.literal(""), b -> manualScroll(leftList, -1), true));
        btnLeftDown = addRenderableWidget(new FalloutGuiComponents.FalloutButton(leftScrollX, listOuterBottom - scrollBtnSize, scrollBtnSize, scrollBtnSize, Component.literal(""), b -> manualScroll(leftList, 1), true));

        btnRightUp = addRenderableWidget(new FalloutGuiComponents.FalloutButton(rightScrollX, listOuterTop, scrollBtnSize, scrollBtnSize, Component.literal(""), b -> manualScroll(rightList, -1), true));
        btnRightDown = addRenderableWidget(new FalloutGuiComponents.FalloutButton(rightScrollX, listOuterBottom - scrollBtnSize, scrollBtnSize, scrollBtnSize, Component.literal(""), b -> manualScroll(rightList, 1), true));

        int headerY = y + 10;
        int arrowSize = 12;

        // These arrows start at x = 0. renderNormalBackground moves them every frame, because the
        // header width they surround depends on the player name and category label.
        btnLeftPrev = addRenderableWidget(new FalloutGuiComponents.FalloutButton(0, headerY, arrowSize, arrowSize, Component.literal("<"), b -> { leftCategory = leftCategory.prev(); refreshLists(); }, false));
        btnLeftNext = addRenderableWidget(new FalloutGuiComponents.FalloutButton(0, headerY, arrowSize, arrowSize, Component.literal(">"), b -> { leftCategory = leftCategory.next(); refreshLists(); }, false));

        btnRightPrev = addRenderableWidget(new FalloutGuiComponents.FalloutButton(0, headerY, arrowSize, arrowSize, Component.literal("<"), b -> { rightCategory = rightCategory.prev(); refreshLists(); }, false));
        btnRightNext = addRenderableWidget(new FalloutGuiComponents.FalloutButton(0, headerY, arrowSize, arrowSize, Component.literal(">"), b -> { rightCategory = rightCategory.next(); refreshLists(); }, false));

        // The quantity arrows stay hidden until startQuantitySelection. Their position is set
        // later through positionQuantityButtons.
        btnQtyLeft = addRenderableWidget(new FalloutGuiComponents.FalloutButton(0, 0, 10, 10, Component.literal("<"), b -> adjustQuantity(-1), false));
        btnQtyRight = addRenderableWidget(new FalloutGuiComponents.FalloutButton(0, 0, 10, 10, Component.literal(">"), b -> adjustQuantity(1), false));
        btnQtyLeft.visible = btnQtyRight.visible = false;

        int zoomBtnSize = 20;
        // The zoom buttons are placed from the screen centre rather than the panel origin: 25
        // pixels above and 5 below the vertical middle, 160 to the right.
        int zoomX = this.width / 2 + 160;
        int zoomY = this.height / 2;

        btnZoomIn = addRenderableWidget(new FalloutGuiComponents.FalloutButton(zoomX, zoomY - 25, zoomBtnSize, zoomBtnSize, Component.literal("+"), b -> adjustZoom(0.5f), true));
        btnZoomOut = addRenderableWidget(new FalloutGuiComponents.FalloutButton(zoomX, zoomY + 5, zoomBtnSize, zoomBtnSize, Component.literal("-"), b -> adjustZoom(-0.5f), true));
        btnZoomIn.visible = btnZoomOut.visible = false;

        // The footer needs the font and screen size, and refreshLists needs both list widgets. So
        // both run last, after every widget exists.
        rebuildFooterButtons();
        refreshLists();
    }

    /**
     * The first click on an entry only previews it. A second click on the already previewed entry
     * trades it: the quantity chooser opens when the stack holds more than one item, otherwise one
     * item moves at once.
     */
    private void handleListClick(ItemStack stack, boolean isMerchantSide) {
        if (isPreviewEntry(stack, -1, isMerchantSide)) {
            if (stack.getCount() > 1) startQuantitySelection(stack, isMerchantSide);
            else onItemSelected(stack, isMerchantSide, 1);
        } else {
            setPreviewStack(stack, isMerchantSide);
        }
    }

    public void playClickSound() {
        this.minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }

    /**
     * Each press moves the list by one row height; for example, an ITEM_HEIGHT of 14 moves 14
     * pixels per press.
     */
    private void manualScroll(FalloutGuiListWidget list, int direction) {
        list.setScrollAmount(list.getScrollAmount() + (direction * FalloutGuiConstants.ITEM_HEIGHT));
    }

    /**
     * Steps of 0.5 within 0.5–5.0. From 1.0, eight presses of + reach 5.0, and further presses
     * leave it there while still playing the click.
     */
    public void adjustZoom(float delta) {
        inspectZoom = Mth.clamp(inspectZoom + delta, 0.5f, 5.0f);
        playClickSound();
    }

    /**
     * Any open quantity selection is cancelled first, so the quantity source can never refer to a
     * stack other than the new preview.
     */
    public void setPreviewStack(ItemStack stack, boolean isMerchant) {
        if (isQuantityMode) cancelQuantitySelection();
        previewStack = stack;
        isPreviewMerchantSide = isMerchant;
    }

    /**
     * Does the same trade step as a second list click, but for the current preview; it does
     * nothing when nothing is previewed.
     */
    public void handleTradeAction() {
        if (previewStack.isEmpty()) return;
        playClickSound();
        if (previewStack.getCount() > 1) startQuantitySelection(previewStack, isPreviewMerchantSide);
        else onItemSelected(previewStack, isPreviewMerchantSide, 1);
    }

    /**
     * The move is recorded in TradeState and the lists are rebuilt right away, so the moved items
     * show on their new side.
     */
    public void onItemSelected(ItemStack stack, boolean isMerchantSide, int count) {
        tradeState.onItemSelected(stack, isMerchantSide, count);
        refreshLists();
    }

    /**
     * The confirmed trade is sent for this merchant's entity id and the screen closes straight
     * after. Resetting only rebuilds the lists from the reset state.
     */
    public void confirmTrade() { tradeState.confirmTrade(menu.entityId); onClose(); }
    public void resetTrade() { tradeState.resetTrade(); refreshLists(); }
    /**
     * sortButton is set only when the normal footer is built, hence the null check before the
     * label update.
     */
    public void cycleSortMode() { currentSortMode = currentSortMode.next(); if (sortButton != null) sortButton.setMessage(getSortButtonText()); refreshLists(); }
    public void cycleTheme() { FalloutGuiConstants.cycleTheme(); }

    /**
     * The selection starts at 1 of the stack's full count. The footer is rebuilt so ACCEPT and
     * CANCEL replace the normal actions.
     */
    public void startQuantitySelection(ItemStack stack, boolean isMerchantSide) {
        isQuantityMode = true;
        quantitySourceStack = stack;
        quantityMax = stack.getCount();
        quantitySelected = 1;
        quantityFromMerchant = isMerchantSide;
        btnQtyLeft.visible = btnQtyRight.visible = true;
        rebuildFooterButtons();
    }

    /**
     * A step that would leave 1..quantityMax is ignored with no sound. A valid step clicks at
     * pitch 1.2, higher than the standard click.
     */
    public void adjustQuantity(int delta) {
        int newVal = quantitySelected + delta;
        if (newVal >= 1 && newVal <= quantityMax) {
            quantitySelected = newVal;
            this.minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.2f));
        }
    }

    /**
     * The trade must run before cancelQuantitySelection, because cancelling clears
     * quantitySourceStack to EMPTY.
     */
    public void confirmQuantitySelection() {
        if (!isQuantityMode || quantitySourceStack.isEmpty()) return;
        playClickSound();
        onItemSelected(quantitySourceStack, quantityFromMerchant, quantitySelected);
        cancelQuantitySelection();
    }

    /**
     * quantityMax and quantityFromMerchant are left as they are; the next startQuantitySelection
     * overwrites them.
     */
    public void cancelQuantitySelection() {
        isQuantityMode = false;
        quantitySourceStack = ItemStack.EMPTY;
        quantitySelected = 1;
        btnQtyLeft.visible = btnQtyRight.visible = false;
        rebuildFooterButtons();
    }

    /**
     * Entering requires a previewed stack, but leaving is always allowed. While inspecting, the
     * lists, category arrows and scroll buttons are hidden and the zoom buttons are shown.
     */
    public void toggleInspectMode() {
        if (previewStack.isEmpty() && !isInspectMode) return;
        isInspectMode = !isInspectMode;
        if (isInspectMode) inspectZoom = 1.0f;
        playClickSound();

        boolean v = !isInspectMode;
        leftList.visible = rightList.visible = v;
        btnLeftPrev.visible = btnLeftNext.visible = v;
        btnRightPrev.visible = btnRightNext.visible = v;
        btnLeftUp.visible = btnLeftDown.visible = v;
        btnRightUp.visible = btnRightDown.visible = v;

        btnZoomIn.visible = btnZoomOut.visible = !v;
        rebuildFooterButtons();
    }

    /**
     * The lists are rebuilt from TradeState with the current filters and sort. The preview is then
     * re-pointed at the new list's instance, or cleared to EMPTY when no stack on its side matches
     * any more, for example after its count changed.
     */
    private void refreshLists() {
        TradeState.VisualLists visual = tradeState.buildVisualLists(leftCategory, rightCategory, currentSortMode);
        leftList.refresh(visual.playerList);
        rightList.refresh(visual.merchantList);
        if (!previewStack.isEmpty()) previewStack = findMatchingStack(visual, previewStack);
    }

    /**
     * Only the preview's own side is searched, and the count must match in both passes. The first
     * pass needs identical components. The second accepts the same item whose cleaned display name
     * matches, so a stack whose components differ can still be found.
     */
    private ItemStack findMatchingStack(TradeState.VisualLists visual, ItemStack target) {
        java.util.List<ItemStack> searchList = isPreviewMerchantSide ? visual.merchantList : visual.playerList;
        for (ItemStack s : searchList) {
            if (ItemStack.isSameItemSameComponents(s, target) && s.getCount() == target.getCount()) return s;
        }
        for (ItemStack s : searchList) {
            if (ItemStack.isSameItem(s, target) && FalloutGuiUtils.getCleanItemName(s).equals(FalloutGuiUtils.getCleanItemName(target)) && s.getCount() == target.getCount()) return s;
        }
        return ItemStack.EMPTY;
    }

    /**
     * Old footer buttons are removed from the screen before new ones are added, so buttons from
     * the previous mode cannot linger or stack up.
     */
    private void rebuildFooterButtons() {
        footerButtons.forEach(this::removeWidget);
        footerButtons.clear();

        int y = (this.height - this.imageHeight) / 2;
        int footerY = y + 225;
        int buttonHeight = 16;

        // This uses the panel width PANEL_WIDTH, which matches imageWidth set in the constructor.
        int centerX = (this.width - FalloutGuiConstants.PANEL_WIDTH) / 2 + 230;

        // Definition for footer buttons
        class BtnDef {
            final Component text;
            final Button.OnPress action;
            final boolean isSort;
            BtnDef(Component text, Button.OnPress action) { this(text, action, false); }
            BtnDef(Component text, Button.OnPress action, boolean isSort) {
                this.text = text; this.action = action; this.isSort = isSort;
            }
        }

        java.util.List<BtnDef> defs = new java.util.ArrayList<>();

        // Inspect mode takes priority over quantity mode when choosing the footer set. Each label
        // goes through KeyBindings.label with the key that triggers the same action.
        if (isInspectMode) {
            defs.add(new BtnDef(
                Component.literal(KeyBindings.label(KeyBindings.KEY_UI_CLOSE, "BACK")),
                b -> toggleInspectMode()
            ));
        } else if (isQuantityMode) {
            defs.add(new BtnDef(
                Component.literal(KeyBindings.label(KeyBindings.KEY_UI_ACCEPT, "ACCEPT")),
                b -> confirmQuantitySelection()
            ));
            defs.add(new BtnDef(
                Component.literal(KeyBindings.label(KeyBindings.KEY_UI_CLOSE, "CANCEL")),
                b -> cancelQuantitySelection()
            ));
        } else {
            // Normal footer buttons — each follows its configurable keybinding
            defs.add(new BtnDef(
                Component.literal(KeyBindings.label(KeyBindings.KEY_UI_ACCEPT, "TRADE")),
                b -> handleTradeAction()
            ));
            defs.add(new BtnDef(
                Component.literal(KeyBindings.label(KeyBindings.KEY_MERCHANT_CONFIRM, "ACCEPT")),
                b -> { playClickSound(); confirmTrade(); }
            ));
            defs.add(new BtnDef(
                Component.literal(KeyBindings.label(KeyBindings.KEY_MERCHANT_RESET, "RESET")),
                b -> { playClickSound(); resetTrade(); }
            ));
            defs.add(new BtnDef(getSortButtonText(), b -> { playClickSound(); cycleSortMode(); }, true));
            defs.add(new BtnDef(
                Component.literal(KeyBindings.label(KeyBindings.KEY_UI_THEME, "THEME")),
                b -> { playClickSound(); cycleTheme(); }
            ));
            defs.add(new BtnDef(
                Component.literal(KeyBindings.label(KeyBindings.KEY_UI_INSPECT, "INSPECT")),
                b -> toggleInspectMode()
            ));
            defs.add(new BtnDef(
                Component.literal(KeyBindings.label(KeyBindings.KEY_UI_CLOSE, "EXIT")),
                b -> this.onClose()
            ));
        }

        // Adaptive size based on text + centering
        int gap = 3;
        // Each button is at least 56 wide, or its text width plus 12. For widths 56, 70 and 56
        // with a gap of 3, the total is 188, so the row starts at centerX - 94.
        int totalW = 0;
        int[] widths = new int[defs.size()];
        for (int i = 0; i < defs.size(); i++) {
            widths[i] = Math.max(56, font.width(defs.get(i).text) + 12);
            totalW += widths[i];
            if (i > 0) totalW += gap;
        }
        int startX = centerX - totalW / 2;

        for (int i = 0; i < defs.size(); i++) {
            BtnDef def = defs.get(i);
            Button btn = addFooterBtn(startX, footerY, widths[i], buttonHeight, def.text, def.action);
            // Keeps the sort widget so cycleSortMode can update its label without rebuilding the
            // footer.
            if (def.isSort) sortButton = btn;
            startX += widths[i] + gap;
        }
    }

    /**
     * Every footer button is tracked in footerButtons so the next rebuild can remove it.
     */
    private Button addFooterBtn(int x, int y, int w, int h, Component text, Button.OnPress onPress) {
        FalloutGuiComponents.FooterButton btn = new FalloutGuiComponents.FooterButton(x, y, w, h, text, onPress);
        this.addRenderableWidget(btn);
        this.footerButtons.add(btn);
        return btn;
    }

    private Component getSortButtonText() {
        return Component.literal(KeyBindings.label(KeyBindings.KEY_UI_SORT, currentSortMode.label));
    }

    /**
     * Set by a left click on the slider bar and cleared on any mouse release; mouseDragged updates
     * the quantity only while this is set.
     */
    private boolean isDraggingSlider = false;

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // This geometry is repeated in mouseDragged, and both must change together. The bar's
        // centre works out to width / 2: for a 640×360 screen, startX = 250 and centerX = 320, so
        // the bar runs from x 280 to 360 at barY = 227. The hit area extends 5 pixels above and 10
        // below that.
        if (isQuantityMode && button == 0) {
            int modalW = 300;
            int modalH = 200;
            int startX = (this.width - modalW - 140) / 2 + 150; // Координата X панелі
            int startY = (this.height - modalH) / 2;     // Координата Y початку
            int centerX = startX + 70;                   // 70 — половина ширини центральної панелі
            int barY = startY + 147;
            int barW = 80;
            int barX = centerX - barW / 2;

            // Перевірка, чи клікнули саме в смужку повзунка
            if (mouseX >= barX && mouseX <= barX + barW && mouseY >= barY - 5 && mouseY <= barY + 10) {
                isDraggingSlider = true;
                updateQuantityFromMouse(mouseX, barX, barW);
                return true;
            }
        }

        // Clicks outside the bar, and all clicks outside quantity mode, fall through to the normal
        // widget and slot handling.
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double pMouseX, double pMouseY, int pButton) {
        isDraggingSlider = false;
        return super.mouseReleased(pMouseX, pMouseY, pButton);
    }

    @Override
    public boolean mouseDragged(double pMouseX, double pMouseY, int pButton, double pDragX, double pDragY) {
        // Also checks isQuantityMode, so a drag that continues after the selection was closed
        // changes nothing.
        if (isDraggingSlider && isQuantityMode) {
            // Параметри для розрахунку позиції повзунка
            int modalW = 300;
            int modalH = 200;
            int startX = (this.width - modalW - 140) / 2 + 150;
            int startY = (this.height - modalH) / 2;
            int centerX = startX + 70;
            int barY = startY + 147;
            int barW = 80;
            int barX = centerX - barW / 2;

            updateQuantityFromMouse(pMouseX, barX, barW);
            return true;
        }
        return super.mouseDragged(pMouseX, pMouseY, pButton, pDragX, pDragY);
    }

    /**
     * The new quantity is the rounded fraction of the bar times quantityMax. With a maximum of 10,
     * a pointer a quarter of the way along gives round(2.5) = 3, and the left edge gives 0, which
     * is raised to 1.
     */
    private void updateQuantityFromMouse(double mouseX, int barX, int barW) {
        // 1. Рахуємо позицію мишки відносно початку смужки
        double relativeX = mouseX - barX;
        // 2. Клямповуємо значення, щоб воно не вилітало за межі смужки (від 0 до 1)
        double progress = Math.max(0, Math.min(1, relativeX / barW));
        // 3. Отримуємо нову кількість (від 1 до quantityMax)
        int newQty = (int) Math.round(progress * quantityMax);

        // Забезпечуємо, що мінімум завжди 1
        if (newQty < 1) newQty = 1;
        if (newQty > quantityMax) newQty = quantityMax;

        // The click plays only when the value actually changes, so dragging within one step stays
        // silent.
        if (newQty != quantitySelected) {
            this.quantitySelected = newQty;
            this.playClickSound();
        }
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        // The merchant input handler sees scroll and key events first; when it reports them
        // handled, the default container behaviour is skipped.
        if (MerchantInputHandler.handleMouseScroll(deltaY, this)) return true;
        return super.mouseScrolled(mouseX, mouseY, deltaX, deltaY);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (MerchantInputHandler.handleKeyPress(keyCode, scanCode, this)) return true;
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Inspect mode replaces the lists' background with the inspect view. The footer bar is drawn
     * in every mode, beneath the footer buttons that super.render draws afterwards.
     */
    @Override
    protected void renderBg(GuiGraphics gfx, float partialTick, int mouseX, int mouseY) {
        if (isInspectMode) {
            FalloutGuiRenderer.renderInspectMode(gfx, this);
        } else {
            renderNormalBackground(gfx);
        }
        FalloutGuiRenderer.renderFooterBar(gfx, this.width, this.imageWidth, this.imageHeight, this.height);
    }

    private void renderNormalBackground(GuiGraphics gfx) {
        int panelW = this.imageWidth;
        int panelH = this.imageHeight;
        int x = (this.width - panelW) / 2;
        int y = (this.height - panelH) / 2;

        // These numbers mirror the list box set up in init(): the list starts 25 below the panel
        // top and is 168 high, with a 20-pixel caps box 2 pixels under it.
        int listHeight = 168;
        int gap = 2;     // Відступ ВСЕРЕДИНІ між списком та капсами
        int capsHeight = 20;

        int listY = y + 25;
        int capsY = listY + listHeight + gap;

        int leftX = x + 10;
        int rightX = x + 10 + FalloutGuiConstants.BOX_WIDTH + FalloutGuiConstants.MID_WIDTH;

        // --- РИСУЄМО ЛІВИЙ БЛОК (ПЕРСОНАЖ) ---
        FalloutGuiUtils.drawLeakingHorizontalBox(gfx, leftX, listY, FalloutGuiConstants.BOX_WIDTH, listHeight);
        FalloutGuiUtils.drawLeakingHorizontalBox(gfx, leftX, capsY, FalloutGuiConstants.BOX_WIDTH, capsHeight);
        // Each caps box shows that side's caps before the trade together with the pending change
        // that TradeState computes for it.
        FalloutGuiRenderer.drawCapsText(gfx, this.font, leftX, capsY, FalloutGuiConstants.BOX_WIDTH, capsHeight,
                tradeState.getOriginalInventoryCaps(false),
                tradeState.calculatePlayerDelta());

        // --- РИСУЄМО ПРАВИЙ БЛОК (ВЕНДОР) ---
        FalloutGuiUtils.drawLeakingHorizontalBox(gfx, rightX, listY, FalloutGuiConstants.BOX_WIDTH, listHeight);
        FalloutGuiUtils.drawLeakingHorizontalBox(gfx, rightX, capsY, FalloutGuiConstants.BOX_WIDTH, capsHeight);
        FalloutGuiRenderer.drawCapsText(gfx, this.font, rightX, capsY, FalloutGuiConstants.BOX_WIDTH, capsHeight,
                tradeState.getOriginalInventoryCaps(true),
                tradeState.calculateMerchantDelta());

        // --- ЗАГОЛОВКИ ---
        net.minecraft.ChatFormatting BOLD = net.minecraft.ChatFormatting.BOLD;

        // The left header is the player's display name in upper case, with the category label in
        // parentheses whenever the filter is not ALL.
        String leftHeader = net.minecraft.client.Minecraft.getInstance().player.getDisplayName().getString().toUpperCase();
        if (leftCategory != FalloutGuiConstants.ItemCategory.ALL) {
            leftHeader += " (" + leftCategory.label + ")";
        }
        int leftCenter = leftX + 75;
        // The header is measured in bold, the same style it is drawn in, so the arrows placed
        // around it do not overlap the text.
        int leftHeaderW = font.width(Component.literal(leftHeader).withStyle(BOLD));
        positionLeftArrows(leftCenter, leftHeaderW);
        FalloutGuiRenderer.drawCenteredBoldString(gfx, this.font, leftHeader, leftCenter, y + 12);

        String rightHeader = "TRADER";
        if (rightCategory != FalloutGuiConstants.ItemCategory.ALL) {
            rightHeader += " (" + rightCategory.label + ")";
        }
        int rightCenter = rightX + 75;
        int rightHeaderW = font.width(Component.literal(rightHeader).withStyle(BOLD));
        positionRightArrows(rightCenter, rightHeaderW);
        FalloutGuiRenderer.drawCenteredBoldString(gfx, this.font, rightHeader, rightCenter, y + 12);
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(gfx, mouseX, mouseY, partialTick);
        // super.render draws renderBg and then the widgets. The centre panel is drawn after them
        // so it sits on top, and the tooltip comes last so it covers everything.
        super.render(gfx, mouseX, mouseY, partialTick);

        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        if (!isInspectMode) {
            FalloutGuiRenderer.renderCenterPanel(gfx, this, x + 10 + FalloutGuiConstants.BOX_WIDTH, y + 25);
        }

        this.renderTooltip(gfx, mouseX, mouseY);
    }
}
