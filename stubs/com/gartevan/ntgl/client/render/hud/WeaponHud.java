// Stand-in for ntgl's WeaponHud: the weapon HUD with its colour set; drawing a hand's HUD posts GunHudEvent START and END.
package com.gartevan.ntgl.client.render.hud;

import com.gartevan.ntgl.client.event.GunHudEvent;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.InteractionHand;
import net.neoforged.neoforge.common.NeoForge;

public class WeaponHud {
    private static Colors hudColor = new Colors(0x00FFFFFF, 0x00AAAAAA, 0x00FFFFFF, 0x00FF5555);

    public static void setHudColor(Colors colors) {
        hudColor = colors;
    }

    public static Colors getHudColor() {
        return hudColor;
    }

    /** Draws one hand's HUD between its START and END events (nothing is drawn here). */
    public static void render(GuiGraphics graphics, InteractionHand hand) {
        NeoForge.EVENT_BUS.post(new GunHudEvent(graphics, GunHudEvent.Phase.START, hand));
        NeoForge.EVENT_BUS.post(new GunHudEvent(graphics, GunHudEvent.Phase.END, hand));
    }

    /** The HUD's colours: main text, dimmed text, ammo and low-ammo (packed RGB). */
    public record Colors(int main, int secondary, int ammo, int lowAmmo) {
    }
}
