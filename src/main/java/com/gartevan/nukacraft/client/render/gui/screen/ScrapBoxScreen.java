/*
 * Screen for the scrap box menu with a toggle button that switches clicks from moving items to
 * scrapping them. While the toggle is on, clicking a slot holding an IScrappable item sends the
 * slot index to the server with the current left-shift state; holding left shift is tracked
 * through key press and release. Component slots are drawn by hand as their base item with a
 * shortened count, and their tooltip comes from the component instead of the slot's item. The
 * background is drawn in two parts under the slots, and a third image goes over them before the
 * tooltip.
 */
package com.gartevan.nukacraft.client.render.gui.screen;

import api.component.IScrappable;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.systems.RenderSystem;
import com.gartevan.nukacraft.client.render.gui.screen.button.ToggleButton;
import com.gartevan.nukacraft.common.data.utils.MathUtils;
import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.container_menu.ScrapBoxMenu;
import com.gartevan.nukacraft.common.foundation.container_menu.slot.ComponentSlot;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SScrapBoxScrappingPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ScrapBoxScreen extends AbstractContainerScreen<ScrapBoxMenu> {

    private static final ResourceLocation BACKGROUND = Resources.nukaResource("textures/gui/screens/scrap_box.png");
    private ScrapButton scrapButton;

    /**
     * Set only by left shift going down and cleared only by it coming up; right shift is not
     * counted.
     */
    private boolean shiftPressed = false;

    public ScrapBoxScreen(ScrapBoxMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);

        // Set before init, which centres the GUI from these sizes to get leftPos and topPos.
        imageWidth = 216;
        imageHeight = 250;
    }

    @Override
    protected void init() {
        super.init();

        // The button is 13 px square, and its frame reaches 2 px further out on every side.
        this.scrapButton = new ScrapButton(leftPos + 213, topPos + 2);
        this.addRenderableWidget(this.scrapButton);
    }

    @Override
    public boolean keyPressed(int pKeyCode, int pScanCode, int pModifiers) {
        InputConstants.Key key = InputConstants.getKey(pKeyCode, pScanCode);

        if (key.getName().equals("key.keyboard.left.shift")) {
            shiftPressed = true;
        } System.out.println(shiftPressed);

        return super.keyPressed(pKeyCode, pScanCode, pModifiers);
    }

    @Override
    public boolean keyReleased(int pKeyCode, int pScanCode, int pModifiers) {
        InputConstants.Key key = InputConstants.getKey(pKeyCode, pScanCode);

        if (key.getName().equals("key.keyboard.left.shift")) {
            shiftPressed = false;
        } System.out.println(shiftPressed);

        return super.keyReleased(pKeyCode, pScanCode, pModifiers);
    }

    @Override
    protected void renderTooltip(@NotNull GuiGraphics pGuiGraphics, int pX, int pY) {
        // The scrap-mode tooltip takes priority over any slot under the same point.
        if (this.scrapButton.isHovered()) {
            pGuiGraphics.renderTooltip(font, ScrapButton.tooltip, pX, pY);
            return;
        }

        // No slot tooltip while an item is carried on the cursor.
        if (!this.menu.getCarried().isEmpty() || this.hoveredSlot == null) {
            return;
        }

        ItemStack stack;
        // A component slot shows the stack its component gives for a count of 1, even when the
        // slot's own item is empty.
        if (hoveredSlot instanceof ComponentSlot slot) {
            stack = slot.craftingComponent.getStack(1);
        } else if (hoveredSlot.hasItem()) {
            stack = this.hoveredSlot.getItem();
        } else {
            return;
        }

        pGuiGraphics.renderTooltip(font, this.getTooltipFromContainerItem(stack), stack.getTooltipImage(), stack, pX, pY);
    }

    /**
     * Left empty so no title or inventory label text is drawn over the background.
     */
    @Override
    protected void renderLabels(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY) {

    }

    @Override
    protected void renderBg(@NotNull GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        int x = leftPos;
        int y = topPos;

        // Both parts come from one 512 by 384 sheet: a 176 by 91 strip at y+159 under the 216 by
        // 156 top part, together 159 + 91 = 250 px, the full imageHeight.
        guiGraphics.blit(BACKGROUND, x+20, y + 159, 6.0F, .0f, 176, 91, 512, 384);
        guiGraphics.blit(BACKGROUND, x, y, .0f, 91.f, 216, 156, 512, 384);
    }

    @Override
    public boolean mouseClicked(double pMouseX, double pMouseY, int pButton) {
        // In scrap mode a click on a non-empty slot is always consumed, so items there cannot be
        // picked up; a click on an empty slot or outside any slot still goes to the normal
        // handling.
        if (this.scrapButton.isToggled) {
            if (this.hoveredSlot != null && !this.hoveredSlot.getItem().isEmpty()) {
                // Component slots take no clicks in scrap mode.
                if (hoveredSlot instanceof ComponentSlot) {
                    return true;
                }

                ItemStack stack = this.hoveredSlot.getItem();
                // Non-scrappable items send nothing but still use up the click.
                if (stack.getItem() instanceof IScrappable) {
                    PacketHandler.sendToServer(new C2SScrapBoxScrappingPacket(hoveredSlot.getSlotIndex(), shiftPressed));
                }

                return true;
            }

            return super.mouseClicked(pMouseX, pMouseY, pButton);
        }

        return super.mouseClicked(pMouseX, pMouseY, pButton);
    }

    @Override
    public void render(@NotNull GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.render(guiGraphics, pMouseX, pMouseY, pPartialTick);

        // Blending is switched on so the overlay's transparent parts let the slots drawn by
        // super.render show through.
        RenderSystem.enableBlend();
        guiGraphics.blit(BACKGROUND, leftPos + 15, topPos + 31, 0.0F, 247.0F, 186, 119, 512, 384);

        // The tooltip comes after the overlay so it appears on top of it.
        this.renderTooltip(guiGraphics, pMouseX, pMouseY);
    }

    @Override
    protected void renderSlot(@NotNull GuiGraphics guiGraphics, @NotNull Slot slot) {
        if (slot instanceof ComponentSlot componentSlot) {
            this.renderComponentSlot(guiGraphics, componentSlot);
            return;
        }

        super.renderSlot(guiGraphics, slot);
    }

    private void renderComponentSlot(GuiGraphics guiGraphics, ComponentSlot slot) {
        int i = slot.x;
        int j = slot.y;

        // A fresh one-item stack of the component's base item is drawn, not the slot's stored
        // stack.
        ItemStack itemstack = new ItemStack(slot.craftingComponent.base());

        guiGraphics.pose().pushPose();
        // The item icon goes at z 100, and the count later at 300 (100 + 200), so the text sits in
        // front of the icon.
        guiGraphics.pose().translate(0.0F, 0.0F, 100.0F);

        // The last argument is a seed unique to the slot's position, e.g. a slot at (8, 20) gives
        // 8 + 20*216 = 4328.
        guiGraphics.renderItem(itemstack, i, j, slot.x + slot.y * imageWidth);

        guiGraphics.pose().translate(0.0F, 0.0F, 200.0F);

        // The count comes from the slot's full stack, so a total above one stack's limit is still
        // shown, in shortened suffixed form.
        String count_string = MathUtils.formatSuffixedInt(slot.getItemFull().getCount());

        // Placed just right of the 16 px icon, with no shadow.
        guiGraphics.drawString(font, count_string, i + 17, j + 6, 0xDD00, false);

        // Restores the pose so later slots are not pushed forward on z.
        guiGraphics.pose().popPose();
    }

    private static class ScrapButton extends ToggleButton {
        /**
         * Shared by every instance and shown by the screen's renderTooltip while the button is
         * hovered.
         */
        public static Component tooltip = Component.translatable("nukacraft:scrap_box_scrap_mode_toggle");

        public ScrapButton(int pX, int pY) {
            super(pX, pY, 13, 13);
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
            guiGraphics.pose().pushPose();
            RenderSystem.enableBlend();

            // Drawn at z 500 so the button is not hidden behind the slots and overlay.
            guiGraphics.pose().translate(0, 0, 500);

            // The on and off icons are 13 by 13 areas at u 182, with v 17 for on and v 30 for off.
            if (this.isToggled)
                guiGraphics.blit(BACKGROUND, this.getX(), this.getY(), 182, 17.0F, 13, 13, 512, 384);
            else
                guiGraphics.blit(BACKGROUND, this.getX(), this.getY(), 182, 30.0F, 13, 13, 512, 384);

            // The 17 by 17 frame is drawn after the icon, 2 px further out on each side, so it
            // frames the icon.
            guiGraphics.blit(BACKGROUND, this.getX() - 2, this.getY() - 2, 182, 0, 17, 17, 512, 384);

            guiGraphics.pose().popPose();
        }
    }
}
