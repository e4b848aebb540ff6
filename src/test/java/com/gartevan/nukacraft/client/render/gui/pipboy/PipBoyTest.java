/*
 * Drives the Pip-Boy screen through its tabs on one booted client and its built-in server, using
 * the first server player. The test with @Order(1) boots the screen by hand and times the boot;
 * the other tests run after it and call openBooted, which presses the open key and polls frames
 * until the tab row appears. Tests find what to click by searching a fresh frame's text draws, and
 * click or textAt first wait out the 150 ms tab flicker so positions are stable. The player's
 * health, stats, inventory, SPECIAL points and saved map files persist from one test to the next,
 * so several assertions check relative values or use at-least checks.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.client.KeyBindings;
import com.gartevan.nukacraft.common.foundation.container_menu.PipBoyMenu;

import java.io.File;
import java.util.List;

import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.S2CSyncSpecialPacket;
import com.gartevan.nukacraft.common.registry.items.ModFood;
import com.gartevan.nukacraft.common.registry.items.NukaArmorItems;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import com.mojang.blaze3d.platform.NativeImage;
import com.gartevan.nukacraft.common.foundation.entities.mobs.Brahmin;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.Stats;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The Pip-Boy's jobs, run in one JVM: the screen boots on its first opening (five seconds of wall-clock time). */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class PipBoyTest {
    /**
     * Set once in start and shared by every test, so the screen's one-time boot carries over
     * between tests.
     */
    static Minecraft mc;

    @BeforeAll
    static void start() {
        mc = Main.start();
    }

    /**
     * The release follows the press so that the mapping isn't left held down, and the next press
     * counts as a new one.
     */
    static void press(KeyMapping key) {
        int code = key.getKey().getValue();
        mc.keyboardHandler.keyPress(0L, code, 0, GLFW.GLFW_PRESS, 0);
        mc.keyboardHandler.keyPress(0L, code, 0, GLFW.GLFW_RELEASE, 0);
    }

    static List<String> frame() {
        // Waiting first means the text positions read from this frame match those of a later
        // click.
        settle();
        return mc.renderFrame(0, 0).getDrawnText();
    }

    /** Clicks the middle of the last drawn string equal to text (the first with first = true). */
    static void click(String text, int button) {
        click(text, button, false);
    }

    static void click(String text, int button, boolean first) {
        settle();
        // A fresh frame is rendered so its text positions match the current state. If the text
        // isn't drawn, the error lists everything that was, which makes a missing label easy to
        // diagnose.
        GuiGraphics g = mc.renderFrame(0, 0);
        List<GuiGraphics.TextDraw> found = g.getTextDraws().stream().filter(d -> d.text().equals(text)).toList();
        if (found.isEmpty()) {
            throw new AssertionError(text + " not drawn in " + g.getDrawnText());
        }
        // With several matches, the default takes the last one drawn; first = true takes the
        // earliest, such as the top row's [+].
        GuiGraphics.TextDraw t = found.get(first ? 0 : found.size() - 1);
        // Clicks at the string's horizontal centre, and y + 4 falls within the height of the line
        // of text.
        mc.screen.mouseClicked(t.x() + mc.font.width(text) / 2.0, t.y() + 4, button);
    }

    /** Waits out the screen's flicker after a tab switch (150 ms), which shifts what it draws sideways. */
    static void settle() {
        try {
            // 160 ms is just over the 150 ms flicker.
            Thread.sleep(160);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * If the screen has already booted, the first poll finds the tab row and the loop exits at
     * once. Otherwise it gives up after 40 polls of 200 ms plus each frame's settle, and returns
     * the screen anyway, so a later click fails.
     */
    static PipBoyScreen openBooted() throws InterruptedException {
        press(KeyBindings.KEY_OPEN_PIPBOY);
        PipBoyScreen screen = assertInstanceOf(PipBoyScreen.class, mc.screen);
        // Booted once the content draws the tab row (the shell itself shows only the current tab's label).
        for (int i = 0; i < 40 && !frame().containsAll(List.of("STAT", "INV", "DATA", "MAP", "RADIO")); i++) {
            Thread.sleep(200);
        }
        return screen;
    }

    @Test
    @Order(1)
    void keysOpenTheScreenOnItsTabsAndTabsSwitchByClickAndScrollAndThePowerLampTurnsItOffAndOn() throws InterruptedException {
        press(KeyBindings.KEY_OPEN_PIPBOY);
        PipBoyScreen screen = assertInstanceOf(PipBoyScreen.class, mc.screen);
        // The open key also opens the menu on the server, so both sides hold a PipBoyMenu.
        assertInstanceOf(PipBoyMenu.class, screen.getMenu());
        assertInstanceOf(PipBoyMenu.class, serverPlayer().containerMenu);
        Thread.sleep(100);
        assertTrue(frame().contains("pipboy.nukacraft.ui.robco_title"));
        // 5100 ms covers the five-second boot with a margin.
        Thread.sleep(5100);
        List<String> booted = frame();
        assertTrue(booted.containsAll(List.of("STAT", "INV", "DATA", "MAP", "RADIO", "STATUS", "SPECIAL", "PERKS")), booted.toString());

        click("DATA", 0);
        assertTrue(frame().containsAll(List.of("QUESTS", "WORKSHOPS", "ARCHIVES")));
        click("ARCHIVES", 0);
        // The main dial (right of the shell) steps the tab on scroll; the lamp sits at the shell's bottom left.
        int left = (mc.screen.width - 481) / 2, top = (mc.screen.height - 250) / 2;
        // One scroll step on the dial moves from DATA to the next tab, MAP, whose WORLD MAP subtab
        // then shows.
        mc.screen.mouseScrolled(left + 468, top + 57, 0, -1);
        assertTrue(frame().contains("WORLD MAP"));

        // The first click on the lamp switches the screen off. After 250 ms the tab row is gone;
        // the second click switches it back on, and the boot title returns.
        mc.screen.mouseClicked(left + 24, top + 235, 0);
        Thread.sleep(250);
        frame();
        assertFalse(frame().contains("STAT"));
        mc.screen.mouseClicked(left + 24, top + 235, 0);
        Thread.sleep(100);
        assertTrue(frame().contains("pipboy.nukacraft.ui.robco_title"));

        mc.screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        assertEquals(null, mc.screen);
        // The radio key also opens the Pip-Boy screen, which the check below confirms.
        press(KeyBindings.KEY_OPEN_PIPBOY_RADIO);
        assertInstanceOf(PipBoyScreen.class, mc.screen);
        mc.screen.keyPressed(GLFW.GLFW_KEY_ESCAPE, 0, 0);
        press(KeyBindings.KEY_OPEN_PIPBOY_MAP);
        // Waits a full boot's time before checking that the map key shows the WORLD MAP subtab.
        Thread.sleep(5100);
        assertTrue(frame().contains("WORLD MAP"));
        // ESC on the keyboard closes it for good, and the server's menu with it.
        mc.keyboardHandler.keyPress(0L, GLFW.GLFW_KEY_ESCAPE, 0, GLFW.GLFW_PRESS, 0);
        assertEquals(null, mc.screen);
        assertEquals(null, serverPlayer().containerMenu);
    }

    @Test
    void statShowsStatusAllocatesSpecialPointsAndUnlocksOnlyQualifiedPerks() throws InterruptedException {
        // On the server the player falls (8 damage), gains 4 levels and eats 30 cans of rad food (5 rads each).
        ServerPlayer serverPlayer = serverPlayer();
        serverPlayer.setHealth(20.0F);
        // Health goes from 20 to 12, giving hp 12/20; the 30 cans at 5 rads each give 150 rads,
        // which places the marker 300 px along the footer.
        serverPlayer.hurt(serverPlayer.damageSources().fall(), 8.0F);
        serverPlayer.giveExperienceLevels(4);
        for (int i = 0; i < 30; i++) {
            new ItemStack(ModFood.CRAM.get()).finishUsingItem(serverPlayer.level(), serverPlayer);
        }
        Special.getSpecialData(serverPlayer).setAvailablePoints(5);
        // Points set on the server reach the client screen only through this sync packet.
        PacketHandler.sendTo(new S2CSyncSpecialPacket(Special.getSpecialData(serverPlayer)), serverPlayer);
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
        int before = Special.getBaseSpecialStat(serverPlayer, SpecialStat.STRENGTH);
        int points = Special.getAvailablePoints(serverPlayer);
        // first = true picks the top [+], which is STRENGTH's row, so two clicks queue +2 on that
        // stat.
        click("[+]", 0, true);
        click("[+]", 0, true);
        assertTrue(frame().contains(before + "->" + (before + 2)));
        // Confirm and Yes commit the queued points on the server, which the asserts read back as
        // stat + 2 and points − 2.
        click("PIPBOY.NUKACRAFT.UI.CONFIRM", 0);
        click("PIPBOY.NUKACRAFT.UI.YES", 0);
        assertEquals(before + 2, Special.getBaseSpecialStat(serverPlayer, SpecialStat.STRENGTH));
        assertEquals(points - 2, Special.getAvailablePoints(serverPlayer));
        assertTrue(frame().contains(String.valueOf(before + 2)));

        click("PERKS", 0);
        click("STRENGTH PIPBOY.NUKACRAFT.UI.PERKS", 0);
        // List entries are indented by two spaces, so the label clicked is the perk's name with
        // that prefix.
        click("  " + PerkType.HEAVY_GUNNER.getNameComponent().getString(), 0);
        assertTrue(frame().contains("PIPBOY.NUKACRAFT.UI.REQUIREMENTS_UNMET"), frame().toString());
        click("  " + PerkType.IRON_FIST.getNameComponent().getString(), 0);
        click("PIPBOY.NUKACRAFT.UI.UNLOCK", 0);
        click("PIPBOY.NUKACRAFT.UI.YES", 0);
        // Only IRON_FIST gains a rank; HEAVY_GUNNER showed its requirements as unmet and was not
        // unlocked.
        assertEquals(1, Special.getPerkRank(serverPlayer, PerkType.IRON_FIST));
        assertTrue(frame().contains("  " + PerkType.IRON_FIST.getNameComponent().getString() + " [1/5]"));
    }

    static ServerPlayer serverPlayer() {
        return mc.getSingleplayerServer().getPlayerList().getPlayers().get(0);
    }

    @Test
    void invListsItemsByCategoryUsesAidAndEquipsApparel() throws InterruptedException {
        ServerPlayer serverPlayer = serverPlayer();
        serverPlayer.getInventory().add(new ItemStack(ModFood.STIMPAK.get(), 2));
        ItemStack helmet = new ItemStack(NukaArmorItems.LEATHER_SET.get(ArmorItem.Type.HELMET).get());
        // A copy is added, so the local helmet stack stays available for looking up its name; the
        // tick then syncs the inventory to the client.
        serverPlayer.getInventory().add(helmet.copy());
        mc.tick();
        openBooted();
        click("INV", 0);
        click("AID", 0);
        String stimpak = FalloutGuiUtils.getCleanItemName(new ItemStack(ModFood.STIMPAK.get()));
        String helmetName = FalloutGuiUtils.getCleanItemName(helmet);
        List<String> aid = frame();
        assertTrue(aid.contains(stimpak) && !aid.contains(helmetName), aid.toString());
        // Health is lowered so that healing from the stimpak shows as a rise above 10.
        serverPlayer.setHealth(10.0F);
        click(stimpak, 0);
        click(stimpak, 0);
        // The screen uses the item on the client, and its quick move uses it on the server.
        assertEquals(1, serverPlayer.getInventory().countItem(ModFood.STIMPAK.get()));
        assertTrue(serverPlayer.getHealth() > 10.0F);

        click("APPAREL", 0);
        // Long names are cut to the list's width.
        String shown = frame().stream().filter(t -> t.length() > 10 && helmetName.startsWith(t)).findFirst().orElseThrow();
        click(shown, 0);
        click(shown, 0);
        mc.tick();
        assertEquals(helmet.getItem(), serverPlayer.getItemBySlot(EquipmentSlot.HEAD).getItem());
        // Once equipped, the helmet's row is drawn with a leading star.
        assertTrue(frame().stream().anyMatch(t -> t.startsWith("\u2605 item.nukacraft.leather")), frame().toString());
    }

    @Test
    void dataShowsQuestsWorkshopsStatsAndPagesThroughTheArchive() throws InterruptedException {
        serverPlayer().awardStat(Stats.JUMP);
        serverPlayer().awardStat(Stats.JUMP);
        serverPlayer().hurt(serverPlayer().damageSources().fall(), 3.0F);
        // The damage-taken stat counts tenths of a point, so dividing by 10 gives whole points.
        // Earlier tests also hurt this player, which is why the check below is at least 3 rather
        // than exactly 3.
        int damageTaken = serverPlayer().getStats().getValue(Stats.CUSTOM.get(Stats.DAMAGE_TAKEN)) / 10;
        openBooted();
        click("DATA", 0);
        click("QUESTS", 0);
        // The root advancement that the game's data ships, sent by the server on login.
        click("MINECRAFT : STORY", 0);
        click("  MINECRAFT", 0);
        assertTrue(frame().containsAll(List.of("MINECRAFT", "pipboy.nukacraft.ui.holotape_type TASK")), frame().toString());

        click("WORKSHOPS", 0);
        List<String> workshop = frame();
        assertTrue(workshop.containsAll(List.of("PLAINS", "POPULATION", "100 %")), workshop.toString());

        click("STATS", 0);
        List<String> stats = frame();
        assertTrue(stats.containsAll(List.of("pipboy.nukacraft.ui.jumps", "2")), stats.toString());
        click("COMBAT", 0);
        List<String> combat = frame();
        assertTrue(damageTaken >= 3 && combat.containsAll(List.of("pipboy.nukacraft.ui.dmg_taken", String.valueOf(damageTaken))), combat.toString());

        click("ARCHIVES", 0);
        String playerName = mc.player.getGameProfile().getName().toUpperCase();
        click(playerName + "'S VAULT-TEC HANDBOOK", 0);
        // The handbook has three pages, and the D key steps forward from page 1 to page 2.
        assertTrue(frame().containsAll(List.of("WELCOME TO " + playerName + "'S VAULT", "[A] < 1 / 3 > [D]")), frame().toString());
        mc.keyboardHandler.keyPress(0L, GLFW.GLFW_KEY_D, 0, GLFW.GLFW_PRESS, 0);
        assertTrue(frame().contains("[A] < 2 / 3 > [D]"));
    }

    @Test
    void mapDrawsExploredChunksZoomsKeepsMarkersAndScansLocallyAndTheRadioPlaysAndStops() throws Exception {
        // Stone on the server under a chunk four chunks east; the player walks there, and the client loads the chunks around it.
        ChunkPos here = new ChunkPos(mc.player.chunkPosition().x + 4, mc.player.chunkPosition().z);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                serverPlayer().level().setBlock(new BlockPos(here.getMinBlockX() + x, 60, here.getMinBlockZ() + z), Blocks.STONE.defaultBlockState(), 3);
            }
        }
        openBooted();
        click("MAP", 0);
        click("WORLD MAP", 0);
        // The player moves one block per tick, so the client loads the chunks along the way until
        // it stands at the target chunk's middle.
        while (mc.player.getX() < here.getMinBlockX() + 8) {
            mc.player.setPos(mc.player.getX() + 1, mc.player.getY(), mc.player.getZ());
            mc.tick();
        }
        // These are the map area's screen coordinates, offset from the shell's top-left corner.
        int mapX = (mc.screen.width - 481) / 2 + 8 + 50, mapY = (mc.screen.height - 250) / 2 + 24 + 35;
        // Map pixels 2 blocks wide, centred on the player: a pixel over the player's chunk, and one 190 blocks west.
        int ownX = 100 + (int) ((here.getMinBlockX() + 8 - mc.player.getX()) / 2), ownY = 60 + (int) ((here.getMinBlockZ() + 8 - mc.player.getZ()) / 2);
        NativeImage map = null;
        // Polls up to 50 times at 100 ms intervals until the pixel over the explored chunk is no
        // longer opaque black. Each round reads the pixels back from the dynamic texture whose
        // path starts with dynamic/pipboy_map.
        for (int i = 0; i < 50 && (map == null || map.getPixelRGBA(ownX, ownY) == 0xFF000000); i++) {
            Thread.sleep(100);
            mc.player.setPos(mc.player.getX() + 0.02, mc.player.getY(), mc.player.getZ());
            GuiGraphics g = mc.renderFrame(0, 0);
            ResourceLocation id = g.getDrawnTextures().stream().filter(t -> t.getPath().startsWith("dynamic/pipboy_map")).findFirst().orElseThrow();
            map = ((DynamicTexture) mc.getTextureManager().getTexture(id)).getPixels();
        }
        assertFalse(map.getPixelRGBA(ownX, ownY) == 0xFF000000);
        // Pixel 5 in the same row lies far to the west, where nothing has been explored, so it
        // stays opaque black.
        assertEquals(0xFF000000, map.getPixelRGBA(5, ownY));

        // Clicking an empty spot on the map starts a new marker; the typed characters name it, and
        // SAFE sets its type.
        mc.screen.mouseClicked(mapX + 160, mapY + 60, 0);
        for (char c : "Home".toCharArray()) {
            mc.keyboardHandler.charTyped(0L, c, 0);
        }
        click("SAFE", 0);
        GuiGraphics.TextDraw marker = textAt("\u2302");
        File[] saved = new File(mc.gameDirectory, "pipboy_maps").listFiles((dir, name) -> name.startsWith("markers_"));
        // Exactly one markers_ file must exist under pipboy_maps, and its text must contain the
        // name.
        assertTrue(saved != null && saved.length == 1 && new String(java.nio.file.Files.readAllBytes(saved[0].toPath()), java.nio.charset.StandardCharsets.ISO_8859_1).contains("Home"));
        // A scroll of +1 zooms out, and right-clicking the marker's glyph (button 1) removes it.
        mc.screen.mouseScrolled(mapX + 100, mapY + 60, 0, 1);
        GuiGraphics.TextDraw zoomedOut = textAt("\u2302");
        assertTrue(zoomedOut.x() < marker.x(), "the marker moves towards the centre as the map zooms out");
        mc.screen.mouseClicked(zoomedOut.x() + 3, zoomedOut.y() + 4, 1);
        assertFalse(frame().contains("\u2302"));

        Brahmin brahmin = ModMobs.BRAHMIN.get().create(serverPlayer().level());
        // The brahmin is placed 8 blocks south of the player, inside the local map's range.
        brahmin.moveTo(mc.player.getX(), mc.player.getY(), mc.player.getZ() + 8, 0, 0);
        serverPlayer().level().addFreshEntity(brahmin);
        mc.tick();
        click("LOCAL MAP", 0);
        boolean blip = false;
        for (int i = 0; i < 20 && !blip; i++) {
            Thread.sleep(100);
            // A blip is any fill whose RGB is pure green and whose alpha isn't zero; polling
            // allows 20 tries of 100 ms for the entity to reach the client.
            blip = mc.renderFrame(0, 0).getFills().stream().anyMatch(f -> (f.color() & 0xFFFFFF) == 0x00FF00 && (f.color() >>> 24) > 0);
        }
        assertTrue(blip, "the brahmin shows as a green blip");

        click("RADIO", 0);
        // The station's label is cut short with "...", so the text clicked must match the
        // truncated form.
        click("pipboy.nukacraft.radio.ap...", 0);
        Thread.sleep(700);
        mc.tick();
        // After the wait and a tick, some active sound's path starts with radio.appalachia.; after
        // the second click, none starts with radio.
        assertTrue(mc.getSoundManager().getActiveSounds().stream().anyMatch(snd -> snd.getLocation().getPath().startsWith("radio.appalachia.")));
        click("pipboy.nukacraft.radio.ap...", 0);
        Thread.sleep(500);
        mc.tick();
        assertTrue(mc.getSoundManager().getActiveSounds().stream().noneMatch(snd -> snd.getLocation().getPath().startsWith("radio.")));
    }

    @Test
    void specialAllocationCountsQueuedPointsAgainstTheFreeOnesAndCancelDropsThem() throws InterruptedException {
        ServerPlayer serverPlayer = serverPlayer();
        // With only 2 free points, two queued points use them all up.
        Special.getSpecialData(serverPlayer).setAvailablePoints(2);
        PacketHandler.sendTo(new S2CSyncSpecialPacket(Special.getSpecialData(serverPlayer)), serverPlayer);
        openBooted();
        click("STAT", 0);
        click("SPECIAL", 0);
        int luck = Special.getBaseSpecialStat(serverPlayer, SpecialStat.LUCK);
        // Without first, the last [+] drawn is clicked, which belongs to LUCK, the last row.
        click("[+]", 0);
        click("[+]", 0);
        List<String> spent = frame();
        // No free point is left, so no stat offers [+]; LUCK (the last row) reads base->queued.
        assertTrue(spent.contains("pipboy.nukacraft.ui.points_available 0") && !spent.contains("[+]") && spent.contains(luck + "->" + (luck + 2)), spent.toString());
        // Removing one queued point frees one, so [+] is offered again and LUCK reads
        // base->base+1.
        click("[-]", 0);
        assertTrue(frame().containsAll(List.of("pipboy.nukacraft.ui.points_available 1", "[+]", luck + "->" + (luck + 1))));
        // Cancel drops the queue, so the client shows 2 points with no -> readings, and the
        // server's stat and points are unchanged.
        click("PIPBOY.NUKACRAFT.UI.CANCEL", 0);
        List<String> cancelled = frame();
        assertTrue(cancelled.contains("pipboy.nukacraft.ui.points_available 2") && cancelled.stream().noneMatch(t -> t.contains("->")), cancelled.toString());
        assertEquals(luck, Special.getBaseSpecialStat(serverPlayer, SpecialStat.LUCK));
        assertEquals(2, Special.getAvailablePoints(serverPlayer));
    }

    static GuiGraphics.TextDraw textAt(String text) {
        // Unlike click, this takes the first matching draw, and it fails at once if the text isn't
        // drawn.
        settle();
        return mc.renderFrame(0, 0).getTextDraws().stream().filter(d -> d.text().equals(text)).findFirst()
                .orElseThrow(() -> new AssertionError(text + " not drawn"));
    }
}
