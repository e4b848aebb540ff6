// Stand-in for net.minecraft.client.gui.GuiGraphics: draws nothing, but keeps the text drawn in this frame so a run can read what a screen shows.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose = new PoseStack();
    private final List<String> drawnText = new ArrayList<>();
    private final List<ItemStack> drawnItems = new ArrayList<>();
    private final List<ResourceLocation> drawnTextures = new ArrayList<>();

    public GuiGraphics(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** The text drawn in this frame, in drawing order (strings, components, tooltips). */
    public List<String> getDrawnText() {
        return Collections.unmodifiableList(drawnText);
    }

    /** The item stacks drawn in this frame. */
    public List<ItemStack> getDrawnItems() {
        return Collections.unmodifiableList(drawnItems);
    }

    /** The textures blitted in this frame. */
    public List<ResourceLocation> getDrawnTextures() {
        return Collections.unmodifiableList(drawnTextures);
    }

    public int guiWidth() {
        return minecraft.getWindow().getGuiScaledWidth();
    }

    public int guiHeight() {
        return minecraft.getWindow().getGuiScaledHeight();
    }

    public PoseStack pose() {
        return pose;
    }

    public void flush() {
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
    }

    public void disableScissor() {
    }

    public void setColor(float red, float green, float blue, float alpha) {
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void fill(int minX, int minY, int maxX, int maxY, int z, int color) {
    }

    public void fillGradient(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) {
    }

    public void hLine(int minX, int maxX, int y, int color) {
    }

    public void vLine(int x, int minY, int maxY, int color) {
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        drawnText.add(text);
        org.joml.Vector3f at = pose.last().pose().transformPosition(new org.joml.Vector3f(x, y, 0));
        textDraws.add(new TextDraw(text, Math.round(at.x), Math.round(at.y)));
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, Font.plainText(text), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    public void drawCenteredString(Font font, FormattedCharSequence text, int x, int y, int color) {
        drawCenteredString(font, Font.plainText(text), x, y, color);
    }

    public void drawWordWrap(Font font, Component text, int x, int y, int lineWidth, int color) {
        for (FormattedCharSequence line : font.split(text, lineWidth)) {
            drawString(font, line, x, y, color, false);
            y += font.lineHeight;
        }
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        drawnText.add(text.getString());
    }

    public void renderComponentTooltip(Font font, List<Component> lines, int mouseX, int mouseY) {
        for (Component line : lines) {
            drawnText.add(line.getString());
        }
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blitted(texture, x, y);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blitted(texture, x, y);
    }

    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        blitted(texture, x, y);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        blitted(sprite, x, y);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        drawnItems.add(stack);
    }

    public void renderItem(ItemStack stack, int x, int y, int seed) {
        drawnItems.add(stack);
    }

    public void renderFakeItem(ItemStack stack, int x, int y) {
        drawnItems.add(stack);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
    }

    private final net.minecraft.client.renderer.MultiBufferSource.BufferSource bufferSource = new net.minecraft.client.renderer.MultiBufferSource.BufferSource(null);

    public net.minecraft.client.renderer.MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }

    public void renderTooltip(Font font, List<net.minecraft.network.chat.Component> lines, java.util.Optional<net.minecraft.world.inventory.tooltip.TooltipComponent> image, ItemStack stack, int mouseX, int mouseY) {
        renderComponentTooltip(font, lines, mouseX, mouseY);
    }

    /** A string drawn in this frame and where (GUI pixels, after the pose's translation). */
    public record TextDraw(String text, int x, int y) {
    }

    private final List<TextDraw> textDraws = new ArrayList<>();

    /** The strings drawn in this frame with their positions, in drawing order. */
    public List<TextDraw> getTextDraws() {
        return Collections.unmodifiableList(textDraws);
    }

    /** A texture blitted in this frame and where its top left corner went (after the pose's translation). */
    public record TextureDraw(ResourceLocation texture, int x, int y) {
    }

    private final List<TextureDraw> textureDraws = new ArrayList<>();

    public List<TextureDraw> getTextureDraws() {
        return Collections.unmodifiableList(textureDraws);
    }

    private void blitted(ResourceLocation texture, int x, int y) {
        drawnTextures.add(texture);
        org.joml.Vector3f at = pose.last().pose().transformPosition(new org.joml.Vector3f(x, y, 0));
        textureDraws.add(new TextureDraw(texture, Math.round(at.x), Math.round(at.y)));
    }
}
