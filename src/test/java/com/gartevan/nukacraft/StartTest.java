/*
 * Starts the client and checks that exactly one mod is loaded, that nukacraft holds three configs,
 * that a singleplayer world with one player is running, and that the launcher report names the
 * mod.
 */
package com.gartevan.nukacraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;

class StartTest {
    @Test
    void launcherLoadsTheModOnceAndReportsIt() {
        Minecraft minecraft = Main.start();
        ModLoader.load();

        assertEquals(1, ModList.get().getSortedMods().size());
        assertEquals(3, ModList.get().getModContainerById("nukacraft").orElseThrow().getConfigs().size());
        assertNotNull(minecraft.player);
        assertEquals(1, minecraft.getSingleplayerServer().getPlayerList().getPlayers().size());
        // The report's opening text names the loaded mod.
        assertTrue(Main.report().startsWith("Loaded mod nukacraft"), Main.report());
    }
}
