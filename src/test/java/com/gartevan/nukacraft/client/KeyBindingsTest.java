/*
 * Checks that the mod's key mappings join the game options on start, and that key matching and the
 * on-screen caption follow the bound key, also after rebinding.
 */
package com.gartevan.nukacraft.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class KeyBindingsTest {
    @Test
    void theModsKeyMappingsAreRegisteredOnLoad() {
        Minecraft minecraft = Main.start();
        List<KeyMapping> registered = Arrays.asList(minecraft.options.keyMappings);
        // The mod's mappings are picked out by the key.nukacraft. name prefix.
        List<KeyMapping> ours = registered.stream().filter(k -> k.getName().startsWith("key.nukacraft.")).toList();

        assertEquals(23, ours.size());
        assertTrue(registered.contains(KeyBindings.KEY_OPEN_PIPBOY));
        assertTrue(registered.contains(KeyBindings.KEY_INSPECT_RESET));
    }

    @Test
    void keysMatchTheirBoundCodeAndCaptionsFollowRebinding() {
        Main.start();
        KeyMapping accept = KeyBindings.KEY_UI_ACCEPT;
        // The second argument is the scan code; the default binding is E.
        assertTrue(accept.matches(GLFW.GLFW_KEY_E, 0));
        assertFalse(accept.matches(GLFW.GLFW_KEY_Q, 0));
        assertEquals("[E] ACCEPT", KeyBindings.label(accept, "ACCEPT"));

        // Rebinding changes shared client state, so the finally block restores the default key for
        // the tests that follow.
        accept.setKey(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_ENTER));
        try {
            assertTrue(accept.matches(GLFW.GLFW_KEY_ENTER, 0));
            assertFalse(accept.matches(GLFW.GLFW_KEY_E, 0));
            // The caption is the bound key's name in brackets, followed by the action text.
            assertEquals("[ENTER] ACCEPT", KeyBindings.label(accept, "ACCEPT"));
        } finally {
            accept.setKey(accept.getDefaultKey());
        }
    }
}
