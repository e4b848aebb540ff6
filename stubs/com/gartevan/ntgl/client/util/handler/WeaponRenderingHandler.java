// Stand-in for ntgl's WeaponRenderingHandler: draws a weapon in GUI space with its registered renderer; draws nothing here.
package com.gartevan.ntgl.client.util.handler;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class WeaponRenderingHandler {
    private static final WeaponRenderingHandler INSTANCE = new WeaponRenderingHandler();

    public static WeaponRenderingHandler get() {
        return INSTANCE;
    }

    public void renderWeapon(Player player, ItemStack stack, ItemDisplayContext context, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
    }
}
