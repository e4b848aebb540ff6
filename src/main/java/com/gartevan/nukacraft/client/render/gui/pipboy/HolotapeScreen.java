/*
 * Plays a timed holotape-reading sequence inside a drawn PIP-Boy shell, then asks two yes/no
 * questions: whether to apply the holotape's color to the shell and whether to apply it to the
 * screen. render both draws the current phase and moves it forward. The detect, load and info
 * steps advance purely by time since construction (1.5 s, 3 s, 4.5 s), while keyPressed moves
 * through the two prompts and records the answers in appliedShell and appliedScreen. After the
 * second answer, sendPacketAndFinish sends the choice to the server, applies it locally if
 * anything was accepted, and switches to the result view. render closes that view after two
 * seconds, and keys are swallowed while it shows.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.data.utils.PipBoyUtils;
import com.gartevan.nukacraft.common.foundation.items.misc.ColoredHolotapeItem;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SHolotapeColorPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import org.lwjgl.glfw.GLFW;

/**
 * PIP-Boy themed animated screen for applying Color Mod holotape data.
 * Shows a sequence of boot animations and prompts the user to apply color data.
 */
public class HolotapeScreen extends Screen {

    /**
     * Supplies the color name shown in the text and the color value sent in the packet and applied
     * locally.
     */
    private final ColoredHolotapeItem holotapeItem;
    /**
     * Wall-clock time at construction; every timed phase change and the detect/load animations are
     * measured from it.
     */
    private final long openTime;

    // Animation phases
    private enum Phase {
        DETECT,       // "Holotape detected..."
        LOAD,         // "Loading holotape data..."
        INFO,         // Show color info
        SHELL_PROMPT, // Apply to shell?
        SCREEN_PROMPT,// Apply to screen?
        RESULT        // Done
    }

    /**
     * Only ever moves forward: render advances the first three phases, keyPressed the shell
     * prompt, and sendPacketAndFinish sets RESULT.
     */
    private Phase phase = Phase.DETECT;
    /**
     * Both flags are set by the Y/N answers and read by the screen-prompt status line, the packet
     * and the result message.
     */
    private boolean appliedShell = false;
    private boolean appliedScreen = false;
    /**
     * Stays 0 until RESULT is entered, and it is only read in RESULT, so the two-second timeout
     * always counts from the real answer time.
     */
    private long resultTime = 0;

    // CRT and shell panel dimensions
    private static final int CRT_WIDTH = 300;
    private static final int CRT_HEIGHT = 180;
    private static final int RIGHT_PANEL_WIDTH = 130;
    private static final int BOTTOM_PANEL_HEIGHT = 38;
    private static final int BORDER_THICKNESS = 8;

