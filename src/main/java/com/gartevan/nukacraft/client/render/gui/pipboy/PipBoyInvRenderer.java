/*
 * Renders the inventory tab's content. A bottom HUD line shows weight and the number of caps
 * carried, and a right-hand panel shows previewStack as a model with its name and up to four stat
 * rows. blendColor and getDurabilityColor turn an item's remaining durability into a tint. For
 * standard armor, the player's armor, held items and visibility are changed for the duration of
 * the draw: the bare player is drawn in the theme colour, then redrawn once per armor slot with
 * only that piece equipped and tinted by its durability, and finally everything is restored. All
 * other items use the spinning preview.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiRenderer;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

public class PipBoyInvRenderer {

    /**
     * Interpolates each ARGB channel linearly: ratio 1 returns color1 and ratio 0 returns color2.
     * For example, 0xFF00FF00 and 0xFFFF0000 at 0.5 give 0xFF7F7F00, since 127.5 truncates to 127.
     */
    public static int blendColor(int color1, int color2, float ratio) {
        int a1 = (color1 >> 24) & 0xFF;
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;

        int a2 = (color2 >> 24) & 0xFF;
        int r2 = (color2 >> 16) & 0xFF;
        int g2 = (color2 >> 8) & 0xFF;
        int b2 = color2 & 0xFF;

        int a = (int) (a1 * ratio + a2 * (1 - ratio));
        int r = (int) (r1 * ratio + r2 * (1 - ratio));
        int g = (int) (g1 * ratio + g2 * (1 - ratio));
        int b = (int) (b1 * ratio + b2 * (1 - ratio));

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public static int getDurabilityColor(net.minecraft.world.item.ItemStack stack, int themeBright) {
        if (!stack.isDamageableItem()) return themeBright;
        // pct is the fraction of durability left. With max 100 and damage 25, pct is 0.75 and the
        // ratio is 0.5, giving halfway between the theme and orange. With damage 80, pct is 0.2
        // and the ratio is 0.4, giving 40% orange and 60% red.
        float dmg = (float) stack.getDamageValue() / stack.getMaxDamage();
        float pct = 1.0F - dmg;

        int orange = 0xFFFF8800;
        int red = 0xFFFF0000;

        if (pct >= 0.5F) {
            float ratio = (pct - 0.5F) * 2.0F; // 1.0 -> 0.5 maps to themeBright -> orange
            return blendColor(themeBright, orange, ratio);
        } else {
            float ratio = pct * 2.0F; // 0.5 -> 0.0 maps to orange -> red
            return blendColor(orange, red, ratio);
        }
    }

    public static void drawInvContent(GuiGraphics graphics, net.minecraft.client.gui.Font font, int mouseX, int mouseY, float partialTicks,
                                      int screenX, int screenY, int crtWidth, int crtHeight,
                                      net.minecraft.world.item.ItemStack previewStack) {
        
        // 1. Weight Bar and Caps
        int maxWeight = 200;
        int currentWeight = 114; // Example
        int caps = 0;
        
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        if (mc.player != null) {
            // Sums the counts of every stack of the cap item across all inventory slots.
            for (int i = 0; i < mc.player.getInventory().getContainerSize(); i++) {
                net.minecraft.world.item.ItemStack s = mc.player.getInventory().getItem(i);
                if (s.getItem() == ModItems.CAP.get()) caps += s.getCount();
            }
        }
        
        int hudY = screenY + crtHeight - 15;
        graphics.drawString(font, net.minecraft.client.resources.language.I18n.get("pipboy.nukacraft.ui.weight") + " " + currentWeight + "/" + maxWeight, screenX + 10, hudY, FalloutGuiConstants.BRIGHT(), false);
        // Right-aligns the caps text by subtracting its own width from the right edge, less a 10
        // px margin.
        graphics.drawString(font, net.minecraft.client.resources.language.I18n.get("pipboy.nukacraft.ui.caps") + " " + caps, screenX + crtWidth - font.width(net.minecraft.client.resources.language.I18n.get("pipboy.nukacraft.ui.caps") + " " + caps) - 10, hudY, FalloutGuiConstants.BRIGHT(), false);
        // The divider sits 4 px above the HUD text.
        graphics.hLine(screenX + 10, screenX + crtWidth - 10, hudY - 4, FalloutGuiConstants.DIM());

        // 2. 3D Preview (right panel)
        int listW = (int) (crtWidth * 0.6f); // Inventory list width
        // The list takes the left 60% and the panel the rest. With crtWidth 300, listW is 180, the
        // panel is 120 wide, and its centre is at screenX+240.
        int rightPanelX = screenX + listW;
        int rightPanelW = crtWidth - listW;
        int rightPanelCX = rightPanelX + rightPanelW / 2;
        int panelTop = screenY + 40;
        // Bottom boundary — HUD bar at crtHeight-15, leave gap
        int panelBot = hudY - 8;
        int availH = panelBot - panelTop;

        // Draw separator line
        graphics.vLine(rightPanelX - 2, panelTop, panelBot, FalloutGuiConstants.DIM());

        // With no item selected, only a prompt is drawn, centred vertically, and the model, name
        // and stats are skipped.
        if (previewStack.isEmpty()) {
            // Empty state
            FalloutGuiUtils.drawCenteredString(graphics, font, net.minecraft.client.resources.language.I18n.get("pipboy.nukacraft.ui.select_item"), rightPanelCX, panelTop + availH / 2 - 4, FalloutGuiConstants.DIM());
            return;
        }

        List<FalloutGuiUtils.StatEntry> stats = FalloutGuiUtils.buildStatEntries(previewStack, false);
        int numStats = Math.min(stats.size(), 4);

        // Reserve bottom area: name + stats rows
        int modelAreaH = (int)(availH * 0.50f);
        int statsAreaTop = panelTop + modelAreaH;

        int modelCY = panelTop + modelAreaH / 2;
        
        boolean isApparel = FalloutGuiUtils.getItemCategory(previewStack) == com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants.ItemCategory.APPAREL;
        
        // Excludes ArmorItem subclasses whose class name contains "ArmorPart"; those take the
        // spinning-preview path.
        boolean isStandardArmor = previewStack.getItem() instanceof net.minecraft.world.item.ArmorItem && !previewStack.getItem().getClass().getName().contains("ArmorPart");
        
        if (isApparel && isStandardArmor) {
            int themeBright = FalloutGuiConstants.BRIGHT();
            float r = (themeBright >> 16 & 255) / 255.0f;
            float g = (themeBright >> 8 & 255) / 255.0f;
            float b = (themeBright & 255) / 255.0f;

            // Saved so the player's real visibility can be restored afterwards.
            boolean wasInvisible = mc.player.isInvisible();
            
            net.minecraft.core.NonNullList<net.minecraft.world.item.ItemStack> savedArmor = net.minecraft.core.NonNullList.withSize(4, net.minecraft.world.item.ItemStack.EMPTY);
            // Each armor slot is saved and emptied, so the first draw shows only the base skin.
            for (int i = 0; i < 4; i++) {
                savedArmor.set(i, mc.player.getInventory().getArmor(i));
                mc.player.getInventory().armor.set(i, net.minecraft.world.item.ItemStack.EMPTY);
            }
            int selectedSlot = mc.player.getInventory().selected;
            net.minecraft.world.item.ItemStack savedMain = mc.player.getInventory().items.get(selectedSlot);
            net.minecraft.world.item.ItemStack savedOff = mc.player.getInventory().offhand.get(0);
            
            // The held and offhand items are removed so they do not appear in the model.
            mc.player.getInventory().items.set(selectedSlot, net.minecraft.world.item.ItemStack.EMPTY);
            mc.player.getInventory().offhand.set(0, net.minecraft.world.item.ItemStack.EMPTY);
            
            // Ensure the player is completely vanilla (not invisible) so we can see their base skin
            mc.player.setInvisible(false);

            // Ensure base player skin is drawn entirely in pure theme color
            com.mojang.blaze3d.systems.RenderSystem.setShaderColor(r, g, b, 1.0f);
            int drawX = rightPanelCX;
            int drawY = modelCY + 25; // Shift down slightly
            // Draws the player in a 50×50 box centred on drawX, drawY at scale 25. Each later pass
            // reuses the same box, so the layers line up.
            net.minecraft.client.gui.screens.inventory.InventoryScreen.renderEntityInInventoryFollowsMouse(
                graphics, drawX - 25, drawY - 25, drawX + 25, drawY + 25, 25, 0.0f, mouseX, mouseY, mc.player);
                
            // Temporarily hide entity to draw armor pieces purely in their durability colors
            mc.player.setInvisible(true);
            
            long blinkTime = System.currentTimeMillis();
            // True for the 501–999 ms part of each second, which swaps the preview piece in and
            // out at half-second intervals.
            boolean blink = (blinkTime % 1000) > 500;

            for (int i = 0; i < 4; i++) {
                net.minecraft.world.item.ItemStack eqStack = savedArmor.get(i);
                net.minecraft.world.item.ItemStack renderStack = eqStack;
                
                boolean isPreviewForThisSlot = false;
                // Slot index i is matched to its humanoid armor slot. Only the slot the preview
                // item fits shows it, and only during the blink half.
                if (previewStack.getItem() instanceof net.minecraft.world.item.ArmorItem armorItem && armorItem.getEquipmentSlot() == net.minecraft.world.entity.EquipmentSlot.byTypeAndIndex(net.minecraft.world.entity.EquipmentSlot.Type.HUMANOID_ARMOR, i)) {
                    isPreviewForThisSlot = true;
                }
                
                if (isPreviewForThisSlot) {
                    if (blink) {
                        renderStack = previewStack;
                    } else {
                        renderStack = eqStack; // Normal current armor
                    }
                }
                
                if (!renderStack.isEmpty()) {
                    // Each non-empty piece is equipped alone, drawn with its durability tint, and
                    // then removed, so every pass shows one piece only.
                    mc.player.getInventory().armor.set(i, renderStack);
                    
                    int durColor = getDurabilityColor(renderStack, themeBright);
                    float ar = (durColor >> 16 & 255) / 255.0f;
                    float ag = (durColor >> 8 & 255) / 255.0f;
                    float ab = (durColor & 255) / 255.0f;
                    com.mojang.blaze3d.systems.RenderSystem.setShaderColor(ar, ag, ab, 1.0f);
                    
                    net.minecraft.client.gui.screens.inventory.InventoryScreen.renderEntityInInventoryFollowsMouse(
                        graphics, drawX - 25, drawY - 25, drawX + 25, drawY + 25, 25, 0.0f, mouseX, mouseY, mc.player);
                    
                    mc.player.getInventory().armor.set(i, net.minecraft.world.item.ItemStack.EMPTY);
                }
            }
            
            // Restore everything
            for (int i = 0; i < 4; i++) {
                // Puts back the saved stacks, so the draw leaves the real inventory as it was.
                mc.player.getInventory().armor.set(i, savedArmor.get(i));
            }
            mc.player.getInventory().items.set(selectedSlot, savedMain);
            mc.player.getInventory().offhand.set(0, savedOff);
            mc.player.setInvisible(wasInvisible);
            // Resets the tint so later rendering is not coloured by the last armor pass.
            com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        } else {
            // Spinning 3D preview for all other items
            FalloutGuiRenderer.render3DPreview(graphics, previewStack, rightPanelCX, modelCY - 2, 24f, 4000);
        }

        // Item name, scaled down to fit the panel width
        String name = FalloutGuiUtils.getCleanItemName(previewStack);
        int nameW = font.width(name);
        int maxNameW = rightPanelW - 4;

        if (nameW > maxNameW) {
            // For example, a 150 px name with a limit of 116 px is scaled to 0.773. Translating to
            // the centre and drawing at the origin keeps the scaled text centred.
            float scaleText = (float) maxNameW / nameW;
            graphics.pose().pushPose();
            graphics.pose().translate(rightPanelCX, statsAreaTop + 2, 0);
            graphics.pose().scale(scaleText, scaleText, 1.0f);
            FalloutGuiUtils.drawCenteredString(graphics, font, name, 0, 0, FalloutGuiConstants.BRIGHT());
            graphics.pose().popPose();
        } else {
            FalloutGuiUtils.drawCenteredString(graphics, font, name, rightPanelCX,
                    statsAreaTop + 2, FalloutGuiConstants.BRIGHT());
        }

        // Stats rows — format: LABEL value
        int rowH = 10;
        int rowGap = 1;
        // Rows start 12 px below the name and are spaced 11 px apart (10 px high plus a 1 px gap).
        int rowStartY = statsAreaTop + 12;
        int rowW = rightPanelW - 8;
        int rowX = rightPanelX + 4;

        for (int i = 0; i < numStats; i++) {
            int rowY = rowStartY + i * (rowH + rowGap);
            // Stops before a row would cross panelBot, so a short panel can show fewer than four
            // rows.
            if (rowY + rowH > panelBot) break;
            FalloutGuiRenderer.drawStatRow(graphics, font, rowX, rowY, rowW, rowH,
                    stats.get(i).label(), stats.get(i).value());
        }
    }
}
