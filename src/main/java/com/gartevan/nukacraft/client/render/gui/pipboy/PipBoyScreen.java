/*
 * Drives the Pip-Boy container screen: it draws a shell and a CRT area whose content depends on a
 * static power state machine and on the selected tab and sub-tab, and it routes mouse and keyboard
 * input into that state and into static fields of the tab renderer classes. render runs the boot
 * and shutdown animation, calls PipBoyShellRenderer and PipBoyTabRenderer for the shell and the
 * content, layers CRT effects on top, and records the dial and power button hit boxes that the
 * mouse handlers then test. Tab, sub-tab, power and dial state are static, so they carry over when
 * the screen is closed and reopened. Inventory actions change the client inventory at once and
 * then send a quick-move packet for the matching menu slot. SPECIAL point and perk choices are
 * held as pending state in PipBoyStatRenderer and go to the server only when a confirming action
 * button is pressed.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.gartevan.nukacraft.client.helpers.NbtColor;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiListWidget;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;
import com.gartevan.nukacraft.common.data.archives.ArchiveManager;
import com.gartevan.nukacraft.common.data.archives.PipBoyArchives;
import com.gartevan.nukacraft.common.data.utils.PipBoyUtils;
import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.container_menu.PipBoyMenu;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SAllocateSpecialPointPacket;
import com.gartevan.nukacraft.common.network.packets.C2SContainerItemTransferPacket;
import com.gartevan.nukacraft.common.network.packets.C2STogglePerkPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import org.lwjgl.glfw.GLFW;

public class PipBoyScreen extends AbstractContainerScreen<PipBoyMenu> {
    /**
     * Texture location built through Resources.nukaResource; it is public and static, so other
     * classes can reach it without a screen instance.
     */
    public static final ResourceLocation RAD_MARKER = Resources.nukaResource("textures/screens/rad_marker.png");

    // === LAYOUT CONSTANTS ===
    private static final int CRT_WIDTH = 300;
    /**
     * The CRT is 300 by 180 pixels, and every click and scroll area in this class is computed from
     * these sizes plus screenX and screenY, so changing them moves the input zones as well as the
     * drawing.
     */
    private static final int CRT_HEIGHT = 180;
    private static final int RIGHT_PANEL_WIDTH = 130;
    private static final int BOTTOM_PANEL_HEIGHT = 38;
    /**
     * The CRT origin used throughout is leftPos plus this value horizontally and topPos plus 16
     * plus this value vertically; init, render, mouseScrolled and mouseClicked each recompute it
     * the same way.
     */
    public static final int BORDER_THICKNESS = 8;
    /**
     * Shadows the inherited minecraft field with the client singleton, so this field is already
     * set at construction, before init runs.
     */
    private final Minecraft minecraft = Minecraft.getInstance();

    // Inventory State
    private FalloutGuiListWidget inventoryList;
    /**
     * previewSlot is a player Inventory index, not a menu slot id; -1 together with
     * ItemStack.EMPTY means nothing is previewed, and updateInventoryList resets both when the
     * previewed slot drops out of the list.
     */
    private ItemStack previewStack = ItemStack.EMPTY;
    private int previewSlot = -1;
    /**
     * Static, so the chosen inventory category survives closing the screen; updateInventoryList
     * filters by it and the INV sub-tab row highlights it.
     */
    private static FalloutGuiConstants.ItemCategory currentInvCategory = FalloutGuiConstants.ItemCategory.WEAPONS;
    private long screenInitTimestamp;

    // Animations
    private static long lastTabSwitchTime = 0;
    private static long lastSubTabSwitchTime = 0;
    /**
     * Each rendered frame moves the current angle a fifth of the way to its target, and each tab
     * step adds 60 to the target; the targets are not wrapped here, they only accumulate.
     */
    private static float currentDialRotation = 0;
    private static float targetDialRotation = 0;
    private static float currentSubDialRotation = 0;
    private static float targetSubDialRotation = 0;

    /**
     * Stored as x, y, width and height and copied every frame from the arrays drawPipBoyShell
     * fills, so the mouse handlers test against the geometry of the last rendered frame.
     */
    private int dialHitboxX, dialHitboxY, dialHitboxW, dialHitboxH;
    private int subDialHitboxX, subDialHitboxY, subDialHitboxW, subDialHitboxH;
    private int powerHitboxX, powerHitboxY, powerHitboxW, powerHitboxH;
    /**
     * Name field for new map markers; hidden until a left click on the map opens the marker menu,
     * and hidden again when the menu closes.
     */
    private EditBox markerNameInput;

    // === TAB ENUM ===
    public enum PipboyTab {
        /**
         * Declaration order sets both the wrap-around order used by cycleTab and the left-to-right
         * click positions computed in mouseClicked; the label width sizes each tab's click area.
         */
        STAT("STAT"), INV("INV"), DATA("DATA"), MAP("MAP"), RADIO("RADIO");

        public final String label;

        PipboyTab(String label) { this.label = label; }
    }

    public enum StatSubTab {
        /**
         * Order matters in the same way as for the main tabs: cycleSubTab steps through values()
         * and mouseClicked lays the click areas out in this order.
         */
        STATUS("STATUS"), SPECIAL("SPECIAL"), PERKS("PERKS");

        public final String label;

        StatSubTab(String label) { this.label = label; }
    }

    public enum DataSubTab {
        QUESTS("QUESTS"), WORKSHOPS("WORKSHOPS"), STATS("STATS"), ARCHIVES("ARCHIVES");

        public final String label;

        DataSubTab(String label) { this.label = label; }
    }

    public enum MapSubTab {
        /**
         * These labels are wider than the enum names, and mouseClicked uses their measured width
         * to size each map sub-tab's click area.
         */
        WORLD("WORLD MAP"), LOCAL("LOCAL MAP");

        public final String label;

        MapSubTab(String label) { this.label = label; }
    }

    /**
     * render advances TURNING_ON to ON after 5000 ms and TURNING_OFF to OFF after 200 ms; ON and
     * OFF are left only through the power button, apart from the very first init.
     */
    public enum PowerState { ON, TURNING_OFF, OFF, TURNING_ON }

    /**
     * Only sets the static tab, without flicker, dial turn or a stats request; render and the
     * handlers read currentTab directly, so the choice takes effect whether this is called before
     * the screen opens or while it is open.
     */
    public static void openToTab(PipboyTab tab) {
        currentTab = tab;
    }

    /**
     * While true, mouseClicked treats the screen as modal: the next click either reaches the name
     * box, picks a marker type, or just closes the menu.
     */
    private boolean showingMarkerMenu = false;

    // Interaction State
    private int markerMenuX = 0, markerMenuY = 0;
    /**
     * World position captured from the map click that opened the marker menu; the marker created
     * from the menu is placed here.
     */
    private BlockPos pendingMarkerPos = null;
    /**
     * Set by a right click on the map that hits no marker and cleared on right-button release;
     * mouseDragged pans the map only while it is set.
     */
    private boolean isDraggingMap = false;

    /**
     * Navigation state is static, so the screen reopens on the last tab and sub-tabs chosen.
     */
    private static PipboyTab currentTab = PipboyTab.STAT;
    private static StatSubTab currentStatSubTab = StatSubTab.STATUS;
    private static DataSubTab currentDataSubTab = DataSubTab.QUESTS;
    private static MapSubTab currentMapSubTab = MapSubTab.WORLD;

    private static PowerState powerState = PowerState.TURNING_ON;
    /**
     * A powerStateTime of 0 marks that no boot has run yet while this class has been loaded; init
     * uses it to start the boot sequence only once, so a screen left OFF reopens OFF.
     */
    private static long powerStateTime = 0;

    // === CONSTRUCTOR ====
    public PipBoyScreen(PipBoyMenu container, Inventory inventory, Component text) {
        // The shell dimensions are set after super so they override the parent's defaults before
        // init centres the screen with them.
        super(container, inventory, text);
        // Set imageWidth/Height to encompass shell
        this.imageWidth = 481;
        this.imageHeight = 250;
    }

    @Override
    protected void init() {
        // The parent init positions the container; this method runs again on every resize, so the
        // list and the name box are built anew each time and the preview is re-checked by
        // updateInventoryList at the end.
        super.init();

        PipBoyTabRenderer.resetCaches();

        this.screenInitTimestamp = System.currentTimeMillis();
        // Only the first opening boots the device; later openings keep whatever power state and
        // timer the static fields hold.
        if (powerStateTime == 0) {
            powerStateTime = System.currentTimeMillis();
            powerState = PowerState.TURNING_ON;
        }

        // Opening straight onto DATA then STATS asks the server for statistics, the same request
        // cycleSubTab and the sub-tab click send when STATS is entered.
        if (this.currentTab == PipboyTab.DATA && this.currentDataSubTab == DataSubTab.STATS && this.minecraft.getConnection() != null) {
            this.minecraft.getConnection().send(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.REQUEST_STATS));
        }

        // Centres the 481 by 250 shell. Example: a scaled window of 854 by 480 gives leftPos (854
        // - 481) / 2 = 186 and topPos (480 - 250) / 2 = 115.
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;

        // Calculate CRT Position (Must match screenX/screenY in render)
        int screenLeft = this.leftPos + BORDER_THICKNESS;
        // The 16 px top offset plus the border must match screenX and screenY in render,
        // mouseScrolled and mouseClicked.
        int screenTop = this.topPos + 16 + BORDER_THICKNESS;

        // Inventory List needs to be within the inner green box
        int listTop = screenTop + 45;
        // With the CRT 180 high the list spans screenTop + 45 to screenTop + 150, 105 pixels,
        // which fits seven full 14-pixel rows.
        int listBottom = screenTop + CRT_HEIGHT - 30;

        int listWidth = 166;

        inventoryList = new FalloutGuiListWidget(
                (stack, index, clicked) -> {
                    // The first click on a row only previews it; clicking the row that is already
                    // previewed, matched by the same stack object and the same slot, runs
                    // handleItemAction. An index of -1 can only update the preview, never trigger
                    // an action.
                    if (this.previewStack == stack && this.previewSlot == index && index != -1) {
                        handleItemAction(stack, index);
                    }
                    else {
                        this.previewStack = stack;
                        this.previewSlot = index;
                    }
                },
                this.minecraft,
                listWidth,
                this.height,
                listTop,
                listBottom,
                14,
                false
        );

        // Places the list 5 pixels inside the CRT's left edge; its vertical extent comes from the
        // explicit top and bottom given to the constructor.
        this.inventoryList.setX(screenLeft + 5);
        this.addRenderableWidget(this.inventoryList);
        // Starts hidden; render recomputes this flag every frame from the tab and the power state.
        this.inventoryList.visible = false;

        this.markerNameInput = new EditBox(this.font, 0, 0, 70, 12, Component.translatable("pipboy.nukacraft.ui.marker_name"));
        // Limited to 15 characters; mouseClicked moves the box 14 pixels above the marker menu,
        // clears it and gives it focus when the menu opens.
        this.markerNameInput.setMaxLength(15);
        this.markerNameInput.setVisible(false);
        this.addRenderableWidget(this.markerNameInput);

        // Fills the list from the current inventory and the static category so a reopened or
        // resized screen shows up-to-date contents.
        updateInventoryList();
    }

    /**
     * Rebuilds the list from every non-empty player inventory slot whose category matches
     * currentInvCategory, with ALL letting everything through. If the previewed slot is still
     * listed, its new row is selected and previewStack is refreshed to the slot's current stack;
     * otherwise the preview is cleared, for example after a category change or when the item is
     * used up.
     */
    private void updateInventoryList() {
        if (this.inventoryList == null || this.minecraft.player == null) return;
        this.inventoryList.clearList();

        FalloutGuiListWidget.Entry toSelect = null;

        for (int i = 0; i < minecraft.player.getInventory().getContainerSize(); i++) {
            ItemStack stack = minecraft.player.getInventory().getItem(i);
            if (!stack.isEmpty()) {
                if (currentInvCategory == FalloutGuiConstants.ItemCategory.ALL || FalloutGuiUtils.getItemCategory(stack) == currentInvCategory) {
                    // In the player Inventory index layout 36 to 39 are the armour slots and 40 is
                    // the offhand, so rows for these indices are added with the equipped flag set.
                    boolean isEquipped = (i >= 36 && i <= 39) || i == 40;
                    inventoryList.addCustomEntry(stack, i, false, isEquipped);
                    if (i == this.previewSlot) {
                        // The entry just added is the last child, so it is the row for slot i and
                        // becomes the one to reselect.
                        toSelect = inventoryList.children().get(inventoryList.children().size() - 1);
                        this.previewStack = stack;
                    }
                }
            }
        }

        if (toSelect != null) this.inventoryList.setSelected(toSelect);
        else {
            this.previewStack = ItemStack.EMPTY;
            this.previewSlot = -1;
        }
    }

    /**
     * Applies the item's action on the client for immediate feedback, then asks the server to
     * quick-move the same item through the menu, and finally rebuilds the list. index is a player
     * Inventory index, and indices 36 to 40 count as equipped.
     */
    private void handleItemAction(ItemStack stack, int index) {
        if (this.minecraft.player == null) return;
        boolean isEquippedSlot = (index >= 36 && index <= 40);

        if (FalloutGuiUtils.getItemCategory(stack) == FalloutGuiConstants.ItemCategory.AID) {
            // AID items are consumed on a copy, and whatever finishUsingItem returns replaces the
            // slot's contents, so a leftover or an emptied stack ends up in that slot.
            ItemStack result = stack.getItem().finishUsingItem(stack.copy(), this.minecraft.level, this.minecraft.player);
            minecraft.player.getInventory().setItem(index, result);

        } else if (FalloutGuiUtils.getItemCategory(stack) == FalloutGuiConstants.ItemCategory.APPAREL && !isEquippedSlot) {
            // Swap: the apparel moves into the equipment slot it belongs to and whatever was there
            // goes into the inventory slot it came from; an empty equipment slot leaves an empty
            // stack behind.
            EquipmentSlot slot = minecraft.player.getEquipmentSlotForItem(stack);
            ItemStack current = minecraft.player.getItemBySlot(slot);
            minecraft.player.setItemSlot(slot, stack.copy());
            minecraft.player.getInventory().setItem(index, current);

            // Armour plays its own equip sound; other apparel falls back to the generic equip
            // sound.
            if (stack.getItem() instanceof ArmorItem armor) {
                minecraft.player.playSound(armor.getEquipSound().value(), 1.0f, 1.0f);
            } else {
                minecraft.player.playSound(SoundEvents.ARMOR_EQUIP_GENERIC.value(), 1.0f, 1.0f);
            }
        } else if (isEquippedSlot) {
            // Equipped items only give a click sound locally; the quick-move packet below is still
            // sent for them.
            minecraft.player.playSound(SoundEvents.UI_BUTTON_CLICK.value(), 1.0f, 1.0f);
        }

        // Find the actual Menu Slot ID
        int menuSlotId = -1;
        // The menu numbers its slots differently from the Inventory, so the menu slot backed by
        // this inventory index is looked up; with no match, no packet is sent.
        for (Slot s : this.menu.slots) {
            if (s.container == minecraft.player.getInventory() && s.getContainerSlot() == index) {
                menuSlotId = s.index;
                break;
            }
        }

        if (menuSlotId != -1) {
            // Sent for every category once a menu slot is found, after the local changes above.
            PacketHandler.sendToServer(new C2SContainerItemTransferPacket(C2SContainerItemTransferPacket.Action.QUICK_MOVE, menuSlotId, 1));
        }

        // Rebuilding here refreshes previewStack to the slot's new contents or clears the preview
        // if the slot became empty or left the category.
        updateInventoryList();
    }

    /**
     * Empty: render draws the shell and CRT itself and does not call the parent render.
     */
    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // The world dimming is drawn first so the shell and CRT layers sit above it.
        this.renderBackground(graphics, mouseX, mouseY, partialTicks);

        // Handle dial rotation animations
        currentDialRotation += (targetDialRotation - currentDialRotation) * 0.2f;
        // Easing example: with target 60 and current 0 the angle becomes 12, then 21.6, then 29.3
        // on the following frames, closing in on 60.
        currentSubDialRotation += (targetSubDialRotation - currentSubDialRotation) * 0.2f;

        if (this.inventoryList != null) {
            // The list takes input and is visible only on INV with power fully ON, so it vanishes
            // during boot and shutdown.
            this.inventoryList.visible = (this.currentTab == PipboyTab.INV && powerState == PowerState.ON);
        }

        int screenX = this.leftPos + BORDER_THICKNESS;
        int screenY = this.topPos + 16 + BORDER_THICKNESS;

        // Render the Pip-Boy shell
        int[] outDial = new int[4];
        int[] outSubDial = new int[4];
        int[] outPower = new int[4];
        // drawPipBoyShell writes x, y, width and height into each out array; they are unpacked
        // into the hit box fields right after, before the mouse handlers next need them.
        PipBoyShellRenderer.drawPipBoyShell(graphics, this.font, this.minecraft, screenX, screenY, mouseX, mouseY, CRT_WIDTH, CRT_HEIGHT, BORDER_THICKNESS, RIGHT_PANEL_WIDTH, BOTTOM_PANEL_HEIGHT, currentDialRotation, currentSubDialRotation, powerState, this.currentTab, outDial, outSubDial, outPower);
        dialHitboxX = outDial[0]; dialHitboxY = outDial[1]; dialHitboxW = outDial[2]; dialHitboxH = outDial[3];
        subDialHitboxX = outSubDial[0]; subDialHitboxY = outSubDial[1]; subDialHitboxW = outSubDial[2]; subDialHitboxH = outSubDial[3];
        powerHitboxX = outPower[0]; powerHitboxY = outPower[1]; powerHitboxW = outPower[2]; powerHitboxH = outPower[3];

        // Determine screen rendering state based on power state
        long timeInState = System.currentTimeMillis() - powerStateTime;
        float geomStretch = 1.0f;

        if (powerState == PowerState.TURNING_ON) {
            // Example: 200 ms after power-on geomStretch is 0.5; it reaches 1 at 400 ms, while the
            // boot screens keep running until 5000 ms switches the state to ON.
            geomStretch = Math.min(1.0f, timeInState / 400.0f);
            if (timeInState >= 5000L) powerState = PowerState.ON;
        } else if (powerState == PowerState.TURNING_OFF) {
            // Shutdown runs the stretch backwards in 200 ms; at 100 ms geomStretch is 0.5, and at
            // 200 ms the state becomes OFF.
            geomStretch = 1.0f - Math.min(1.0f, timeInState / 200.0f);
            if (timeInState >= 200L) powerState = PowerState.OFF;
        } else if (powerState == PowerState.OFF) {
            geomStretch = 0.0f;
        }

        // Tab switch flicker
        long timeSinceSwitch = System.currentTimeMillis() - lastTabSwitchTime;
        long timeSinceSubSwitch = System.currentTimeMillis() - lastSubTabSwitchTime;
        // Switch flicker lasts 150 ms after a tab change and 100 ms after a sub-tab change, and
        // only with power ON.
        boolean isFizzling = (timeSinceSwitch < 150 || timeSinceSubSwitch < 100) && powerState == PowerState.ON;
        // (Math.random() - 0.5) * 6 lies between -3 and 3, and the int cast truncates it to a
        // horizontal shift of -2 to 2 pixels.
        int glitchShiftX = isFizzling ? (int)((Math.random() - 0.5) * 6) : 0;

        // Crush screen
        float scaleX = 1.0f;
        float scaleY = 1.0f;
        float whiteoutAlpha = 0.0f;
        // The 0.05 threshold is overridden below 0.2, so content is drawn only from geomStretch
        // 0.2 upward.
        boolean drawScreenContent = geomStretch > 0.05f;

        // Phase one shows a thin fully white line widening from 2% to full width. Example:
        // geomStretch 0.1 gives scaleX = lerp(0.5, 0.02, 1) = 0.51 with scaleY 0.01.
        if (geomStretch < 0.2f) {
            scaleX = Mth.lerp(geomStretch / 0.2f, 0.02f, 1.0f);
            scaleY = 0.01f;
            whiteoutAlpha = 1.0f;
            drawScreenContent = false;
        }
        else if (geomStretch < 0.7f) {
            // Phase two opens the height with a sine ease-out while the white fades. Example:
            // geomStretch 0.45 gives progress 0.5, easeOut about 0.707, scaleY about 0.71 and
            // whiteoutAlpha about 0.29; from 0.7 upward both scales stay at 1.
            float progress = (geomStretch - 0.2f) / 0.5f;
            float easeOut = (float) Math.sin(progress * Math.PI / 2);
            scaleY = Mth.lerp(easeOut, 0.01f, 1.0f);
            whiteoutAlpha = 1.0f - easeOut;
        }

        // Draw black CRT background
        graphics.fill(screenX, screenY, screenX + CRT_WIDTH, screenY + CRT_HEIGHT, 0xFF081208);

        // Scissor the CRT area
        graphics.enableScissor(screenX, screenY, screenX + CRT_WIDTH, screenY + CRT_HEIGHT);

        // Render content with transformation
        if (drawScreenContent) {
            // Translating to the centre, scaling and translating back scales around the CRT
            // centre, so the picture collapses toward its middle line; the jitter is added only in
            // the first translate, so it shifts content sideways without changing the scale.
            graphics.pose().pushPose();
            float centerX = screenX + CRT_WIDTH / 2.0f;
            float centerY = screenY + CRT_HEIGHT / 2.0f;
            graphics.pose().translate(centerX + glitchShiftX, centerY, 0);
            graphics.pose().scale(scaleX, scaleY, 1.0f);
            graphics.pose().translate(-(centerX), -(centerY), 0);

            // Boot screens by elapsed time: the logo and three title lines before 2000 ms, an
            // initializing message from 2000 to 3500 ms, then drawPipGuyCode, which switches to
            // its thumbs-up variant after 4200 ms.
            if (powerState == PowerState.TURNING_ON) {
                int logoY = screenY + CRT_HEIGHT / 2;
                if (timeInState < 2000L) {
                    PipBoyTabRenderer.drawRobCoLogo(graphics, (int)centerX, logoY - 20);
                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.robco_title"), (int)centerX, logoY + 15, FalloutGuiConstants.BRIGHT());
                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.robco_copyright"), (int)centerX, logoY + 25, FalloutGuiConstants.BRIGHT());
                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.robco_server"), (int)centerX, logoY + 35, FalloutGuiConstants.BRIGHT());
                } else if (timeInState < 3500L) {
                    // Example: at 2700 ms, (2700 - 2000) / 300 = 2, so two dots follow the text;
                    // the count cycles 0 to 3 every 1200 ms.
                    int dots = (int)((timeInState - 2000L) / 300L) % 4;
                    String dotStr = "";
                    for (int i = 0; i < dots; i++) dotStr += ".";
                    FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.initializing") + dotStr, (int)centerX, logoY, FalloutGuiConstants.BRIGHT());
                } else {
                    boolean isThumbsUp = timeInState > 4200L;
                    PipBoyTabRenderer.drawPipGuyCode(graphics, (int)centerX, logoY, isThumbsUp);
                }
            }
            else if (powerState == PowerState.ON || powerState == PowerState.TURNING_OFF) {
                // During TURNING_OFF the normal content keeps drawing while the geometry collapses
                // around it.
                PipBoyTabRenderer.drawTabs(graphics, font, mouseX, mouseY, screenX, screenY, CRT_WIDTH, currentTab);
                PipBoyTabRenderer.drawTabContent(graphics, font, minecraft, mouseX, mouseY, partialTicks, screenX, screenY, CRT_WIDTH, CRT_HEIGHT, currentTab, currentStatSubTab, currentDataSubTab, currentMapSubTab, currentInvCategory, previewStack);

                // Render widgets (inventory list)
                for (Renderable w : this.renderables) {
                    // render does not call the parent render, so this loop is what draws the
                    // widgets, inside the pushed pose and the scissor, making them scale and clip
                    // with the CRT. List widgets are skipped once power leaves ON, while the name
                    // box still draws.
                    if (powerState == PowerState.ON || !(w instanceof FalloutGuiListWidget)) {
                        w.render(graphics, mouseX, mouseY, partialTicks);
                    }
                }

                // Marker context menu
                if (this.showingMarkerMenu && powerState == PowerState.ON) {
                    int menuW = 70;
                    // One 12-pixel row per marker type plus 2 pixels of padding at top and bottom;
                    // mouseClicked maps a click to a type with the same geometry.
                    int menuH = PipBoyTabRenderer.MarkerType.values().length * 12 + 4;
                    graphics.fill(markerMenuX, markerMenuY, markerMenuX + menuW, markerMenuY + menuH, FalloutGuiConstants.BG());
                    FalloutGuiUtils.drawLeakingHorizontalBox(graphics, markerMenuX, markerMenuY, menuW, menuH);

                    for (int i = 0; i < PipBoyTabRenderer.MarkerType.values().length; i++) {
                        PipBoyTabRenderer.MarkerType type = PipBoyTabRenderer.MarkerType.values()[i];
                        int itemY = markerMenuY + 2 + i * 12;
                        // Hover spans the whole menu width and one 12-pixel row; hovered rows
                        // switch to the highlight colours instead of the marker's own colour.
                        boolean hover = mouseX >= markerMenuX && mouseX <= markerMenuX + menuW && mouseY >= itemY && mouseY < itemY + 12;
                        if (hover) graphics.fill(markerMenuX + 1, itemY, markerMenuX + menuW - 1, itemY + 12, FalloutGuiConstants.HIGHLIGHT_BG());
                        // Color the text based on the marker color
                        graphics.drawString(font, type.name(), markerMenuX + 4, itemY + 2, hover ? FalloutGuiConstants.HIGHLIGHT_TXT() : type.color, false);
                    }
                }
            }
            graphics.pose().popPose();
        }

        // CRT overlay effects
        if (powerState != PowerState.OFF) {
            graphics.pose().pushPose();
            // Z 100 lifts the CRT overlays above the tab content and widgets drawn beneath.
            graphics.pose().translate(0, 0, 100);

            long time = System.currentTimeMillis();
            // Alpha swings between 0 and 16 of 255 over time, giving a faint black flicker across
            // the whole CRT.
            int flickerAlpha = (int)(8.0 + 8.0 * Math.sin(time / 16.0));
            graphics.fill(screenX, screenY, screenX + CRT_WIDTH, screenY + CRT_HEIGHT, (flickerAlpha << 24) | 0x000000);

            // Every second row is darkened; the offset flips between 0 and 1 every 33 ms, so the
            // darkened rows alternate.
            int interlaceOffset = (int)((time / 33) % 2);
            for (int i = 0; i < CRT_HEIGHT; i += 2)
                if (i + interlaceOffset < CRT_HEIGHT)
                    graphics.fill(screenX, screenY + i + interlaceOffset, screenX + CRT_WIDTH, screenY + i + 1 + interlaceOffset, 0x1A000000);

            if (powerState == PowerState.ON) {
                // The bar position cycles over 330 pixels every 6600 ms, from 75 pixels above the
                // CRT top to 254 below it, so the 80-pixel bar slides fully in and out of the
                // scissored area.
                int rollY = screenY + (int)(((time) / 20) % (CRT_HEIGHT + 150)) - 75;
                int r = 0, g = 255, b = 0;
                if (minecraft.player != null) {
                    NbtColor screenColor = PipBoyUtils.getScreenColor(minecraft.player);
                    // Colour channels come as 0 to 1 and are scaled to 0 to 255; without a player
                    // the overlays stay pure green.
                    r = (int)(screenColor.red * 255); g = (int)(screenColor.green * 255); b = (int)(screenColor.blue * 255);
                }
                // Packed as ARGB over the screen colour: alpha 0x15 for the roll bar and 0x11 for
                // glitch lines.
                int rollBarColor = (0x15 << 24) | (r << 16) | (g << 8) | b, glitchLineColor = (0x11 << 24) | (r << 16) | (g << 8) | b;
                // Two gradients form one 80-pixel bar that fades in from transparent to the bar
                // colour and back out.
                graphics.fillGradient(screenX, rollY, screenX + CRT_WIDTH, rollY + 40, 0x00000000, rollBarColor);
                graphics.fillGradient(screenX, rollY + 40, screenX + CRT_WIDTH, rollY + 80, rollBarColor, 0x00000000);

                // Random glitch lines: 10 per frame while fizzling, otherwise 2 lines on about 5%
                // of frames.
                if (isFizzling || Math.random() < 0.05) {
                    int lines = isFizzling ? 10 : 2;
                    for(int i = 0; i < lines; i++) {
                        int yOff = (int)(Math.random() * CRT_HEIGHT), hOff = 1 + (int)(Math.random() * 3);
                        graphics.fill(screenX, screenY + yOff, screenX + CRT_WIDTH, screenY + yOff + hOff, glitchLineColor);
                    }
                }
            }

            // Heavy static on tab switch
            if (isFizzling) {
                int r = 0, g = 255, b = 0;
                if (minecraft.player != null) {
                    NbtColor screenColor = PipBoyUtils.getScreenColor(minecraft.player);
                    r = (int)(screenColor.red * 255); g = (int)(screenColor.green * 255); b = (int)(screenColor.blue * 255);
                }
                // Fifteen bands of 1 to 4 pixels each frame during a switch, each either tinted
                // with the screen colour at alpha 0x22 or white at alpha 0x33, chosen by coin
                // flip.
                int staticC = (0x22 << 24) | (r << 16) | (g << 8) | b;
                for(int i=0; i<15; i++) {
                    int yOff = (int)(Math.random() * CRT_HEIGHT), hOff = 1 + (int)(Math.random() * 4);
                    graphics.fill(screenX, screenY + yOff, screenX + CRT_WIDTH, screenY + yOff + hOff, Math.random() > 0.5 ? staticC : 0x33FFFFFF);
                }
            }

            // Whiteout
            if (whiteoutAlpha > 0) {
                // Example: whiteoutAlpha 0.29 gives an alpha byte of 73; during phase one it is
                // 255, a solid white line.
                int alphaInt = (int)(whiteoutAlpha * 255);
                graphics.fill(screenX, screenY, screenX + CRT_WIDTH, screenY + CRT_HEIGHT, (alphaInt << 24) | 0xFFFFFF);
            }
            graphics.pose().popPose();
        }

        // The scissor is released before the inner shadow and tooltip so those can draw outside
        // the CRT rectangle.
        graphics.disableScissor();
        PipBoyCrtEffects.drawInnerShadow(graphics, screenX, screenY, CRT_WIDTH, CRT_HEIGHT);
        this.renderTooltip(graphics, mouseX, mouseY);
    }

    /**
     * Empty so the parent's title and inventory labels are not drawn.
     */
    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    /**
     * Steps to the neighbouring tab with wrap-around and does nothing unless power is ON. Example:
     * from STAT at index 0 with dir -1, (0 - 1 + 5) % 5 = 4 selects RADIO. It also restarts the
     * switch flicker and turns the dial 60 per step.
     */
    private void cycleTab(int dir) {
        if (powerState != PowerState.ON) return;
        PipboyTab[] tabs = PipboyTab.values();
        int curIdx = currentTab.ordinal();
        int nextIdx = (curIdx + dir + tabs.length) % tabs.length;
        currentTab = tabs[nextIdx];
        lastTabSwitchTime = System.currentTimeMillis();
        targetDialRotation += dir * 60.0f;
        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }

    /**
     * Cycles the sub-selection that belongs to the current tab; RADIO has none, yet the flicker,
     * the dial turn and the click sound still happen. Adding the length before % keeps dir -1 from
     * producing a negative index.
     */
    private void cycleSubTab(int dir) {
        if (powerState != PowerState.ON) return;

        if (currentTab == PipboyTab.STAT) {
            StatSubTab[] tabs = StatSubTab.values();
            currentStatSubTab = tabs[(currentStatSubTab.ordinal() + dir + tabs.length) % tabs.length];
        } else if (currentTab == PipboyTab.INV) {
            // INV cycles item categories rather than a sub-tab enum; the same array appears in
            // mouseClicked, and both must keep one order so dial and clicks agree. If the current
            // category is not in the array, curIdx stays 0 and cycling starts from WEAPONS.
            FalloutGuiConstants.ItemCategory[] categories = {
                    FalloutGuiConstants.ItemCategory.WEAPONS, FalloutGuiConstants.ItemCategory.APPAREL,
                    FalloutGuiConstants.ItemCategory.AID, FalloutGuiConstants.ItemCategory.MISC, FalloutGuiConstants.ItemCategory.AMMO
            };
            int curIdx = 0;
            for (int i = 0; i < categories.length; i++) if (categories[i] == currentInvCategory) curIdx = i;
            currentInvCategory = categories[(curIdx + dir + categories.length) % categories.length];
            // The list is rebuilt at once so it matches the new category before the next frame.
            updateInventoryList();
        } else if (currentTab == PipboyTab.DATA) {
            DataSubTab[] tabs = DataSubTab.values();
            currentDataSubTab = tabs[(currentDataSubTab.ordinal() + dir + tabs.length) % tabs.length];
            // Entering STATS by the dial sends the same statistics request as clicking the
            // sub-tab.
            if (this.currentDataSubTab == DataSubTab.STATS && this.minecraft.getConnection() != null) {
                this.minecraft.getConnection().send(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.REQUEST_STATS));
            }
        } else if (currentTab == PipboyTab.MAP) {
            MapSubTab[] tabs = MapSubTab.values();
            currentMapSubTab = tabs[(currentMapSubTab.ordinal() + dir + tabs.length) % tabs.length];
        }
        lastSubTabSwitchTime = System.currentTimeMillis();
        targetSubDialRotation += dir * 60.0f;
        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
    }
    /**
     * Scroll events go to the first matching area: a tab's panels, then the map or radio list,
     * then the two dials; each returns true once handled. Offsets move 15 pixels per unit of
     * deltaY, and scrolling up (positive deltaY) lowers them toward 0.
     */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        int screenX = this.leftPos + BORDER_THICKNESS;
        int screenY = this.topPos + 16 + BORDER_THICKNESS;

        // The left list is 180 wide, so the detail panel starts at screenX + 180; panels run
        // vertically from screenY + 40 to screenY + 157.
        int listW = 180;
        int rightPanelX = screenX + listW;
        int hudY = screenY + CRT_HEIGHT - 15;
        int panelTop = screenY + 40;
        int panelBot = hudY - 8;

        // STAT tab scrolling
        if (currentTab == PipboyTab.STAT && currentStatSubTab == StatSubTab.SPECIAL && powerState == PowerState.ON) {
            if (mouseX > rightPanelX && mouseX <= screenX + CRT_WIDTH - 10 && mouseY >= panelTop && mouseY <= panelBot) {
                // STAT offsets are clamped between 0 and the maximum PipBoyStatRenderer holds for
                // that panel.
                PipBoyStatRenderer.specialDetailScrollOffset = (int)(PipBoyStatRenderer.specialDetailScrollOffset - deltaY * 15);
                PipBoyStatRenderer.specialDetailScrollOffset = Mth.clamp(PipBoyStatRenderer.specialDetailScrollOffset, 0, PipBoyStatRenderer.specialDetailScrollMax);
                return true;
            }
        }

        if (currentTab == PipboyTab.STAT && currentStatSubTab == StatSubTab.PERKS && powerState == PowerState.ON) {
            // PERKS has two scroll areas split at rightPanelX: the perk list on the left and the
            // perk detail on the right.
            if (mouseX >= screenX + 10 && mouseX <= rightPanelX && mouseY >= panelTop && mouseY <= panelBot) {
                PipBoyStatRenderer.perkScrollOffset = (int)(PipBoyStatRenderer.perkScrollOffset - deltaY * 15);
                PipBoyStatRenderer.perkScrollOffset = Mth.clamp(PipBoyStatRenderer.perkScrollOffset, 0, PipBoyStatRenderer.perkScrollMax);
                return true;
            } else if (mouseX > rightPanelX && mouseX <= screenX + CRT_WIDTH - 10 && mouseY >= panelTop && mouseY <= panelBot) {
                PipBoyStatRenderer.perkDetailScrollOffset = (int)(PipBoyStatRenderer.perkDetailScrollOffset - deltaY * 15);
                PipBoyStatRenderer.perkDetailScrollOffset = Mth.clamp(PipBoyStatRenderer.perkDetailScrollOffset, 0, PipBoyStatRenderer.perkDetailScrollMax);
                return true;
            }
        }

        // DATA tab scrolling
        if (currentTab == PipboyTab.DATA && currentDataSubTab == DataSubTab.QUESTS && powerState == PowerState.ON) {
            if (mouseX >= screenX + 10 && mouseX <= rightPanelX && mouseY >= panelTop && mouseY <= panelBot) {
                PipBoyDataRenderer.questScrollOffset = (int)(PipBoyDataRenderer.questScrollOffset - deltaY * 15);
                // DATA offsets are only floored at 0 in this method; no upper clamp is applied
                // here.
                if (PipBoyDataRenderer.questScrollOffset < 0) PipBoyDataRenderer.questScrollOffset = 0;
                return true;
            } else if (mouseX > rightPanelX && mouseX <= screenX + CRT_WIDTH - 10 && mouseY >= panelTop && mouseY <= panelBot) {
                PipBoyDataRenderer.questDetailScrollOffset = (int)(PipBoyDataRenderer.questDetailScrollOffset - deltaY * 15);
                if (PipBoyDataRenderer.questDetailScrollOffset < 0) PipBoyDataRenderer.questDetailScrollOffset = 0;
                return true;
            }
        }

        if (currentTab == PipboyTab.DATA && currentDataSubTab == DataSubTab.WORKSHOPS && powerState == PowerState.ON) {
            if (mouseX >= screenX + 10 && mouseX <= rightPanelX && mouseY >= panelTop && mouseY <= panelBot) {
                PipBoyDataRenderer.workshopScrollOffset = (int)(PipBoyDataRenderer.workshopScrollOffset - deltaY * 15);
                if (PipBoyDataRenderer.workshopScrollOffset < 0) PipBoyDataRenderer.workshopScrollOffset = 0;
                return true;
            }
        }

        if (currentTab == PipboyTab.DATA && currentDataSubTab == DataSubTab.STATS && powerState == PowerState.ON) {
            if (mouseX >= screenX + 10 && mouseX <= rightPanelX && mouseY >= panelTop && mouseY <= panelBot) {
                PipBoyDataRenderer.statsScrollOffset = (int)(PipBoyDataRenderer.statsScrollOffset - deltaY * 15);
                if (PipBoyDataRenderer.statsScrollOffset < 0) PipBoyDataRenderer.statsScrollOffset = 0;
                return true;
            } else if (mouseX > rightPanelX && mouseX <= screenX + CRT_WIDTH - 10 && mouseY >= panelTop && mouseY <= panelBot) {
                PipBoyDataRenderer.statsDetailScrollOffset = (int)(PipBoyDataRenderer.statsDetailScrollOffset - deltaY * 15);
                if (PipBoyDataRenderer.statsDetailScrollOffset < 0) PipBoyDataRenderer.statsDetailScrollOffset = 0;
                return true;
            }
        }

        if (currentTab == PipboyTab.DATA && currentDataSubTab == DataSubTab.ARCHIVES && powerState == PowerState.ON) {
            // In archive full view the list shrinks to 60 pixels, so the split between list and
            // detail moves left to screenX + 60.
            int arcListW = PipBoyDataRenderer.archiveFullView ? 60 : listW;
            int arcRightPanelX = screenX + arcListW;
            if (mouseX >= screenX + 10 && mouseX <= arcRightPanelX && mouseY >= panelTop && mouseY <= panelBot) {
                PipBoyDataRenderer.archiveScrollOffset = (int)(PipBoyDataRenderer.archiveScrollOffset - deltaY * 15);
                if (PipBoyDataRenderer.archiveScrollOffset < 0) PipBoyDataRenderer.archiveScrollOffset = 0;
                return true;
            } else if (mouseX > arcRightPanelX && mouseX <= screenX + CRT_WIDTH - 10 && mouseY >= panelTop && mouseY <= panelBot) {
                PipBoyDataRenderer.archiveDetailScrollOffset = (int)(PipBoyDataRenderer.archiveDetailScrollOffset - deltaY * 15);
                if (PipBoyDataRenderer.archiveDetailScrollOffset < 0) PipBoyDataRenderer.archiveDetailScrollOffset = 0;
                return true;
            }
        }

        // MAP zoom
        if (currentTab == PipboyTab.MAP && powerState == PowerState.ON) {
            int centerX = screenX + (CRT_WIDTH / 2);
            int mapW = 200, mapH = 120;
            int mapX = centerX - (mapW / 2), mapY = screenY + 35;
            if (mouseX >= mapX && mouseX <= mapX + mapW && mouseY >= mapY && mouseY <= mapY + mapH) {
                // Zoom changes by a factor of 1.2 per notch, bounded to 0.25 to 16. The
                // right-click hit test divides block offsets by mapZoom to get pixels, so a larger
                // value fits more blocks into each pixel. Example: 1.0 scrolled up twice becomes
                // 1.44.
                if (deltaY > 0) PipBoyMapRenderer.mapZoom = Math.min(16.0, PipBoyMapRenderer.mapZoom * 1.2);
                else if (deltaY < 0) PipBoyMapRenderer.mapZoom = Math.max(0.25, PipBoyMapRenderer.mapZoom / 1.2);
                return true;
            }
        }

        // RADIO scrolling
        if (currentTab == PipboyTab.RADIO && powerState == PowerState.ON) {
            int radioLeftPanelW = 180;
            int radioHudY = screenY + CRT_HEIGHT - 15;
            int radioPanelTop = screenY + 40;
            int radioPanelBot = radioHudY - 8;
            // The radio list area runs from screenX + 8 to screenX + 174 horizontally, within the
            // same vertical panel bounds as the other tabs.
            if (mouseX >= screenX + 8 && mouseX <= screenX + radioLeftPanelW - 6 && mouseY >= radioPanelTop && mouseY <= radioPanelBot) {
                PipBoyRadioRenderer.radioScrollOffset = (int)(PipBoyRadioRenderer.radioScrollOffset - deltaY * 15);
                PipBoyRadioRenderer.radioScrollOffset = Mth.clamp(PipBoyRadioRenderer.radioScrollOffset, 0, PipBoyRadioRenderer.radioScrollMax);
                return true;
            }
        }

        // Dial scrolling
        if (mouseX >= dialHitboxX && mouseX <= dialHitboxX + dialHitboxW && mouseY >= dialHitboxY && mouseY <= dialHitboxY + dialHitboxH) {
            // Checked last, so the dials only get scroll events no panel took. Scrolling up
            // selects the previous tab or sub-tab and scrolling down the next.
            if (deltaY > 0) cycleTab(-1);
            else if (deltaY < 0) cycleTab(1);
            return true;
        } else if (mouseX >= subDialHitboxX && mouseX <= subDialHitboxX + subDialHitboxW && mouseY >= subDialHitboxY && mouseY <= subDialHitboxY + subDialHitboxH) {
            if (deltaY > 0) cycleSubTab(-1);
            else if (deltaY < 0) cycleSubTab(1);
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, deltaX, deltaY);
    }

    /**
     * Clicks are handled in a fixed priority: the open marker menu, the map, the power button,
     * then, only with power ON, tabs, sub-tabs, inventory right-click, dials and the per-tab
     * panels. Anything unhandled falls through to the container screen's own click handling.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // While the marker menu is open every click is consumed: a click on the name box goes to
        // it, a left click on a menu row adds a marker, and any other click just closes the menu.
        if (showingMarkerMenu) {
            int menuW = 70;
            int menuH = PipBoyTabRenderer.MarkerType.values().length * 12 + 4;
            if (markerNameInput != null && markerNameInput.isMouseOver(mouseX, mouseY)) {
                return markerNameInput.mouseClicked(mouseX, mouseY, button);
            }
            if (button == 0 && mouseX >= markerMenuX && mouseX <= markerMenuX + menuW && mouseY >= markerMenuY && mouseY <= markerMenuY + menuH) {
                // Rows start 2 pixels below the menu top. Example: a click 15 pixels below
                // markerMenuY gives (15 - 2) / 12 = 1, the second marker type.
                int clickedIdx = (int) (mouseY - markerMenuY - 2) / 12;
                if (clickedIdx >= 0 && clickedIdx < PipBoyTabRenderer.MarkerType.values().length) {
                    PipBoyMapRenderer.MarkerType type = PipBoyTabRenderer.MarkerType.values()[clickedIdx].toMapType();
                    String mName = markerNameInput.getValue().trim();
                    // A blank name falls back to the type's enum name.
                    if (mName.isEmpty()) mName = type.name();
                    // The marker is placed at the position captured when the menu opened and the
                    // marker list is saved straight away.
                    PipBoyMapRenderer.customMarkers.add(new PipBoyMapRenderer.MapMarker(pendingMarkerPos, type, mName));
                    PipBoyMapRenderer.saveMarkers();
                    minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                }
            }
            showingMarkerMenu = false;
            if (markerNameInput != null) markerNameInput.setVisible(false);
            return true;
        }

        int screenX = this.leftPos + BORDER_THICKNESS;
        int screenY = this.topPos + 16 + BORDER_THICKNESS;

        // Map interactions
        if (currentTab == PipboyTab.MAP && powerState == PowerState.ON) {
            int centerX = screenX + (CRT_WIDTH / 2);
            int mapW = 200, mapH = 120;
            // The map is a 200 by 120 rectangle centred horizontally and 35 pixels below the CRT
            // top; mouseScrolled uses the same rectangle for zoom.
            int mapX = centerX - (mapW / 2), mapY = screenY + 35;
            if (mouseX >= mapX && mouseX <= mapX + mapW && mouseY >= mapY && mouseY <= mapY + mapH) {
                if (button == 0) {
                    // getMapClickPos converts the click into a world position; when it returns
                    // null the left click is not consumed here and falls through to later
                    // handlers.
                    pendingMarkerPos = PipBoyMapRenderer.getMapClickPos(minecraft, (int)mouseX, (int)mouseY, screenX, screenY, CRT_WIDTH);
                    if (pendingMarkerPos != null) {
                        showingMarkerMenu = true;
                        markerMenuX = (int) mouseX;
                        markerMenuY = (int) mouseY;
                        if (markerNameInput != null) {
                            markerNameInput.setX(markerMenuX);
                            // The name box sits 14 pixels above the menu and takes focus, so
                            // typing reaches it through keyPressed.
                            markerNameInput.setY(markerMenuY - 14);
                            markerNameInput.setValue("");
                            markerNameInput.setVisible(true);
                            this.setFocused(markerNameInput);
                        }
                        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 0.8F));
                        return true;
                    }
                } else if (button == 1) {
                    boolean removed = false;
                    // Marker screen positions are rebuilt from the map centre plus the block
                    // offset from the panned centre divided by mapZoom. Example: with mapZoom 2, a
                    // marker 20 blocks east of the centre sits 10 pixels right of the map centre.
                    double exactX = minecraft.player.getX() + PipBoyMapRenderer.mapPanX;
                    double exactZ = minecraft.player.getZ() + PipBoyMapRenderer.mapPanZ;
                    for (int i = 0; i < PipBoyMapRenderer.customMarkers.size(); i++) {
                        PipBoyMapRenderer.MapMarker m = PipBoyMapRenderer.customMarkers.get(i);
                        double mdx = m.pos.getX() - exactX;
                        double mdz = m.pos.getZ() - exactZ;
                        int mDrawX = mapX + mapW / 2 + (int)(mdx / PipBoyMapRenderer.mapZoom);
                        int mDrawY = mapY + mapH / 2 + (int)(mdz / PipBoyMapRenderer.mapZoom);
                        // The first marker within 5 pixels on both axes is removed and the list
                        // saved; if none is hit, the right button starts a map drag instead.
                        if (Math.abs(mouseX - mDrawX) <= 5 && Math.abs(mouseY - mDrawY) <= 5) {
                            PipBoyMapRenderer.customMarkers.remove(i);
                            PipBoyMapRenderer.saveMarkers();
                            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 0.6F));
                            removed = true;
                            break;
                        }
                    }
                    if (!removed) isDraggingMap = true;
                    return true;
                } else if (button == 2) {
                    // A middle click recentres the map on the player by clearing both pan offsets.
                    PipBoyMapRenderer.mapPanX = 0; PipBoyMapRenderer.mapPanZ = 0;
                    minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.2F));
                    return true;
                }
            }
        }

        // Power button
        if (button == 0 && mouseX >= powerHitboxX && mouseX <= powerHitboxX + powerHitboxW && mouseY >= powerHitboxY && mouseY <= powerHitboxY + powerHitboxH) {
            // The power button works in every power state and reverses a transition in progress;
            // each press restarts powerStateTime, so the new animation starts from its beginning.
            if (powerState == PowerState.ON || powerState == PowerState.TURNING_ON) {
                powerState = PowerState.TURNING_OFF; powerStateTime = System.currentTimeMillis();
                minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 0.8F));
            } else if (powerState == PowerState.OFF || powerState == PowerState.TURNING_OFF) {
                powerState = PowerState.TURNING_ON; powerStateTime = System.currentTimeMillis();
                minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.2F));
            }
            return true;
        }

        // Without power ON nothing below runs and the click goes to the parent handler.
        if (powerState != PowerState.ON) return super.mouseClicked(mouseX, mouseY, button);

        // Main tab navigation
        if (button == 0) {
            int tabY = screenY + 8;
            int usableW = CRT_WIDTH - 20;
            int leftPanelPadding = 10;
            // Tabs share 280 pixels evenly: with 5 tabs each slot is 56 wide, so tab i is centred
            // at screenX + 10 + 56 * i + 28, putting STAT at screenX + 38. Each hit area is the
            // label width plus 4 pixels on each side and 12 pixels tall.
            int tabSpacing = usableW / PipboyTab.values().length;

            for (int i = 0; i < PipboyTab.values().length; i++) {
                PipboyTab tab = PipboyTab.values()[i];
                int tabX = screenX + leftPanelPadding + (i * tabSpacing) + tabSpacing / 2;
                int w = font.width(tab.label);

                if (mouseX >= tabX - w / 2 - 4 && mouseX <= tabX + w / 2 + 4 && mouseY >= tabY && mouseY <= tabY + 12) {
                    // Clicking the tab already shown is consumed without flicker or sound; unlike
                    // cycleTab, a click never turns the dial.
                    if (currentTab != tab) {
                        currentTab = tab; lastTabSwitchTime = System.currentTimeMillis();
                        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                    }
                    return true;
                }
            }

            // Sub tab navigation
            int subTabY = screenY + 24;
            // Sub-tabs use the same even spacing on a row 24 pixels below the CRT top, divided by
            // their own count; three STAT sub-tabs get 93 pixels each.
            int subStartX = screenX + leftPanelPadding;

            if (currentTab == PipboyTab.STAT) {
                int subTabSpacing = usableW / StatSubTab.values().length;
                for (int i = 0; i < StatSubTab.values().length; i++) {
                    StatSubTab subTab = StatSubTab.values()[i];
                    int subX = subStartX + (i * subTabSpacing) + subTabSpacing / 2;
                    int w = font.width(subTab.label);
                    if (mouseX >= subX - w / 2 - 4 && mouseX <= subX + w / 2 + 4 && mouseY >= subTabY && mouseY <= subTabY + 12) {
                        if (currentStatSubTab != subTab) {
                            currentStatSubTab = subTab; lastSubTabSwitchTime = System.currentTimeMillis();
                            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                        }
                        return true;
                    }
                }
            } else if (currentTab == PipboyTab.INV) {
                // Must stay in the same order as the category array in cycleSubTab; five
                // categories get 56 pixels each.
                FalloutGuiConstants.ItemCategory[] categories = {
                        FalloutGuiConstants.ItemCategory.WEAPONS, FalloutGuiConstants.ItemCategory.APPAREL,
                        FalloutGuiConstants.ItemCategory.AID, FalloutGuiConstants.ItemCategory.MISC, FalloutGuiConstants.ItemCategory.AMMO
                };
                int subTabSpacing = usableW / categories.length;
                for (int i = 0; i < categories.length; i++) {
                    FalloutGuiConstants.ItemCategory cat = categories[i];
                    int subX = subStartX + (i * subTabSpacing) + subTabSpacing / 2;
                    int w = font.width(cat.label);
                    if (mouseX >= subX - w / 2 - 4 && mouseX <= subX + w / 2 + 4 && mouseY >= subTabY && mouseY <= subTabY + 12) {
                        if (currentInvCategory != cat) {
                            currentInvCategory = cat; lastSubTabSwitchTime = System.currentTimeMillis();
                            // The list is rebuilt as soon as the category changes, which may clear
                            // the preview if its slot is not in the new category.
                            updateInventoryList();
                            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                        }
                        return true;
                    }
                }
            } else if (currentTab == PipboyTab.DATA) {
                int subTabSpacing = usableW / DataSubTab.values().length;
                for (int i = 0; i < DataSubTab.values().length; i++) {
                    DataSubTab subTab = DataSubTab.values()[i];
                    int subX = subStartX + (i * subTabSpacing) + subTabSpacing / 2;
                    int w = font.width(subTab.label);
                    if (mouseX >= subX - w / 2 - 4 && mouseX <= subX + w / 2 + 4 && mouseY >= subTabY && mouseY <= subTabY + 12) {
                        if (currentDataSubTab != subTab) {
                            currentDataSubTab = subTab; lastSubTabSwitchTime = System.currentTimeMillis();
                            // Switching to STATS asks the server for fresh statistics, the same
                            // request init and cycleSubTab send.
                            if (subTab == DataSubTab.STATS && this.minecraft.getConnection() != null) {
                                this.minecraft.getConnection().send(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.REQUEST_STATS));
                            }
                            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                        }
                        return true;
                    }
                }
            } else if (currentTab == PipboyTab.MAP) {
                int subTabSpacing = usableW / MapSubTab.values().length;
                for (int i = 0; i < MapSubTab.values().length; i++) {
                    MapSubTab subTab = MapSubTab.values()[i];
                    int subX = subStartX + (i * subTabSpacing) + subTabSpacing / 2;
                    int w = font.width(subTab.label);
                    if (mouseX >= subX - w / 2 - 4 && mouseX <= subX + w / 2 + 4 && mouseY >= subTabY && mouseY <= subTabY + 12) {
                        if (currentMapSubTab != subTab) {
                            currentMapSubTab = subTab; lastSubTabSwitchTime = System.currentTimeMillis();
                            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                        }
                        return true;
                    }
                }
            }
        }

        // Inventory right-click actions
        if (button == 1 && currentTab == PipboyTab.INV && this.inventoryList != null && this.inventoryList.isMouseOver(mouseX, mouseY)) {
            // A right click anywhere over the list acts on the previewed item, not on the row
            // under the cursor; without a preview the click falls through.
            if (this.previewSlot != -1 && !this.previewStack.isEmpty()) {
                handleItemAction(this.previewStack, this.previewSlot);
                return true;
            }
        }

        // Dial click cycling
        if (mouseX >= dialHitboxX && mouseX <= dialHitboxX + dialHitboxW && mouseY >= dialHitboxY && mouseY <= dialHitboxY + dialHitboxH) {
            // Left click steps to the previous tab and right click to the next.
            if (button == 0) cycleTab(-1); else if (button == 1) cycleTab(1);
            return true;
        }

        if (mouseX >= subDialHitboxX && mouseX <= subDialHitboxX + subDialHitboxW && mouseY >= subDialHitboxY && mouseY <= subDialHitboxY + subDialHitboxH) {
            // Same buttons on the sub-dial: left goes back one sub-tab, right goes forward.
            if (button == 0) cycleSubTab(-1); else if (button == 1) cycleSubTab(1);
            return true;
        }

        // Same vertical panel bounds as mouseScrolled: screenY + 40 to screenY + 157.
        int panelTop = screenY + 40;
        int panelBot = screenY + CRT_HEIGHT - 23;
        boolean insidePanel = (mouseY >= panelTop && mouseY <= panelBot);

        // STAT tab click handling
        if (currentTab == PipboyTab.STAT && button == 0) {
            boolean handledButton = false;

            // Action and plus or minus buttons are tested before the panel check, so they respond
            // even outside the panel bounds.
            for (PipBoyStatRenderer.ButtonHitbox hb : PipBoyStatRenderer.buttonHitboxes) {
                if (mouseX >= hb.x && mouseX <= hb.x + hb.w && mouseY >= hb.y && mouseY <= hb.y + hb.h) {
                    handledButton = true;
                    if (hb.actionHitbox) {
                        // actionType 0 moves SPECIAL allocation to CONFIRMING, 1 returns it to
                        // NORMAL and zeroes every pending count, 2 sends one packet per stat with
                        // pending points and then resets, and 3 sets ALLOCATING; 4 to 6 do the
                        // same for a single perk index: hold it for confirmation, send the toggle
                        // packet, or drop it.
                        if (hb.actionType == 0) PipBoyStatRenderer.allocState = PipBoyStatRenderer.AllocState.CONFIRMING;
                        else if (hb.actionType == 1) {
                            PipBoyStatRenderer.allocState = PipBoyStatRenderer.AllocState.NORMAL;
                            for (SpecialStat s : SpecialStat.values()) PipBoyStatRenderer.pendingAlloc.put(s, 0);
                        } else if (hb.actionType == 2) {
                            for (SpecialStat s : SpecialStat.values()) {
                                int points = PipBoyStatRenderer.pendingAlloc.getOrDefault(s, 0);
                                // Stats with zero pending points send nothing, so confirming with
                                // nothing pending only resets the state.
                                if (points > 0)
                                    PacketHandler.sendToServer(new C2SAllocateSpecialPointPacket(s, points));
                            }
                            PipBoyStatRenderer.allocState = PipBoyStatRenderer.AllocState.NORMAL;
                            for (SpecialStat s : SpecialStat.values()) PipBoyStatRenderer.pendingAlloc.put(s, 0);
                        } else if (hb.actionType == 3) PipBoyStatRenderer.allocState = PipBoyStatRenderer.AllocState.ALLOCATING;
                        else if (hb.actionType == 4) {
                            PipBoyStatRenderer.perkAllocState = PipBoyStatRenderer.AllocState.CONFIRMING;
                            PipBoyStatRenderer.pendingPerkUnlock = hb.targetIndex;
                        } else if (hb.actionType == 5) {
                            PacketHandler.sendToServer(new C2STogglePerkPacket(PipBoyStatRenderer.pendingPerkUnlock));
                            PipBoyStatRenderer.perkAllocState = PipBoyStatRenderer.AllocState.NORMAL;
                            PipBoyStatRenderer.pendingPerkUnlock = -1;
                        } else if (hb.actionType == 6) {
                            PipBoyStatRenderer.perkAllocState = PipBoyStatRenderer.AllocState.NORMAL;
                            PipBoyStatRenderer.pendingPerkUnlock = -1;
                        }
                    }
                    else {
                        // Only the +/- buttons carry a SpecialStat index.
                        SpecialStat stat = SpecialStat.values()[hb.targetIndex];
                        // Minus cannot take a stat below 0, and once no stat has pending points
                        // the state returns to NORMAL. Example: one stat pending at 1 and all
                        // others 0; minus makes it 0 and leaves ALLOCATING.
                        if (!hb.isPlus) {
                            int val = PipBoyStatRenderer.pendingAlloc.get(stat);
                            if (val > 0) PipBoyStatRenderer.pendingAlloc.put(stat, val - 1);
                            boolean any = false;
                            for (SpecialStat s : SpecialStat.values()) {
                                if (PipBoyStatRenderer.pendingAlloc.get(s) > 0) {
                                    any = true; break;
                                }
                            }
                            if (!any) PipBoyStatRenderer.allocState = PipBoyStatRenderer.AllocState.NORMAL;
                        } else {
                            // Plus enters ALLOCATING and adds one pending point to the stat; the
                            // points reach the server only through actionType 2.
                            PipBoyStatRenderer.allocState = PipBoyStatRenderer.AllocState.ALLOCATING;
                            int val = PipBoyStatRenderer.pendingAlloc.get(stat);
                            PipBoyStatRenderer.pendingAlloc.put(stat, val + 1);
                        }
                    }
                    minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                    return true;
                }
            }

            if (!handledButton && insidePanel) {
                // Selecting a SPECIAL stat is blocked while a confirmation is pending, and a new
                // selection resets the detail scroll.
                if (currentStatSubTab == StatSubTab.SPECIAL && PipBoyStatRenderer.allocState != PipBoyStatRenderer.AllocState.CONFIRMING) {
                    for (PipBoyStatRenderer.SpecialHitbox hb : PipBoyStatRenderer.specialHitboxes) {
                        if (mouseX >= hb.x && mouseX <= hb.x + hb.w && mouseY >= hb.y && mouseY <= hb.y + hb.h) {
                            PipBoyStatRenderer.selectedSpecialStat = SpecialStat.values()[hb.index];
                            PipBoyStatRenderer.specialDetailScrollOffset = 0;
                            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                            return true;
                        }
                    }
                }
                else if (currentStatSubTab == StatSubTab.PERKS && PipBoyStatRenderer.perkAllocState != PipBoyStatRenderer.AllocState.CONFIRMING) {
                    for (PipBoyStatRenderer.PerkCategoryHitbox hb : PipBoyStatRenderer.perkCategoryHitboxes) {
                        if (mouseX >= hb.x && mouseX <= hb.x + hb.w && mouseY >= hb.y && mouseY <= hb.y + hb.h) {
                            // Each click toggles the category in the expanded set, so several perk
                            // categories can be open at once.
                            if (PipBoyStatRenderer.expandedPerkCategories.contains(hb.stat)) PipBoyStatRenderer.expandedPerkCategories.remove(hb.stat);
                            else PipBoyStatRenderer.expandedPerkCategories.add(hb.stat);
                            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                            return true;
                        }
                    }
                    for (PipBoyStatRenderer.PerkHitbox hb : PipBoyStatRenderer.perkHitboxes) {
                        if (mouseX >= hb.x && mouseX <= hb.x + hb.w && mouseY >= hb.y && mouseY <= hb.y + hb.h) {
                            // Selecting a perk resets its detail scroll; it is blocked while a
                            // perk confirmation is pending, by the check above.
                            PipBoyStatRenderer.selectedPerkIndex = hb.perkIndex;
                            PipBoyStatRenderer.perkDetailScrollOffset = 0;
                            minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                            return true;
                        }
                    }
                }
            }
        }

        // DATA tab click handling
        if (insidePanel && button == 0) {
            if (currentTab == PipboyTab.DATA && currentDataSubTab == DataSubTab.QUESTS) {
                for (PipBoyDataRenderer.QuestHitbox hb : PipBoyDataRenderer.questHitboxes) {
                    if (mouseX >= hb.x && mouseX <= hb.x + hb.w && mouseY >= hb.y && mouseY <= hb.y + hb.h) {
                        PipBoyDataRenderer.questDetailScrollOffset = 0;
                        if (hb.isCategory) {
                            // Only one quest category is expanded at a time, and clicking the open
                            // one collapses it; every hit resets the detail scroll.
                            if (hb.category.equals(PipBoyDataRenderer.expandedQuestCategory)) PipBoyDataRenderer.expandedQuestCategory = null;
                            else PipBoyDataRenderer.expandedQuestCategory = hb.category;
                        } else {
                            PipBoyDataRenderer.selectedQuest = hb.advancement;
                        }
                        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                        return true;
                    }
                }
            }
            if (currentTab == PipboyTab.DATA && currentDataSubTab == DataSubTab.STATS) {
                for (PipBoyDataRenderer.StatCatHitbox hb : PipBoyDataRenderer.statHitboxes) {
                    if (mouseX >= hb.x && mouseX <= hb.x + hb.w && mouseY >= hb.y && mouseY <= hb.y + hb.h) {
                        if (hb.isCategory) {
                            PipBoyDataRenderer.selectedStatCategory = hb.category;
                            // Only the S.P.E.C.I.A.L. effects category expands into sub-stats
                            if (hb.category.equals("S.P.E.C.I.A.L. EFFECTS")) {
                                // Clicking this category toggles it between expanded and
                                // collapsed, while selecting any other category collapses it;
                                // every category click also clears the sub-stat selection and the
                                // list scroll.
                                if (PipBoyDataRenderer.internalExpandedStatCategory == null) PipBoyDataRenderer.internalExpandedStatCategory = hb.category;
                                else PipBoyDataRenderer.internalExpandedStatCategory = null;
                            }
                            else PipBoyDataRenderer.internalExpandedStatCategory = null;
                            PipBoyDataRenderer.internalSelectedSubStat = null;
                            PipBoyDataRenderer.statsScrollOffset = 0;
                        } else {
                            PipBoyDataRenderer.internalSelectedSubStat = hb.subCategory;
                        }
                        PipBoyDataRenderer.statsDetailScrollOffset = 0;
                        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                        return true;
                    }
                }
            }
            if (currentTab == PipboyTab.DATA && currentDataSubTab == DataSubTab.ARCHIVES) {
                for (PipBoyDataRenderer.ArchiveHitbox hb : PipBoyDataRenderer.archiveHitboxes) {
                    if (mouseX >= hb.x && mouseX <= hb.x + hb.w && mouseY >= hb.y && mouseY <= hb.y + hb.h) {
                        // Choosing an archive returns to its first page and the top of its detail
                        // text.
                        PipBoyDataRenderer.selectedArchiveIndex = hb.index;
                        PipBoyDataRenderer.archiveDetailScrollOffset = 0;
                        PipBoyDataRenderer.archivePageIndex = 0;
                        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                        return true;
                    }
                }
            }

            // RADIO station selection
            if (currentTab == PipboyTab.RADIO) {
                for (PipBoyRadioRenderer.RadioHitbox hb : PipBoyRadioRenderer.radioHitboxes) {
                    if (mouseX >= hb.x && mouseX <= hb.x + hb.w && mouseY >= hb.y && mouseY <= hb.y + hb.h) {
                        // Clicking the selected station deselects it to -1 without calling
                        // onStationSelected; only choosing a different station calls it.
                        if (PipBoyRadioRenderer.selectedStationIndex == hb.stationIndex) PipBoyRadioRenderer.selectedStationIndex = -1;
                        else {
                            PipBoyRadioRenderer.selectedStationIndex = hb.stationIndex;
                            PipBoyRadioRenderer.onStationSelected(hb.stationIndex);
                        }
                        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                        return true;
                    }
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Only a right click can start a drag, so only the right button's release ends one.
        if (button == 1) isDraggingMap = false;
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isDraggingMap && powerState == PowerState.ON && currentTab == PipboyTab.MAP) {
            // Drag deltas are pixels; multiplying by mapZoom turns them into blocks, and
            // subtracting makes the map follow the cursor. Example: dragging 3 pixels right at
            // mapZoom 2 lowers mapPanX by 6.
            PipBoyMapRenderer.mapPanX -= dragX * PipBoyMapRenderer.mapZoom;
            PipBoyMapRenderer.mapPanZ -= dragY * PipBoyMapRenderer.mapZoom;
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // While the name box is visible and focused it takes every key, the inventory key
        // included; Escape here closes only the marker menu, not the screen.
        if (markerNameInput != null && markerNameInput.isVisible() && markerNameInput.isFocused()) {
            if (key == GLFW.GLFW_KEY_ESCAPE) { showingMarkerMenu = false; markerNameInput.setVisible(false); return true; }
            markerNameInput.keyPressed(key, scanCode, modifiers);
            return true;
        }

        // Checked before the close keys, so with an item previewed on INV the E key acts on the
        // item instead of closing; E is also the default inventory key.
        if (currentTab == PipboyTab.INV && !this.previewStack.isEmpty() && this.previewSlot != -1) {
            if (key == GLFW.GLFW_KEY_E || key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_SPACE) { handleItemAction(this.previewStack, this.previewSlot); return true; }
        }

        if (currentTab == PipboyTab.DATA && currentDataSubTab == DataSubTab.ARCHIVES && PipBoyDataRenderer.selectedArchiveIndex >= 0 && powerState == PowerState.ON) {
            if (key == GLFW.GLFW_KEY_F) {
                // Full view shrinks the archive list to 60 pixels, which also moves the scroll
                // split in mouseScrolled.
                PipBoyDataRenderer.archiveFullView = !PipBoyDataRenderer.archiveFullView;
                minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                return true;
            }

            List<PipBoyArchives> arcs = ArchiveManager.getArchivesMap();
            // Skips paging when the selected index is past the archive list; page keys apply only
            // with more than one page.
            if (PipBoyDataRenderer.selectedArchiveIndex < arcs.size()) {
                int pageCount = arcs.get(PipBoyDataRenderer.selectedArchiveIndex).getEntries().size();
                if (pageCount > 1) {
                    if (key == GLFW.GLFW_KEY_LEFT || key == GLFW.GLFW_KEY_A) {
                        // Wraps around: with 3 pages, Left from page 0 gives (0 - 1 + 3) % 3 = 2,
                        // and Right from page 2 gives 0.
                        PipBoyDataRenderer.archivePageIndex = (PipBoyDataRenderer.archivePageIndex - 1 + pageCount) % pageCount;
                        PipBoyDataRenderer.archiveDetailScrollOffset = 0;
                        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                        return true;
                    } else if (key == GLFW.GLFW_KEY_RIGHT || key == GLFW.GLFW_KEY_D) {
                        PipBoyDataRenderer.archivePageIndex = (PipBoyDataRenderer.archivePageIndex + 1) % pageCount;
                        PipBoyDataRenderer.archiveDetailScrollOffset = 0;
                        minecraft.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                        return true;
                    }
                }
            }
        }

        // Escape and the inventory key close the container through the player, so the server side
        // closes the menu too.
        if (key == GLFW.GLFW_KEY_ESCAPE || this.minecraft.options.keyInventory.matches(key, scanCode)) {
            minecraft.player.closeContainer();
            return true;
        }

        return super.keyPressed(key, scanCode, modifiers);
    }

    @Override
    public void removed() {
        super.removed();
        // Map data is saved each time the screen is removed, after the parent's cleanup.
        PipBoyMapRenderer.saveMapData();
    }
}
