/*
 * Drives the power armor station's client screen, where a player browses frame and inventory
 * items, equips or removes parts, customizes them and inspects the frame model. Work is shared
 * with four helper objects (modify, inspect, render and input) that call back into this screen
 * through StationScreenAccess to read widgets, layout and preview state. Each container tick
 * rebuilds the item list from the menu slots and the player's inventory, checks that the previewed
 * item still exists, and eases the model scale and offsets toward a per-part target. The preview
 * stack, its slot index and its side form shared state: changing them through setPreview always
 * rebuilds the footer buttons to match.
 */
package com.gartevan.nukacraft.client.render.gui.screen;

import com.gartevan.ntgl.client.util.ClientDebug;
import com.gartevan.nukacraft.client.KeyBindings;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiComponents.FalloutButton;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiComponents.FooterButton;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiListWidget;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiRenderer;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.client.render.gui.screen.station.StationInputHandler;
import com.gartevan.nukacraft.client.render.gui.screen.station.StationInspectHandler;
import com.gartevan.nukacraft.client.render.gui.screen.station.StationModifyHandler;
import com.gartevan.nukacraft.client.render.gui.screen.station.StationRenderer;
import com.gartevan.nukacraft.client.render.gui.screen.station.StationScreenAccess;
import com.gartevan.nukacraft.common.foundation.container.ItemTransferHelper;
import com.gartevan.nukacraft.common.foundation.container_menu.PowerArmorStationMenu;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SContainerItemTransferPacket;
import com.gartevan.nukacraft.common.network.packets.C2SToggleMask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Container screen that draws everything itself in render without calling super.render, and pushes
 * the vanilla slot origin off-screen in init.
 */
