// Stand-in for net.minecraft.client.KeyboardHandler: a key from the window goes to the open screen, else to the key mappings; then InputEvent.Key is posted. A typed character goes to the open screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** action: 1 press, 2 repeat, 0 release. */
    public void keyPress(long window, int key, int scanCode, int action, int modifiers) {
        // Ignores the window handle; the real handler only acts on the game's own window.
        InputConstants.Key inputKey = InputConstants.getKey(key, scanCode);
        if (minecraft.screen != null) {
            if (action != InputConstants.RELEASE) {
                minecraft.screen.keyPressed(key, scanCode, modifiers);
            } else {
                minecraft.screen.keyReleased(key, scanCode, modifiers);
            }
        } else {
            KeyMapping.set(inputKey, action != InputConstants.RELEASE);
            if (action == InputConstants.PRESS) {
                KeyMapping.click(inputKey);
            }
        }
        NeoForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }

    /** The window's character callback: the typed code point goes to the open screen, one char at a time. */
    public void charTyped(long window, int codePoint, int modifiers) {
        if (minecraft.screen != null) {
            for (char c : Character.toChars(codePoint)) {
                minecraft.screen.charTyped(c, modifiers);
            }
        }
    }
}
