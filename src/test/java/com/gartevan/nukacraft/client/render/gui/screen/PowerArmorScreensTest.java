package com.gartevan.nukacraft.client.render.gui.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.chassis_core.common.data.holders.ChassisPart;
import com.gartevan.nukacraft.common.data.enums.PowerArmorPart;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.registry.entities.ModEntities;
import com.gartevan.nukacraft.common.registry.items.PowerArmorItems;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

class PowerArmorScreensTest {
    private Minecraft minecraft;
    private ServerPlayer player;
    private PowerArmorFrame frame;

    @BeforeEach
    void setUp() {
        minecraft = Main.start();
        player = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        player.closeContainer();
        player.getInventory().clearContent();
        frame = ModEntities.POWER_ARMOR_FRAME.get().create(player.serverLevel());
        frame.moveTo(1, 0, 0);
        player.serverLevel().addFreshEntity(frame);
    }

    @Test
    void theFrameScreenShowsItsPartsAndItsButtonPicksTheFrameUp() {
        Item helmet = PowerArmorItems.T45_SET.get(PowerArmorPart.HELMET).get();
        frame.setEquipment(ChassisPart.HELMET, new ItemStack(helmet));
        player.setShiftKeyDown(true);
        player.interactOn(frame, InteractionHand.MAIN_HAND);
        player.setShiftKeyDown(false);
        PowerArmorScreen screen = assertInstanceOf(PowerArmorScreen.class, minecraft.screen);
        minecraft.tick();

        GuiGraphics frameDrawn = minecraft.renderFrame(0, 0);
        assertTrue(frameDrawn.getDrawnItems().stream().anyMatch(s -> s.is(helmet)));

        int left = (screen.width - 176) / 2, top = (screen.height - 166) / 2;
        screen.mouseClicked(left + 133 + 8, top + 49 + 8, 0);
        assertTrue(frame.isRemoved());
        assertEquals(1, player.getInventory().countItem(PowerArmorItems.FRAME_ITEM.get()));
        assertEquals(1, player.getInventory().countItem(helmet));
    }
}
