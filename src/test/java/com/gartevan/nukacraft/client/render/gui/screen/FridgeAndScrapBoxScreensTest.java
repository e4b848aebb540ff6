/*
 * Drives two block screens through a started client: each test places a block in the singleplayer
 * server's level, uses it as the only listed player, and then inspects the screen the client
 * opens. setUp starts the game, takes the first player, closes any open container and empties the
 * inventory, so each test begins with no menu and known slots. The fridge test looks for the
 * screen's title in a rendered frame. The scrap box test clicks at offsets from the centred panel
 * and totals the numbers that are drawn.
 */
package com.gartevan.nukacraft.client.render.gui.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class FridgeAndScrapBoxScreensTest {
    private Minecraft minecraft;
    private ServerPlayer player;

    @BeforeEach
    void setUp() {
        minecraft = Main.start();
        player = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        player.closeContainer();
        player.getInventory().clearContent();
    }

    /**
     * Places the block with flag 3, then calls useWithoutItem on the stored state with a hit on
     * the block's top face at its centre, as a bare-hand click would.
     */
    private void use(Block block, BlockPos pos) {
        player.serverLevel().setBlock(pos, block.defaultBlockState(), 3);
        player.serverLevel().getBlockState(pos).useWithoutItem(player.serverLevel(), player,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    @Test
    void theNukaColaFridgeOpensItsScreen() {
        use(ModBlocks.NUKA_COLA_FRIDGE.get(), new BlockPos(3, 0, 0));
        NukaColaFridgeScreen screen = assertInstanceOf(NukaColaFridgeScreen.class, minecraft.screen);
        assertTrue(minecraft.renderFrame(0, 0).getDrawnText().contains(screen.getTitle().getString()));
    }

    @Test
    void withTheToggleOnAClickScrapsTheItemAndTheCountsShownRise() {
        player.getInventory().setItem(0, new ItemStack(ModItems.INDUSTRIAL_ABRAXO_CLEANER.get(), 2));
        use(ModBlocks.SCRAP_BOX.get(), new BlockPos(5, 0, 0));
        ScrapBoxScreen screen = assertInstanceOf(ScrapBoxScreen.class, minecraft.screen);
        minecraft.tick();
        // The panel is centred, so on a screen 456 wide, left = (456 - 216) / 2 = 120; every click
        // below is an offset from this corner.
        int left = (screen.width - 216) / 2, top = (screen.height - 250) / 2;
        int before = countsShown(left, top);

        // Off: a click on the cleaner (hotbar slot 0) scraps nothing.
        screen.mouseClicked(left + 28 + 8, top + 226 + 8, 0);
        assertEquals(2, player.getInventory().getItem(0).getCount());

        // Clicks the toggle at panel offset 213,2, six pixels in, which switches scrapping on for
        // the next slot click.
        screen.mouseClicked(left + 213 + 6, top + 2 + 6, 0);
        countsShown(left, top); // a frame drawn with the mouse over the slot makes it the hovered one
        screen.mouseClicked(left + 28 + 8, top + 226 + 8, 0);
        // Ticks once before the inventory and the drawn counts are checked.
        minecraft.tick();
        assertEquals(1, player.getInventory().getItem(0).getCount());
        // One cleaner gives 2 acid, 3 antiseptic and 2 fiberglass.
        assertEquals(before + 7, countsShown(left, top));
    }

    /** The sum of the component counts the screen draws, with the mouse over the cleaner's slot. */
    private int countsShown(int left, int top) {
        // Hotbar slot 0 sits at panel offset 28,226, and +8 reaches its centre. Every drawn string
        // made only of digits is summed, so before + 7 holds only if no other numeric text on
        // screen changes.
        return minecraft.renderFrame(left + 28 + 8, top + 226 + 8).getDrawnText().stream()
                .filter(t -> t.matches("\\d+")).mapToInt(Integer::parseInt).sum();
    }
}
