/*
 * Turns Pip-Boy key presses into a request to the server to open the Pip-Boy screen, choosing a
 * starting tab first for the map and radio keys.
 */
package com.gartevan.nukacraft.client.events;

import com.gartevan.nukacraft.client.KeyBindings;
import com.gartevan.nukacraft.client.render.gui.pipboy.PipBoyScreen;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SPipboyScreenPacket;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;

@EventBusSubscriber(Dist.CLIENT)
public class InputEvents {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        Minecraft mc = Minecraft.getInstance();
        // Keys are ignored while any screen is open or no player exists.
        if (mc.player != null && mc.screen == null) {
            // Action 1 is a GLFW key press, so repeats and releases do nothing.
            if (event.getAction() == 1) {
                // Checks run in order and only the first held binding acts; all three send the
                // same packet.
                if (KeyBindings.KEY_OPEN_PIPBOY.isDown()) {
                    PacketHandler.sendToServer(new C2SPipboyScreenPacket());
                } else if (KeyBindings.KEY_OPEN_PIPBOY_MAP.isDown()) {
                    PipBoyScreen.openToTab(PipBoyScreen.PipboyTab.MAP);
                    PacketHandler.sendToServer(new C2SPipboyScreenPacket());
                } else if (KeyBindings.KEY_OPEN_PIPBOY_RADIO.isDown()) {
                    PipBoyScreen.openToTab(PipBoyScreen.PipboyTab.RADIO);
                    PacketHandler.sendToServer(new C2SPipboyScreenPacket());
                }
            }
        }
    }
}