    public HolotapeScreen(ColoredHolotapeItem holotapeItem) {
        super(Component.translatable("pipboy.nukacraft.ui.holotape"));
        this.holotapeItem = holotapeItem;
        this.openTime = System.currentTimeMillis();
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(graphics, mouseX, mouseY, partialTick);

        Minecraft mc = Minecraft.getInstance();

        // Draw PIP-Boy shell and interior background
        int totalW = 481;
        // Works out to 180 + 16 + 16 + 38 = 250; the extra 16 is a top offset that screenY also
        // adds before the border.
        int totalH = CRT_HEIGHT + 2 * BORDER_THICKNESS + 16 + BOTTOM_PANEL_HEIGHT;
        // Centers the fixed 481-wide frame, e.g. a 640-wide screen gives leftPos (640 - 481) / 2 =
        // 79 and screenX 87.
        int leftPos = (this.width - totalW) / 2;
        int topPos = (this.height - totalH) / 2;
        int screenX = leftPos + BORDER_THICKNESS;
        int screenY = topPos + 16 + BORDER_THICKNESS;

        // The three four-element arrays are handed to the shell renderer and are not read again in
        // this screen.
        int[] outDial = new int[4];
        int[] outSubDial = new int[4];
        int[] outPower = new int[4];
        // The shell is drawn with power on, the DATA tab and zero for both float arguments, so it
        // looks like a running PIP-Boy regardless of the player's actual device state.
        PipBoyShellRenderer.drawPipBoyShell(graphics, this.font, mc,
                screenX, screenY, mouseX, mouseY,
                CRT_WIDTH, CRT_HEIGHT, BORDER_THICKNESS,
                RIGHT_PANEL_WIDTH, BOTTOM_PANEL_HEIGHT,
                0.0f, 0.0f, PipBoyScreen.PowerState.ON, PipBoyScreen.PipboyTab.DATA,
                outDial, outSubDial, outPower);

        // Draw CRT interior background
        graphics.fill(screenX, screenY, screenX + CRT_WIDTH, screenY + CRT_HEIGHT, 0xFF081208);

        // Clip all content drawing to the CRT area using scissor
        graphics.enableScissor(screenX, screenY, screenX + CRT_WIDTH, screenY + CRT_HEIGHT);

        // Recomputed every frame, which is what drives the time-based phases without any tick
        // handler.
        long elapsed = System.currentTimeMillis() - openTime;
        int bright = FalloutGuiConstants.BRIGHT();
        int dim = FalloutGuiConstants.DIM();
        String colorName = holotapeItem.getColorName();

        // Update animation phase
        if (phase == Phase.DETECT && elapsed >= 1500) phase = Phase.LOAD;
        // These checks are separate ifs rather than else-ifs, so a frame arriving late (e.g.
        // elapsed 5000 while still in DETECT) passes through LOAD and INFO in one call and lands
        // on SHELL_PROMPT.
        if (phase == Phase.LOAD && elapsed >= 3000) phase = Phase.INFO;
        // Time never moves the phase past SHELL_PROMPT; from here only key presses advance it.
        if (phase == Phase.INFO && elapsed >= 4500) phase = Phase.SHELL_PROMPT;

        // Vertical middle of the CRT raised by 20; DETECT offsets the logo and text from this
        // point.
        int textY = screenY + CRT_HEIGHT / 2 - 20;
        int centerX = screenX + CRT_WIDTH / 2;

        switch (phase) {
            case DETECT -> {
                // RobCo logo while reading the holotape
                PipBoyBootRenderer.drawRobCoLogo(graphics, centerX, textY - 15);

                textY += 10;
                FalloutGuiUtils.drawCenteredString(graphics, font,
                        I18n.get("pipboy.nukacraft.ui.holotape_detected"), centerX, textY, bright);

                textY += 14;
                // Scanning animation
                long cursorBlink = (elapsed / 400) % 2;
                // Toggles every 400 ms: elapsed 0–399 shows the underscore, 400–799 shows nothing,
                // and so on.
                String cursor = cursorBlink == 0 ? "_" : "";
                FalloutGuiUtils.drawCenteredString(graphics, font,
                        I18n.get("pipboy.nukacraft.ui.reading_media") + cursor, centerX, textY, dim);
            }

            case LOAD -> {
                // Loading bar animation
                textY = screenY + 25;

                FalloutGuiUtils.drawCenteredString(graphics, font,
                        I18n.get("pipboy.nukacraft.ui.holotape_reader"), centerX, textY, dim);

                textY += 18;
                FalloutGuiUtils.drawCenteredString(graphics, font,
                        I18n.get("pipboy.nukacraft.ui.loading_holotape"), centerX, textY, bright);

                // Animated dots
                textY += 14;
                // LOAD begins at 1500 ms, so elapsed - 1500 is time spent in this phase; one dot
                // is added every 300 ms, cycling 0 to 3, e.g. elapsed 2700 gives 1200 / 300 = 4,
                // and 4 % 4 = 0 dots.
                int dots = (int)((elapsed - 1500) / 300) % 4;
                StringBuilder dotStr = new StringBuilder();
                for (int i = 0; i < dots; i++) dotStr.append(".");
                FalloutGuiUtils.drawCenteredString(graphics, font,
                        I18n.get("pipboy.nukacraft.ui.please_wait") + dotStr.toString(), centerX, textY, dim);

                // Progress bar
                textY += 20;
                int barW = 240;
                int barX = centerX - barW / 2;
                // Runs from 0 at 1500 ms to 1 at 3000 ms, e.g. elapsed 2250 gives 0.5, a 120-pixel
                // fill and 50%; the min clamps any frame drawn after 3000 ms.
                float progress = Math.min(1.0f, (elapsed - 1500) / 1500.0f);
                int fillW = (int)(barW * progress);

                // Masking with 0x44FFFFFF keeps the RGB of dim but caps its alpha at 0x44, giving
                // a faint frame one pixel larger than the bar on every side.
                graphics.fill(barX - 1, textY - 1, barX + barW + 1, textY + 7, (dim & 0x44FFFFFF));
                // Refilling the inside with the CRT background leaves only a one-pixel outline of
                // the frame visible.
                graphics.fill(barX, textY, barX + barW, textY + 6, 0xFF081208);
                // Skips the zero-width fill on the first frame of LOAD.
                if (fillW > 0) graphics.fill(barX, textY, barX + fillW, textY + 6, bright);

                // Percentage
                textY += 14;
                int pct = (int)(progress * 100);
                FalloutGuiUtils.drawCenteredString(graphics, font, pct + "%", centerX, textY, dim);
            }

            case INFO -> {
                // Holotape info screen
                textY = screenY + 20;

                FalloutGuiUtils.drawCenteredString(graphics, font,
                        I18n.get("pipboy.nukacraft.ui.color_mod_utility"), centerX, textY, bright);
                textY += 12;
                FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.version"), centerX, textY, dim);

                textY += 20;
                // Same alpha-capping trick as the progress frame, at 0x66, for a faint divider
                // line.
                graphics.hLine(screenX + 20, screenX + CRT_WIDTH - 20, textY, dim & 0x66FFFFFF);

                textY += 10;
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.holotape_type"), screenX + 20, textY, dim, false);
                // The color name is passed as the format argument of the translated string.
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.color_mod", colorName), screenX + 110, textY, bright, false);

                textY += 14;
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.target"), screenX + 20, textY, dim, false);
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.pipboy_shell_unit"), screenX + 110, textY, bright, false);

                textY += 14;
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.status"), screenX + 20, textY, dim, false);
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.ready"), screenX + 110, textY, bright, false);

                textY += 20;
                graphics.hLine(screenX + 20, screenX + CRT_WIDTH - 20, textY, dim & 0x66FFFFFF);

                textY += 10;
                FalloutGuiUtils.drawCenteredString(graphics, font,
                        I18n.get("pipboy.nukacraft.ui.awaiting_confirmation"), centerX, textY, dim);
            }

            case SHELL_PROMPT -> {
                textY = screenY + 25;

                FalloutGuiUtils.drawCenteredString(graphics, font,
                        I18n.get("pipboy.nukacraft.ui.color_mod_utility"), centerX, textY, bright);

                textY += 20;
                graphics.hLine(screenX + 20, screenX + CRT_WIDTH - 20, textY, dim & 0x66FFFFFF);

                textY += 12;
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.holotape_label"), screenX + 20, textY, dim, false);
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.color_mod", colorName), screenX + 100, textY, bright, false);

                textY += 14;
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.shell_color"), screenX + 20, textY, dim, false);
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.pending_application"), screenX + 120, textY, bright, false);

                textY += 24;
                graphics.hLine(screenX + 20, screenX + CRT_WIDTH - 20, textY, dim & 0x66FFFFFF);

                textY += 14;
                FalloutGuiUtils.drawCenteredString(graphics, font,
                        I18n.get("pipboy.nukacraft.ui.apply_shell", colorName), centerX, textY, bright);

                // Blinking prompt
                textY += 16;
                // Uses the absolute clock rather than elapsed, toggling bright/dim every 500 ms.
                long blink = (System.currentTimeMillis() / 500) % 2;
                int promptColor = blink == 0 ? bright : dim;
                FalloutGuiUtils.drawCenteredString(graphics, font,
                        I18n.get("pipboy.nukacraft.ui.apply_prompt"), centerX, textY, promptColor);
            }

            case SCREEN_PROMPT -> {
                textY = screenY + 25;

                FalloutGuiUtils.drawCenteredString(graphics, font,
                        I18n.get("pipboy.nukacraft.ui.color_mod_utility"), centerX, textY, bright);

                textY += 20;
                graphics.hLine(screenX + 20, screenX + CRT_WIDTH - 20, textY, dim & 0x66FFFFFF);

                textY += 12;
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.holotape_label"), screenX + 20, textY, dim, false);
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.color_mod", colorName), screenX + 100, textY, bright, false);

                textY += 14;
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.shell_color"), screenX + 20, textY, dim, false);
                // Reflects the answer given at the shell prompt, since this phase is only reached
                // after a Y or N there.
                String shellStatus = appliedShell ? I18n.get("pipboy.nukacraft.ui.applied") : I18n.get("pipboy.nukacraft.ui.skipped");
                int shellStatusColor = appliedShell ? bright : dim;
                graphics.drawString(font, shellStatus, screenX + 120, textY, shellStatusColor, false);

                textY += 14;
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.screen_color"), screenX + 20, textY, dim, false);
                graphics.drawString(font, I18n.get("pipboy.nukacraft.ui.pending"), screenX + 120, textY, bright, false);

                textY += 24;
                graphics.hLine(screenX + 20, screenX + CRT_WIDTH - 20, textY, dim & 0x66FFFFFF);

                textY += 14;
                FalloutGuiUtils.drawCenteredString(graphics, font,
                        I18n.get("pipboy.nukacraft.ui.apply_screen", colorName), centerX, textY, bright);

                // Blinking prompt
                textY += 16;
                long blink = (System.currentTimeMillis() / 500) % 2;
                int promptColor = blink == 0 ? bright : dim;
                FalloutGuiUtils.drawCenteredString(graphics, font,
                        I18n.get("pipboy.nukacraft.ui.apply_prompt"), centerX, textY, promptColor);
            }

            case RESULT -> {
                // resultTime was set when RESULT was entered, so this counts up from the moment of
                // the second answer.
                long sinceResult = System.currentTimeMillis() - resultTime;

                // PipGuy thumbs up
                textY = screenY + CRT_HEIGHT / 2 - 20;
                // The figure always uses the thumbs-up pose here, including when nothing was
                // applied.
                PipBoyBootRenderer.drawPipGuyCode(graphics, centerX, textY - 15, true);

                textY += 25;
                // The two flags give four outcomes: both, shell only, screen only, or neither,
                // which reads as a cancellation.
                if (appliedShell && appliedScreen) {
                    FalloutGuiUtils.drawCenteredString(graphics, font,
                            I18n.get("pipboy.nukacraft.ui.modification_complete"), centerX, textY, bright);
                    FalloutGuiUtils.drawCenteredString(graphics, font,
                            I18n.get("pipboy.nukacraft.ui.shell_screen_color", colorName), centerX, textY + 14, dim);
                } else if (appliedShell) {
                    FalloutGuiUtils.drawCenteredString(graphics, font,
                            I18n.get("pipboy.nukacraft.ui.shell_color_applied"), centerX, textY, bright);
                    FalloutGuiUtils.drawCenteredString(graphics, font,
                            I18n.get("pipboy.nukacraft.ui.color_label", colorName), centerX, textY + 14, dim);
                } else if (appliedScreen) {
                    FalloutGuiUtils.drawCenteredString(graphics, font,
                            I18n.get("pipboy.nukacraft.ui.screen_color_applied"), centerX, textY, bright);
                    FalloutGuiUtils.drawCenteredString(graphics, font,
                            I18n.get("pipboy.nukacraft.ui.color_label", colorName), centerX, textY + 14, dim);
                } else {
                    FalloutGuiUtils.drawCenteredString(graphics, font,
                            I18n.get("pipboy.nukacraft.ui.operation_cancelled"), centerX, textY, bright);
                    FalloutGuiUtils.drawCenteredString(graphics, font,
                            I18n.get("pipboy.nukacraft.ui.no_changes_made"), centerX, textY + 14, dim);
                }

                // Auto-close after 2 seconds
                if (sinceResult > 2000) {
                    // Closing is triggered from render because keyPressed swallows every key in
                    // this phase, so this timeout is the only way out of the result view.
                    this.onClose();
                }
            }
        }

        // CRT overlay inside scissor
        PipBoyCrtEffects.drawCrtOverlay(graphics, screenX, screenY, CRT_WIDTH, CRT_HEIGHT);

        // Disable scissor
        graphics.disableScissor();

        // Inner CRT shadow after scissor (drawn outside so it's visible on interior)
        PipBoyCrtEffects.drawInnerShadow(graphics, screenX, screenY, CRT_WIDTH, CRT_HEIGHT);
    }

