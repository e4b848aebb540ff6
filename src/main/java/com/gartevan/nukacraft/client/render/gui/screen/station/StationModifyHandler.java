/*
 * Keeps the client-side state behind a power-armor station screen: the inventory category filter,
 * and a modify mode that edits trims, decals, paint colors and rust on the equipped frame parts.
 * toggleModifyMode scans the screen's menu slots for ArmorPart stacks and picks a target part.
 * rebuildModifyOptions then fills the option lists for the current tab, and the screen reads those
 * lists and calls applySelectedCustomization or removeSelectedCustomization. Each change is sent
 * to the server as a C2SApplyCustomizationPacket and also written into the client stacks straight
 * away. Paint colors are held both as packed RGB and as hue, saturation and value, and the slider,
 * hex and HSV-box setters keep the two in step.
 */
package com.gartevan.nukacraft.client.render.gui.screen.station;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.data.tags.CustomTagManager;
import com.gartevan.nukacraft.common.data.utils.PowerArmorStateHalper;
import com.gartevan.nukacraft.common.foundation.container.ItemTransferHelper;
import com.gartevan.nukacraft.common.foundation.items.frame.ArmorPart;
import com.gartevan.nukacraft.common.foundation.items.misc.IndustrialAbraxoItem;
import com.gartevan.nukacraft.common.foundation.items.misc.PaintJobItem;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SApplyCustomizationPacket;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class StationModifyHandler {

    /**
     * Inventory filter categories in display order; each label is the tab text and matches
     * INV_TABS entry for entry.
     */
    public enum StationCategory {
        ALL("ALL"), HELMET("HEAD"), CHEST("BODY"), ARMS("ARMS"), LEGS("LEGS");
        public final String label;
        StationCategory(String l) { label = l; }
        /**
         * Both directions wrap around: LEGS.next() gives ALL (ordinal 5 reaches values().length
         * and resets to 0), and ALL.prev() gives LEGS.
         */
        public StationCategory next() { int index = ordinal()+1; if(index>=values().length) index=0; return values()[index]; }
        public StationCategory prev() { int index = ordinal()-1; if(index<0) index=values().length-1; return values()[index]; }
    }

    public static final String[] INV_TABS = { "ALL", "HEAD", "BODY", "ARMS", "LEGS" };
    /**
     * Tab indices used throughout the handler follow this order: 0 trims, 1 decals, 2 paint, 3
     * condition (rust).
     */
    public static final String[] MOD_TABS = { "TRIMS", "DECALS", "PAINT", "COND." };
    public static final int MODIFY_TAB_COUNT = 4;
    public static final String[] MODIFY_TAB_NAMES = MOD_TABS;
    public static final String[] PAINT_SUB_NAMES = { "BASE", "TRIM", "EYES", "DECAL" };
    public static final int SWATCH_SIZE = 16;
    public static final int SWATCH_GAP = 2;
    public static final int SWATCH_COLS = 5;
    /**
     * Static, so it is shared by every handler instance and lasts across screens. It is kept
     * most-recent first and is rebuilt into the paint swatches after the sixteen presets.
     */
    public static final List<Integer> RECENT_COLORS = new ArrayList<>(List.of(0x95AEC0, 0xC0392B, 0x2980B9));
    private final StationScreenAccess screen;
    private StationCategory currentCategory = StationCategory.ALL;
    private boolean isModifyMode = false;
    private int modifyTabIndex = 0;
    private int modifyScrollOffset = 0;
    private int modifySelectedIndex = 0;
    /**
     * Trim and decal tabs list resource ids here. The paint and condition tabs use
     * modifyStringOptions instead, with one modifyColorSwatches entry per row.
     */
    private final List<ResourceLocation> modifyOptions = new ArrayList<>();
    /**
     * Maps each trim or decal id to its display name, with duplicates numbered by buildNameCache.
     */
    private final Map<ResourceLocation, String> modifyNameCache = new HashMap<>();
    private final List<String> modifyStringOptions = new ArrayList<>();
    private final List<Integer> modifyColorSwatches = new ArrayList<>();
    /**
     * Parallel to equippedPartNames: the menu slot index and the display name of each equipped
     * ArmorPart, in slot order.
     */
    private final List<Integer> equippedPartSlots = new ArrayList<>();
    private final List<String> equippedPartNames = new ArrayList<>();
    /**
     * 0 targets all equipped parts; a value k above 0 targets equippedPartSlots.get(k - 1).
     */
    private int modifyPartIndex = 0;
    private boolean isPartDropdownOpen = false;
    /**
     * Indexes PAINT_SUB_NAMES and picks which color channel of the part a paint apply writes.
     */
    private int paintSubTab = 0;
    /**
     * Packed 0xRRGGBB with no alpha; currentHue, currentSat and currentVal below mirror it, each
     * kept in the 0 to 1 range.
     */
    private int activeCustomColor = 0xFFFFFF;
    private int draggingSlider = -1;
    private boolean isAdvancedColor = false;
    private float currentHue = 0f, currentSat = 1f, currentVal = 1f;
    private int draggingAdvanced = -1;
    private boolean isHexInputActive = false;
    private String currentHexInput = "";
    public StationModifyHandler(StationScreenAccess screen) { this.screen = screen; }

    public StationCategory getCurrentCategory() { return currentCategory; }
    public void setCurrentCategory(StationCategory cat) { currentCategory = cat; }
    public boolean isModifyMode() { return isModifyMode; }
    public int getModifyTabIndex() { return modifyTabIndex; }
    public void setModifyTabIndex(int idx) { modifyTabIndex = idx; }
    public int getModifyScrollOffset() { return modifyScrollOffset; }
    public int getModifySelectedIndex() { return modifySelectedIndex; }
    public void setModifySelectedIndex(int idx) { modifySelectedIndex = idx; }
    public List<ResourceLocation> getModifyOptions() { return modifyOptions; }
    public List<String> getModifyStringOptions() { return modifyStringOptions; }
    public List<Integer> getModifyColorSwatches() { return modifyColorSwatches; }
    public List<Integer> getEquippedPartSlots() { return equippedPartSlots; }
    public List<String> getEquippedPartNames() { return equippedPartNames; }
    public int getModifyPartIndex() { return modifyPartIndex; }
    public void setModifyPartIndex(int idx) { modifyPartIndex = idx; updateScreenPreview(); }
    /**
     * Index 0 (all parts) clears the preview with slot -1. Any other index previews the stack in
     * that part's menu slot.
     */
    public void updateScreenPreview() {
        if (modifyPartIndex == 0) { screen.setPreview(ItemStack.EMPTY, -1, false); }
        else { int slot = equippedPartSlots.get(modifyPartIndex - 1);
            screen.setPreview(screen.getMenuSlots().get(slot).getItem(), slot, true); }
    }
    public boolean isPartDropdownOpen() { return isPartDropdownOpen; }
    public void setPartDropdownOpen(boolean open) { isPartDropdownOpen = open; }
    public int getPaintSubTab() { return paintSubTab; }
    public void setPaintSubTab(int tab) { paintSubTab = tab; }
    public int getActiveCustomColor() { return activeCustomColor; }
    public void setActiveCustomColor(int color) { activeCustomColor = color; }
    public int getDraggingSlider() { return draggingSlider; }
    public void setDraggingSlider(int slider) { draggingSlider = slider; }
    public boolean isAdvancedColor() { return isAdvancedColor; }
    /**
     * Opening the advanced picker re-derives hue, saturation and value from the active RGB, so the
     * box and the hue strip start at the current color. The hex field is closed either way.
     */
    public void setAdvancedColor(boolean adv) { isAdvancedColor = adv; isHexInputActive = false;
        if (adv) syncHsvFromRgb(activeCustomColor);
    }
    public float getCurrentHue() { return currentHue; }
    public float getCurrentSat() { return currentSat; }
    public float getCurrentVal() { return currentVal; }
    public int getAdvancedDragging() { return draggingAdvanced; }
    public void setAdvancedDragging(int drag) { draggingAdvanced = drag; }
    /**
     * On the paint tab the sub-tab name is put in front, for example "TRIM - HELMET +". The
     * trailing sign shows whether the part list is open.
     */
    public String getDropdownLabel() {
        String label = getTargetPartLabel();
        if (getModifyTabIndex() == 2) {
            String subLabel = PAINT_SUB_NAMES[getPaintSubTab()].replace(" Color", "");
            label = subLabel + " - " + label;
        }
        label += isPartDropdownOpen() ? " -" : " +";
        return label;
    }
    public int getDropdownWidth(net.minecraft.client.gui.Font font) {
        // Text width plus 12 pixels of padding, capped at 98: a 70-pixel label gives 82, and a
        // 120-pixel label gives 98.
        int maxW = 98;
        int idealW = font.width(getDropdownLabel()) + 12;
        return Math.min(idealW, maxW);
    }
    public int getDropdownX(int listLeft, net.minecraft.client.gui.Font font) {
        // Centers the dropdown inside the list column by splitting the spare width evenly on both
        // sides.
        return listLeft + (StationScreenAccess.LIST_W - getDropdownWidth(font)) / 2;
    }
    public boolean isHexInputActive() { return isHexInputActive; }
    public void setHexInputActive(boolean active) { isHexInputActive = active; }
    public String getCurrentHexInput() { return currentHexInput; }
    public void setCurrentHexInput(String hex) { currentHexInput = hex; }
    /**
     * 132 pixels normally, grown by 69 to 201 only while the paint tab shows the advanced picker.
     */
    public int getModifyPanelHeight() { int h = 132; if (modifyTabIndex == 2 && isAdvancedColor) h += 69; return h; }
    public void applyHexInput() {
        // The input is read as base-16 RGB, so "FF8000" becomes 0xFF8000 and the HSV fields follow
        // it. Input that does not parse leaves the color as it was, and the field is closed in
        // every case.
        try { if (!currentHexInput.isEmpty()) { activeCustomColor = Integer.parseInt(currentHexInput, 16); syncHsvFromRgb(activeCustomColor); }
        } catch (Exception ignore) {}
        isHexInputActive = false;
    }
    public void toggleModifyMode() {
        // Each toggle closes the dropdown, the advanced picker and the hex field, whichever way
        // the mode flips.
        isModifyMode = !isModifyMode; isPartDropdownOpen = false; isAdvancedColor = false; isHexInputActive = false;
        // Entering modify mode resets the tab, scroll, selection, sub-tab and color, then rescans
        // the frame slots before anything reads equippedPartSlots.
        if (isModifyMode) { modifyTabIndex = 0; modifyScrollOffset = 0; modifySelectedIndex = 0; paintSubTab = 0; activeCustomColor = 0xFFFFFF; buildEquippedPartsList();
            // With no ArmorPart equipped the mode is switched straight back off, before any
            // preview or option list is built. Otherwise it starts on all parts, so the preview is
            // cleared.
            if (equippedPartSlots.isEmpty()) { isModifyMode = false; return; } modifyPartIndex = 0; updateScreenPreview(); rebuildModifyOptions();
        } else { screen.clearPreview(); }
    }
    public void buildEquippedPartsList() {
        equippedPartSlots.clear(); equippedPartNames.clear();
        // Only slots from FRAME_SLOT_START to the end of the menu are scanned, so parts in the
        // player inventory slots are never targeted.
        for (int i = StationScreenAccess.FRAME_SLOT_START; i < screen.getMenuSlots().size(); i++) {
            net.minecraft.world.inventory.Slot slot = screen.getMenuSlots().get(i);
            if (slot.hasItem() && (slot.getItem().getItem() instanceof ArmorPart)) {
                equippedPartSlots.add(i); equippedPartNames.add(FalloutGuiUtils.getCleanItemName(slot.getItem())); }}}
    public List<Integer> getTargetSlots() {
        // A copy for the all-parts case; a single-element list for one part.
        if (modifyPartIndex == 0) return new ArrayList<>(equippedPartSlots);
        return List.of(equippedPartSlots.get(modifyPartIndex - 1));
    }
    public ItemStack getTargetStack() {
        // When all parts are targeted, the first equipped part stands in for the option lookups,
        // such as the trim set and the rust state.
        if (modifyPartIndex == 0 && !equippedPartSlots.isEmpty()) return screen.getMenuSlots().get(equippedPartSlots.get(0)).getItem();
        if (modifyPartIndex > 0 && modifyPartIndex - 1 < equippedPartSlots.size()) return screen.getMenuSlots().get(equippedPartSlots.get(modifyPartIndex - 1)).getItem();
        return ItemStack.EMPTY;
    }

    /**
     * Checks run in order, so helmet and torso words win over side words. For example "Alpha Left
     * Leg" becomes "LEFT LEG", while a name with LEG but no side becomes "LEGS". Unmatched names
     * are returned upper-cased.
     */
    public String getSimplifiedPartName(String fullName) {
        String name = fullName.toUpperCase();
        if (name.contains("HELMET") || name.contains("HEAD")) return "HELMET";
        if (name.contains("CHEST") || name.contains("TORSO") || name.contains("BODY")) return "TORSO";
        if (name.contains("LEFT") && name.contains("LEG")) return "LEFT LEG";
        if (name.contains("RIGHT") && name.contains("LEG")) return "RIGHT LEG";
        if (name.contains("LEFT") && name.contains("ARM")) return "LEFT ARM";
        if (name.contains("RIGHT") && name.contains("ARM")) return "RIGHT ARM";
        if (name.contains("LEG")) return "LEGS";
        if (name.contains("ARM")) return "ARMS";
        return name;
    }
    /**
     * Used for the dropdown label; 0 shows "ALL PARTS", and any other index uses the simplified
     * name of that part.
     */
    public String getTargetPartLabel() { if (modifyPartIndex == 0) return "ALL PARTS"; return getSimplifiedPartName(equippedPartNames.get(modifyPartIndex - 1)); }
    public boolean isTargetHelmet() {
        ItemStack stack = getTargetStack();
        // Reads the ArmorPart's part field rather than its name, so in all-parts mode it answers
        // for the first equipped part.
        if (stack.getItem() instanceof ArmorPart ap) return ap.part == ChassisPart.HELMET;
        return false;
    }
    public String getTargetPartType() {
        // All-parts mode and an empty target both report "ALL" without looking at any item.
        if (modifyPartIndex == 0) return "ALL";
        ItemStack stack = getTargetStack();
        if (stack.isEmpty()) return "ALL";
        return getPartType(stack);
    }
    /**
     * Returns underscore type keys rather than the spaced labels of getSimplifiedPartName. The
     * LEGS check comes before the arm checks, and any name matching nothing falls back to "ALL".
     */
    public static String getPartType(ItemStack stack) {
        if (stack.isEmpty()) return "ALL";
        String name = FalloutGuiUtils.getCleanItemName(stack).toUpperCase();
        if (name.contains("HELMET") || name.contains("HEAD")) return "HELMET";
        if (name.contains("CHEST") || name.contains("TORSO") || name.contains("BODY")) return "CHEST";
        if (name.contains("LEFT") && name.contains("LEG")) return "LEFT_LEG";
        if (name.contains("RIGHT") && name.contains("LEG")) return "RIGHT_LEG";
        if (name.contains("LEG")) return "LEGS";
        if (name.contains("LEFT") && name.contains("ARM")) return "LEFT_ARM";
        if (name.contains("RIGHT") && name.contains("ARM")) return "RIGHT_ARM";
        if (name.contains("ARM")) return "ARMS";

        return "ALL";
    }
    /**
     * Without a player nothing can be applied. Creative players skip every item check, and the
     * trim and decal tabs need no item at all.
     */
    public boolean hasRequiredItem() {
        net.minecraft.client.Minecraft mc = screen.getMinecraft();
        if (mc.player == null) return false;
        if (mc.player.isCreative()) return true;
        if (modifyTabIndex == 2) {
            // Paint needs a PaintJobItem anywhere in the player's inventory; the item is looked
            // for, not taken.
            for (int i = 0; i < mc.player.getInventory().getContainerSize(); i++)
                if (mc.player.getInventory().getItem(i).getItem() instanceof PaintJobItem) return true;
            return false;
        }
        if (modifyTabIndex == 3) {
            // The condition tab needs an IndustrialAbraxoItem in the same way.
            for (int i = 0; i < mc.player.getInventory().getContainerSize(); i++)
                if (mc.player.getInventory().getItem(i).getItem() instanceof IndustrialAbraxoItem) return true;
            return false;
        }
        return true;
    }
    /**
     * Called after any change of tab, target part or rust state. It clears all three option lists
     * first, so entries from the previous tab never remain.
     */
    public void rebuildModifyOptions() {
        modifyOptions.clear(); modifyStringOptions.clear(); modifyColorSwatches.clear();
        ItemStack targetStack = getTargetStack();
        // The condition tab still builds its rows with no target stack, where it shows the clean
        // state; the other tabs leave their lists empty.
        if (targetStack.isEmpty() && modifyTabIndex != 3) return;
        if (modifyTabIndex == 0) {
            String setName = getSetNameFromStack(targetStack);
            if (setName != null) {
                // Each trim tag file belongs to one armor set. The first file whose name matches
                // the target's set contributes its trim ids, so a stack with no recognised set
                // gets no trims.
                Map<ResourceLocation, List<ResourceLocation>> trimTags = CustomTagManager.TAGS.get("power_armor/trims");
                if (trimTags != null) {
                    for (var entry : trimTags.entrySet()) {
                        String path = entry.getKey().getPath();
                        // A key path such as "power_armor/trims/alpha.json" is cut to "alpha",
                        // which matches the set name taken from an item id like "alpha_helmet".
                        String fileName = path.contains("/") ? path.substring(path.lastIndexOf('/') + 1) : path;
                        if (fileName.endsWith(".json")) fileName = fileName.substring(0, fileName.length() - 5);
                        if (fileName.equals(setName)) { modifyOptions.addAll(entry.getValue()); break; }
                    }
                }
            }
            buildNameCache();
        } else if (modifyTabIndex == 1) {
            Map<ResourceLocation, List<ResourceLocation>> decalTags = CustomTagManager.TAGS.get("power_armor/decals");
            if (decalTags != null) {
                // Decals are not tied to a set: every decal file is merged, keeping the first copy
                // of any id listed more than once.
                for (List<ResourceLocation> entry : decalTags.values())
                    for (ResourceLocation rl : entry)
                        if (!modifyOptions.contains(rl)) modifyOptions.add(rl);
            }
            // Sorted by display name, ignoring case, so the list order matches what the player
            // reads. The name cache is built after sorting so duplicate numbering follows this
            // order.
            modifyOptions.sort((a, b) -> formatCustomizationName(a.getPath()).compareToIgnoreCase(formatCustomizationName(b.getPath())));
            buildNameCache();
        } else if (modifyTabIndex == 2) {
            int[] presets = { 0xFFFFFF, 0xC0C0C0, 0x808080, 0x000000, 0xFF0000, 0x800000, 0xFFFF00, 0x808000, 0x00FF00, 0x008000, 0x00FFFF, 0x008080, 0x0000FF, 0x000080, 0xFF00FF, 0x800080 };
            // Each swatch row has a "COLOR:" key with six upper-case hex digits and its color at
            // the same index in modifyColorSwatches.
            for (int c : presets) { modifyStringOptions.add("COLOR:" + String.format("%06X", c)); modifyColorSwatches.add(c); }
            for (int c : RECENT_COLORS) { modifyStringOptions.add("RECENT:" + String.format("%06X", c)); modifyColorSwatches.add(c); }
            while (modifyColorSwatches.size() < 19) modifyColorSwatches.add(0x000000);
            // The -2 swatch is paired with the "ADVANCED_COLOR" option rather than a real color.
            modifyStringOptions.add("ADVANCED_COLOR"); modifyColorSwatches.add(-2);
        } else if (modifyTabIndex == 3) {
            ItemStack rustStack = getTargetStack();
            // An empty target counts as clean.
            boolean isRusty = !rustStack.isEmpty() && PowerArmorStateHalper.getRust(rustStack);
            // Row 0 reports the current state and does nothing when applied. Rows 1 and 2 are the
            // actions, and the star marks the row that matches the current state.
            modifyStringOptions.add(isRusty ? "★ Rusty (current)" : "Clean (current)"); modifyColorSwatches.add(-1);
            modifyStringOptions.add(!isRusty ? "★ Set Clean" : "Set Clean"); modifyColorSwatches.add(-1);
            modifyStringOptions.add(isRusty ? "★ Set Rusty" : "Set Rusty"); modifyColorSwatches.add(-1);
        }
        // The selection and scroll reset for every tab, so an index left over from a longer list
        // never points past the new one.
        modifySelectedIndex = 0; modifyScrollOffset = 0;
    }
    /**
     * Strips the first matching part suffix from the item's registry path, for example
     * "alpha_left_leg" becomes "alpha". A path with none of these suffixes gives null, which
     * leaves the trim list empty.
     */
    public String getSetNameFromStack(ItemStack stack) {
        ResourceLocation key = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(stack.getItem());
        if (key == null) return null;
        String path = key.getPath();
        String[] suffixes = { "_helmet", "_head", "_body", "_chest", "_torso", "_right_arm", "_left_arm", "_right_leg", "_left_leg" };
        for (String suffix : suffixes) if (path.endsWith(suffix)) return path.substring(0, path.length() - suffix.length());
        return null;
    }
    public void applySelectedCustomization() {
        // Every early return below skips the click sound, so the sound plays only when a change
        // was sent.
        if (!hasRequiredItem()) return;
        List<Integer> targetSlots = getTargetSlots();
        if (targetSlots.isEmpty()) return;
        if (modifyTabIndex == 0 || modifyTabIndex == 1) {
            // A selection of -1, set by the color sliders, or one past the end sends nothing.
            if (modifyOptions.isEmpty() || modifySelectedIndex < 0 || modifySelectedIndex >= modifyOptions.size()) return;
            ResourceLocation selected = modifyOptions.get(modifySelectedIndex);
            C2SApplyCustomizationPacket.Type type = (modifyTabIndex == 0) ? C2SApplyCustomizationPacket.Type.TRIM : C2SApplyCustomizationPacket.Type.DECAL;
            // The packet carries the id as text; the same id is then written into each client
            // stack so the preview changes without waiting for the server.
            PacketHandler.sendToServer(new C2SApplyCustomizationPacket(targetSlots, type, selected.toString()));
            for (int slot : targetSlots) {
                ItemStack s = screen.getMenuSlots().get(slot).getItem();
                if (modifyTabIndex == 0) PowerArmorStateHalper.setTrim(s, selected);
                else PowerArmorStateHalper.setDecal(s, selected);
            }
        } else if (modifyTabIndex == 2) {
            // Paint sub-tabs 1 to 3 map to trim, eyes and decal colors; any other value paints the
            // base.
            String typeKey = switch (paintSubTab) { case 1 -> "TRIM"; case 2 -> "EYES"; case 3 -> "DECAL"; default -> "BASE"; };
            String hexVal = String.format("%06X", activeCustomColor);
            C2SApplyCustomizationPacket.Type pktType = switch (typeKey) { case "TRIM" -> C2SApplyCustomizationPacket.Type.TRIM_COLOR; case "EYES" -> C2SApplyCustomizationPacket.Type.EYES_COLOR; case "DECAL" -> C2SApplyCustomizationPacket.Type.DECAL_COLOR; default -> C2SApplyCustomizationPacket.Type.BASE_COLOR; };
            // The cast makes this remove(Object) instead of remove(int), so the color is taken out
            // by value. It is then pushed to the front, and a fourth entry is dropped. For
            // example, applying B to [A, B, C] gives [B, A, C], and applying a new D gives [D, A,
            // B].
            RECENT_COLORS.remove((Integer) activeCustomColor); RECENT_COLORS.add(0, activeCustomColor);
            if (RECENT_COLORS.size() > 3) RECENT_COLORS.remove(3);
            PacketHandler.sendToServer(new C2SApplyCustomizationPacket(targetSlots, pktType, hexVal));
            // Reads back the same six hex digits that were sent, so the client stacks get exactly
            // the value the server receives.
            int colorInt = Integer.parseUnsignedInt(hexVal, 16);
            for (int slot : targetSlots) {
                ItemStack s = screen.getMenuSlots().get(slot).getItem();
                switch (typeKey) { case "BASE" -> PowerArmorStateHalper.setBaseColor(s, colorInt); case "TRIM" -> PowerArmorStateHalper.setTrimColor(s, colorInt); case "EYES" -> PowerArmorStateHalper.setEyesColor(s, colorInt); case "DECAL" -> PowerArmorStateHalper.setDecalColor(s, colorInt); }
            }
        } else if (modifyTabIndex == 3) {
            // Only rows 1 (set clean) and 2 (set rusty) act; row 0 and the -1 selection send
            // nothing.
            boolean setClean = (modifySelectedIndex == 1); boolean setRusty = (modifySelectedIndex == 2);
            if (!setClean && !setRusty) return;
            PacketHandler.sendToServer(new C2SApplyCustomizationPacket(targetSlots, C2SApplyCustomizationPacket.Type.RUST, String.valueOf(setRusty)));
            for (int slot : targetSlots) { PowerArmorStateHalper.setRust(screen.getMenuSlots().get(slot).getItem(), setRusty); }
            // Rebuilt so the current-state row and the stars reflect the new rust state.
            rebuildModifyOptions();
        }
        screen.playClickSound();
    }
    /**
     * Unlike applying, this needs no paint or cleaning item.
     */
    public void removeSelectedCustomization() {
        List<Integer> targetSlots = getTargetSlots();
        if (targetSlots.isEmpty()) return;
        // Removal exists only for trims and decals. Other tabs return before the sound, and the
        // packet's value is an empty string.
        if (modifyTabIndex == 0) { PacketHandler.sendToServer(new C2SApplyCustomizationPacket(targetSlots, C2SApplyCustomizationPacket.Type.REMOVE_TRIM, "")); for (int slot : targetSlots) { PowerArmorStateHalper.removeTrim(screen.getMenuSlots().get(slot).getItem()); } }
        else if (modifyTabIndex == 1) { PacketHandler.sendToServer(new C2SApplyCustomizationPacket(targetSlots, C2SApplyCustomizationPacket.Type.REMOVE_DECAL, "")); for (int slot : targetSlots) { PowerArmorStateHalper.removeDecal(screen.getMenuSlots().get(slot).getItem()); } }
        else return;
        screen.playClickSound();
    }
    public void clampModifyScroll() {
        // The option area is 100 pixels tall, or 84 on the paint tab, with 14-pixel rows, which
        // gives 7 or 6 visible rows. At least one row is always counted.
        int availH = 100; if (modifyTabIndex == 2) availH -= 16;
        int maxVisible = Math.max(1, availH / 14);
        if (modifySelectedIndex < modifyScrollOffset) modifyScrollOffset = modifySelectedIndex;
        // Scrolls just enough to keep the selection visible. For example, selection 9 with offset
        // 0 and 7 rows moves the offset to 3.
        if (modifySelectedIndex >= modifyScrollOffset + maxVisible) modifyScrollOffset = modifySelectedIndex - maxVisible + 1;
        // Covers the -1 selection left by the sliders, which would otherwise give a negative
        // offset.
        if (modifyScrollOffset < 0) modifyScrollOffset = 0;
    }
    /**
     * Picks the list that the current tab fills: resource ids for trims and decals, text rows for
     * paint and condition.
     */
    public int getModifyOptionCount() { return (modifyTabIndex == 0 || modifyTabIndex == 1) ? modifyOptions.size() : modifyStringOptions.size(); }
    public void updateSliderValue(int type, double mouseX, int sX, int sW) {
        // The mouse position across the slider maps to 0 to 255. For example, sX 10, sW 100 and
        // mouseX 60 give 0.5 × 255, which rounds to 128; positions past either end are clamped.
        int val = (int) Math.round(((mouseX - sX) / sW) * 255.0); val = Mth.clamp(val, 0, 255);
        int r = (activeCustomColor >> 16) & 0xFF, g = (activeCustomColor >> 8) & 0xFF, b = activeCustomColor & 0xFF;
        // Type 0, 1 and 2 replace red, green or blue; any other type keeps the color unchanged but
        // still clears the selection.
        if (type == 0) r = val; else if (type == 1) g = val; else if (type == 2) b = val;
        // Clearing the selection marks the color as custom rather than one of the listed swatches,
        // and the HSV fields are updated to match.
        activeCustomColor = (r << 16) | (g << 8) | b; modifySelectedIndex = -1; syncHsvFromRgb(activeCustomColor);
    }
    /**
     * All three inputs are in the 0 to 1 range. The hue picks one of six sectors, and f is the
     * position inside it; a hue of 1 gives sector 6, which wraps to sector 0.
     */
    public static int hsvToRgb(float hue, float saturation, float value) {
        int h = (int) (hue * 6); float f = hue * 6 - h; float p = value * (1 - saturation); float q = value * (1 - f * saturation); float t = value * (1 - (1 - f) * saturation);
        float r = 0, g = 0, b = 0;
        // For example, hue 0 with saturation 1 and value 1 gives f 0, p 0, t 0 and q 1, so the
        // result is r 1, g 0, b 0, which packs to 0xFF0000.
        switch (h % 6) { case 0 -> { r = value; g = t; b = p; } case 1 -> { r = q; g = value; b = p; } case 2 -> { r = p; g = value; b = t; } case 3 -> { r = p; g = q; b = value; } case 4 -> { r = t; g = p; b = value; } case 5 -> { r = value; g = p; b = q; } }
        // Each channel is truncated rather than rounded, so a round trip through syncHsvFromRgb
        // can drift by one step.
        return ((int) (r * 255) << 16) | ((int) (g * 255) << 8) | (int) (b * 255);
    }
    private void syncHsvFromRgb(int rgb) {
        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF; float max = Math.max(r, Math.max(g, b)) / 255f, min = Math.min(r, Math.min(g, b)) / 255f;
        // Value is the largest channel, and saturation is the spread divided by it. Black gives
        // saturation 0 instead of dividing by zero.
        currentVal = max; float d = max - min; currentSat = (max == 0) ? 0 : d / max;
        // Greys have no hue and get 0. Otherwise the hue is measured from the largest channel's
        // sector. For example, r 255, g 128, b 0 gives (128/255) / 1 ≈ 0.502, then divided by 6
        // that is about 0.084.
        if (max == min) currentHue = 0; else { float h; if (max == r / 255f) h = (g / 255f - b / 255f) / d + (g < b ? 6 : 0); else if (max == g / 255f) h = (b / 255f - r / 255f) / d + 2; else h = (r / 255f - g / 255f) / d + 4; currentHue = h / 6f; }
    }
    public void updateAdvancedColor(int type, double mouseX, double mouseY, int bx, int by, int bw, int bh) {
        // Type 0 is the saturation and value box: x runs from saturation 0 to 1, and y is inverted
        // so the top edge is full value. Type 1 is the hue strip, read from x alone.
        if (type == 0) { float s = (float) (mouseX - bx) / bw; float v = 1f - (float) (mouseY - by) / bh; currentSat = Mth.clamp(s, 0, 1); currentVal = Mth.clamp(v, 0, 1); }
        else if (type == 1) { float h = (float) (mouseX - bx) / bw; currentHue = Mth.clamp(h, 0, 1); }
        // The RGB color is rebuilt from the stored HSV after every drag, so a box drag keeps the
        // last hue.
        activeCustomColor = hsvToRgb(currentHue, currentSat, currentVal); modifySelectedIndex = -1;
    }
    public List<ItemTransferHelper.SlotItem> filterAndSort(List<ItemTransferHelper.SlotItem> src, StationCategory cat) {
        // Keeps power-armor items of the chosen category and returns a new list sorted by display
        // name, ignoring case; the source list is not reordered.
        List<ItemTransferHelper.SlotItem> filtered = src.stream().filter(this::isPowerArmorItem).filter(s -> matchesCategory(s.stack(), cat)).collect(Collectors.toList());
        filtered.sort((a,b)->FalloutGuiUtils.getCleanItemName(a.stack()).compareToIgnoreCase(FalloutGuiUtils.getCleanItemName(b.stack())));
        return filtered;
    }
    public boolean isPowerArmorItem(ItemTransferHelper.SlotItem item) {
        // Frame parts count directly. Other items count only when their registry path contains
        // "fusion_core".
        if (item.stack().getItem() instanceof ArmorPart) return true;
        ResourceLocation key = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(item.stack().getItem());
        return key != null && key.getPath().contains("fusion_core");
    }
    public boolean matchesCategory(ItemStack stack, StationCategory cat) {
        // ALL accepts any stack. Every other category needs an ArmorPart, so fusion cores show
        // only under ALL.
        if (cat == StationCategory.ALL) return true;
        Item item = stack.getItem(); if (!(item instanceof ArmorPart)) return false;
        ResourceLocation key = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(item); if (key == null) return false;
        // Matches on the registry path, not the display name that getPartType uses.
        String name = key.getPath().toUpperCase();
        return switch (cat) { case HELMET -> name.contains("HEAD") || name.contains("HELMET"); case CHEST -> name.contains("BODY") || name.contains("CHEST") || name.contains("TORSO"); case ARMS -> name.contains("ARM"); case LEGS -> name.contains("LEG"); default -> true; };
    }
    private void buildNameCache() {
        // Groups options by their formatted name so ids that format alike get numbered apart.
        modifyNameCache.clear(); Map<String, List<ResourceLocation>> groups = new HashMap<>();
        for (ResourceLocation rl : modifyOptions) { String base = formatCustomizationName(rl.getPath()); groups.computeIfAbsent(base, k -> new ArrayList<>()).add(rl); }
        // A name shared by several ids gets " 1", " 2" and so on in modifyOptions order, for
        // example two ids formatting to "Stripe" become "Stripe 1" and "Stripe 2". A unique name
        // is used as it is.
        for (var entry : groups.entrySet()) { List<ResourceLocation> rls = entry.getValue(); if (rls.size() == 1) modifyNameCache.put(rls.get(0), entry.getKey()); else { for (int i = 0; i < rls.size(); i++) modifyNameCache.put(rls.get(i), entry.getKey() + " " + (i + 1)); } }
    }
    /**
     * Ids missing from the cache, such as those on a stack but not in the current option list, are
     * formatted on the spot without numbering.
     */
    public String getModifyOptionName(ResourceLocation rl) { String cached = modifyNameCache.get(rl); if (cached != null) return cached; return formatCustomizationName(rl.getPath()); }
    public static String formatCustomizationName(String raw) {
        // Null, empty or "none" all display as "None".
        if (raw == null || raw.isEmpty() || raw.equalsIgnoreCase("none")) return "None";
        String lower = raw.toLowerCase(); int varNum = 1;
        // "colored" or "_2" anywhere marks variant 2 and "_3" marks variant 3; the variant number
        // is used only for the known prefixes below.
        if (lower.contains("colored") || lower.contains("_2")) varNum = 2; else if (lower.contains("_3")) varNum = 3;
        String base = "";
        // Known prefixes map to fixed labels, except "vault", which may appear anywhere in the
        // name.
        if (lower.startsWith("bos")) base = "BOS Insignia"; else if (lower.startsWith("enclave")) base = "Enclave Insignia";
        else if (lower.startsWith("ncr")) base = "NCR Insignia"; else if (lower.contains("vault")) base = "Vault-Tec Insignia";
        else if (lower.startsWith("presidential")) base = "Presidential"; else if (lower.startsWith("minutemen")) base = "Minutemen Insignia";
        else if (lower.startsWith("railroad")) base = "Railroad Insignia"; else if (lower.startsWith("institute")) base = "Institute Insignia";
        else if (lower.startsWith("atom_cat")) base = "Atom Cats"; else if (lower.startsWith("flames")) base = "Hot Rod Flames";
        else if (lower.startsWith("shark")) base = "Hot Rod Shark"; else if (lower.startsWith("pink")) base = "Hot Rod Pink";
        // For example, "ncr_colored" gives "NCR Insignia 2" and "flames" gives "Hot Rod Flames 1".
        if (!base.isEmpty()) return base + " " + varNum;
        String[] words = raw.split("_"); StringBuilder sb = new StringBuilder();
        // Other names are title-cased word by word, dropping numeric words and "colored",
        // "insignia" and "color", so "red_stripe_2" becomes "Red Stripe".
        for (String word : words) { if (word.isEmpty() || word.matches("\\d+") || word.equalsIgnoreCase("colored") || word.equalsIgnoreCase("insignia") || word.equalsIgnoreCase("color")) continue; sb.append(Character.toUpperCase(word.charAt(0))); if (word.length() > 1) sb.append(word.substring(1).toLowerCase()); sb.append(" "); }
        return sb.toString().trim();
    }
}
