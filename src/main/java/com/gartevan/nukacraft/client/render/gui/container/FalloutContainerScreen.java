/*
 * Shows a two-column transfer screen, with the player's items on the left and the open container's
 * items on the right, and sends each move to the server as a packet instead of relying on vanilla
 * slot clicks. Both lists are rebuilt from the inventories on init, on every container tick and
 * after each action, filtered by a per-side category and ordered by one shared sort mode. Clicking
 * an entry once selects it for preview, and clicking it again moves it, or opens a quantity slider
 * when the stack holds more than one item. An inspect mode hides the lists and shows zoom buttons,
 * and the footer buttons are rebuilt to match whichever of the three modes is active. Renderers
 * read the selection, quantity and zoom state through the ScreenAccessor getters, so that state
 * must stay current before each frame.
 */
package com.gartevan.nukacraft.client.render.gui.container;

import com.gartevan.nukacraft.client.KeyBindings;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiComponents;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiComponents.FalloutButton;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiComponents.FooterButton;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants.ItemCategory;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants.SortMode;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiListWidget;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiRenderer;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.economics.PriceRegistry;
import com.gartevan.nukacraft.common.foundation.container.ItemTransferHelper;
import com.gartevan.nukacraft.common.foundation.container.ItemTransferHelper.SlotItem;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SContainerItemTransferPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

import static com.gartevan.nukacraft.client.KeyBindings.KEY_CONTAINER_STORE_ALL;
import static com.gartevan.nukacraft.client.KeyBindings.KEY_CONTAINER_TAKE_ALL;
import static com.gartevan.nukacraft.client.KeyBindings.KEY_UI_ACCEPT;
import static com.gartevan.nukacraft.client.KeyBindings.KEY_UI_CLOSE;
import static com.gartevan.nukacraft.client.KeyBindings.KEY_UI_INSPECT;
import static com.gartevan.nukacraft.client.KeyBindings.KEY_UI_SORT;
import static com.gartevan.nukacraft.client.KeyBindings.KEY_UI_THEME;
import static com.gartevan.nukacraft.client.KeyBindings.label;
import static com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants.DIM;
import static com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiRenderer.drawCenteredBoldString;
import static com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils.drawCenteredString;
import static com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils.drawLeakingHorizontalBox;
import static com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils.getCleanItemName;
import static com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils.getItemCategory;
import static com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils.getSortableStat;

/**
 * Container screen with categories and sorting.
 * Implements FalloutGuiRenderer.ScreenAccessor so renderers can query this screen directly.
 */