    /**
     * Returns true for every key it consumes. Y and N act only at the two prompts, Escape closes
     * the screen in any phase before RESULT, and anything else goes to the base Screen handling.
     */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Escape is swallowed too, so the result always stays up until render's timeout.
        if (phase == Phase.RESULT) {
            // Swallow all input while the result is shown
            return true;
        }

        Minecraft mc = Minecraft.getInstance();
        // With no player, every key, including Escape, is consumed and ignored.
        if (mc.player == null) return true;

        // Y/N prompts
        if (phase == Phase.SHELL_PROMPT) {
            // Y plays the click at pitch 1.2 and N at 0.8, so the two answers sound different.
            if (keyCode == GLFW.GLFW_KEY_Y) {
                appliedShell = true;
                mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.2f));
                // Returning right after switching phase stops the same key event from reaching the
                // SCREEN_PROMPT block below, which would otherwise answer both prompts with one
                // press.
                phase = Phase.SCREEN_PROMPT;
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_N) {
                appliedShell = false;
                mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 0.8f));
                phase = Phase.SCREEN_PROMPT;
                return true;
            }
        }

        // In DETECT, LOAD and INFO, Y and N fall through to the base handler, so they cannot skip
        // the animation.
        if (phase == Phase.SCREEN_PROMPT) {
            if (keyCode == GLFW.GLFW_KEY_Y) {
                appliedScreen = true;
                mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.2f));
                sendPacketAndFinish();
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_N) {
                appliedScreen = false;
                mc.getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 0.8f));
                sendPacketAndFinish();
                return true;
            }
        }

        // Escape closes
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.onClose();
            return true;
        }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Runs once, after the second answer; it is the only place that sends data and the only path
     * into RESULT.
     */
    private void sendPacketAndFinish() {
        // When both answers are N, no packet is sent and nothing changes locally; the result view
        // then shows the cancellation text.
        if (appliedShell || appliedScreen) {
            // A single packet carries the holotape color and both flags, so the server receives
            // the full decision at once.
            PacketHandler.sendToServer(
                    new C2SHolotapeColorPacket(holotapeItem.getColor(), appliedShell, appliedScreen));

            // Also apply client-side immediately
            Minecraft mc = Minecraft.getInstance();
            // The local change mirrors the packet so the player sees the new color at once; the
            // shell cache is invalidated only when the shell color changes.
            if (mc.player != null) {
                if (appliedShell) {
                    PipBoyUtils.setShellColor(holotapeItem.getColor(), mc.player);
                    PipBoyShellRenderer.invalidateShellCache();
                }
                if (appliedScreen) {
                    PipBoyUtils.setScreenColor(holotapeItem.getColor(), mc.player);
                }
            }
        }

        // Phase and resultTime are set together so the two-second auto-close counts from this
        // moment.
        phase = Phase.RESULT;
        resultTime = System.currentTimeMillis();
    }
}
