/*
 * Renders a two-column transfer screen for a companion entity, with the player's inventory on the
 * left and the companion's equipment, hidden weapon and backpack on the right. Clicking an entry
 * makes it the preview. Clicking the same preview again, or pressing accept, sends a transfer
 * packet; stacks above one item first go through a quantity selector. The footer button row is
 * rebuilt whenever the mode, the preview or the command state changes. Every container tick
 * rebuilds both lists and rebinds the preview, and FalloutGuiRenderer reads the screen's state
 * through the ScreenAccessor getters at the end.
 */
package com.gartevan.nukacraft.client.render.gui.companion;

import com.mojang.blaze3d.systems.RenderSystem;
import com.gartevan.nukacraft.client.KeyBindings;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiComponents;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiListWidget;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiRenderer;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.entity.custom.CompanionCommand;
import com.gartevan.nukacraft.common.entity.custom.CompanionEntity;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SCompanionCommandPacket;
import com.gartevan.nukacraft.common.network.packets.C2SCompanionTransferPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import org.lwjgl.glfw.GLFW;

public class CompanionScreen extends AbstractContainerScreen<CompanionMenu>
        implements FalloutGuiRenderer.ScreenAccessor {

    /**
     * Taken from the menu and may be null; every command, transfer and companion-list step checks
     * for null first.
     */
    private final CompanionEntity companion;

    // List Widgets
    private FalloutGuiListWidget leftList;  // Player inventory
    /**
     * Each list is created in init and replaced on every re-init. The boolean passed at
     * construction marks the companion side, and click callbacks report that side back through
     * handleListClick.
     */
    private FalloutGuiListWidget rightList; // Companion equipment/backpack

    // Preview State
    private ItemStack previewStack = ItemStack.EMPTY;
    /**
     * Records which column the preview came from. Together with reference identity in
     * isPreviewEntry, it makes a second click on the same entry count as a transfer request rather
     * than a new selection.
     */
    private boolean isPreviewCompanionSide = false;

    /**
     * These lists are cleared and refilled in place on each refreshLists call, so their element
     * references change every tick.
     */
    private List<ItemStack> companionVisualList;
    private List<ItemStack> playerVisualList;

    // Buttons
    private FalloutGuiComponents.FalloutButton btnLeftUp, btnLeftDown;
    private FalloutGuiComponents.FalloutButton btnRightUp, btnRightDown;
    private FalloutGuiComponents.FalloutButton btnQtyLeft, btnQtyRight;
    private FalloutGuiComponents.FalloutButton btnZoomIn, btnZoomOut;

    /**
     * Tracks only the footer widgets so rebuildFooterButtons can remove exactly these from the
     * screen before adding a fresh set.
     */
    private final List<FalloutGuiComponents.FooterButton> footerButtons = new ArrayList<>();

    // Quantity Mode
    private boolean isQuantityMode = false;
    /**
     * quantitySelected stays within 1..quantityMax. quantityMax is copied from the stack count
     * when quantity mode starts, so later count changes are not reflected.
     */
    private int quantitySelected = 1;
    private int quantityMax = 1;
    private ItemStack quantitySourceStack = ItemStack.EMPTY;
    /**
     * A value of -1 means no transfer is pending; confirmQuantitySelection ignores the accept
     * while it is -1.
     */
    private byte pendingAction = -1;

    // Inspect Mode
    private boolean isInspectMode = false;
    /**
     * Kept within 0.5 to 5.0 by adjustZoom and reset to 1.0 each time inspect mode is entered.
     */
    private float inspectZoom = 1.0f;
    /**
     * Set only by a left click inside the quantity bar and cleared by any mouse release; while
     * set, drags keep moving the quantity.
     */
    private boolean isDraggingSlider = false;

    // Layout & Cache
    private int footerWidth = 460;

    // --- Client-Side Command Tracking ---
    private CompanionCommand clientCommandMode = CompanionCommand.FOLLOW;
    /**
     * Optimistic copies of the companion's command and power-armour flag. init seeds them from the
     * entity, sendCommand overwrites them, and the footer labels and the mode text read only these
     * copies.
     */
    private boolean clientRidePA = false;

    /**
     * Sets the panel size before init runs, because init and renderBg centre everything using
     * imageWidth and imageHeight.
     */
    public CompanionScreen(CompanionMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.companion = menu.getCompanion();

        this.imageWidth = FalloutGuiConstants.PANEL_WIDTH;
        this.imageHeight = FalloutGuiConstants.PANEL_HEIGHT;

        this.companionVisualList = new ArrayList<>();
        this.playerVisualList = new ArrayList<>();
    }

    @Override
    protected void init() {
        super.init();

        // Initialize local state from entity once to sync UI
        if (companion != null) {
            // Read once per init, so a command change made on the server after the screen opens
            // does not show until the next init or the next local command.
            this.clientCommandMode = companion.getCommandMode();
            this.clientRidePA = companion.getShouldRidePA();
        }

        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        // Must match listHeight in renderBg. The widgets span listOuterTop+1 to listOuterBottom-1,
        // so they sit one pixel inside the 168-pixel boxes drawn there.
        int listHeight = 168;
        int listOuterTop = y + 25;
        int listOuterBottom = listOuterTop + listHeight;

        // 1. INTERNAL LISTS
        // Player
        leftList = new FalloutGuiListWidget((stack, slot, isCompanionSide) -> handleListClick(stack, isCompanionSide),
                this.minecraft, FalloutGuiConstants.BOX_WIDTH, this.height, listOuterTop + 1, listOuterBottom - 1, FalloutGuiConstants.ITEM_HEIGHT, false);
        leftList.setX(x + 10);
        leftList.setPreviewChecker(this::isPreviewEntry);

        // Companion (Right side)
        rightList = new FalloutGuiListWidget((stack, slot, isCompanionSide) -> handleListClick(stack, isCompanionSide),
                this.minecraft, FalloutGuiConstants.BOX_WIDTH, this.height, listOuterTop + 1, listOuterBottom - 1, FalloutGuiConstants.ITEM_HEIGHT, true);
        // The right column starts past the left box and the middle gap, which is also where
        // renderCenterPanel is drawn.
        rightList.setX(x + 10 + FalloutGuiConstants.BOX_WIDTH + FalloutGuiConstants.MID_WIDTH);
        rightList.setPreviewChecker(this::isPreviewEntry);

        addRenderableWidget(leftList);
        addRenderableWidget(rightList);

        // 2. SCROLL BUTTONS
        int btnSize = FalloutGuiConstants.SCROLL_WIDTH;
        // The left arrows sit one pixel outside the left list's edge and the right arrows one
        // pixel past the right list's end. Up arrows align with the box top, down arrows with its
        // bottom.
        int leftBtnX = leftList.getX() - btnSize - 1;
        int rightBtnX = rightList.getX() + FalloutGuiConstants.BOX_WIDTH + 1;

        btnLeftUp = addRenderableWidget(new FalloutGuiComponents.FalloutButton(leftBtnX, listOuterTop, btnSize, btnSize, Component.literal(""), b -> manualScroll(leftList, -1), true));
        btnLeftDown = addRenderableWidget(new FalloutGuiComponents.FalloutButton(leftBtnX, listOuterBottom - btnSize, btnSize, btnSize, Component.literal(""), b -> manualScroll(leftList, 1), true));

        btnRightUp = addRenderableWidget(new FalloutGuiComponents.FalloutButton(rightBtnX, listOuterTop, btnSize, btnSize, Component.literal(""), b -> manualScroll(rightList, -1), true));
        btnRightDown = addRenderableWidget(new FalloutGuiComponents.FalloutButton(rightBtnX, listOuterBottom - btnSize, btnSize, btnSize, Component.literal(""), b -> manualScroll(rightList, 1), true));

        // 3. QUANTITY BUTTONS
        btnQtyLeft = addRenderableWidget(new FalloutGuiComponents.FalloutButton(0, 0, 10, 10, Component.literal("<"), b -> adjustQuantity(-1), false));
        btnQtyRight = addRenderableWidget(new FalloutGuiComponents.FalloutButton(0, 0, 10, 10, Component.literal(">"), b -> adjustQuantity(1), false));
        // Created once at position 0,0 and hidden; positionGuiQuantityButtons moves them next to
        // the bar the renderer draws.
        btnQtyLeft.visible = false; btnQtyRight.visible = false;

        // 4. ZOOM BUTTONS
        int zoomBtnSize = 20;
        // Zoom buttons are placed from the screen centre, not from the panel origin, and stay
        // hidden outside inspect mode.
        int zoomX = this.width / 2 + 160;
        int zoomY = this.height / 2;
        btnZoomIn = addRenderableWidget(new FalloutGuiComponents.FalloutButton(zoomX, zoomY - 25, zoomBtnSize, zoomBtnSize, Component.literal("+"), b -> adjustZoom(0.5f), true));
        btnZoomOut = addRenderableWidget(new FalloutGuiComponents.FalloutButton(zoomX, zoomY + 5, zoomBtnSize, zoomBtnSize, Component.literal("-"), b -> adjustZoom(-0.5f), true));
        btnZoomIn.visible = false; btnZoomOut.visible = false;

        // 5. POPULATE
        refreshLists();
        // Runs after the widgets exist because refreshLists writes into leftList and rightList,
        // and the footer needs the font and the final screen size.
        rebuildFooterButtons();
    }

    // --- FOOTER MENU ---

    private void registerActionButtons(int centerX, int footerY) {
        // Builds parallel label and action lists for the current mode, then lays the buttons out
        // centred on centerX. Inspect mode yields only BACK, quantity mode yields ACCEPT and
        // CANCEL, and normal mode adds transfer buttons only when a preview exists.
        int h = 16;
        int padding = 3;

        List<Component> labels = new ArrayList<>();
        List<Button.OnPress> actions = new ArrayList<>();

        if (isInspectMode) {
            labels.add(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_CLOSE, "BACK")));
            actions.add(b -> toggleInspectMode());
        } else if (isQuantityMode) {
            labels.add(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_ACCEPT, "ACCEPT")));
            actions.add(b -> confirmQuantitySelection());

            labels.add(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_CLOSE, "CANCEL")));
            actions.add(b -> cancelQuantitySelection());
        } else {
            // Transfer Actions
            if (!previewStack.isEmpty()) {
                if (isPreviewCompanionSide) {
                    labels.add(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_ACCEPT, "TAKE")));
                    actions.add(b -> executeAction(C2SCompanionTransferPacket.TAKE));

                    // Chooses between UNEQUIP and EQUIP by matching item and components against
                    // the equipped slots and the hidden weapon, so a backpack stack identical to
                    // an equipped item also shows UNEQUIP.
                    if (isCompanionEquipped(previewStack)) {
                        labels.add(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_THEME, "UNEQUIP")));
                        actions.add(b -> executeAction(C2SCompanionTransferPacket.UNEQUIP));
                    } else {
                        labels.add(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_THEME, "EQUIP")));
                        actions.add(b -> executeAction(C2SCompanionTransferPacket.EQUIP));
                    }
                } else {
                    labels.add(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_ACCEPT, "GIVE")));
                    actions.add(b -> executeAction(C2SCompanionTransferPacket.GIVE));
                }
            }

            // Commands (use client state for immediate feedback)
            labels.add(Component.literal(KeyBindings.label(KeyBindings.KEY_COMPANION_FOLLOW, "CMD: " + clientCommandMode.name())));
            // Cycles FOLLOW to STAY to GUARD and back to FOLLOW, with any other value going to
            // FOLLOW. The KEY_COMPANION_FOLLOW branch in keyPressed repeats this cycle, so both
            // places must change together.
            actions.add(b -> {
                if (companion == null) return;
                CompanionCommand nextCmd;
                switch (clientCommandMode) {
                    case FOLLOW:
                        nextCmd = CompanionCommand.STAY;
                        break;
                    case STAY:
                        nextCmd = CompanionCommand.GUARD;
                        break;
                    case GUARD:
                        nextCmd = CompanionCommand.FOLLOW;
                        break;
                    default:
                        nextCmd = CompanionCommand.FOLLOW;
                        break;
                }
                // UPDATE UI INSTANTLY
                sendCommand(nextCmd, clientRidePA);
            });

            labels.add(Component.literal(KeyBindings.label(KeyBindings.KEY_COMPANION_RIDE,
                    clientRidePA ? "CANCEL PA" : "RIDE PA")));
            actions.add(b -> {
                // UPDATE UI INSTANTLY
                sendCommand(clientCommandMode, !clientRidePA);
            });

            labels.add(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_INSPECT, "INSPECT")));
            actions.add(b -> toggleInspectMode());

            labels.add(Component.literal(KeyBindings.label(KeyBindings.KEY_UI_CLOSE, "EXIT")));
            actions.add(b -> onClose());
        }

        // Each button is its text width plus 20, with 3 pixels between buttons. For example,
        // widths 60 and 80 give a total of 60+80+3=143 and a footerWidth of 153, which renderBg
        // uses for the backing box.
        int totalWidth = 0;
        List<Integer> widths = new ArrayList<>();
        for (Component label : labels) {
            int labelWidth = font.width(label.getString()) + 20;
            widths.add(labelWidth);
            totalWidth += labelWidth;
        }
        totalWidth += (labels.size() - 1) * padding;
        this.footerWidth = totalWidth + 10;

        // The first button starts half the total width left of centre. With the 143-wide example,
        // it starts at centerX-71 because integer division truncates.
        int drawX = centerX - totalWidth / 2;
        for (int i = 0; i < labels.size(); i++) {
            int w = widths.get(i);
            FalloutGuiComponents.FooterButton btn = new FalloutGuiComponents.FooterButton(drawX, footerY, w, h, labels.get(i), actions.get(i));
            addRenderableWidget(btn);
            footerButtons.add(btn);
            drawX += w + padding;
        }
    }

    /**
     * Old footer widgets are removed first; otherwise every rebuild would stack another set of
     * clickable buttons on the screen.
     */
    private void rebuildFooterButtons() {
        footerButtons.forEach(this::removeWidget);
        footerButtons.clear();
        // The same centre and top formulas appear in renderBg's footer box, so the buttons and
        // their box stay aligned only while both agree.
        int centerX = (this.width - FalloutGuiConstants.PANEL_WIDTH) / 2 + 230;
        int footerY = (this.height - this.imageHeight) / 2 + 225;
        registerActionButtons(centerX, footerY);
    }

    // --- ACTIONS ---

    private void executeAction(byte action) {
        // TAKE and GIVE on a stack of more than one item open the quantity selector and defer the
        // packet. EQUIP, UNEQUIP and single items send a quantity of 1 at once.
        if (previewStack.isEmpty()) return;
        if (previewStack.getCount() > 1 && (action == C2SCompanionTransferPacket.TAKE || action == C2SCompanionTransferPacket.GIVE)) {
            this.pendingAction = action;
            startQuantitySelection(previewStack);
        } else {
            sendTransfer(action, 1);
        }
    }

    /**
     * Keeps a reference to the chosen stack for the renderer, fixes the maximum to its current
     * count, and starts at 1.
     */
    private void startQuantitySelection(ItemStack stack) {
        this.isQuantityMode = true;
        this.quantitySourceStack = stack;
        this.quantityMax = stack.getCount();
        this.quantitySelected = 1;
        btnQtyLeft.visible = true; btnQtyRight.visible = true;
        rebuildFooterButtons();
    }

    private void adjustQuantity(int delta) {
        int newVal = quantitySelected + delta;
        // Steps outside 1..quantityMax are dropped silently with no click sound; for example,
        // pressing < at 1 does nothing.
        if (newVal >= 1 && newVal <= quantityMax) {
            quantitySelected = newVal;
            playClickSound();
        }
    }

    private void confirmQuantitySelection() {
        // Sends the amount for the current previewStack, not quantitySourceStack, and then leaves
        // quantity mode, which rebuilds the footer.
        if (!isQuantityMode || pendingAction == -1) return;
        sendTransfer(pendingAction, quantitySelected);
        cancelQuantitySelection();
    }

    private void cancelQuantitySelection() {
        this.isQuantityMode = false;
        this.quantitySourceStack = ItemStack.EMPTY;
        this.quantitySelected = 1;
        this.pendingAction = -1;
        btnQtyLeft.visible = false; btnQtyRight.visible = false;
        rebuildFooterButtons();
    }

    // --- INSPECT ---
    public void toggleInspectMode() {
        // A preview is needed only to enter inspect mode; leaving it always works, even if the
        // preview has since been cleared.
        if (previewStack.isEmpty() && !isInspectMode) return;
        isInspectMode = !isInspectMode;
        if (isInspectMode) inspectZoom = 1.0f;
        playClickSound();
        boolean normalMode = !isInspectMode;
        leftList.visible = normalMode;
        rightList.visible = normalMode;
        btnLeftUp.visible = normalMode; btnLeftDown.visible = normalMode;
        btnRightUp.visible = normalMode; btnRightDown.visible = normalMode;
        btnZoomIn.visible = !normalMode; btnZoomOut.visible = !normalMode;
        rebuildFooterButtons();
    }

    public void adjustZoom(float delta) {
        // Clamps the result; for example, 4.75 + 0.5 becomes 5.0 and 0.5 - 0.5 stays 0.5.
        inspectZoom = Mth.clamp(inspectZoom + delta, 0.5f, 5.0f);
        playClickSound();
    }

    // --- HELPER: Check Equip ---
    private boolean isCompanionEquipped(ItemStack stack) {
        // Compares by item and components rather than by reference, across every EquipmentSlot and
        // the separately stored hidden weapon.
        if (companion == null || stack.isEmpty()) return false;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (ItemStack.isSameItemSameComponents(companion.getItemBySlot(slot), stack)) return true;
        }
        ItemStack hidden = companion.getHiddenWeapon();
        if (!hidden.isEmpty() && ItemStack.isSameItemSameComponents(hidden, stack)) return true;
        return false;
    }

    // --- NETWORK & LOGIC ---

    private void sendCommand(CompanionCommand command, boolean ridePA) {
        // With a null companion nothing is sent and the local state stays unchanged. Otherwise the
        // local state updates right after sending, without waiting for a server reply, so the
        // footer label flips at once.
        if (companion != null) {
            playClickSound();
            // Send Packet to Server
            PacketHandler.sendToServer(new C2SCompanionCommandPacket(companion.getId(), command.ordinal(), ridePA));
            // Update Client State Immediately
            this.clientCommandMode = command;
            this.clientRidePA = ridePA;
            // Update UI
            rebuildFooterButtons();
        }
    }

    /**
     * The equipped flag is computed at send time with isCompanionEquipped and travels with the
     * stack and quantity in the packet.
     */
    private void sendTransfer(byte action, int qty) {
        if (companion == null || previewStack.isEmpty()) return;
        playClickSound();
        boolean equipped = isCompanionEquipped(previewStack);
        PacketHandler.sendToServer(new C2SCompanionTransferPacket(companion.getId(), action, previewStack, equipped, qty));
    }

    // --- DATA REFRESH ---

    @Override
    protected void containerTick() {
        // The lists are rebuilt on every container tick, which keeps both columns in step with
        // inventory changes synced from the server.
        super.containerTick();
        refreshLists();
    }

    private void refreshLists() {
        playerVisualList.clear();
        companionVisualList.clear();

        // 1. POPULATE RAW LISTS
        Inventory pInv = minecraft.player.getInventory();
        // Only non-empty stacks are listed, and they are the live stack objects from the
        // inventory. That lets later reference comparisons match the entries the widgets show.
        for(int i=0; i<pInv.getContainerSize(); i++) {
            ItemStack s = pInv.getItem(i);
            if(!s.isEmpty()) playerVisualList.add(s);
        }

        // Companion entries are listed in a fixed order: equipment slots, then the hidden weapon,
        // then backpack slots. rightList is filled in the same order below.
        if(companion != null) {
            for(EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack s = companion.getItemBySlot(slot);
                if(!s.isEmpty()) companionVisualList.add(s);
            }
            ItemStack hidden = companion.getHiddenWeapon();
            if(!hidden.isEmpty()) companionVisualList.add(hidden);

            ItemStackHandler backpack = companion.getBackpack();
            for(int i=0; i<backpack.getSlots(); i++) {
                ItemStack s = backpack.getStackInSlot(i);
                if(!s.isEmpty()) companionVisualList.add(s);
            }
        }

        // 2. CHECK PREVIEW SYNC
        if (!previewStack.isEmpty()) {
            List<ItemStack> sourceList = isPreviewCompanionSide ? companionVisualList : playerVisualList;
            // Tries an exact reference match first, so a preview that still sits in its column
            // keeps its binding even when another stack with equal contents exists.
            boolean found = sourceList.stream().anyMatch(s -> s == previewStack);
            for(ItemStack s : sourceList) {
                if(!found && ItemStack.isSameItemSameComponents(s, previewStack)) {
                    // If the exact stack is no longer listed, rebinds the preview to the first
                    // matching listed stack so later identity checks in
                    // isPreviewEntry still match after each tick's rebuild, and so getCount
                    // reflects the current amount.
                    previewStack = s;
                    found = true;
                    break;
                }
            }
            // Once the preview is gone from its column, it is cleared and any open quantity
            // selection is cancelled; both paths rebuild the footer so stale transfer buttons
            // disappear.
            if(!found) {
                previewStack = ItemStack.EMPTY;
                if(isQuantityMode) cancelQuantitySelection();
                else rebuildFooterButtons();
            }
        }

        // 3. UPDATE WIDGETS
        leftList.refresh(playerVisualList);

        // The right list is rebuilt entry by entry. The fourth argument is true for equipment
        // slots and the hidden weapon and false for backpack stacks, and each entry passes -1 as
        // its slot index.
        rightList.clearList();
        if (companion != null) {
            for(EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack s = companion.getItemBySlot(slot);
                if(!s.isEmpty()) rightList.addCustomEntry(s, -1, true, true);
            }
            ItemStack hidden = companion.getHiddenWeapon();
            if(!hidden.isEmpty()) rightList.addCustomEntry(hidden, -1, true, true);

            ItemStackHandler backpack = companion.getBackpack();
            for(int i=0; i<backpack.getSlots(); i++) {
                ItemStack s = backpack.getStackInSlot(i);
                if(!s.isEmpty()) rightList.addCustomEntry(s, -1, true, false);
            }
        }
    }

    // --- INTERACTION ---

    private void handleListClick(ItemStack stack, boolean isCompanionSide) {
        // A click on the current preview from the same column starts a transfer; a click on any
        // other entry only selects it as the new preview.
        if(stack.isEmpty()) return;
        if (isPreviewEntry(stack, -1, isCompanionSide)) {
            if (stack.getCount() > 1) {
                this.pendingAction = isPreviewCompanionSide ? C2SCompanionTransferPacket.TAKE : C2SCompanionTransferPacket.GIVE;
                startQuantitySelection(stack);
            } else {
                executeAction(isPreviewCompanionSide ? C2SCompanionTransferPacket.TAKE : C2SCompanionTransferPacket.GIVE);
            }
        } else {
            // Selecting a new preview abandons any quantity selection in progress, so a pending
            // amount never applies to a different stack.
            previewStack = stack;
            isPreviewCompanionSide = isCompanionSide;
            if(isQuantityMode) cancelQuantitySelection();
            playClickSound();
            rebuildFooterButtons();
        }
    }

    private boolean isPreviewEntry(ItemStack stack, int slotIndex, boolean isCompanionSide) {
        // Matches by reference and column, so an equal stack elsewhere, or the same item shown in
        // the other column, is not treated as the preview.
        if((previewStack.isEmpty()) || stack.isEmpty()) return false;
        return stack == previewStack && isPreviewCompanionSide == isCompanionSide;
    }

    private void manualScroll(FalloutGuiListWidget w, int dir) {
        // Scrolls by one row per press; the direction is -1 for up and 1 for down.
        w.setScrollAmount(w.getScrollAmount() + dir * FalloutGuiConstants.ITEM_HEIGHT);
    }

    public void playClickSound() { minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F)); }

    @Override
    public boolean mouseClicked(double mX, double mY, int b) {
        // The bar geometry repeats what the renderer draws. For example, with width 640,
        // centerPanelX = (640-440)/2+150 = 250, the bar centre is 320, and the bar spans x
        // 280..360 and y barY-5..barY+10.
        if (isQuantityMode && b == 0) {
            int centerPanelX = (this.width - 300 - 140) / 2 + 150;
            int centerPanelY = (this.height - this.imageHeight) / 2 + 25;

            int barY = centerPanelY + 147;
            int barCenterX = centerPanelX + 70;
            int barWidth = 80;
            int barStartX = barCenterX - barWidth / 2;

            if (mX >= barStartX && mX <= barStartX + barWidth && mY >= barY - 5 && mY <= barY + 10) {
                this.isDraggingSlider = true;
                updateQuantityFromMouse(mX, barStartX, barWidth);
                return true;
            }
        }
        return super.mouseClicked(mX, mY, b);
    }

    @Override
    public boolean mouseReleased(double mX, double mY, int b) {
        // Clears the drag for any mouse button, so releasing a different button also ends a slider
        // drag.
        this.isDraggingSlider = false;
        return super.mouseReleased(mX, mY, b);
    }

    @Override
    public boolean mouseDragged(double mX, double mY, int b, double dX, double dY) {
        // During a drag only the horizontal position is checked, so the pointer may leave the bar
        // vertically and still set the quantity.
        if (isDraggingSlider && isQuantityMode) {
            int centerPanelX = (this.width - 300 - 140) / 2 + 150;
            int barCenterX = centerPanelX + 70;
            int barWidth = 80;
            int barStartX = barCenterX - barWidth / 2;

            updateQuantityFromMouse(mX, barStartX, barWidth);
            return true;
        }
        return super.mouseDragged(mX, mY, b, dX, dY);
    }

    private void updateQuantityFromMouse(double mouseX, int barStartX, int barWidth) {
        double relativeX = mouseX - barStartX;
        double percentage = Math.max(0, Math.min(1, relativeX / (double)barWidth));
        // Maps the clamped fraction to an amount. For example, with quantityMax 10 and the mouse
        // 20 pixels into an 80-pixel bar, 0.25×10=2.5 rounds to 3; the far left gives 0 and is
        // raised to 1.
        int newQty = (int) Math.round(percentage * quantityMax);
        newQty = Mth.clamp(newQty, 1, quantityMax);
        if (newQty != this.quantitySelected) {
            this.quantitySelected = newQty;
        }
    }

    @Override
    public boolean mouseScrolled(double mX, double mY, double scrollX, double scrollY) {
        // Inspect mode turns scroll into zoom at a quarter step per notch, and quantity mode turns
        // it into ±1; both modes consume the event before the lists can scroll.
        if (isInspectMode) { adjustZoom((float) scrollY * 0.25f); return true; }
        if (isQuantityMode) { adjustQuantity(scrollY > 0 ? 1 : -1); return true; }
        return super.mouseScrolled(mX, mY, scrollX, scrollY);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {

        // Inspect mode consumes every key, so only close, Escape or inspect does anything until it
        // is left.
        if (isInspectMode) {
            if (KeyBindings.KEY_UI_CLOSE.matches(keyCode, scanCode) || keyCode == GLFW.GLFW_KEY_ESCAPE || KeyBindings.KEY_UI_INSPECT.matches(keyCode, scanCode)) {
                toggleInspectMode();
                return true;
            }
            return true;
        }

        if (isQuantityMode) {
            if (KeyBindings.KEY_UI_ACCEPT.matches(keyCode, scanCode) || keyCode == GLFW.GLFW_KEY_ENTER) {
                confirmQuantitySelection();
                return true;
            }
            if (KeyBindings.KEY_UI_CLOSE.matches(keyCode, scanCode) || keyCode == GLFW.GLFW_KEY_ESCAPE) {
                cancelQuantitySelection();
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_LEFT) {
                adjustQuantity(-1);
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_RIGHT) {
                adjustQuantity(1);
                return true;
            }
            // Quantity mode also consumes every key, which stops the normal shortcuts below from
            // acting on the pending stack.
            return true;
        }

        // NORMAL CONTROLS

        if (KeyBindings.KEY_UI_THEME.matches(keyCode, scanCode)) {
            // The equip shortcut acts only on a companion-side preview and passes through
            // executeAction, so it always sends a quantity of 1.
            if (!previewStack.isEmpty() && isPreviewCompanionSide) {
                executeAction(isCompanionEquipped(previewStack) ? C2SCompanionTransferPacket.UNEQUIP : C2SCompanionTransferPacket.EQUIP);
            }
            return true;
        }

        if (KeyBindings.KEY_UI_ACCEPT.matches(keyCode, scanCode)) {
            if (!previewStack.isEmpty()) {
                executeAction(isPreviewCompanionSide ? C2SCompanionTransferPacket.TAKE : C2SCompanionTransferPacket.GIVE);
            }
            return true;
        }

        if (KeyBindings.KEY_COMPANION_FOLLOW.matches(keyCode, scanCode)) {
            if (companion != null) {
                CompanionCommand nextCmd;
                switch (clientCommandMode) {
                    case FOLLOW:
                        nextCmd = CompanionCommand.STAY;
                        break;
                    case STAY:
                        nextCmd = CompanionCommand.GUARD;
                        break;
                    case GUARD:
                        nextCmd = CompanionCommand.FOLLOW;
                        break;
                    default:
                        nextCmd = CompanionCommand.FOLLOW;
                        break;
                }
                sendCommand(nextCmd, this.clientRidePA);
            }
            return true;
        }

        if (KeyBindings.KEY_COMPANION_RIDE.matches(keyCode, scanCode)) {
            if (companion != null) {
                sendCommand(this.clientCommandMode, !this.clientRidePA);
            }
            return true;
        }

        // INSPECT
        if (KeyBindings.KEY_UI_INSPECT.matches(keyCode, scanCode)) {
            toggleInspectMode();
            return true;
        }

        // EXIT
        if (KeyBindings.KEY_UI_CLOSE.matches(keyCode, scanCode) || keyCode == GLFW.GLFW_KEY_ESCAPE) {
            // Escape and the close binding both close the screen here, after the mode checks above
            // have had the chance to leave inspect or quantity mode first.
            onClose();
            return true;
        }

        // Only keys unmatched by the bindings above reach the container screen's default handling.
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    @Override
    protected void renderBg(GuiGraphics gfx, float p, int mX, int mY) {
        // Inspect mode hands the whole background to the renderer. Otherwise the two list boxes
        // and their headers are drawn using the same offsets init used for the widgets.
        if (isInspectMode) {
            FalloutGuiRenderer.renderInspectMode(gfx, this);
        } else {
            int w = this.imageWidth;
            int h = this.imageHeight;
            int x = (this.width - w) / 2;
            int y = (this.height - h) / 2;
            int listHeight = 168;

            FalloutGuiUtils.drawLeakingHorizontalBox(gfx, x + 10, y + 25, FalloutGuiConstants.BOX_WIDTH, listHeight);
            FalloutGuiUtils.drawLeakingHorizontalBox(gfx, x + 10 + FalloutGuiConstants.BOX_WIDTH + FalloutGuiConstants.MID_WIDTH, y + 25, FalloutGuiConstants.BOX_WIDTH, listHeight);

            int headLeftX = x + 10 + FalloutGuiConstants.BOX_WIDTH / 2;
            String pHead = minecraft.player.getDisplayName().getString().toUpperCase();
            FalloutGuiRenderer.drawCenteredBoldString(gfx, font, pHead, headLeftX, y + 12);

            int headRightX = x + 10 + FalloutGuiConstants.BOX_WIDTH + FalloutGuiConstants.MID_WIDTH + FalloutGuiConstants.BOX_WIDTH / 2;
            FalloutGuiRenderer.drawCenteredBoldString(gfx, font, "COMPANION", headRightX, y + 12);
        }

        // --- DRAW FOOTER BOX ---
        int footerY = (this.height - this.imageHeight) / 2 + 225;
        // footerWidth comes from the most recent registerActionButtons call, so the box follows
        // the current button row.
        int footerCenterX = (this.width - FalloutGuiConstants.PANEL_WIDTH) / 2 + 230;
        int fx = footerCenterX - footerWidth / 2;
        FalloutGuiUtils.drawLeakingVerticalBox(gfx, fx, footerY, footerWidth, 16);

    }

    @Override
    protected void renderLabels(GuiGraphics gfx, int mX, int mY) {
        // Standard container labels are not drawn
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float pt) {
        // Draws the background, the panel, every widget, then the centre panel and text on top,
        // with the tooltip last.
        renderBackground(gfx, mouseX, mouseY, pt);

        // Resets the shader colour to opaque white before drawing the panel, so a tint left from
        // earlier drawing cannot carry into it.
        RenderSystem.setShaderColor(1,1,1,1);
        renderBg(gfx, pt, mouseX, mouseY);

        for(Renderable r : this.renderables) {
            r.render(gfx, mouseX, mouseY, pt);
        }

        if (!isInspectMode) {
            int x = (this.width - this.imageWidth) / 2;
            int y = (this.height - this.imageHeight) / 2;
            // Center Panel
            FalloutGuiRenderer.renderCenterPanel(gfx, this, x + 10 + FalloutGuiConstants.BOX_WIDTH, y + 25);

            // Display current client-side command mode
            if (companion != null) {
                // Shows the optimistic local command, not a value read from the entity.
                gfx.drawString(font, "Mode: " + clientCommandMode.name(), x + 10, y + 210, FalloutGuiConstants.BRIGHT(), false);
            }
        }
        renderTooltip(gfx, mouseX, mouseY);
    }

    @Override public Font getGuiFont() { return font; }
    @Override public int getGuiScreenWidth() { return width; }
    @Override public int getGuiScreenHeight() { return height; }
    @Override public int getGuiImageWidth() { return imageWidth; }
    @Override public int getGuiImageHeight() { return imageHeight; }
    @Override public ItemStack getGuiPreviewStack() { return previewStack; }
    /**
     * Returns the companion-side flag through the accessor's method name as it stands.
     */
    @Override public boolean isGuiPreviewMerchantSide() { return isPreviewCompanionSide; }
    @Override public boolean isGuiQuantityMode() { return isQuantityMode; }
    @Override public int getGuiQuantitySelected() { return quantitySelected; }
    @Override public int getGuiQuantityMax() { return quantityMax; }
    /**
     * Exposes the stack captured when quantity mode began; it is empty outside quantity mode.
     */
    @Override public ItemStack getGuiQuantitySourceStack() { return quantitySourceStack; }
    @Override public boolean isGuiQuantityFromMerchant() { return isPreviewCompanionSide; }
    @Override public boolean isGuiInspectMode() { return isInspectMode; }
    @Override public float getGuiInspectZoom() { return inspectZoom; }
    /**
     * The null check covers calls made before init has created the zoom buttons.
     */
    @Override public boolean areGuiZoomButtonsVisible() { return btnZoomIn != null && btnZoomIn.visible; }

    @Override
    public void positionGuiQuantityButtons(int barX, int barY, int barW) {
        // The renderer passes the bar geometry it drew. Each 10-pixel button sits 5 pixels from
        // the bar on its side: left at barX-15..barX-5, right from barX+barW+5, both one pixel
        // above the bar's y.
        if (btnQtyLeft != null && btnQtyRight != null) {
            btnQtyLeft.setX(barX - 15); btnQtyLeft.setY(barY - 1);
            btnQtyRight.setX(barX + barW + 5); btnQtyRight.setY(barY - 1);
        }
    }
}
