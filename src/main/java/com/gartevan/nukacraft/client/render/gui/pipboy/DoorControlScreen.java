/*
 * Plays a timed, client-side terminal animation for a vault door and sends one
 * C2SDoorTerminalPacket for the terminal position partway through it. The constructor scans the
 * blocks around the terminal once to choose between open and close wording. render then reads the
 * time since opening on each frame to pick one of four phases; it sends the packet in the third
 * phase and closes the screen by itself after 6500 ms. keyPressed uses the same clock, so escape
 * closes at any time and other keys only in the last phase; closing before 3500 ms means no packet
 * is sent.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.ShelterDrillBlock;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SDoorTerminalPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import org.lwjgl.glfw.GLFW;

public class DoorControlScreen extends Screen {

    /**
     * CRT_WIDTH and CRT_HEIGHT size the inner display that every phase draws into and that the
     * scissor clips to; the panel and border sizes are handed on to the shell renderer.
     */
    private static final int CRT_WIDTH = 300;
    private static final int CRT_HEIGHT = 180;
    private static final int RIGHT_PANEL_WIDTH = 130;
    private static final int BOTTOM_PANEL_HEIGHT = 38;
    private static final int BORDER_THICKNESS = 8;

    /**
     * Sent in the packet and used as the centre of the door search in the constructor.
     */
    private final BlockPos terminalPos;
    /**
     * Wall-clock ms at construction; render and keyPressed both measure elapsed time against it,
     * so the animation runs on real time, not game ticks.
     */
    private final long openTime;

    /**
     * Guards the send, since render runs every frame during the 1500 ms third phase.
     */
    private boolean packetSent = false;
    /**
     * Set in the constructor from the found door's OPEN value, so an already open door gets
     * closing wording; it stays false when no door is found, giving opening wording.
     */
    private boolean isClosing = false;

    public DoorControlScreen(BlockPos terminalPos) {
        super(Component.translatable("pipboy.nukacraft.ui.door_control"));
        this.terminalPos = terminalPos;
        this.openTime = System.currentTimeMillis();

        // The search needs the client world; without one isClosing keeps its default.
        if(Minecraft.getInstance().level != null) {
            Level level = Minecraft.getInstance().level;

            final int SEARCH_SIZE = 12;

            // Covers a 12-block cube from six blocks below to five above the terminal on each
            // axis; for a terminal at x=100 the x values run 94 to 105.
            int startX = terminalPos.getX() - SEARCH_SIZE / 2;
            int startY = terminalPos.getY() - SEARCH_SIZE / 2;
            int startZ = terminalPos.getZ() - SEARCH_SIZE / 2;

            boolean found = false;

            // Each loop also tests found because the break only leaves the innermost loop; the
            // first match in x, then y, then z order wins.
            for(int x = 0; x < SEARCH_SIZE && !found; x++) {
                for(int y = 0; y < SEARCH_SIZE && !found; y++) {
                    for(int z = 0; z < SEARCH_SIZE && !found; z++) {
                        BlockPos searchPos = new BlockPos(startX + x, startY + y, startZ + z);
                        BlockState blockState = level.getBlockState(searchPos);

                        if(blockState.getBlock() instanceof ShelterDrillBlock) {
                            isClosing = blockState.getValue(ShelterDrillBlock.OPEN);
                            found = true;
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Returning false keeps the game running underneath while the animation plays.
     */
    @Override
    public boolean isPauseScreen() { return false; }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);

        Minecraft mc = Minecraft.getInstance();

        // The width is a fixed number, while the height adds the CRT, bottom panel and four
        // borders: 180 + 38 + 32 = 250; both centre the shell in the window.
        int totalW = 481;
        int totalH = CRT_HEIGHT + BOTTOM_PANEL_HEIGHT +  BORDER_THICKNESS * 4;
        int leftPos = (this.width - totalW) / 2;
        int topPos = (this.height - totalH) / 2;
        int screenX = leftPos + BORDER_THICKNESS;
        // The display starts one border in from the left and 16 pixels plus one border down from
        // the top.
        int screenY = topPos + 16 + BORDER_THICKNESS;

        int[] outDial = new int[4];
        int[] outSubDial = new int[4];
        int[] outPower = new int[4];
        PipBoyShellRenderer.drawPipBoyShell(graphics, font, mc,
                screenX, screenY, mouseX, mouseY,
                CRT_WIDTH, CRT_HEIGHT, BORDER_THICKNESS, RIGHT_PANEL_WIDTH, BOTTOM_PANEL_HEIGHT,
                0f, 0f, PipBoyScreen.PowerState.ON, PipBoyScreen.PipboyTab.DATA,
                outDial, outSubDial, outPower);

        // Boot sequence — deep CRT green background
        graphics.fill(screenX, screenY, screenX + CRT_WIDTH, screenY + CRT_HEIGHT, 0xFF081208);
        // Everything until disableScissor is clipped to the display, including the CRT overlay;
        // the inner shadow is drawn afterwards and is not clipped.
        graphics.enableScissor(screenX, screenY, screenX + CRT_WIDTH, screenY + CRT_HEIGHT);

        long elapsed = System.currentTimeMillis() - openTime;
        final int bright = FalloutGuiConstants.BRIGHT();
        final int dim = FalloutGuiConstants.DIM();
        int centerX = screenX + CRT_WIDTH / 2;

        if (elapsed < 1500) {
            // Phase 1: RobCo logo + loading uplink
            int textY = screenY + CRT_HEIGHT / 2 - 30;
            PipBoyBootRenderer.drawRobCoLogo(graphics, centerX, textY - 10);
            textY += 15;
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.door_control_system"), centerX, textY, bright);
            textY += 16;
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.door_version"), centerX, textY, dim);
            textY += 20;
            // Integer division gives 400 ms steps, so the cursor shows for 400 ms and then hides
            // for 400 ms.
            long cursorBlink = (elapsed / 400) % 2;
            String cursor = cursorBlink == 0 ? "_" : "";
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.establishing_uplink") + cursor, centerX, textY, dim);
        } else if (elapsed < 3500) {
            // Phase 2: Connection established + progress bar with sectors
            int textY = screenY + 20;
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.door_control_system"), centerX, textY, bright);
            textY += 12;
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.terminal_link_active"), centerX, textY, 0xFF00FF00);
            textY += 20;
            // ANDing with 0x66FFFFFF caps the alpha byte, so an opaque dim color draws at alpha
            // 0x66 with its RGB unchanged.
            graphics.hLine(screenX + 20, screenX + CRT_WIDTH - 20, textY, dim & 0x66FFFFFF);
            textY += 12;
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.scanning_vault_door"), centerX, textY, bright);
            textY += 14;
            // Counts 250 ms steps since the scan phase began and wraps at four, cycling zero to
            // three dots once per second.
            int dots = (int)((elapsed - 1500) / 250) % 4;
            StringBuilder dotStr = new StringBuilder();
            for (int i = 0; i < dots; i++) dotStr.append(".");
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.searching_area") + dotStr, centerX, textY, dim);
            textY += 20;

            // Thick progress bar
            int barW = 240; int barX = centerX - barW / 2;
            // Progress over the 2000 ms scan phase; at elapsed 2500 it is 0.5, giving fillW 120 of
            // 240 and 25 sectors.
            float progress = (elapsed - 1500) / 2000f;
            progress = Math.min(1f, progress);
            int fillW = (int)(barW * progress);
            // The frame is one pixel larger than the track on every side, with alpha capped at
            // 0x44.
            graphics.fill(barX - 1, textY - 1, barX + barW + 1, textY + 7, dim & 0x44FFFFFF);
            graphics.fill(barX, textY, barX + barW, textY + 6, 0xFF081208);
            if (fillW > 0) graphics.fill(barX, textY, barX + fillW, textY + 6, bright);
            textY += 14;

            // Adding one starts the count at 1; elapsed stays under 3500 here, so progress stays
            // below 1 and the count tops out at 48.
            int sectors = (int)(progress * 48) + 1;
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.sectors_scanned", sectors), centerX, textY, dim);
        } else if (elapsed < 5000) {
            // Phase 3: Transmit command + Pip-Guy success code
            if (!packetSent) {
                PacketHandler.sendToServer(new C2SDoorTerminalPacket(terminalPos));
                packetSent = true;
            }

            int textY = screenY + 20;
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.door_control_system"), centerX, textY, bright);
            textY += 20;
            graphics.hLine(screenX + 20, screenX + CRT_WIDTH - 20, textY, dim & 0x66FFFFFF);
            textY += 12;
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.vault_door_located"), centerX, textY, 0xFF00FF00);
            textY += 16;

            // Transmit command + animation
            long phase = elapsed - 3500;
            String transmitText = isClosing ? I18n.get("pipboy.nukacraft.ui.transmit_close") : I18n.get("pipboy.nukacraft.ui.transmit_open");
            String actionText = isClosing ? I18n.get("pipboy.nukacraft.ui.door_closing") : I18n.get("pipboy.nukacraft.ui.door_opening");
            String resultText = isClosing ? I18n.get("pipboy.nukacraft.ui.vault_door_closed") : I18n.get("pipboy.nukacraft.ui.vault_door_open");

            if (phase < 700) {
                FalloutGuiUtils.drawCenteredString(graphics, font, transmitText, centerX, textY, bright);
                textY += 14;
                // Here the dots advance every 200 ms, still wrapping after three.
                int dots = (int)(phase / 200) % 4;
                StringBuilder dotStr = new StringBuilder();
                for (int i = 0; i < dots; i++) dotStr.append(".");
                FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.please_stand_by") + dotStr, centerX, textY, dim);
            } else {
                FalloutGuiUtils.drawCenteredString(graphics, font, transmitText, centerX, textY, bright);
                textY += 18;
                graphics.hLine(screenX + 30, screenX + CRT_WIDTH - 30, textY, 0xFF00FF00);
                textY += 12;

                // Pip-Guy success animation
                PipBoyBootRenderer.drawPipGuyCode(graphics, centerX, textY + 10, true);
                textY += 50;

                FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.access_granted"), centerX, textY, 0xFF00FF00);
                textY += 14;
                FalloutGuiUtils.drawCenteredString(graphics, font, actionText, centerX, textY, bright);
            }
        } else {
            // Phase 4: Access granted + large Pip-Guy face
            String resultText = isClosing ? I18n.get("pipboy.nukacraft.ui.vault_door_closed") : I18n.get("pipboy.nukacraft.ui.vault_door_open");

            int textY = screenY + CRT_HEIGHT / 2 - 30;

            // Large Pip-Boy Guy centred on screen
            PipBoyBootRenderer.drawPipGuyCode(graphics, centerX, textY - 5, true);
            textY += 35;

            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.access_granted"), centerX, textY, 0xFF00FF00);
            textY += 16;
            FalloutGuiUtils.drawCenteredString(graphics, font, resultText, centerX, textY, bright);
            textY += 18;

            // Alternates every 600 ms between the dim color and the same color with alpha capped
            // at 0x44.
            long blink = ((elapsed - 5000) / 600) % 2;
            int hintColor = blink == 0 ? dim : (dim & 0x44FFFFFF);
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.press_any_key"), centerX, textY, hintColor);

            // Closes by itself 1500 ms into the result phase if no key has been pressed.
            if (elapsed > 6500) { onClose(); }
        }

        // CRT overlay
        PipBoyCrtEffects.drawCrtOverlay(graphics, screenX, screenY, CRT_WIDTH, CRT_HEIGHT);
        graphics.disableScissor();
        PipBoyCrtEffects.drawInnerShadow(graphics, screenX, screenY, CRT_WIDTH, CRT_HEIGHT);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        long elapsed = System.currentTimeMillis() - openTime;
        // The escape key closes at any time. Any other key closes only once the result phase
        // starts at 5000 ms.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE || elapsed >= 5000) {
            onClose();
            return true;
        }
        // Before 5000 ms, keys other than escape fall through to the default Screen handling and
        // the animation keeps running.
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
}
