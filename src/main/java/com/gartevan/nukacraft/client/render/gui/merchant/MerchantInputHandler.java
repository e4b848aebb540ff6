/*
 * Routes key presses and scroll input for the merchant screen into its actions, checking modes in
 * a fixed priority. Inspect mode comes first, then quantity selection, then the normal trade
 * bindings. Each method returns true when the input was consumed, so the caller can skip its own
 * handling.
 */
package com.gartevan.nukacraft.client.render.gui.merchant;

import com.gartevan.nukacraft.client.KeyBindings;

public class MerchantInputHandler {

    /**
     * Inspect mode consumes every key, even unmatched ones. Quantity mode handles only its own
     * keys and returns false for the rest. The plain trade bindings are reached only when neither
     * mode is active. Besides the bindings, some checks also accept fixed raw key codes, so those
     * keys work even if a binding is remapped.
     */
    public static boolean handleKeyPress(int keyCode, int scanCode, FalloutMerchantScreen screen) {
        if (screen.isInspectMode()) {
            if (KeyBindings.KEY_UI_CLOSE.matches(keyCode, scanCode) || keyCode == 256) {
                screen.toggleInspectMode();
                return true;
            }
            // Any other key is consumed so it cannot trigger trade actions behind the inspect
            // view.
            return true;
        }

        if (screen.isQuantityMode()) {
            if (keyCode == 263) { screen.adjustQuantity(-1); return true; }
            if (keyCode == 262) { screen.adjustQuantity(1); return true; }
            if (KeyBindings.KEY_UI_ACCEPT.matches(keyCode, scanCode) || keyCode == 257 || keyCode == 335) { screen.confirmQuantitySelection(); return true; }
            if (KeyBindings.KEY_UI_CLOSE.matches(keyCode, scanCode) || keyCode == 256) { screen.cancelQuantitySelection(); return true; }
            // Unmatched keys in quantity mode are left to the caller rather than acting on the
            // trade.
            return false;
        }

        if (KeyBindings.KEY_UI_CLOSE.matches(keyCode, scanCode) || keyCode == 256) {
            screen.onClose();
            return true;
        }
        if (KeyBindings.KEY_MERCHANT_CONFIRM.matches(keyCode, scanCode)) {
            screen.playClickSound();
            screen.confirmTrade();
            return true;
        }
        if (KeyBindings.KEY_MERCHANT_RESET.matches(keyCode, scanCode)) {
            screen.playClickSound();
            screen.resetTrade();
            return true;
        }
        if (KeyBindings.KEY_UI_SORT.matches(keyCode, scanCode)) {
            screen.playClickSound();
            screen.cycleSortMode();
            return true;
        }
        if (KeyBindings.KEY_UI_INSPECT.matches(keyCode, scanCode)) {
            screen.toggleInspectMode();
            return true;
        }
        if (KeyBindings.KEY_UI_THEME.matches(keyCode, scanCode)) {
            screen.playClickSound();
            screen.cycleTheme();
            return true;
        }
        // Accept is checked last, so if it shares a key with any binding above, that binding wins.
        if (KeyBindings.KEY_UI_ACCEPT.matches(keyCode, scanCode)) {
            screen.handleTradeAction();
            return true;
        }

        return false;
    }

    /**
     * Scroll only zooms in inspect mode, scaled by 0.2; for example, a delta of 1.0 zooms by 0.2
     * and -2.0 by -0.4.
     */
    public static boolean handleMouseScroll(double delta, FalloutMerchantScreen screen) {
        if (screen.isInspectMode()) {
            screen.adjustZoom((float)(delta * 0.2F));
            return true;
        }

        return false;
    }
}