public class FalloutContainerScreen extends AbstractContainerScreen<AbstractContainerMenu>
        implements FalloutGuiRenderer.ScreenAccessor {

    // ═══════════════════════════════════════════════════
    // Fields
    // ═══════════════════════════════════════════════════

    /** The item stack currently selected for preview/actions. EMPTY = nothing selected. */
    private ItemStack previewStack = ItemStack.EMPTY;

    /** Which slot index the preview item came from, -1 = none. */
    private int previewSlotIndex = -1;

    /** Whether the preview item is from the container side. */
    private boolean isPreviewContainerSide = false;

    /**
     * Quantity-slider state, kept apart from the preview so that cancelling the slider leaves the
     * selection intact; quantityMax is the stack count captured when the slider opened and bounds
     * quantitySelected to the range 1 to quantityMax.
     */
    private boolean isQuantityMode = false;
    private int quantitySelected = 1;
    private int quantityMax = 1;
    private ItemStack quantitySourceStack = ItemStack.EMPTY;
    private int quantitySourceSlotIndex = -1;
    private boolean quantityFromContainer = false;

    /**
     * Inspect mode replaces the lists with a zoomable view of the preview; inspectZoom is held
     * between 0.5 and 5.0 by adjustZoom.
     */
    private boolean isInspectMode = false;
    private float inspectZoom = 1.0f;

    // ─── Lists ────────────────────────────────────────
    private FalloutGuiListWidget leftList;
    /**
     * sortButton is set only when rebuildFooterButtons builds the sort entry, so it stays null
     * until the first rebuild.
     */
    private FalloutGuiListWidget rightList;
    private Button sortButton;

    // ─── Navigation Buttons ──────────────────────────
    private FalloutButton btnLeftPrev;
    private FalloutButton btnLeftNext;
    private FalloutButton btnRightPrev;
    private FalloutButton btnRightNext;
    private FalloutButton btnLeftUp;
    private FalloutButton btnLeftDown;
    private FalloutButton btnRightUp;
    private FalloutButton btnRightDown;
    /**
     * Quantity arrows are created hidden; renderers place them each frame through
     * positionGuiQuantityButtons so they sit beside the drawn slider bar.
     */
    private FalloutButton btnQtyLeft;
    private FalloutButton btnQtyRight;
    private FalloutButton btnZoomIn;
    private FalloutButton btnZoomOut;

    /**
     * Tracks the current footer widgets so that a rebuild can remove exactly these from the screen
     * before adding the new set.
     */
    private final List<FooterButton> footerButtons = new ArrayList<>();

    /**
     * Each side filters by its own category, while one sort mode orders both lists.
     */
    private ItemCategory leftCategory = ItemCategory.ALL;
    private ItemCategory rightCategory = ItemCategory.ALL;
    private SortMode currentSortMode = SortMode.NAME;

    /**
     * Kept so the right-hand header can show the container's title in upper case.
     */
    private final Component containerTitle;

    // ═══════════════════════════════════════════════════
    // Construction
    // ═══════════════════════════════════════════════════

    public FalloutContainerScreen(AbstractContainerMenu menu, Inventory inv, Component title) {
        // The panel size from the constants drives every centred offset cx and cy used by layout,
        // rendering and the footer.
        super(menu, inv, title);
        this.imageWidth = FalloutGuiConstants.PANEL_WIDTH;
        this.imageHeight = FalloutGuiConstants.PANEL_HEIGHT;
        this.containerTitle = title;
    }

    // ═══════════════════════════════════════════════════
    // FalloutGuiRenderer.ScreenAccessor implementation
    // ═══════════════════════════════════════════════════

    @Override public Font getGuiFont()            { return this.font; }
    @Override public int getGuiScreenWidth()       { return this.width; }
    @Override public int getGuiScreenHeight()      { return this.height; }
    @Override public int getGuiImageWidth()        { return this.imageWidth; }
    @Override public int getGuiImageHeight()       { return this.imageHeight; }

    @Override public ItemStack getGuiPreviewStack()            { return previewStack; }
    /**
     * The renderer interface uses merchant wording; on this screen, the merchant side is the
     * container side.
     */
    @Override public boolean isGuiPreviewMerchantSide()        { return isPreviewContainerSide; }
    @Override public boolean isGuiQuantityMode()               { return isQuantityMode; }
    @Override public int getGuiQuantitySelected()              { return quantitySelected; }
    @Override public int getGuiQuantityMax()                   { return quantityMax; }
    @Override public ItemStack getGuiQuantitySourceStack()     { return quantitySourceStack; }
    @Override public boolean isGuiQuantityFromMerchant()       { return quantityFromContainer; }
    @Override public boolean isGuiInspectMode()                { return isInspectMode; }
    @Override public float getGuiInspectZoom()                 { return inspectZoom; }
    /**
     * Reports false before init creates the buttons, so a renderer can call it at any time.
     */
    @Override public boolean areGuiZoomButtonsVisible()        { return btnZoomIn != null && btnZoomIn.visible; }

    @Override
    public void positionGuiQuantityButtons(int barX, int barY, int barW) {
        // Called by the renderer while it draws the slider bar, so the arrows follow the bar's
        // position on each frame.
        positionQuantityButtons(barX, barY, barW);
    }

    /**
     * Matches by slot and side when both indexes are known; when either index is -1 it falls back
     * to object identity, so an equal but separate stack is not treated as the preview. An empty
     * preview or an empty entry never matches.
     */
    public boolean isPreviewEntry(ItemStack stack, int slotIndex, boolean isContainerSide) {
        if (previewStack.isEmpty() || stack.isEmpty()) return false;
        if (slotIndex == -1 || previewSlotIndex == -1)
            return stack == previewStack && isPreviewContainerSide == isContainerSide;
        return previewSlotIndex == slotIndex && isPreviewContainerSide == isContainerSide;
    }

    @Override
    protected void renderLabels(GuiGraphics gfx, int mouseX, int mouseY) {
        // Labels drawn directly in renderNormalBackground
    }

    // ═══════════════════════════════════════════════════
    // Init
    // ═══════════════════════════════════════════════════

    @Override
    protected void init() {
        // clearWidgets runs after super.init, so each resize rebuilds every widget from scratch at
        // positions based on the new width and height.
        super.init();
        this.clearWidgets();

        int cx = (this.width - this.imageWidth) / 2;
        int cy = (this.height - this.imageHeight) / 2;

        // The list box is 168 high starting at cy+25, the same box that renderNormalBackground
        // draws; the lists sit one pixel inside it so that the drawn border stays visible.
        int listHeight = 168;
        int listOuterTop = cy + 25;
        int listOuterBottom = listOuterTop + listHeight;
        int listInnerTop = listOuterTop + 1;
        int listInnerBottom = listOuterBottom - 1;

        // Both lists route clicks to handleListClick, and the final flag marks which side is the
        // container, which is passed back as isContainer.
        leftList = new FalloutGuiListWidget(
            (it, slot, isContainer) -> handleListClick(it, slot, isContainer),
            minecraft, FalloutGuiConstants.BOX_WIDTH, height, listInnerTop, listInnerBottom, FalloutGuiConstants.ITEM_HEIGHT, false);
        leftList.setX(cx + 10);
        leftList.setPreviewChecker(this::isPreviewEntry);

        rightList = new FalloutGuiListWidget(
            (it, slot, isContainer) -> handleListClick(it, slot, isContainer),
            minecraft, FalloutGuiConstants.BOX_WIDTH, height, listInnerTop, listInnerBottom, FalloutGuiConstants.ITEM_HEIGHT, true);
        rightList.setX(cx + 10 + FalloutGuiConstants.BOX_WIDTH + FalloutGuiConstants.MID_WIDTH);
        rightList.setPreviewChecker(this::isPreviewEntry);

        addRenderableWidget(leftList);
        addRenderableWidget(rightList);

        int arrowSize = FalloutGuiConstants.SCROLL_WIDTH;
        // Scroll arrows sit just outside each list: one pixel left of the left list and one pixel
        // right of the right list, at the top and bottom of the outer box.
        int leftScrollX = leftList.getX() - arrowSize - 1;
        int rightScrollX = rightList.getX() + FalloutGuiConstants.BOX_WIDTH + 1;

        this.btnLeftUp = addRenderableWidget(new FalloutButton(leftScrollX, listOuterTop,
                arrowSize, arrowSize, Component.literal(""), b -> manualScroll(leftList, -1), true));
        this.btnLeftDown = addRenderableWidget(new FalloutButton(leftScrollX, listOuterBottom - arrowSize,
                arrowSize, arrowSize, Component.literal(""), b -> manualScroll(leftList, 1), true));
        this.btnRightUp = addRenderableWidget(new FalloutButton(rightScrollX, listOuterTop,
                arrowSize, arrowSize, Component.literal(""), b -> manualScroll(rightList, -1), true));
        this.btnRightDown = addRenderableWidget(new FalloutButton(rightScrollX, listOuterBottom - arrowSize,
                arrowSize, arrowSize, Component.literal(""), b -> manualScroll(rightList, 1), true));

        int headerY = cy + 10;
        int hArrowS = 12;

        // Category arrows start at x 0 and are moved every frame by positionLeftArrows and
        // positionRightArrows to hug the header text, whose width changes with the category label.
        this.btnLeftPrev = addRenderableWidget(new FalloutButton(0, headerY, hArrowS, hArrowS,
                Component.literal("<"), b -> { leftCategory = leftCategory.prev(); refreshLists(); }, false));
        this.btnLeftNext = addRenderableWidget(new FalloutButton(0, headerY, hArrowS, hArrowS,
                Component.literal(">"), b -> { leftCategory = leftCategory.next(); refreshLists(); }, false));
        this.btnRightPrev = addRenderableWidget(new FalloutButton(0, headerY, hArrowS, hArrowS,
                Component.literal("<"), b -> { rightCategory = rightCategory.prev(); refreshLists(); }, false));
        this.btnRightNext = addRenderableWidget(new FalloutButton(0, headerY, hArrowS, hArrowS,
                Component.literal(">"), b -> { rightCategory = rightCategory.next(); refreshLists(); }, false));

        this.btnQtyLeft = addRenderableWidget(new FalloutButton(0, 0, 10, 10,
                Component.literal("<"), b -> adjustQuantity(-1), false));
        this.btnQtyRight = addRenderableWidget(new FalloutButton(0, 0, 10, 10,
                Component.literal(">"), b -> adjustQuantity(1), false));
        btnQtyLeft.visible = false;
        btnQtyRight.visible = false;

        int zoomBtnSize = 20;
        // Zoom buttons are placed relative to the whole screen centre rather than the panel, one
        // above and one below the vertical middle.
        int zoomX = this.width / 2 + 160;
        int zoomY = this.height / 2;
        this.btnZoomIn = addRenderableWidget(new FalloutButton(zoomX, zoomY - 25, zoomBtnSize, zoomBtnSize,
                Component.literal("+"), b -> adjustZoom(0.5f), true));
        this.btnZoomOut = addRenderableWidget(new FalloutButton(zoomX, zoomY + 5, zoomBtnSize, zoomBtnSize,
                Component.literal("-"), b -> adjustZoom(-0.5f), true));
        btnZoomIn.visible = false;
        btnZoomOut.visible = false;

        // The footer is built before refreshLists, because refreshLists may call
        // rebuildFooterButtons when it drops a vanished preview.
        rebuildFooterButtons();
        refreshLists();
    }

    @Override
    public void containerTick() {
        super.containerTick();
        // Rebuilding on every tick lets server-side changes, such as the results of sent packets,
        // show up without any other notification.
        refreshLists();
    }

    // ═══════════════════════════════════════════════════
    // List click handler
    // ═══════════════════════════════════════════════════

    private void handleListClick(ItemStack stack, int slotIndex, boolean isContainerSide) {
        // The first click on an entry only selects it; a second click on the same entry moves it,
        // directly for a single item or through the slider for a stack of 2 or more.
        if (isPreviewEntry(stack, slotIndex, isContainerSide)) {
            if (stack.getCount() > 1) {
                startQuantitySelection(stack, slotIndex, isContainerSide);
            } else {
                transferItem(slotIndex, isContainerSide, 1);
            }
        } else {
            setPreviewStack(stack, slotIndex, isContainerSide);
        }
    }

    // ═══════════════════════════════════════════════════
    // Actions
    // ═══════════════════════════════════════════════════

    private void transferItem(int slotIndex, boolean fromContainer, int amount) {
        // A negative slot means the selection has no known slot, so no packet is sent.
        if (slotIndex < 0) return;
        // The direction follows the side of the source: items from the container are taken, and
        // items from the player are stored.
        C2SContainerItemTransferPacket.Action act = fromContainer
                ? C2SContainerItemTransferPacket.Action.TAKE
                : C2SContainerItemTransferPacket.Action.STORE;
        PacketHandler.sendToServer(new C2SContainerItemTransferPacket(act, slotIndex, amount));
        playClickSound();
        // The preview is cleared before refreshLists, so the refresh does not look up the slot
        // that was just emptied.
        previewStack = ItemStack.EMPTY;
        previewSlotIndex = -1;
        refreshLists();
    }

    public void playClickSound() {
        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }

    private void manualScroll(FalloutGuiListWidget list, int dir) {
        // One arrow click moves the list by exactly one row height.
        list.setScrollAmount(list.getScrollAmount() + dir * FalloutGuiConstants.ITEM_HEIGHT);
    }

    public void adjustZoom(float delta) {
        // Example: at 4.75 a +0.5 step gives 5.25, which is clamped to 5.0.
        inspectZoom = Mth.clamp(inspectZoom + delta, 0.5f, 5.0f);
        playClickSound();
    }

    public void setPreviewStack(ItemStack stack, int slotIndex, boolean isPreviewContainerSide) {
        // Cancelling first prevents a new selection from leaving the slider pointed at a different
        // stack; the cancel rebuilds the footer, and the rebuild below then reflects the new
        // preview.
        if (isQuantityMode) cancelQuantitySelection();
        this.previewStack = stack;
        this.previewSlotIndex = slotIndex;
        this.isPreviewContainerSide = isPreviewContainerSide;
        rebuildFooterButtons();
    }

    /**
     * This is the keyboard and footer equivalent of a second click on the selected entry, and it
     * does nothing without a selection that has a slot.
     */
    public void handleTransferAction() {
        if (!previewStack.isEmpty() && previewSlotIndex >= 0) {
            playClickSound();
            if (previewStack.getCount() > 1) {
                startQuantitySelection(previewStack, previewSlotIndex, isPreviewContainerSide);
            } else {
                transferItem(previewSlotIndex, isPreviewContainerSide, 1);
            }
        }
    }

    public void handleTakeAll() {
        // These bulk actions carry no slot, and the server decides what moves; clearing
        // previewStack makes the following refreshLists skip its slot lookup.
        PacketHandler.sendToServer(new C2SContainerItemTransferPacket(C2SContainerItemTransferPacket.Action.TAKE_ALL));
        playClickSound();
        previewStack = ItemStack.EMPTY;
        refreshLists();
    }

    public void handleStoreAll() {
        PacketHandler.sendToServer(new C2SContainerItemTransferPacket(C2SContainerItemTransferPacket.Action.STORE_ALL));
        playClickSound();
        previewStack = ItemStack.EMPTY;
        refreshLists();
    }

    public void cycleSortMode() {
        // The button label is updated in place instead of rebuilding the whole footer.
        currentSortMode = currentSortMode.next();
        if (sortButton != null) sortButton.setMessage(getSortButtonText());
        refreshLists();
    }

    public void cycleTheme() {
        FalloutGuiConstants.cycleTheme();
    }

    public void startQuantitySelection(ItemStack stack, int slotIndex, boolean isPreviewContainerSide) {
        // The slider always opens at 1, and the upper bound is fixed to the count at this moment
        // even if the stack changes later.
        isQuantityMode = true;
        quantitySourceStack = stack;
        quantitySourceSlotIndex = slotIndex;
        quantityMax = stack.getCount();
        quantitySelected = 1;
        quantityFromContainer = isPreviewContainerSide;
        btnQtyLeft.visible = true;
        btnQtyRight.visible = true;
        rebuildFooterButtons();
    }

    public void adjustQuantity(int delta) {
        int newVal = quantitySelected + delta;
        // Values outside 1 to quantityMax are ignored silently with no sound; for example, at 1 a
        // delta of -1 gives 0 and is rejected.
        if (newVal >= 1 && newVal <= quantityMax) {
            quantitySelected = newVal;
            playClickSound();
        }
    }

    public void confirmQuantitySelection() {
        // transferItem runs while quantity mode is still on, and the cancel that follows turns it
        // off and rebuilds the footer back to the normal action set.
        if (isQuantityMode && !quantitySourceStack.isEmpty() && quantitySourceSlotIndex >= 0) {
            playClickSound();
            transferItem(quantitySourceSlotIndex, quantityFromContainer, quantitySelected);
            cancelQuantitySelection();
        }
    }

    public void cancelQuantitySelection() {
        isQuantityMode = false;
        quantitySourceStack = ItemStack.EMPTY;
        quantitySourceSlotIndex = -1;
        quantitySelected = 1;
        btnQtyLeft.visible = false;
        btnQtyRight.visible = false;
        rebuildFooterButtons();
    }

    public void positionQuantityButtons(int barX, int barY, int barW) {
        // The left arrow sits 15 pixels left of the bar, and the right arrow sits 5 pixels past
        // its end, both raised by one pixel to line up with the bar.
        btnQtyLeft.setX(barX - 15);
        btnQtyLeft.setY(barY - 1);
        btnQtyRight.setX(barX + barW + 5);
        btnQtyRight.setY(barY - 1);
    }

    public void toggleInspectMode() {
        // Inspect mode can only be entered with a selection, but it can always be left.
        if (previewStack.isEmpty() && !isInspectMode) return;

        isInspectMode = !isInspectMode;
        // Zoom resets to 1.0 on each entry only, so leaving keeps the last value until the next
        // entry.
        if (isInspectMode) inspectZoom = 1.0f;
        playClickSound();

        // Lists and all category and scroll arrows are hidden in inspect mode while the zoom
        // buttons are shown, and the reverse holds in normal mode.
        boolean normalVisible = !isInspectMode;
        leftList.visible = normalVisible;
        rightList.visible = normalVisible;
        btnLeftPrev.visible = normalVisible;
        btnLeftNext.visible = normalVisible;
        btnRightPrev.visible = normalVisible;
        btnRightNext.visible = normalVisible;
        btnLeftUp.visible = normalVisible;
        btnLeftDown.visible = normalVisible;
        btnRightUp.visible = normalVisible;
        btnRightDown.visible = normalVisible;

        btnZoomIn.visible = !normalVisible;
        btnZoomOut.visible = !normalVisible;

        rebuildFooterButtons();
    }

    // ═══════════════════════════════════════════════════
    // Inventory scanning, filtering & sorting
    // ═══════════════════════════════════════════════════

    private void refreshLists() {
        // Each side is filtered and sorted before it reaches its widget, so the lists display only
        // the current category in the current order.
        List<SlotItem> playerItems = ItemTransferHelper.getPlayerItems(minecraft.player);
        playerItems = filterAndSort(playerItems, leftCategory);

        List<SlotItem> containerItems = ItemTransferHelper.getContainerItems(menu);
        containerItems = filterAndSort(containerItems, rightCategory);

        leftList.refreshWithSlots(playerItems);
        rightList.refreshWithSlots(containerItems);

        // The preview is re-read from the same slot so that it shows the current stack after count
        // changes. Because the search uses the filtered list, switching to a category that hides
        // the selected item also clears the selection.
        if (!previewStack.isEmpty() && previewSlotIndex >= 0) {
            List<SlotItem> searchList = isPreviewContainerSide ? containerItems : playerItems;
            boolean found = false;
            for (SlotItem si : searchList) {
                if (si.slotIndex() == previewSlotIndex) {
                    previewStack = si.stack();
                    found = true;
                    break;
                }
            }
            if (!found) {
                previewStack = ItemStack.EMPTY;
                previewSlotIndex = -1;
                rebuildFooterButtons();
            }
        }
    }

    private List<SlotItem> filterAndSort(List<SlotItem> src, ItemCategory cat) {
        // For ALL the source is still copied, so sorting never reorders the list returned by
        // ItemTransferHelper.
        List<SlotItem> filtered = src;
        if (cat != ItemCategory.ALL) {
            filtered = src.stream()
                .filter(s -> getItemCategory(s.stack()) == cat)
                .collect(Collectors.toList());
        } else {
            filtered = new ArrayList<>(src);
        }

        // List.sort is stable, so items that compare equal keep the order in which
        // ItemTransferHelper returned them.
        filtered.sort((a, b) -> {
            ItemStack sa = a.stack();
            ItemStack sb = b.stack();

            switch (currentSortMode) {
                case PRICE: {
                    int pa = PriceRegistry.getValue(sa);
                    int pb = PriceRegistry.getValue(sb);
                    // Price and stat modes sort from high to low; for example, values 5 and 20 put
                    // the item worth 20 first.
                    return Integer.compare(pb, pa);
                }
                case DMG_PRT: {
                    int ra = getSortableStat(sa);
                    int rb = getSortableStat(sb);
                    return Integer.compare(rb, ra);
                }
                case CATEG: {
                    // Category mode orders items by the declaration order of the ItemCategory
                    // constants.
                    return Integer.compare(getItemCategory(sa).ordinal(), getItemCategory(sb).ordinal());
                }
                case NAME:
                default: {
                    // Name mode is the fallback for any other mode, comparing the cleaned names in
                    // A to Z order while ignoring case.
                    String na = getCleanItemName(sa);
                    String nb = getCleanItemName(sb);
                    return na.compareToIgnoreCase(nb);
                }
            }
        });

        return filtered;
    }

    // ═══════════════════════════════════════════════════
    // Footer buttons
    // ═══════════════════════════════════════════════════

    private void rebuildFooterButtons() {
        // Old footer widgets must be removed from the screen as well as from the list, or stale
        // buttons would stay clickable under the new ones.
        footerButtons.forEach(this::removeWidget);
        footerButtons.clear();

        int cy = (this.height - this.imageHeight) / 2;
        // The footer sits at a fixed offset of 225 below the panel top, independent of the list
        // height used elsewhere.
        int footerY = cy + 225;
        int btnH = 16;
        // Uses PANEL_WIDTH, which matches imageWidth set in the constructor; 230 is half of
        // it.
        int midX = (this.width - FalloutGuiConstants.PANEL_WIDTH) / 2 + 230;

        // Local record describing one button before layout; isSort marks the entry whose widget is
        // stored in sortButton so that cycleSortMode can relabel it.
        record BtnDef(Component text, Button.OnPress action, boolean isSort) {
            BtnDef(Component text, Button.OnPress action) { this(text, action, false); }
        }

        List<BtnDef> defs = new ArrayList<>();

        // Inspect mode shows only BACK, quantity mode shows ACCEPT and CANCEL, and normal mode
        // shows the full action set with an action label that depends on the selection.
        if (isInspectMode) {
            defs.add(new BtnDef(Component.literal(label(KEY_UI_CLOSE, "BACK")), b -> toggleInspectMode()));
        } else if (isQuantityMode) {
            defs.add(new BtnDef(Component.literal(label(KEY_UI_ACCEPT, "ACCEPT")), b -> confirmQuantitySelection()));
            defs.add(new BtnDef(Component.literal(label(KEY_UI_CLOSE, "CANCEL")), b -> cancelQuantitySelection()));
        } else {
            Component actionText;
            if (previewStack.isEmpty()) {
                actionText = Component.literal(label(KEY_UI_ACCEPT, "SELECT"));
            } else {
                actionText = isPreviewContainerSide
                    ? Component.literal(label(KEY_UI_ACCEPT, "TAKE"))
                    : Component.literal(label(KEY_UI_ACCEPT, "STORE"));
            }
            defs.add(new BtnDef(actionText, b -> handleTransferAction()));

            // Store All button
            defs.add(new BtnDef(Component.literal(label(KEY_CONTAINER_STORE_ALL, "ALL\u2192")), b -> handleStoreAll()));
            // Take All button
            defs.add(new BtnDef(Component.literal(label(KEY_CONTAINER_TAKE_ALL, "\u2190ALL")), b -> handleTakeAll()));

            defs.add(new BtnDef(getSortButtonText(), b -> { playClickSound(); cycleSortMode(); }, true));
            defs.add(new BtnDef(Component.literal(label(KEY_UI_THEME, "THEME")), b -> { playClickSound(); cycleTheme(); }));
            defs.add(new BtnDef(Component.literal(label(KEY_UI_INSPECT, "INSPECT")), b -> toggleInspectMode()));
            defs.add(new BtnDef(Component.literal(label(KEY_UI_CLOSE, "EXIT")), b -> onClose()));
        }

        // Each button is at least 56 wide, or its text width plus 12. Example: three buttons of
        // 56, 62 and 56 with two gaps of 3 give a total of 180, so the row starts 90 left of midX.
        int defaultW = 56;
        int gap = 3;
        int totalW = 0;
        int[] widths = new int[defs.size()];
        for (int i = 0; i < defs.size(); i++) {
            widths[i] = Math.max(defaultW, font.width(defs.get(i).text) + 12);
            totalW += widths[i];
            if (i > 0) totalW += gap;
        }

        int startX = midX - totalW / 2;
        for (int i = 0; i < defs.size(); i++) {
            BtnDef def = defs.get(i);
            Button b = addFooterBtn(startX, footerY, widths[i], btnH, def.text, def.action);
            // The sort widget is captured during layout because the button is only created here.
            if (def.isSort) this.sortButton = b;
            startX += widths[i] + gap;
        }
    }

    /**
     * Every footer button must be created through this method so that it is tracked for removal by
     * the next rebuild.
     */
    private Button addFooterBtn(int x, int y, int w, int h, Component text, Button.OnPress onPress) {
        FooterButton btn = new FooterButton(x, y, w, h, text, onPress);
        addRenderableWidget(btn);
        footerButtons.add(btn);
        return btn;
    }

    private Component getSortButtonText() {
        // The current mode's label is passed to label with the sort binding, so the text changes
        // whenever the mode cycles.
        return Component.literal(label(KEY_UI_SORT, currentSortMode.label));
    }

    // ═══════════════════════════════════════════════════════════════
    // MOUSE DRAGGING SUPPORT FOR QUANTITY SLIDER
    // ═══════════════════════════════════════════════════════════════

    private boolean isDraggingSlider = false;

    /**
     * Only the left button starts a drag, and only in quantity mode. A hit returns true so that
     * widgets under the bar get no click.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (isQuantityMode && button == 0) {
            // The bar geometry comes from fixed numbers rather than imageWidth; mouseDragged
            // repeats the same x calculation, so both must change together with where the bar is
            // drawn.
            int cx = (this.width - 300 - 140) / 2 + 150;
            int cy = (this.height - 200) / 2;
            int centerX = cx + 70;
            int barY = cy + 147;
            int barX = centerX - 40;
            int barW = 80;

            // Check if click is within the slider track (with some vertical tolerance)
            if (mouseX >= barX && mouseX <= barX + barW &&
                mouseY >= barY - 5 && mouseY <= barY + 10) {
                isDraggingSlider = true;
                updateQuantityFromMouse(mouseX, barX, barW);
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Any button release ends a drag, even if the drag was started with the left button.
        isDraggingSlider = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // The y position is not checked here, so once started, the drag keeps tracking x even when
        // the pointer leaves the bar vertically.
        if (isDraggingSlider && isQuantityMode) {
            int cx = (this.width - 300 - 140) / 2 + 150;
            int cy = (this.height - 200) / 2;
            int centerX = cx + 70;
            int barX = centerX - 40;
            int barW = 80;

            updateQuantityFromMouse(mouseX, barX, barW);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    private void updateQuantityFromMouse(double mouseX, int barX, int barW) {
        double relativeX = mouseX - barX;
        // The position along the bar is clamped to 0 to 1 and then scaled by the maximum. Example:
        // bar width 80, max 10, pointer 20 pixels in gives 0.25, and 2.5 rounds to 3; the left
        // edge gives 0, which is raised to 1.
        double progress = Math.max(0, Math.min(1, relativeX / barW));
        int newQty = (int)Math.round(progress * (quantityMax));
        newQty = Mth.clamp(newQty, 1, quantityMax);

        // Unlike adjustQuantity, dragging plays no sound.
        if (newQty != quantitySelected) {
            quantitySelected = newQty;
        }
    }

    // ═══════════════════════════════════════════════════
    // Input
    // ═══════════════════════════════════════════════════

    @Override
    public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        // In inspect mode, scrolling zooms by a quarter step per unit of scroll, so one notch of
        // 1.0 adds 0.25; in quantity mode, each event moves by exactly one in the scroll direction
        // regardless of its size.
        if (isInspectMode) {
            adjustZoom((float)sy * 0.25f);
            return true;
        }
        if (isQuantityMode) {
            adjustQuantity(sy > 0 ? 1 : -1);
            return true;
        }
        return super.mouseScrolled(mx, my, sx, sy);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Inspect mode consumes every key, so no other binding or vanilla handling fires; only the
        // close or inspect bindings, or the extra raw key code, leave it.
        if (isInspectMode) {
            if (KEY_UI_CLOSE.matches(keyCode, scanCode) || keyCode == 256 || KEY_UI_INSPECT.matches(keyCode, scanCode)) {
                toggleInspectMode();
                return true;
            }
            return true;
        }
        // Quantity mode also consumes every key; besides accept and cancel, only two raw key codes
        // step the amount down or up.
        if (isQuantityMode) {
            if (KEY_UI_ACCEPT.matches(keyCode, scanCode) || keyCode == 257) {
                confirmQuantitySelection();
                return true;
            }
            if (KEY_UI_CLOSE.matches(keyCode, scanCode) || keyCode == 256) {
                cancelQuantitySelection();
                return true;
            }
            if (keyCode == 263) { adjustQuantity(-1); return true; }
            if (keyCode == 262) { adjustQuantity(1); return true; }
            return true;
        }

        // In normal mode, bindings are checked in order and the first match wins, so if two
        // bindings share a key, the earlier action runs.
        if (KEY_UI_ACCEPT.matches(keyCode, scanCode))        { handleTransferAction(); return true; }
        if (KEY_CONTAINER_STORE_ALL.matches(keyCode, scanCode)) { handleStoreAll(); return true; }
        if (KEY_CONTAINER_TAKE_ALL.matches(keyCode, scanCode))  { handleTakeAll();  return true; }
        if (KEY_UI_SORT.matches(keyCode, scanCode))          { playClickSound(); cycleSortMode(); return true; }
        if (KEY_UI_THEME.matches(keyCode, scanCode))         { playClickSound(); cycleTheme(); return true; }
        if (KEY_UI_INSPECT.matches(keyCode, scanCode))       { toggleInspectMode(); return true; }
        if (KEY_UI_CLOSE.matches(keyCode, scanCode) || keyCode == 256) { onClose(); return true; }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    // ═══════════════════════════════════════════════════
    // Rendering
    // ═══════════════════════════════════════════════════

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Drawing order matters: the background and panels come first, then the widgets, then the
        // centre panel over them, and the tooltip last so that it stays on top.
        this.renderBackground(gfx, mouseX, mouseY, partialTick);
        this.renderBg(gfx, partialTick, mouseX, mouseY);
        for (Renderable w : this.renderables) w.render(gfx, mouseX, mouseY, partialTick);

        int cx = (this.width - this.imageWidth) / 2;
        int cy = (this.height - this.imageHeight) / 2;
        if (!isInspectMode) {
            // The centre panel starts at the right edge of the left list, filling the middle
            // column before the right list, and it is skipped in inspect mode.
            FalloutGuiRenderer.renderCenterPanel(gfx, this, cx + 10 + FalloutGuiConstants.BOX_WIDTH, cy + 25);
        }
        renderTooltip(gfx, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics gfx, float partialTick, int mouseX, int mouseY) {
        if (isInspectMode) {
            FalloutGuiRenderer.renderInspectMode(gfx, this);
        } else {
            renderNormalBackground(gfx);
        }
        // The footer bar is drawn in both modes because footer buttons exist in every mode.
        FalloutGuiRenderer.renderFooterBar(gfx, width, imageWidth, imageHeight, height);
    }

    private void renderNormalBackground(GuiGraphics gfx) {
        int W = this.imageWidth, H = this.imageHeight;
        int cx = (this.width - W) / 2, cy = (this.height - H) / 2;

        int listHeight = 168;
        int gap = 2;

        int listY = cy + 25;
        int leftX = cx + 10;
        int rightX = cx + 10 + FalloutGuiConstants.BOX_WIDTH + FalloutGuiConstants.MID_WIDTH;

        drawLeakingHorizontalBox(gfx, leftX, listY, FalloutGuiConstants.BOX_WIDTH, listHeight);
        drawLeakingHorizontalBox(gfx, rightX, listY, FalloutGuiConstants.BOX_WIDTH, listHeight);

        // Info boxes sit 2 pixels below the list boxes, at 14 high, with text inset 3 pixels from
        // their top.
        int infoY = listY + listHeight + gap;
        int infoH = 14;
        drawLeakingHorizontalBox(gfx, leftX, infoY, FalloutGuiConstants.BOX_WIDTH, infoH);
        drawLeakingHorizontalBox(gfx, rightX, infoY, FalloutGuiConstants.BOX_WIDTH, infoH);

        // Counts are read from the inventories again on each frame and are not filtered by
        // category, so they show totals rather than what the list displays.
        List<SlotItem> pItems = ItemTransferHelper.getPlayerItems(minecraft.player);
        String leftInfo = pItems.size() + " ITEMS";
        drawCenteredString(gfx, font, leftInfo, leftX + 75, infoY + 3, DIM());

        List<SlotItem> cItems = ItemTransferHelper.getContainerItems(menu);
        // Show item count relative to container capacity (all slots minus the 36 player slots)
        int totalSlots = menu.slots.size() - 36;
        String rightInfo = cItems.size() + "/" + totalSlots;

        drawCenteredString(gfx, font, rightInfo, rightX + 75, infoY + 3, DIM());

        int leftCenter = leftX + 75;
        int rightCenter = rightX + 75;

        String leftHeader = minecraft.player.getDisplayName().getString().toUpperCase();
        if (leftCategory != ItemCategory.ALL) leftHeader += " (" + leftCategory.label + ")";
        // Width is measured in bold to match how the header is drawn, so the arrows placed from it
        // line up with the visible text.
        int leftHeaderW = font.width(Component.literal(leftHeader).withStyle(ChatFormatting.BOLD));
        positionLeftArrows(leftCenter, leftHeaderW);
        drawCenteredBoldString(gfx, font, leftHeader, leftCenter, cy + 12);

        String rightHeader = containerTitle.getString().toUpperCase();
        if (rightCategory != ItemCategory.ALL) rightHeader += " (" + rightCategory.label + ")";
        int rightHeaderW = font.width(Component.literal(rightHeader).withStyle(ChatFormatting.BOLD));
        positionRightArrows(rightCenter, rightHeaderW);
        drawCenteredBoldString(gfx, font, rightHeader, rightCenter, cy + 12);
    }

    public void positionLeftArrows(int center, int headerW) {
        // Example: centre 100 and header width 60 put the 12-wide previous arrow at x 55, ending 3
        // pixels before the text at 70, and the next arrow at x 133, 3 pixels after the text ends
        // at 130.
        btnLeftPrev.setX(center - headerW / 2 - 15);
        btnLeftNext.setX(center + headerW / 2 + 3);
    }

    public void positionRightArrows(int center, int headerW) {
        btnRightPrev.setX(center - headerW / 2 - 15);
        btnRightNext.setX(center + headerW / 2 + 3);
    }
}
