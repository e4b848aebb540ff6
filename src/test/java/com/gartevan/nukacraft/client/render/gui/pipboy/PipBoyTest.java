package com.gartevan.nukacraft.client.render.gui.pipboy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.client.KeyBindings;
import com.gartevan.nukacraft.common.foundation.container_menu.PipBoyMenu;

import java.util.List;

import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;
import com.gartevan.nukacraft.common.registry.ModAttributes;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The Pip-Boy's jobs, run in one JVM: the screen boots once (five seconds of wall-clock time). */
class PipBoyTest {
    static Minecraft mc;

    @BeforeAll
    static void start() {
        mc = Main.start();
    }

    static void press(KeyMapping key) {
        int code = key.getKey().getValue();
        mc.keyboardHandler.keyPress(0L, code, 0, GLFW.GLFW_PRESS, 0);
        mc.keyboardHandler.keyPress(0L, code, 0, GLFW.GLFW_RELEASE, 0);
    }

    static List<String> frame() {
        return mc.renderFrame(0, 0).getDrawnText();
    }

    /** Clicks the middle of the first drawn string equal to text. */
    static void click(String text, int button) {
        GuiGraphics g = mc.renderFrame(0, 0);
        GuiGraphics.TextDraw t = g.getTextDraws().stream().filter(d -> d.text().equals(text)).findFirst()
                .orElseThrow(() -> new AssertionError(text + " not drawn in " + g.getDrawnText()));
        mc.screen.mouseClicked(t.x() + mc.font.width(text) / 2.0, t.y() + 4, button);
    }

    static PipBoyScreen openBooted() throws InterruptedException {
        press(KeyBindings.KEY_OPEN_PIPBOY);
        PipBoyScreen screen = assertInstanceOf(PipBoyScreen.class, mc.screen);
        // Booted once the content draws a sub-tab row (the shell's own labels draw from the start).
        while (java.util.Collections.disjoint(frame(), List.of("STATUS", "WEAPONS", "QUESTS", "WORLD MAP"))) {
            Thread.sleep(200);
        }
        return screen;
    }

    @Test
    void keysOpenTheScreenOnItsTabsAndTabsSwitchByClickAndScrollAndThePowerLampTurnsItOffAndOn() throws InterruptedException {
        press(KeyBindings.KEY_OPEN_PIPBOY);
        PipBoyScreen screen = assertInstanceOf(PipBoyScreen.class, mc.screen);
        assertInstanceOf(PipBoyMenu.class, screen.getMenu());
        assertInstanceOf(PipBoyMenu.class, mc.getSingleplayerServer().getPlayerList().getPlayers().get(0).containerMenu);
        assertTrue(frame().contains("pipboy.nukacraft.ui.robco_title"));
        Thread.sleep(5100);
        List<String> booted = frame();
        assertTrue(booted.containsAll(List.of("STAT", "INV", "DATA", "MAP", "RADIO", "STATUS", "SPECIAL", "PERKS")), booted.toString());

        click("DATA", 0);
        assertTrue(frame().containsAll(List.of("QUESTS", "WORKSHOPS", "ARCHIVES")));
        click("ARCHIVES", 0);
        // The main dial (right of the shell) steps the tab on scroll; the lamp sits at the shell's bottom left.
        int left = (mc.screen.width - 481) / 2, top = (mc.screen.height - 250) / 2;
        mc.screen.mouseScrolled(left + 468, top + 57, 0, -1);
        assertTrue(frame().contains("WORLD MAP"));

        mc.screen.mouseClicked(left + 24, top + 235, 0);
        Thread.sleep(250);
        frame();
        assertFalse(frame().contains("STAT"));
        mc.screen.mouseClicked(left + 24, top + 235, 0);
        Thread.sleep(100);
        assertTrue(frame().contains("pipboy.nukacraft.ui.robco_title"));

        mc.screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertEquals(null, mc.screen);
        press(KeyBindings.KEY_OPEN_PIPBOY_RADIO);
        assertInstanceOf(PipBoyScreen.class, mc.screen);
        mc.screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        press(KeyBindings.KEY_OPEN_PIPBOY_MAP);
        Thread.sleep(5100);
        assertTrue(frame().contains("WORLD MAP"));
    }

    @Test
    void statShowsStatusAllocatesSpecialPointsAndUnlocksOnlyQualifiedPerks() throws InterruptedException {
        ServerPlayer server = serverPlayer();
        mc.player.setHealth(12.0F);
        mc.player.experienceLevel = 4;
        mc.player.getAttribute(ModAttributes.RADIATION).setBaseValue(150);
        openBooted();
        click("STAT", 0);
        click("STATUS", 0);
        List<String> status = frame();
        assertTrue(status.containsAll(List.of("pipboy.nukacraft.ui.hp 12/20", "pipboy.nukacraft.ui.level 4")), status.toString());
        // The rad marker sits 2 px per rad right of the footer's start.
        int footerX = (mc.screen.width - 481) / 2 + 8 + 10;
        assertTrue(mc.renderFrame(0, 0).getTextureDraws().stream()
                .anyMatch(d -> d.texture().equals(PipBoyScreen.RAD_MARKER) && d.x() == footerX + 300));

        click("SPECIAL", 0);
        int before = Special.getBaseSpecialStat(server, SpecialStat.STRENGTH);
        int points = Special.getAvailablePoints(server);
        click("[+]", 0);
        click("[+]", 0);
        assertTrue(frame().contains(before + "->" + (before + 2)));
        click("PIPBOY.NUKACRAFT.UI.CONFIRM", 0);
        click("PIPBOY.NUKACRAFT.UI.YES", 0);
        assertEquals(before + 2, Special.getBaseSpecialStat(server, SpecialStat.STRENGTH));
        assertEquals(points - 2, Special.getAvailablePoints(server));
        assertTrue(frame().contains(String.valueOf(before + 2)));

        click("PERKS", 0);
        click("STRENGTH PIPBOY.NUKACRAFT.UI.PERKS", 0);
        click("  " + PerkType.HEAVY_GUNNER.getNameComponent().getString(), 0);
        assertTrue(frame().contains("PIPBOY.NUKACRAFT.UI.REQUIREMENTS_UNMET"), frame().toString());
        click("  " + PerkType.IRON_FIST.getNameComponent().getString(), 0);
        click("PIPBOY.NUKACRAFT.UI.UNLOCK", 0);
        click("PIPBOY.NUKACRAFT.UI.YES", 0);
        assertEquals(1, Special.getPerkRank(server, PerkType.IRON_FIST));
        assertTrue(frame().contains("  " + PerkType.IRON_FIST.getNameComponent().getString() + " [1/5]"));
    }

    static ServerPlayer serverPlayer() {
        return mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
    }
}
