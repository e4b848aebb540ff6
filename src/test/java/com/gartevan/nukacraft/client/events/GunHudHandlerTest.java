/*
 * Checks that the gun HUD takes one colour while the player rides a power armour frame and a
 * different one after the player gets off.
 */
package com.gartevan.nukacraft.client.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.gartevan.ntgl.client.render.hud.WeaponHud;
import com.gartevan.nukacraft.common.data.constants.PowerArmorPrats;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.registry.entities.ModEntities;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

class GunHudHandlerTest {

    @Test
    void aFrameDrawsTheGunHudOfAHeldGunInThePowerArmourColoursWhileThePlayerWearsIt() {
        Minecraft minecraft = Main.start();
        ServerPlayer player = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        PowerArmorFrame frame = ModEntities.POWER_ARMOR_FRAME.get().create(player.serverLevel());
        // The frame gets a fusion core before it is added to the level.
        frame.setEquipment(PowerArmorPrats.FUSION_CORE, new ItemStack(ModWeapons.FUSION_CORE.get()));
        player.serverLevel().addFreshEntity(frame);

        // Mounting is done on the server player, and the tick carries it to the client player,
        // whose vehicle is checked next.
        player.interactOn(frame, InteractionHand.MAIN_HAND);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModWeapons.PISTOL10MM.get()));
        minecraft.tick();
        assertInstanceOf(PowerArmorFrame.class, minecraft.player.getVehicle());
        // Each colour is checked only after a rendered frame with the pistol in hand.
        minecraft.renderFrame(0, 0);
        assertEquals(0x00E87B27, WeaponHud.getHudColor().main());

        // Getting off needs another tick and another render before the second colour is checked.
        player.stopRiding();
        minecraft.tick();
        minecraft.renderFrame(0, 0);
        assertEquals(0x0066B300, WeaponHud.getHudColor().main());
    }
}
