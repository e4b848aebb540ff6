// Stand-in for net.minecraft.client.gui.components.EditBox: a one-line text field taking typed characters and editing keys while focused.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import java.util.function.Predicate;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private boolean isEditable = true;
    private boolean bordered = true;
    private int cursorPos;
    private Predicate<String> filter = text -> true;
    private Consumer<String> responder;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setFilter(Predicate<String> filter) {
        this.filter = filter;
    }

    public void setHint(Component hint) {
        this.hint = hint;
    }

    public void setValue(String text) {
        if (filter.test(text)) {
            value = text.length() > maxLength ? text.substring(0, maxLength) : text;
            cursorPos = value.length();
            onValueChange(value);
        }
    }

    public String getValue() {
        return value;
    }

    public void setMaxLength(int length) {
        this.maxLength = length;
        if (value.length() > length) {
            value = value.substring(0, length);
            cursorPos = Math.min(cursorPos, length);
            onValueChange(value);
        }
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void insertText(String text) {
        int room = maxLength - value.length();
        if (room <= 0) {
            return;
        }
        String insert = text.length() > room ? text.substring(0, room) : text;
        String next = value.substring(0, cursorPos) + insert + value.substring(cursorPos);
        if (filter.test(next)) {
            value = next;
            cursorPos += insert.length();
            onValueChange(value);
        }
    }

    private void onValueChange(String text) {
        if (responder != null) {
            responder.accept(text);
        }
    }

    public void setEditable(boolean enabled) {
        this.isEditable = enabled;
    }

    public void setBordered(boolean bordered) {
        this.bordered = bordered;
    }

    /**
     * Ignored here, unlike the game's box, which draws its text in the colour given; this stub
     * always uses fixed greys.
     */
    public void setTextColor(int color) {
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean canConsumeInput() {
        return isVisible() && isFocused() && isEditable;
    }

    public void setCursorPosition(int pos) {
        cursorPos = Math.max(0, Math.min(value.length(), pos));
    }

    public int getCursorPosition() {
        return cursorPos;
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // The game's box accepts only allowed chat characters and so also rejects the section
        // sign, which this stub lets through.
        if (!canConsumeInput() || Character.isISOControl(codePoint)) {
            return false;
        }
        insertText(Character.toString(codePoint));
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!canConsumeInput()) {
            return false;
        }
        switch (keyCode) {
            case GLFW.GLFW_KEY_BACKSPACE -> {
                // Unlike the game's box, deletion here skips the filter and ignores Ctrl, which in
                // the game deletes a whole word.
                if (cursorPos > 0) {
                    value = value.substring(0, cursorPos - 1) + value.substring(cursorPos);
                    cursorPos--;
                    onValueChange(value);
                }
                return true;
            }
            case GLFW.GLFW_KEY_DELETE -> {
                if (cursorPos < value.length()) {
                    value = value.substring(0, cursorPos) + value.substring(cursorPos + 1);
                    onValueChange(value);
                }
                return true;
            }
            case GLFW.GLFW_KEY_LEFT -> {
                setCursorPosition(cursorPos - 1);
                return true;
            }
            case GLFW.GLFW_KEY_RIGHT -> {
                setCursorPosition(cursorPos + 1);
                return true;
            }
            case GLFW.GLFW_KEY_HOME -> {
                setCursorPosition(0);
                return true;
            }
            case GLFW.GLFW_KEY_END -> {
                setCursorPosition(value.length());
                return true;
            }
            // Ctrl+A, C, V, X and Shift selection, which the game's box handles, fall through
            // here.
            default -> {
                return false;
            }
        }
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        // The game's box puts the cursor at the clicked character; this stub always moves it to
        // the end.
        setCursorPosition(value.length());
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        boolean inside = visible && mouseX >= getX() && mouseX < getX() + width && mouseY >= getY() && mouseY < getY() + height;
        if (inside && button == 0) {
            setFocused(true);
            onClick(mouseX, mouseY);
            return true;
        }
        return false;
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Only text is drawn; the border, cursor and scrolling that the game's box draws are left
        // out.
        if (value.isEmpty() && hint != null && !isFocused()) {
            guiGraphics.drawString(font, hint, getX() + 4, getY() + (height - 8) / 2, 0x707070);
        } else {
            guiGraphics.drawString(font, value, getX() + 4, getY() + (height - 8) / 2, 0xE0E0E0);
        }
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {
    }
}
