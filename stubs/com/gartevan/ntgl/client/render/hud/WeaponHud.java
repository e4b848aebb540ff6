// Stand-in for ntgl's WeaponHud: the weapon HUD layer with its colour set; each hand holding a weapon gets GunHudEvent START and END.
package com.gartevan.ntgl.client.render.hud;

import com.gartevan.ntgl.client.event.GunHudEvent;
import com.gartevan.ntgl.common.foundation.item.WeaponItem;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.common.NeoForge;

public class WeaponHud {
    private static Colors hudColor = new Colors(0x00FFFFFF, 0x00AAAAAA, 0x00FFFFFF, 0x00FF5555);

    public static void setHudColor(Colors colors) {
        hudColor = colors;
    }

    public static Colors getHudColor() {
        return hudColor;
    }

    /** ntgl's client setup: its HUD layer, registered before the mods that build on ntgl add theirs. */
    public static void registerLayer(RegisterGuiLayersEvent event) {
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("ntgl", "weapon_hud"), WeaponHud::renderLayer);
    }

    /** The HUD layer: each hand's HUD while the local player holds a weapon in it. */
    private static void renderLayer(GuiGraphics graphics, DeltaTracker deltaTracker) {
        Player player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }
        for (InteractionHand hand : InteractionHand.values()) {
            if (player.getItemInHand(hand).getItem() instanceof WeaponItem) {
                render(graphics, hand);
            }
        }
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
