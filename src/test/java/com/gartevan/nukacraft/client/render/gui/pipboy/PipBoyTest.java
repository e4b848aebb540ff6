package com.gartevan.nukacraft.client.render.gui.pipboy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.client.KeyBindings;
import com.gartevan.nukacraft.common.foundation.container_menu.PipBoyMenu;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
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
        while (frame().contains("STAT") == false) {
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
}