public class PowerArmorStationScreen extends AbstractContainerScreen<PowerArmorStationMenu>
        implements FalloutGuiRenderer.ScreenAccessor, StationScreenAccess {

    // Reflection state
    private static Field entityField;
    /**
     * Static, so once the field lookup fails in any instance, every later getEntityFromMenu call
     * returns null until the class is reloaded; entityField is likewise cached across instances.
     */
    private static boolean reflectionFailed = false;

    // ══════════════════════════════════════════════════════════════════
    //  HANDLERS
    // ══════════════════════════════════════════════════════════════════

    private final StationModifyHandler modifyHandler = new StationModifyHandler(this);
    private final StationInspectHandler inspectHandler = new StationInspectHandler(this);
    private final StationRenderer renderer = new StationRenderer(this);
    private final StationInputHandler inputHandler = new StationInputHandler(this);

    // ══════════════════════════════════════════════════════════════════
    //  MAIN GUI WIDGETS
    // ══════════════════════════════════════════════════════════════════

    private FalloutGuiListWidget inventoryList;
    /**
     * Sub-tab arrows for the paint options; hidden at creation, and their visibility is driven
     * from outside this class.
     */
    private FalloutButton btnPaintSubPrev, btnPaintSubNext;
    private FalloutButton btnScrollUp, btnScrollDown;
    private FalloutButton btnZoomIn, btnZoomOut, btnPanUp, btnPanDown, btnPanLeft, btnPanRight;
    private FalloutButton btnToggleMask;
    /**
     * Tracks only the footer buttons, so rebuildFooterButtons can remove exactly these widgets
     * before adding a new set.
     */
    private final List<FooterButton> footerButtons = new ArrayList<>();

    // ══════════════════════════════════════════════════════════════════
    //  RENDER STATE
    // ══════════════════════════════════════════════════════════════════

    private float prevModelScale = 80.0f;
    /**
     * Each scale and offset keeps three values: prev is the snapshot from the start of the tick,
     * current moves toward target by a quarter of the gap each tick, and render interpolates prev
     * to current with partialTick.
     */
    private float currentModelScale = 80.0f;
    private float targetModelScale = 80.0f;

    private float prevModelYOffset = 0.0f;
    private float currentModelYOffset = 0.0f;
    private float targetModelYOffset = 0.0f;

    private float prevModelXOffset = 0.0f;
    private float currentModelXOffset = 0.0f;
    private float targetModelXOffset = 0.0f;

    // Preview state
    private ItemStack previewStack = ItemStack.EMPTY;
    /**
     * -1 means no menu slot; isPreviewEntry and doEquip treat it as "no index" rather than as a
     * real slot.
     */
    private int previewSlotIndex = -1;
    /**
     * True when the preview came from the frame's own slots, which makes the equip action an
     * unequip and changes the footer label.
     */
    private boolean isPreviewFrameSide = false;

    /**
     * The panel size goes into imageWidth and imageHeight so px() and py() center the panel on
     * screen.
     */
    public PowerArmorStationScreen(PowerArmorStationMenu menu, Inventory playerInventory, Component pTitle) {
        super(menu, playerInventory, pTitle);
        this.imageWidth = PANEL_W;
        this.imageHeight = PANEL_H;
    }

    // ══════════════════════════════════════════════════════════════════
    //  SCREEN ACCESSOR & UTIL
    // ══════════════════════════════════════════════════════════════════

    @Override
    public LivingEntity getEntityFromMenu() {
        // After one failed lookup, skip reflection entirely so a missing field is not searched for
        // again on every frame.
        if (reflectionFailed) return null;
        try {
            if (entityField == null) {
                // Walks from the menu's runtime class up through its superclasses, because
                // getDeclaredField only sees fields declared directly on one class.
                Class<?> clazz = menu.getClass();
                while (clazz != null && clazz != Object.class) {
                    try {
                        entityField = clazz.getDeclaredField("chassis");
                        break;
                    } catch (NoSuchFieldException ignored) {}
                    clazz = clazz.getSuperclass();
                }
                // No class in the chain declares "chassis": record the failure so later calls
                // return at once.
                if (entityField == null) { reflectionFailed = true; return null; }
                entityField.setAccessible(true);
            }
            Object obj = entityField.get(menu);
            // Returns null when the field holds null or a non-living object.
            if (!(obj instanceof LivingEntity living)) return null;
            return living;
        } catch (Exception e) {
            // Any reflective access error also disables future lookups, so the trace is printed at
            // most once per failure.
            e.printStackTrace();
            reflectionFailed = true;
            return null;
        }
    }

    @Override public Font getGuiFont() { return this.font; }
    @Override public int getGuiScreenWidth() { return this.width; }
    @Override public int getGuiScreenHeight() { return this.height; }
    @Override public int getGuiImageWidth() { return this.imageWidth; }
    @Override public int getGuiImageHeight() { return this.imageHeight; }
    @Override public ItemStack getGuiPreviewStack() { return this.previewStack; }
    @Override public boolean isGuiPreviewMerchantSide() { return this.isPreviewFrameSide; }
    /**
     * This screen has no quantity picker, so the quantity accessors return fixed values: mode off,
     * one item, no source stack.
     */
    @Override public boolean isGuiQuantityMode() { return false; }
    @Override public int getGuiQuantitySelected() { return 1; }
    @Override public int getGuiQuantityMax() { return 1; }
    @Override public ItemStack getGuiQuantitySourceStack() { return ItemStack.EMPTY; }
    @Override public boolean isGuiQuantityFromMerchant() { return false; }
    @Override public boolean isGuiInspectMode() { return inspectHandler.isInspectMode(); }
    @Override public float getGuiInspectZoom() { return inspectHandler.getInspectZoom(); }
    /**
     * The zoom buttons exist only after init; before that, or while hidden, this reports false.
     */
    @Override public boolean areGuiZoomButtonsVisible() { return btnZoomIn != null && btnZoomIn.visible; }
    @Override public void positionGuiQuantityButtons(int x, int y, int w) {}

    // StationScreenAccess implementation
    
    @Override
    public int px() { return (this.width - this.imageWidth) / 2; }
    
    /**
     * py() and px() center the panel using the current screen size, so they must be recomputed
     * after a resize rather than cached.
     */
    @Override
    public int py() { return (this.height - this.imageHeight) / 2; }
    
    @Override
    public int getScreenWidth() { return this.width; }
    
    @Override
    public int getScreenHeight() { return this.height; }
    
    @Override
    public Font getFont() { return this.font; }
    
    @Override
    public Minecraft getMinecraft() { return this.minecraft; }
    
    /**
     * Returns the menu's own slot list, not a copy, so handlers see live slot contents.
     */
    @Override
    public java.util.List<Slot> getMenuSlots() { return this.menu.slots; }
    
    @Override
    public ItemStack getPreviewStack() {
        return this.previewStack;
    }
    
    @Override
    public int getPreviewSlotIndex() {
        return this.previewSlotIndex;
    }
    
    @Override
    public boolean isPreviewFrameSide() {
        return this.isPreviewFrameSide;
    }
    
    @Override
    public FalloutGuiListWidget getInventoryList() {
        return this.inventoryList;
    }
    
    @Override
    public FalloutButton getBtnPaintSubPrev() {
        return this.btnPaintSubPrev;
    }
    
    @Override
    public FalloutButton getBtnPaintSubNext() {
        return this.btnPaintSubNext;
    }
    
    @Override
    public FalloutButton getBtnScrollUp() {
        return this.btnScrollUp;
    }
    
    @Override
    public FalloutButton getBtnScrollDown() {
        return this.btnScrollDown;
    }
    
    @Override
    public FalloutButton getBtnZoomIn() {
        return this.btnZoomIn;
    }
    
    @Override
    public FalloutButton getBtnZoomOut() {
        return this.btnZoomOut;
    }
    
    @Override
    public FalloutButton getBtnPanUp() {
        return this.btnPanUp;
    }
    
    @Override
    public FalloutButton getBtnPanDown() {
        return this.btnPanDown;
    }
    
    @Override
    public FalloutButton getBtnPanLeft() {
        return this.btnPanLeft;
    }
    
    @Override
    public FalloutButton getBtnPanRight() {
        return this.btnPanRight;
    }
    
    @Override
    public FalloutButton getBtnToggleMask() {
        return this.btnToggleMask;
    }
    
    @Override
    public StationModifyHandler getModifyHandler() {
        return this.modifyHandler;
    }
    
    @Override
    public StationInspectHandler getInspectHandler() {
        return this.inspectHandler;
    }
    
    @Override
    public float getCurrentModelScale() {
        return this.currentModelScale;
    }
    
    @Override
    public float getCurrentModelXOffset() {
        return this.currentModelXOffset;
    }
    
    @Override
    public float getCurrentModelYOffset() {
        return this.currentModelYOffset;
    }
    
    @Override
    public void setPreview(ItemStack stack, int slotIndex, boolean isFrameSide) {
        // Stores the three preview fields together, so a stack never pairs with a stale slot index
        // or side.
        this.previewStack = stack;
        this.previewSlotIndex = slotIndex;
        this.isPreviewFrameSide = isFrameSide;
        // The footer layout depends on the preview side (EQUIP versus UNEQUIP), so each preview
        // change rebuilds the buttons.
        rebuildFooterButtons();
    }
    
    @Override
    public void playClickSound() {
        this.minecraft.getSoundManager().play(net.minecraft.client.resources.sounds.SimpleSoundInstance.forUI(net.minecraft.sounds.SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }
    
    @Override
    public void closeScreen() {
        this.onClose();
    }

    /**
     * Left empty so the vanilla title and inventory labels are not drawn over the custom panel.
     */
    @Override
    protected void renderLabels(GuiGraphics gfx, int mX, int mY) {}

    // ══════════════════════════════════════════════════════════════════
    //  IS PREVIEW
    // ══════════════════════════════════════════════════════════════════

    public boolean isPreviewEntry(ItemStack stack, int slotIndex, boolean isFrameSide) {
        // An empty preview or an empty candidate never matches, so nothing is highlighted while no
        // item is previewed.
        if (previewStack.isEmpty() || stack.isEmpty()) return false;
        // When either side has no slot index, fall back to comparing stack identity; this only
        // matches the same ItemStack object, not an equal copy.
        if (slotIndex == -1 || previewSlotIndex == -1) {
            return stack == previewStack && isPreviewFrameSide == isFrameSide;
        }
        // With real indexes, the stack contents are ignored: the same slot on the same side counts
        // as the preview even after its stack object is replaced by refreshList's copies.
        return previewSlotIndex == slotIndex && isPreviewFrameSide == isFrameSide;
    }

    // ══════════════════════════════════════════════════════════════════
    //  LIST CLICK
    // ══════════════════════════════════════════════════════════════════

    private void handleListClick(ItemStack stack, int slotIndex, boolean isFrameSide) {
        // In modify mode a list click only picks which equipped part to customize; it never
        // changes the preview or sends a transfer.
        if (modifyHandler.isModifyMode()) {
            if (isFrameSide) {
                // The clicked frame slot is looked up among the equipped part slots; a frame slot
                // that is not in that list is ignored.
                int equippedIdx = modifyHandler.getEquippedPartSlots().indexOf(slotIndex);
                if (equippedIdx >= 0) {
                    // Stored as the position plus one, so the first equipped part in the list
                    // becomes index 1.
                    modifyHandler.setModifyPartIndex(equippedIdx + 1);
                    modifyHandler.setAdvancedColor(false);
                    modifyHandler.rebuildModifyOptions();
                    playClickSound();
                }
            }
            return;
        }

        // A second click on the already-previewed entry acts as equip or unequip; a click on any
        // other entry only moves the preview there.
        if (isPreviewEntry(stack, slotIndex, isFrameSide)) {
            handleEquipToggle();
        } else {
            setPreview(stack, slotIndex, isFrameSide);
        }
    }

    // ══════════════════════════════════════════════════════════════════
    //  EQUIP / UNEQUIP / MASK
    // ══════════════════════════════════════════════════════════════════

    @Override
    public void handleEquipToggle() {
        // Nothing is previewed, so there is nothing to move.
        if (previewStack.isEmpty()) return;
        // Frame-side items go back out of the frame, and inventory items go into it; both use the
        // same quick-move packet on different slots.
        if (isPreviewFrameSide) {
            doUnequip(previewSlotIndex);
        } else {
            doEquip(previewSlotIndex, previewStack);
        }
    }

    private void doEquip(int menuSlotIndex, ItemStack stack) {
        // Guards the -1 "no slot" value before any packet is sent.
        if (menuSlotIndex < 0) return;
        // Only asks the server to quick-move one item from that menu slot; the resulting slot
        // contents reach the client later and show up on the next refreshList.
        PacketHandler.sendToServer(new C2SContainerItemTransferPacket(C2SContainerItemTransferPacket.Action.QUICK_MOVE, menuSlotIndex, 1));
        playClickSound();
        clearPreview();
    }

    private void doUnequip(int containerSlotIndex) {
        // Only indexes from FRAME_SLOT_START upward are frame slots, so lower values are not
        // treated as unequippable.
        if (containerSlotIndex < FRAME_SLOT_START) return;
        PacketHandler.sendToServer(new C2SContainerItemTransferPacket(C2SContainerItemTransferPacket.Action.QUICK_MOVE, containerSlotIndex, 1));
        playClickSound();
        clearPreview();
    }

    @Override
    public void handleToggleMask() {
        LivingEntity entity = getEntityFromMenu();
        // The mask only toggles when the menu entity is a PowerArmorFrame; a null or other entity
        // does nothing and plays no sound.
        if (entity instanceof PowerArmorFrame frame) {
            // Toggled locally first so the model changes at once, then the server is told to do
            // the same.
            frame.toggleMask();
            PacketHandler.sendToServer(new C2SToggleMask());
            playClickSound();
        }
    }

    @Override
    public void clearPreview() {
        // Clearing also goes through setPreview, so the footer is rebuilt back to the no-preview
        // layout.
        setPreview(ItemStack.EMPTY, -1, false);
    }

    private void manualScroll(int dir) {
        if (modifyHandler.isModifyMode()) {
            // Moves the option cursor by one and clamps it to 0 through count-1; Math.max keeps
            // the upper bound at 0 when there are no options, so the index stays 0 instead of
            // becoming -1.
            modifyHandler.setModifySelectedIndex(Mth.clamp(modifyHandler.getModifySelectedIndex() + dir, 0, Math.max(0, modifyHandler.getModifyOptionCount() - 1)));
            modifyHandler.clampModifyScroll();
        } else {
            // Outside modify mode one step scrolls the list by exactly one item row.
            inventoryList.setScrollAmount(inventoryList.getScrollAmount() + dir * FalloutGuiConstants.ITEM_HEIGHT);
        }
    }

    // ══════════════════════════════════════════════════════════════════
    //  TICK & REFRESH
    // ══════════════════════════════════════════════════════════════════

    @Override
    public void containerTick() {
        // The list is rebuilt every tick so slot changes sent by the server appear without any
        // explicit event.
        super.containerTick();
        refreshList();
        inspectHandler.tick();

        // Snapshot before updating current values, so render can interpolate across this tick's
        // change.
        prevModelScale = currentModelScale;
        prevModelYOffset = currentModelYOffset;
        prevModelXOffset = currentModelXOffset;

        // "ALL" is the default target and leads to the overview framing in the switch's default
        // branch.
        String targetPart = "ALL";
        if (modifyHandler.isModifyMode()) {
            targetPart = modifyHandler.getTargetPartType();
        } else if (!previewStack.isEmpty() && isPreviewFrameSide) {
            targetPart = StationModifyHandler.getPartType(previewStack);
        }

        // Each part name maps to a fixed scale and offset; any string not listed, including "ALL",
        // falls to the default framing.
        switch (targetPart) {
            // Head gets the biggest scale and the largest vertical offset; arm and leg cases shift
            // sideways by a signed X offset, so left and right sides mirror each other.
            case "HELMET"    -> { targetModelScale = 160.0f; targetModelYOffset = 220.0f; targetModelXOffset = 0.0f; }
            case "CHEST"     -> { targetModelScale = 140.0f; targetModelYOffset = 90.0f;  targetModelXOffset = 0.0f; }
            case "LEFT_ARM"  -> { targetModelScale = 140.0f; targetModelYOffset = 110.0f; targetModelXOffset = -75.0f; }
            case "RIGHT_ARM" -> { targetModelScale = 140.0f; targetModelYOffset = 110.0f; targetModelXOffset = 75.0f; }
            case "ARMS"      -> { targetModelScale = 140.0f; targetModelYOffset = 110.0f; targetModelXOffset = 0.0f; }
            case "LEFT_LEG"  -> { targetModelScale = 130.0f; targetModelYOffset = -10.0f; targetModelXOffset = -30.0f; }
            case "RIGHT_LEG" -> { targetModelScale = 130.0f; targetModelYOffset = -10.0f; targetModelXOffset = 30.0f; }
            case "LEGS"      -> { targetModelScale = 130.0f; targetModelYOffset = -10.0f; targetModelXOffset = 0.0f; }
            // Default values match the fields' starting values, so leaving a part view eases back
            // to the initial framing.
            default          -> { targetModelScale = 80.0f;  targetModelYOffset = 0.0f; targetModelXOffset = 0.0f; }
        }

        // Exponential easing: each tick covers a quarter of the remaining distance. Going from 80
        // to 160 gives 100, then 115, then 126.25, approaching 160 without overshooting.
        currentModelScale += (targetModelScale - currentModelScale) * 0.25F;
        currentModelYOffset += (targetModelYOffset - currentModelYOffset) * 0.25F;
        currentModelXOffset += (targetModelXOffset - currentModelXOffset) * 0.25F;
    }

    @Override
    public void refreshList() {
        // Ticks can arrive before init has built the list, so this returns early then.
        if (inventoryList == null) return;
        // The list is fully cleared and refilled each call, so entries never pile up across ticks.
        inventoryList.clearList();

        // Frame slots run from FRAME_SLOT_START to the end of the menu and are listed first; each
        // stack is copied so the list never holds the live slot stack.
        for (int i = FRAME_SLOT_START; i < menu.slots.size(); i++) {
            Slot slot = menu.slots.get(i);
            if (slot.hasItem()) {
                // The menu index is passed with true to mark a frame-side entry, which later
                // decides unequip versus equip.
                inventoryList.addSlotEntry(slot.getItem().copy(), i, true);
            }
        }

        // Player items are left out in modify mode, so the list then shows only the frame's parts.
        if (!modifyHandler.isModifyMode() && minecraft.player != null) {
            List<ItemTransferHelper.SlotItem> playerItems = ItemTransferHelper.getPlayerItems(minecraft.player);
            // The category chosen with the tabs filters and orders the player's items before they
            // are added.
            playerItems = modifyHandler.filterAndSort(playerItems, modifyHandler.getCurrentCategory());

            for (ItemTransferHelper.SlotItem pi : playerItems) {
                int pIndex = pi.slotIndex();
                // Converts a player inventory index to a menu slot index in which the 27 main
                // slots come first and the 9 hotbar slots follow: hotbar 3 becomes 30, main slot
                // 12 becomes 3.
                int menuIndex = pIndex < 9 ? 27 + pIndex : pIndex - 9;
                inventoryList.addSlotEntry(pi.stack(), menuIndex, false);
            }
        }

        // Checks that the previewed item still exists where it was, after equips, unequips or
        // other inventory changes.
        if (!previewStack.isEmpty()) {
            boolean found = false;
            if (minecraft.player != null) {
                List<ItemTransferHelper.SlotItem> playerItemsCheck = ItemTransferHelper.getPlayerItems(minecraft.player);
                for (ItemTransferHelper.SlotItem pi : playerItemsCheck) {
                    int pIndex = pi.slotIndex();
                    int menuIndex = pIndex < 9 ? 27 + pIndex : pIndex - 9;
                    // Matches on slot position and item type only; a changed count or changed data
                    // still counts as found.
                    if (menuIndex == previewSlotIndex && ItemStack.isSameItem(pi.stack(), previewStack)) {
                        found = true;
                        // In modify mode the preview is replaced with a fresh copy so the
                        // customization view reflects the current stack data; in other modes the
                        // old stack is kept.
                        if (modifyHandler.isModifyMode()) {
                            previewStack = pi.stack().copy();
                        }
                        break;
                    }
                }
                // Only when the player inventory had no match is the frame slot checked, and only
                // for an index inside the frame range of this menu.
                if (!found && previewSlotIndex >= FRAME_SLOT_START && previewSlotIndex < menu.slots.size()) {
                    Slot s = menu.slots.get(previewSlotIndex);
                    if (s.hasItem() && ItemStack.isSameItem(s.getItem(), previewStack)) {
                        found = true;
                        if (modifyHandler.isModifyMode()) {
                            previewStack = s.getItem().copy();
                        }
                    }
                }
            }
            // Also clears when there is no player, because found then stays false.
            if (!found) {
                clearPreview();
            }
        }
        
        if (inventoryList != null) {
            // Sets the same scroll amount again so the widget can reapply its scroll limits after
            // the entry count changed.
            inventoryList.setScrollAmount(inventoryList.getScrollAmount());
        }
    }

    // ══════════════════════════════════════════════════════════════════
    //  INIT
    // ══════════════════════════════════════════════════════════════════

    @Override
    protected void init() {
        // init runs again on every resize, so old widgets are cleared and all positions are
        // computed again from the new screen size.
        super.init();
        clearWidgets();
        // Moves the vanilla slot origin far off-screen, so the base container's slot positions and
        // hover checks never land inside the custom panel.
        this.leftPos = 10000;
        this.topPos = 10000;

        int x = px();
        int y = py();

        // List geometry in absolute screen coordinates; render and mouseClicked repeat the same
        // py()/px() arithmetic for scissoring and the category tabs.
        int listX = x + LIST_X;
        int listTop = y + LIST_Y_REL;
        int listBot = listTop + LIST_H;

        // The list is built with the full screen height, so hit testing is narrowed below by
        // overriding isMouseOver.
        this.inventoryList = new FalloutGuiListWidget(
                (stack, slotIndex, isSide) -> handleListClick(stack, slotIndex, isSide),
                minecraft, LIST_W, this.height, listTop, listBot, FalloutGuiConstants.ITEM_HEIGHT, true) {
            // Puts the scrollbar one pixel right of the list's content width.
            @Override
            protected int getScrollbarPosition() { return getX() + width + 1; }

            // Limits mouse hits to the visible list box plus a 12-pixel column for the scrollbar,
            // matching the scissor box used in render.
            @Override
            public boolean isMouseOver(double mouseX, double mouseY) {
                if (!this.visible) return false;
                // Recomputed from py() on every call rather than captured at init, so it follows
                // the panel's current position.
                int realTop = PowerArmorStationScreen.this.py() + LIST_Y_REL;
                int realBot = realTop + LIST_H;
                return mouseX >= getX() && mouseX <= getX() + width + 12 && mouseY >= realTop && mouseY <= realBot;
            }

            // Allows 6 extra pixels of scrolling so the last row can be scrolled fully into view;
            // never negative.
            @Override
            public int getMaxScroll() { return Math.max(0, super.getMaxScroll() + 6); }
        };
        this.inventoryList.setX(listX);
        this.inventoryList.setPreviewChecker(this::isPreviewEntry);
        addRenderableWidget(inventoryList);

        int sbSize = FalloutGuiConstants.SCROLL_WIDTH;
        int scrollX = listX + LIST_W + 1;
        // The scroll arrows have no-op press handlers; their clicks are handled at the top of
        // mouseClicked.
        this.btnScrollUp = addRenderableWidget(new FalloutButton(scrollX, listTop, sbSize, sbSize, Component.literal(""), b -> {}, true));
        this.btnScrollDown = addRenderableWidget(new FalloutButton(scrollX, listBot - sbSize, sbSize, sbSize, Component.literal(""), b -> {}, true));

        // Previous sub-tab wraps with modulo 4: (0 - 1 + 4) % 4 gives 3, so the first tab steps
        // back to the last.
        this.btnPaintSubPrev = addRenderableWidget(new FalloutButton(listX, listTop - 14, 12, 12, Component.literal("<"), b -> {
            // The options are rebuilt right after the sub-tab change so the list shows that
            // sub-tab's entries.
            int maxSub = 4; modifyHandler.setPaintSubTab((modifyHandler.getPaintSubTab() - 1 + maxSub) % maxSub); modifyHandler.rebuildModifyOptions(); playClickSound();
        }, false));
        this.btnPaintSubNext = addRenderableWidget(new FalloutButton(listX + LIST_W - 12, listTop - 14, 12, 12, Component.literal(">"), b -> {
            int maxSub = 4; modifyHandler.setPaintSubTab((modifyHandler.getPaintSubTab() + 1) % maxSub); modifyHandler.rebuildModifyOptions(); playClickSound();
        }, false));
        // Paint arrows start hidden.
        btnPaintSubPrev.visible = false;
        btnPaintSubNext.visible = false;

        int zoomSize = 20;
        // Zoom and pan controls are placed from the screen's center rather than from the panel
        // origin.
        int zoomX = width / 2 + 160;
        int zoomY = height / 2;
        // Each press changes the inspect zoom by 0.5 up or down; hidden until inspect mode shows
        // them.
        this.btnZoomIn = addRenderableWidget(new FalloutButton(zoomX, zoomY - 25, zoomSize, zoomSize, Component.literal("+"), b -> inspectHandler.adjustZoom(0.5f), true));
        this.btnZoomOut = addRenderableWidget(new FalloutButton(zoomX, zoomY + 5, zoomSize, zoomSize, Component.literal("-"), b -> inspectHandler.adjustZoom(-0.5f), true));
        btnZoomIn.visible = false;
        btnZoomOut.visible = false;

        int panBtnSize = 12;
        // Centers a three-button-wide pan cluster over the 20-pixel zoom column: (20 - 36) / 2 is
        // -8, so the cluster starts 8 pixels left of zoomX.
        int panBaseX = zoomX + (zoomSize - panBtnSize * 3) / 2;
        int panClusterHeight = panBtnSize * 3;
        // Places the 36-pixel-tall cluster 5 pixels above the zoom-in button, whose top is zoomY -
        // 25, so the cluster top is zoomY - 66.
        int panBaseY = (zoomY - 25) - panClusterHeight - 5;

        // The four pan buttons form a plus shape in a 3x3 grid, and each press moves the pan by 10
        // units on one axis.
        this.btnPanUp = addRenderableWidget(new FalloutButton(panBaseX + panBtnSize, panBaseY, panBtnSize, panBtnSize, Component.literal("^"), b -> inspectHandler.setPanY(inspectHandler.getPanY() - 10), true));
        this.btnPanLeft = addRenderableWidget(new FalloutButton(panBaseX, panBaseY + panBtnSize, panBtnSize, panBtnSize, Component.literal("<"), b -> inspectHandler.setPanX(inspectHandler.getPanX() - 10), true));
        this.btnPanRight = addRenderableWidget(new FalloutButton(panBaseX + panBtnSize * 2, panBaseY + panBtnSize, panBtnSize, panBtnSize, Component.literal(">"), b -> inspectHandler.setPanX(inspectHandler.getPanX() + 10), true));
        this.btnPanDown = addRenderableWidget(new FalloutButton(panBaseX + panBtnSize, panBaseY + panBtnSize * 2, panBtnSize, panBtnSize, Component.literal("v"), b -> inspectHandler.setPanY(inspectHandler.getPanY() + 10), true));
        btnPanUp.visible = false; btnPanDown.visible = false; btnPanLeft.visible = false; btnPanRight.visible = false;

        // Mask toggle sits 5 pixels below the mods box and spans its full width; its label shows
        // the bound key.
        this.btnToggleMask = addRenderableWidget(new FalloutButton(x + MODS_X_REL, y + MODS_Y_REL + MODS_H + 5, MODS_W, 14,
                Component.literal(KeyBindings.label(KeyBindings.KEY_STATION_MASK, "TOGGLE MASK")),
                b -> handleToggleMask(), true));

        // Footer and list are built last, after every widget they may read exists.
        rebuildFooterButtons();
        refreshList();
    }

    /**
     * Sets the list category by looking up a public one-argument setter named setCurrentCategory
     * or setCategory, in any letter case, and accepting either a String or an enum parameter; the
     * first match found is the one invoked.
     */
    private void setCatFallback(String catStr) {
        boolean invoked = false;
        try {
            // getMethods includes inherited public methods, and their order is unspecified, so
            // with several matches which one runs is not fixed.
            for (java.lang.reflect.Method m : modifyHandler.getClass().getMethods()) {
                if ((m.getName().equalsIgnoreCase("setCurrentCategory") || m.getName().equalsIgnoreCase("setCategory")) && m.getParameterCount() == 1) {
                    Class<?> paramType = m.getParameterTypes()[0];
                    if (paramType == String.class) {
                        m.invoke(modifyHandler, catStr);
                        invoked = true;
                        break;
                    } else if (paramType.isEnum()) {
                        // Enum.valueOf throws for a name the enum does not define; the catch below
                        // swallows it, invoked stays false, and the category is left unchanged.
                        Object enumValue = Enum.valueOf((Class<Enum>) paramType, catStr);
                        m.invoke(modifyHandler, enumValue);
                        invoked = true;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {}

        // The click sound plays either way, but the list is rebuilt only when a setter actually
        // ran.
        if (invoked) {
            playClickSound();
            refreshList();
        } else {
            playClickSound();
        }
    }

    // ══════════════════════════════════════════════════════════════════
    //  FOOTER BUTTONS
    // ══════════════════════════════════════════════════════════════════

    @Override
    public void rebuildFooterButtons() {
        // Removes the previous footer widgets from the screen before building new ones, so
        // repeated rebuilds never stack buttons.
        footerButtons.forEach(this::removeWidget);
        footerButtons.clear();

        int footerY = py() + FOOTER_Y_OFFSET;
        int btnH = FOOTER_H;
        // Footer row is centered on a point 215 pixels right of the panel's left edge.
        int centerX = px() + 215;

        // Local holder pairing a label with its press action, so widths can be measured before any
        // button is placed.
        class BtnDef { Component text; net.minecraft.client.gui.components.Button.OnPress action; BtnDef(Component t, net.minecraft.client.gui.components.Button.OnPress a) { text = t; action = a; } }
        List<BtnDef> defs = new ArrayList<>();

        // Inspect mode is checked first, so it decides the footer even when modify mode is also
        // on.
        if (inspectHandler.isInspectMode()) {
            defs.add(new BtnDef(Component.literal(KeyBindings.label(KeyBindings.KEY_INSPECT_SPIN, "SPIN")), b -> inspectHandler.toggleAutoSpin()));
            defs.add(new BtnDef(Component.literal(KeyBindings.label(KeyBindings.KEY_INSPECT_RESET, "RESET")), b -> inspectHandler.resetView()));
            defs.add(new BtnDef(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_CLOSE, "BACK")), b -> inspectHandler.toggleInspectMode()));
        } else if (modifyHandler.isModifyMode()) {
            defs.add(new BtnDef(Component.literal(KeyBindings.label(KeyBindings.KEY_STATION_APPLY_MOD, "APPLY")), b -> modifyHandler.applySelectedCustomization()));
            defs.add(new BtnDef(Component.literal(KeyBindings.label(KeyBindings.KEY_STATION_REMOVE_MOD, "REMOVE")), b -> modifyHandler.removeSelectedCustomization()));
            defs.add(new BtnDef(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_THEME, "THEME")), b -> {
                playClickSound();
                FalloutGuiConstants.cycleTheme();
            }));
            defs.add(new BtnDef(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_CLOSE, "BACK")), b -> {
                modifyHandler.toggleModifyMode();
                inspectHandler.updateWidgetVisibilityForModifyToggle();
            }));
        } else {
            // The first button's action is always handleEquipToggle; only its label follows the
            // preview side.
            Component equipLabel = isPreviewFrameSide
                    ? Component.literal(KeyBindings.label(KeyBindings.KEY_STATION_EQUIP, "UNEQUIP"))
                    : Component.literal(KeyBindings.label(KeyBindings.KEY_STATION_EQUIP, "EQUIP"));
            defs.add(new BtnDef(equipLabel, b -> handleEquipToggle()));
            defs.add(new BtnDef(Component.literal(KeyBindings.label(KeyBindings.KEY_STATION_MODIFY, "MODIFY")), b -> {
                modifyHandler.toggleModifyMode();
                inspectHandler.updateWidgetVisibilityForModifyToggle();
            }));
            defs.add(new BtnDef(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_THEME, "THEME")), b -> {
                playClickSound();
                FalloutGuiConstants.cycleTheme();
            }));
            defs.add(new BtnDef(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_INSPECT, "INSPECT")), b -> inspectHandler.toggleInspectMode()));
            defs.add(new BtnDef(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_CLOSE, "BACK")), b -> onClose()));
        }

        // Each width is the label width plus 12 pixels of padding, but never under 56. A 30-pixel
        // label gives 42, raised to 56; five such buttons total 5 × 56 + 4 × 4 = 296 pixels.
        int gap = 4;
        int totalW = 0;
        int[] widths = new int[defs.size()];
        for (int i = 0; i < defs.size(); i++) {
            widths[i] = Math.max(56, font.width(defs.get(i).text) + 12);
            totalW += widths[i];
            if (i > 0) totalW += gap;
        }

        // Starts half the total width left of center, so 296 pixels begin 148 pixels left of
        // centerX.
        int startX = centerX - totalW / 2;
        for (int i = 0; i < defs.size(); i++) {
            BtnDef def = defs.get(i);
            addFooterBtn(startX, footerY, widths[i], btnH, def.text, def.action);
            startX += widths[i] + gap;
        }
    }

    /**
     * Adds the button to the screen and to footerButtons together, so rebuildFooterButtons can
     * find every footer widget later.
     */
    private void addFooterBtn(int x, int y, int w, int h, Component text, net.minecraft.client.gui.components.Button.OnPress onPress) {
        FooterButton btn = new FooterButton(x, y, w, h, text, onPress);
        addRenderableWidget(btn);
        footerButtons.add(btn);
    }

    // ══════════════════════════════════════════════════════════════════
    //  RENDER
    // ══════════════════════════════════════════════════════════════════

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // super.render is never called, so this method alone draws the background, widgets, model
        // and tooltip, in this order.
        renderBackground(gfx, mouseX, mouseY, partialTick);

        // Dims the whole screen behind the panel with a translucent black fill.
        gfx.fill(0, 0, this.width, this.height, 0x66000000);

        // The themed panel uses a fixed height of 226 instead of imageHeight, and is skipped while
        // inspecting.
        if (!inspectHandler.isInspectMode()) {
            FalloutGuiUtils.drawThemedVanillaPanel(gfx, px(), py(), imageWidth, 226);
        }

        if (inspectHandler.isInspectMode()) {
            // Inspect mode swaps the panel for a nearly opaque overlay so only the model and its
            // controls stand out.
            gfx.fill(0, 0, this.width, this.height, 0xE0000000);
        } else {
            renderer.renderBg(gfx, mouseX, mouseY);
        }

        // The footer bar is raised to z 50 so it draws over the panel background.
        gfx.pose().pushPose(); gfx.pose().translate(0, 0, 50);
        FalloutGuiRenderer.renderFooterBar(gfx, width, imageWidth, imageHeight, height, py() + FOOTER_Y_OFFSET);
        gfx.pose().popPose();

        // Widgets are drawn at z 100, above the footer bar.
        gfx.pose().pushPose(); gfx.pose().translate(0, 0, 100);
        for (Renderable w : renderables) {
            // The list alone is clipped to its box plus 12 pixels for the scrollbar, so rows
            // scrolled out of view are not drawn over the panel.
            if (w == inventoryList && inventoryList.visible) {
                int listTop = py() + LIST_Y_REL;
                int listBot = listTop + LIST_H;
                int listX = px() + LIST_X;
                gfx.enableScissor(listX, listTop, listX + LIST_W + 12, listBot);
                w.render(gfx, mouseX, mouseY, partialTick);
                gfx.disableScissor();
            } else {
                w.render(gfx, mouseX, mouseY, partialTick);
            }
        }

        // The category tabs exist only in plain browsing mode; mouseClicked uses the same
        // condition and the same geometry for hits.
        if (!inspectHandler.isInspectMode() && !modifyHandler.isModifyMode()) {
            int listTop = py() + LIST_Y_REL;
            int listX = px() + LIST_X;
            int catH = 14;
            int catY = listTop - catH;

            // Category is compared as an upper-case string so it works whatever type the modify
            // handler returns.
            String currentCatStr = String.valueOf(modifyHandler.getCurrentCategory()).toUpperCase();

            // Labels and values are parallel arrays: the HEAD tab filters by HELMET and BODY by
            // CHEST.
            String[] catLabels = {"ALL", "ARMS", "HEAD", "BODY", "LEGS"};
            String[] catValues = {"ALL", "ARMS", "HELMET", "CHEST", "LEGS"};
            int catW = 26;

            int dimCol = FalloutGuiConstants.DIM();
            int r = (dimCol >> 16) & 0xFF, g = (dimCol >> 8) & 0xFF, b = dimCol & 0xFF;
            // Border color halves each channel of the dim color: channels 0x80, 0xC0, 0x40 give
            // 0x40, 0x60, 0x20, with full alpha.
            int borderCol = 0xFF000000 | ((r / 2) << 16) | ((g / 2) << 8) | (b / 2);

            for (int i = 0; i < catLabels.length; i++) {
                String label = catLabels[i];
                String value = catValues[i];
                // Substring match, so a tab is active whenever the current category's name
                // contains its value.
                boolean isActive = currentCatStr.contains(value);
                
                // The last tab takes the remaining list width
                int w = (i == 4) ? LIST_W - catW * 4 : catW;
                int x = listX + i * catW;
                
                // The active tab sits 2 pixels higher and grows to catH + 1, so it joins the list
                // below; inactive tabs are catH - 2 tall.
                int yOffset = isActive ? 0 : 2;
                int h = isActive ? catH + 1 : catH - 2;
                int y = catY + yOffset;

                boolean hovered = mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + h;
                // Active tabs use the background color, hovered inactive tabs the bright color,
                // and the rest the dim color.
                int bg = isActive ? FalloutGuiConstants.BG() : (hovered ? FalloutGuiConstants.BRIGHT() : FalloutGuiConstants.DIM());
                // Black text only on a hovered inactive tab, so it stays readable on the bright
                // fill.
                int txtColor = (hovered && !isActive) ? 0xFF000000 : FalloutGuiConstants.BRIGHT();

                gfx.fill(x, y, x + w, y + h, bg);
                gfx.fill(x - 1, y - 1, x + w + 1, y, borderCol);
                gfx.fill(x - 1, y, x, y + h, borderCol);
                gfx.fill(x + w, y, x + w + 1, y + h, borderCol);
                
                // Only inactive tabs get a bottom border; the active tab stays open toward the
                // list.
                if (!isActive) {
                    gfx.fill(x - 1, y + h, x + w + 1, y + h + 1, borderCol);
                }

                // Bevel: the active tab has light top and left edges with dark bottom and right
                // edges, and inactive tabs get the reverse.
                if (isActive) {
                    gfx.fill(x + 1, y + 1, x + w - 1, y + 2, 0x55FFFFFF); 
                    gfx.fill(x + 1, y + 1, x + 2, y + h - 1, 0x55FFFFFF); 
                    gfx.fill(x + 1, y + h - 2, x + w - 1, y + h - 1, 0x88000000); 
                    gfx.fill(x + w - 2, y + 1, x + w - 1, y + h - 1, 0x88000000); 
                } else {
                    gfx.fill(x + 1, y + 1, x + w - 1, y + 2, 0x88000000); 
                    gfx.fill(x + 1, y + 1, x + 2, y + h - 1, 0x88000000); 
                    gfx.fill(x + 1, y + h - 2, x + w - 1, y + h - 1, 0x33FFFFFF); 
                    gfx.fill(x + w - 2, y + 1, x + w - 1, y + h - 1, 0x33FFFFFF); 
                }

                // A second translucent pass deepens the bevel on idle tabs and darkens the top and
                // left edges of the active tab.
                if (!hovered && !isActive) {
                    gfx.fill(x + 1, y + 1, x + w - 1, y + 2, 0x30FFFFFF); 
                    gfx.fill(x + 1, y + 1, x + 2, y + h - 1, 0x30FFFFFF); 
                    gfx.fill(x + 1, y + h - 2, x + w - 1, y + h - 1, 0x40000000); 
                    gfx.fill(x + w - 2, y + 1, x + w - 1, y + h - 1, 0x40000000); 
                } else if (isActive) {
                    gfx.fill(x + 1, y + 1, x + w - 1, y + 2, 0x40000000);
                    gfx.fill(x + 1, y + 1, x + 2, y + h - 1, 0x40000000);
                }

                gfx.pose().pushPose();
                // Labels are drawn at 70% size; the offset centers the scaled text box (width ×
                // 0.7, height 8 × 0.7) inside the tab.
                float scale = 0.7f;
                float textW = font.width(label) * scale;
                float textH = 8f * scale; 
                gfx.pose().translate(x + (w - textW) / 2f, y + (h - textH) / 2f, 0);
                gfx.pose().scale(scale, scale, 1f);
                gfx.drawString(font, label, 0, 0, txtColor, false);
                gfx.pose().popPose();
            }
        }

        // Outside inspect mode the model is drawn in the panel's model box, still within the z 100
        // layer.
        if (!inspectHandler.isInspectMode()) {
            int x = px(), y = py();
            // getEntityFromMenu may return null after a failed lookup; then no model is drawn.
            LivingEntity entity = getEntityFromMenu();

            if (entity != null) {
                // Interpolates the eased framing between ticks with partialTick, combined with the
                // ClientDebug offsets.
                float lerpedXOffset = Mth.lerp(partialTick, prevModelXOffset, currentModelXOffset);
                float lerpedScale = Mth.lerp(partialTick, prevModelScale, currentModelScale);
                float lerpedYOffset = Mth.lerp(partialTick, prevModelYOffset, currentModelYOffset);

                int modelCX = x + MODEL_CENTER_X_REL + (int)lerpedXOffset + ClientDebug.X;
                int modelBotY = y + MODEL_BOTTOM_Y_REL + (int)lerpedYOffset + ClientDebug.Y;

                int inset = 3;
                // Clips the model to its box minus a 3-pixel inset on each side, so it never
                // covers the box frame.
                gfx.enableScissor(
                        x + MODEL_BOX_X_REL + inset,
                        y + MODEL_BOX_Y_REL + inset,
                        x + MODEL_BOX_X_REL + MODEL_BOX_W - inset,
                        y + MODEL_BOX_Y_REL + MODEL_BOX_H - inset
                );
                int centerX = px() + MODEL_CENTER_X_REL;
                int feetY = py() + MODEL_BOTTOM_Y_REL;
                // The panel view uses the base scale of 80 times the inspect zoom, and the same
                // rotation as inspect mode.
                float scale = 80.0f * inspectHandler.getInspectZoom();
                renderer.renderEntityInspect(gfx, centerX, feetY, scale, inspectHandler.getModelRotationY(), entity);
                gfx.disableScissor();
            }
        }
        gfx.pose().popPose();

        // In inspect mode the model is drawn after the z 100 layer has been popped, at z 600 and
        // without scissoring, over the dark overlay.
        if (inspectHandler.isInspectMode()) {
            LivingEntity entity = getEntityFromMenu();
            if (entity != null) {
                int centerX = px() + MODEL_CENTER_X_REL;
                int feetY = py() + MODEL_BOTTOM_Y_REL;
                float scale = 80.0f * inspectHandler.getInspectZoom();
                gfx.pose().pushPose(); gfx.pose().translate(0, 0, 600);
                renderer.renderEntityInspect(gfx, centerX, feetY, scale, inspectHandler.getModelRotationY(), entity);
                gfx.pose().popPose();
            }
            // The zoom readout such as "x1.5" is shown only while the zoom buttons are visible.
            if (areGuiZoomButtonsVisible()) {
                FalloutGuiUtils.drawCenteredString(gfx, font, String.format("x%.1f", inspectHandler.getInspectZoom()),
                        width / 2 + 170, height / 2 - 4, FalloutGuiConstants.BRIGHT());
            }
            gfx.drawString(font, "Drag to rotate • Scroll to zoom", width / 2 - 80, (height - imageHeight) / 2 + 10, FalloutGuiConstants.DIM(), true);
        }

        // Dropdown and tooltip come last so they draw above everything else.
        renderer.renderDropdown(gfx, mouseX, mouseY);
        renderTooltip(gfx, mouseX, mouseY);
    }

    /**
     * Left empty because render draws the background itself; the base class still requires this
     * method.
     */
    @Override
    protected void renderBg(GuiGraphics gfx, float partialTick, int mouseX, int mouseY) {}

    // ══════════════════════════════════════════════════════════════════
    //  INPUT HANDLING
    // ══════════════════════════════════════════════════════════════════

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Each input event goes to the input handler first and falls back to the vanilla behavior
        // only when the handler does not consume it.
        if (inputHandler.handleCharTyped(codePoint)) return true;
        return super.charTyped(codePoint, modifiers);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (inputHandler.handleKeyPressed(keyCode, scanCode)) return true;
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Scroll arrows are checked first with the left button only, since their own press actions
        // do nothing.
        if (btnScrollUp != null && btnScrollUp.visible && btnScrollUp.isMouseOver(mouseX, mouseY) && button == 0) {
            manualScroll(-1); playClickSound(); return true;
        }
        if (btnScrollDown != null && btnScrollDown.visible && btnScrollDown.isMouseOver(mouseX, mouseY) && button == 0) {
            manualScroll(1); playClickSound(); return true;
        }

        // Category tab hits use the same mode condition and geometry as the tabs drawn in render.
        if (!inspectHandler.isInspectMode() && !modifyHandler.isModifyMode() && button == 0) {
            int listTop = py() + LIST_Y_REL;
            int listX = px() + LIST_X;
            int catH = 14;
            int catY = listTop - catH;
            int catW = 26;

            // The tab strip spans the 14 pixels directly above the list top; a click in that band
            // but outside every tab falls through.
            if (mouseY >= catY && mouseY < listTop) {
                String[] catValues = {"ALL", "ARMS", "HELMET", "CHEST", "LEGS"};
                for (int i = 0; i < catValues.length; i++) {
                    int w = (i == 4) ? LIST_W - catW * 4 : catW;
                    int x = listX + i * catW;
                    if (mouseX >= x && mouseX < x + w) {
                        setCatFallback(catValues[i]);
                        return true;
                    }
                }
            }
        }

        // In inspect or modify mode every child widget gets the click before the input handler
        // does, and the first one that consumes it ends handling.
        if (inspectHandler.isInspectMode() || modifyHandler.isModifyMode()) {
            for (GuiEventListener child : children()) {
                if (child.mouseClicked(mouseX, mouseY, button)) return true;
            }
        }
        // In browsing mode the input handler sees the click before the vanilla container logic
        // does.
        if (inputHandler.handleMouseClicked(mouseX, mouseY, button)) return true;
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Release, drag and scroll events follow the same order: input handler first, then the
        // base class.
        if (inputHandler.handleMouseReleased()) return true;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (inputHandler.handleMouseDragged(mouseX, mouseY, dragX, dragY)) return true;
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        if (inputHandler.handleMouseScrolled(mouseX, mouseY, deltaX, deltaY)) return true;
        return super.mouseScrolled(mouseX, mouseY, deltaX, deltaY);
    }
}
