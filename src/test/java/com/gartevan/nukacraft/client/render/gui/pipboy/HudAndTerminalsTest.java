/*
 * Plays two end-to-end scenarios on one client booted by Main.start and the first player on its
 * built-in server. Both are held in static fields that the two tests share. The first scenario
 * uses a holotape to recolour the Pip-Boy shell, then builds a shelter drill, its door and a
 * terminal, and checks that the terminal's screen opens the drill. The second scenario switches
 * client config flags to check the HUD bars, the compass and its markers, then opens a fridge and
 * presses the theme key. Config flags, the marker list and the open screen are all global state,
 * so the second test resets what it sets.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.NukaConfig;
import com.gartevan.nukacraft.client.KeyBindings;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.container.FalloutContainerScreen;
import com.gartevan.nukacraft.common.data.utils.PipBoyUtils;
import com.gartevan.nukacraft.common.foundation.blocks.blocks.ShelterDrillBlock;
import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;
import com.gartevan.nukacraft.common.registry.items.ModBlockItems;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HudAndTerminalsTest {
    /**
     * Both fields are set when the class loads, so Main.start must return with a world already
     * joined, or get(0) has no player to return.
     */
    static final Minecraft mc = Main.start();
    static final ServerPlayer serverPlayer = mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);

    /**
     * The strings drawn in one frame are translation keys and plain text as given to the renderer,
     * which is why the assertions compare keys such as hud.nukacraft.hp.
     */
    static List<String> frame() {
        return mc.renderFrame(0, 0).getDrawnText();
    }

    /** Draws frames for the given time, as the screen's own clock runs its animation. */
    static void run(long millis) throws InterruptedException {
        // The screen animates on the wall clock rather than on frame count, so this renders about
        // every 100 ms until the time is up; 4600 ms gives roughly 46 frames.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            frame();
            Thread.sleep(100);
        }
    }

    @Test
    void theColouredHolotapeRecoloursThePipBoyAndTheTerminalOpensTheShelterDoor() throws InterruptedException {
        // The item is set on the server, and the tick copies it to the client player so that the
        // use below finds it in the client's hand.
        serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HOLO_COLOR_AMBER.get()));
        mc.tick();
        mc.player.getMainHandItem().use(mc.level, mc.player, InteractionHand.MAIN_HAND);
        assertInstanceOf(HolotapeScreen.class, mc.screen);
        // Waits out the holotape screen's animation before answering its prompts with Y.
        run(4600);
        mc.screen.keyPressed(GLFW.GLFW_KEY_Y, 0, 0);
        mc.screen.keyPressed(GLFW.GLFW_KEY_Y, 0, 0);
        // The colour is read from the server player, so this passes only if the choice made on the
        // client reached the server; toRgb drops alpha, giving a 24-bit value.
        assertEquals(0xFFB642, PipBoyUtils.getShellColor(serverPlayer).toRgb());
        mc.screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);

        // A shelter drill with its door, as the shelter drill item builds it, and a terminal beside it.
        ServerLevel level = serverPlayer.serverLevel();
        BlockPos drill = new BlockPos(0, 70, 0);
        level.setBlock(drill.below(), Blocks.STONE.defaultBlockState(), 3);
        // Fixes the player's facing before the drill item is used, so the build has a known
        // orientation for the door offset used below.
        serverPlayer.setYRot(180);
        ItemStack drillItem = new ItemStack(ModBlockItems.SHELTER_DRILL.get());
        serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, drillItem);
        // The hit is on the top face of the stone, so the drill is placed at drill itself, the
        // block above.
        drillItem.useOn(new UseOnContext(serverPlayer, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(drill.below()), Direction.UP, drill.below(), false)));
        // The door goes at offset (+1, -3, +2) from the drill, which is (1, 67, 2).
        level.setBlock(new BlockPos(drill.getX() + 1, drill.getY() - 3, drill.getZ() + 2), ModBlocks.SHELTER_DOOR.get().defaultBlockState(), 3);
        BlockPos terminal = new BlockPos(2, 69, 1);
        level.setBlock(terminal, ModBlocks.BASIC_TERMINAL.get().defaultBlockState(), 3);
        // Both the server and client copies of the player are moved, to one block south of the
        // terminal at (2, 69, 1).
        serverPlayer.moveTo(2, 69, 2);
        mc.player.moveTo(2, 69, 2);

        mc.level.getBlockState(terminal).useWithoutItem(mc.level, mc.player, new BlockHitResult(Vec3.atCenterOf(terminal), Direction.UP, terminal, false));
        assertInstanceOf(DoorControlScreen.class, mc.screen);
        assertFalse(level.getBlockState(drill).getValue(ShelterDrillBlock.OPEN));
        // OPEN was false just before this, so the state change happens during the door screen's
        // 3.7 seconds of run time.
        run(3700);
        assertTrue(frame().contains("pipboy.nukacraft.ui.vault_door_located"));
        assertTrue(level.getBlockState(drill).getValue(ShelterDrillBlock.OPEN));
    }

    @Test
    void theHudLayerDrawsTheBarsAndTheCompassWithMarkersAndTheThemeKeyCyclesAndSavesTheTheme() throws Exception {
        // Test order isn't fixed, and the first test leaves the door control screen open; clearing
        // it lets the HUD layer draw.
        mc.setScreen(null);
        NukaConfig.CLIENT.useFalloutHUD.set(true);
        // With the compass off, the bars draw alone; the missing "S" below proves the compass
        // isn't drawn.
        NukaConfig.CLIENT.renderCompassHUD.set(false);
        // The player falls on the server (5 damage).
        serverPlayer.setHealth(20.0F);
        // Health goes from 20 to 15, so the bar reads 15/20.
        serverPlayer.hurt(serverPlayer.damageSources().fall(), 5.0F);
        List<String> bars = frame();
        assertTrue(bars.containsAll(List.of("hud.nukacraft.hp", "15/20", "hud.nukacraft.ap", "hud.nukacraft.lv 0")), bars.toString());
        assertFalse(bars.contains("S"));

        NukaConfig.CLIENT.renderCompassHUD.set(true);
        // Yaw 0 faces south, so S, W and E are in view and N is behind the player and not drawn.
        mc.player.setYRot(0);
        frame();
        // customMarkers is a static list; a marker 12 blocks south is labelled 12m, and the list
        // is cleared below so other tests don't see it.
        PipBoyMapRenderer.customMarkers.add(new PipBoyMapRenderer.MapMarker(mc.player.blockPosition().south(12), PipBoyMapRenderer.MarkerType.SAFE, "HOME"));
        List<String> compass = frame();
        assertTrue(compass.containsAll(List.of("S", "W", "E", "HOME", "12m")) && !compass.contains("N"), compass.toString());
        NukaConfig.CLIENT.useFalloutHUD.set(false);
        NukaConfig.CLIENT.renderCompassHUD.set(false);
        assertFalse(frame().contains("hud.nukacraft.hp"));
        PipBoyMapRenderer.customMarkers.clear();

        // The storage screen takes the theme key; the theme is kept in the game folder.
        NukaConfig.CLIENT.useFalloutStorageUI.set(true);
        BlockPos fridge = new BlockPos(20, 0, 0);
        serverPlayer.serverLevel().setBlock(fridge, ModBlocks.MODERN_FRIDGE.get().defaultBlockState(), 3);
        serverPlayer.serverLevel().getBlockState(fridge).useWithoutItem(serverPlayer.serverLevel(), serverPlayer, new BlockHitResult(Vec3.atCenterOf(fridge), Direction.UP, fridge, false));
        mc.tick();
        assertInstanceOf(FalloutContainerScreen.class, mc.screen);
        File themeFile = new File(mc.gameDirectory, "fallout_theme.txt");
        // If no theme file exists yet, the old value counts as empty, and the check below then
        // needs the key press to create the file.
        String before = themeFile.exists() ? Files.readString(themeFile.toPath()).trim() : "";
        int bright = FalloutGuiConstants.BRIGHT();
        // Sends the key through the keyboard handler with the mapping's own key code, so the open
        // storage screen handles the key as it would a real press.
        mc.keyboardHandler.keyPress(0L, KeyBindings.KEY_UI_THEME.getKey().getValue(), 0, GLFW.GLFW_PRESS, 0);
        assertNotEquals(bright, FalloutGuiConstants.BRIGHT());
        assertNotEquals(before, Files.readString(themeFile.toPath()).trim());
        NukaConfig.CLIENT.useFalloutStorageUI.set(false);
    }
}
