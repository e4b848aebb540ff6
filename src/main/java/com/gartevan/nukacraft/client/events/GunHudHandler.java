/*
 * Recolours the weapon HUD from GunHudEvent: power-armor colours while the local player wears a
 * chassis, default colours otherwise, both set in the START phase. With a chassis, START also
 * pushes the pose stack and shifts the HUD by a per-hand offset, and the other phase pops it, so
 * phases must arrive in pairs to keep the stack balanced.
 */
package com.gartevan.nukacraft.client.events;

import com.mojang.blaze3d.vertex.PoseStack;
import com.gartevan.chassis_core.common.util.helpers.PlayerUtils;
import com.gartevan.ntgl.client.event.GunHudEvent;
import com.gartevan.ntgl.client.render.hud.WeaponHud;

import net.minecraft.world.InteractionHand;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

@EventBusSubscriber(modid = "nukacraft", value = Dist.CLIENT)
public class GunHudHandler {
    public static final int INVENTORY_AMMO_COUNT_COLOR = 0x00AAAAAA;
    public static final int DEFAULT_AMMO_COLOR = 0x00FFFFFF;
    public static final int LOW_AMMO_COLOR = 0x00FF5555;

    private static final WeaponHud.Colors defaultColors = new WeaponHud.Colors(0x0066B300, 0x00567829, 0x0066B300, 0x00C2AF04);
    private static final WeaponHud.Colors powerArmorColors = new WeaponHud.Colors(0x00E87B27, 0x00A15C28, 0x00E87B27, 0x00C94E28);

    @SubscribeEvent
    public static void onGunHud(GunHudEvent event) {
        if(PlayerUtils.isLocalWearingChassis()) {
            PoseStack poseStack = event.getGraphics().pose();

            if (event.getRenderPhase() == GunHudEvent.Phase.START) {
                WeaponHud.setHudColor(powerArmorColors);
                poseStack.pushPose();

                if (event.getHand() == InteractionHand.MAIN_HAND) {
                    // The main-hand HUD moves right by 33.4375 and up by 44.6875 GUI units; the
                    // off-hand one moves left by 17.5 at the same height.
                    poseStack.translate(33.4375, -44.6875, 0);
                } else {
                    poseStack.translate(-17.5, -44.6875, 0);
                }
            } else {
                poseStack.popPose();
            }
        } else {
            if (event.getRenderPhase() == GunHudEvent.Phase.START) {
                WeaponHud.setHudColor(defaultColors);
            }
        }
    }
}
