/*
 * Drives the merchant, companion and fridge storage screens as a player would: pressing buttons by
 * label, clicking list rows at computed positions, and reading back only the text a rendered frame
 * drew. Before each test, setUp restarts the client and strips the shared world down to one player
 * with an empty inventory, so merchant lookups and item counts start clean. Server effects of a
 * click reach the checks after minecraft.tick. A separate test checks TradeState totals directly,
 * with no screen.
 */
package com.gartevan.nukacraft.client.render.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.gartevan.nukacraft.NukaConfig;
import com.gartevan.nukacraft.client.render.gui.companion.CompanionScreen;
import com.gartevan.nukacraft.client.render.gui.container.FalloutContainerScreen;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiListWidget;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.client.render.gui.merchant.FalloutMerchantScreen;
import com.gartevan.nukacraft.client.render.gui.merchant.TradeState;
import com.gartevan.nukacraft.common.economics.PriceRegistry;
import com.gartevan.nukacraft.common.entity.custom.CompanionCommand;
import com.gartevan.nukacraft.common.entity.custom.CompanionEntity;
import com.gartevan.nukacraft.common.entity.custom.MerchantVariant;
import com.gartevan.nukacraft.common.entity.custom.WastelandMerchantEntity;
import com.gartevan.nukacraft.common.network.packets.C2STradeTransactionPacket;
import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;
import com.gartevan.nukacraft.common.registry.items.ModFood;
import com.gartevan.nukacraft.common.registry.items.ModItems;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** The merchant, companion and storage screens, driven by clicks and read from what they draw. */
class FalloutScreensTest {
    /**
     * Reassigned by setUp before every test; player and level are the server side of the
     * singleplayer game.
     */
    private Minecraft minecraft;
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void setUp() {
        minecraft = Main.start();
        player = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        level = player.serverLevel();
        // Closing the menu and the screen first keeps a screen left open by an earlier test from
        // taking this test's clicks.
        player.closeContainer();
        minecraft.setScreen(null);
        player.getInventory().clearContent();
        player.setShiftKeyDown(false);
        // Every entity but the player is discarded, so the merchant search in the first test finds
        // only what that test spawned.
        for (Entity e : level.getAllEntities()) {
            if (e != player) e.discard();
        }
    }

    /**
     * Renders a new frame and returns the strings it drew. Each call renders again, so it reflects
     * any change since the last call.
     */
    private List<String> frame() {
        return minecraft.renderFrame(0, 0).getDrawnText();
    }

    /** A list row shows the item's name (starred when worn), cut to the row's width or scrolled while selected. */
    private static boolean listed(List<String> text, ItemStack stack) {
        String name = FalloutGuiUtils.getCleanItemName(stack);
        // A drawn string counts when it is part of the starred name and at least as long as the
        // name or 15 characters, whichever is shorter. For a 20-character name, any 15-character
        // window matches; for a 9-character name, the whole name must appear.
        return text.stream().anyMatch(t -> t.length() >= Math.min(name.length(), 15) && ("\u2605 " + name).contains(t));
    }

    private void press(String label) {
        // Iterates over a copy because a click can rebuild the screen's children. The first
        // visible widget whose label contains the text is clicked one pixel inside its corner with
        // the left button.
        for (var child : List.copyOf(minecraft.screen.children())) {
            if (child instanceof AbstractWidget w && w.visible && w.getMessage().getString().contains(label)) {
                minecraft.screen.mouseClicked(w.getX() + 1, w.getY() + 1, 0);
                return;
            }
        }
        fail("no button " + label + " " + frame());
    }

    private List<FalloutGuiListWidget.Entry> rows(boolean right) {
        for (var child : minecraft.screen.children()) {
            // A true value of isMerchantSide selects the right-hand list. If there is no such
            // list, an empty list comes back and clickRow then fails.
            if (child instanceof FalloutGuiListWidget list && list.isMerchantSide() == right) return list.children();
        }
        return List.of();
    }

    private static int stockOf(WastelandMerchantEntity merchant, ItemStack stack) {
        int count = 0;
        for (int i = 0; i < merchant.inventory.getSlots(); i++) {
            // Adds up every slot holding the same item with the same components, so split stacks
            // count together.
            if (ItemStack.isSameItemSameComponents(merchant.inventory.getStackInSlot(i), stack)) count += merchant.inventory.getStackInSlot(i).getCount();
        }
        return count;
    }

    /** Clicks the row of the item in the left (player) or right list. */
    private void clickRow(boolean right, Item item) {
        List<FalloutGuiListWidget.Entry> rows = rows(right);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getStack().is(item)) {
                FalloutGuiListWidget list = (FalloutGuiListWidget) minecraft.screen.children().stream()
                        .filter(c -> c instanceof FalloutGuiListWidget l && l.isMerchantSide() == right).findFirst().orElseThrow();
                // Rows are taken as 14 pixels tall below a 4-pixel top margin, and the +7 aims at
                // the middle of a row. The third row (i = 2) is clicked 4 + 28 + 7 = 39 pixels
                // below the list top, so the row has to be on view without scrolling.
                minecraft.screen.mouseClicked(list.getX() + 20, list.getY() + 4 + i * 14 + 7, 0);
                return;
            }
        }
        fail("no row for " + item + " " + frame());
    }

    /** Moves one item: a stack of several asks for a quantity first, which starts at one. */
    private void moveOne(String action) {
        press(action);
        // A CANCEL button whose label lacks PA marks the quantity prompt. The companion screen's
        // CANCEL PA toggle is excluded so it is not taken for one.
        if (minecraft.screen.children().stream().anyMatch(c -> c instanceof AbstractWidget w && w.getMessage().getString().contains("CANCEL") && !w.getMessage().getString().contains("PA"))) {
            press("ACCEPT");
        }
        // The tick lets the server apply the move before the caller checks it.
        minecraft.tick();
    }

    @Test
    void merchantScreenListsStockAndCapsAndAcceptTradesOnTheServer() {
        level.addFreshEntity(ModMobs.WASTELAND_MERCHANT.get().create(level));
        // The spawn roll may stand a human merchant in its place.
        WastelandMerchantEntity merchant = null;
        for (Entity e : level.getAllEntities()) {
            if (e instanceof WastelandMerchantEntity m && !m.isRemoved()) merchant = m;
        }
        // Expected prices are price times multiplier, truncated to int, so a 7-cap item at 0.5 is
        // expected to cost 3.
        float multiplier = merchant.getVariant() == MerchantVariant.LEGENDARY_BRAHMIN ? 0.5f : 1.0f;
        // Six stacks of 99 give the 594 caps checked below.
        for (int i = 0; i < 6; i++) player.getInventory().add(new ItemStack(ModItems.CAP.get(), 99));
        player.getInventory().add(new ItemStack(ModFood.NUKA_COLA.get()));
        player.interactOn(merchant, InteractionHand.MAIN_HAND);
        // Once the screen is open, only the first ten stock rows are considered, and the first
        // whose unit price fits within 594 caps is the one bought.
        FalloutMerchantScreen screen = assertInstanceOf(FalloutMerchantScreen.class, minecraft.screen);

        // The first stock row on view that the player can pay for is the one bought.
        ItemStack stock = rows(true).stream().limit(10).map(e -> e.getStack().copy())
                .filter(st -> (int) (PriceRegistry.getBuyPrice(st.copyWithCount(1), player) * multiplier) <= 594).findFirst().orElseThrow();
        List<String> text = frame();
        assertTrue(listed(text, stock) && listed(text, new ItemStack(ModFood.NUKA_COLA.get())), FalloutGuiUtils.getCleanItemName(stock) + text);
        assertTrue(text.contains("594") && text.contains(String.valueOf(merchant.getCaps())), text.toString());

        clickRow(true, stock.getItem());
        assertTrue(frame().contains("PRICE"));
        moveOne("TRADE");
        int shownPrice = FalloutGuiUtils.getValue(List.of(stock.copyWithCount(1)), false, multiplier);
        // A queued purchase shows the player's caps followed by the pending cost, for example 594
        // (-3).
        assertTrue(frame().contains("594 (-" + shownPrice + ")"), frame().toString());
        press("RESET");
        assertFalse(screen.getTradeState().hasPendingTrades());
        assertTrue(frame().contains("594"));

        clickRow(true, stock.getItem());
        moveOne("TRADE");
        int stockBefore = stockOf(merchant, stock);
        // ACCEPT closes the screen; the caps left and the merchant's stock are then read on the
        // server side.
        press("ACCEPT");
        assertNull(minecraft.screen);
        int price = (int) (PriceRegistry.getBuyPrice(stock.copyWithCount(1), player) * multiplier);
        assertEquals(594 - price, C2STradeTransactionPacket.countCaps(player));
        assertEquals(stockBefore - 1, stockOf(merchant, stock));

        player.interactOn(merchant, InteractionHand.MAIN_HAND);
        assertTrue(frame().contains(String.valueOf(594 - price)), frame().toString());
    }

    @Test
    void companionScreenMovesItemsAndSendsCommands() {
        CompanionEntity companion = ModMobs.COMPANION.get().create(level);
        companion.moveTo(1, 0, 0);
        level.addFreshEntity(companion);
        // The screen is checked only after a second interaction made while sneaking; the first one
        // is made standing.
        player.interactOn(companion, InteractionHand.MAIN_HAND);
        player.setShiftKeyDown(true);
        player.getInventory().setItem(0, new ItemStack(ModWeapons.MACHETE.get()));
        player.getInventory().setItem(1, new ItemStack(ModFood.NUKA_COLA.get(), 5));
        player.interactOn(companion, InteractionHand.MAIN_HAND);
        assertInstanceOf(CompanionScreen.class, minecraft.screen);

        // Giving one of five colas leaves one in the companion's first backpack slot and four with
        // the player, drawn as x1 and x4.
        clickRow(false, ModFood.NUKA_COLA.get());
        moveOne("GIVE");
        assertEquals(1, companion.getBackpack().getStackInSlot(0).getCount());
        assertTrue(listed(frame(), new ItemStack(ModFood.NUKA_COLA.get())) && frame().contains("x1") && frame().contains("x4"));
        clickRow(true, ModFood.NUKA_COLA.get());
        moveOne("TAKE");
        assertEquals(5, player.getInventory().countItem(ModFood.NUKA_COLA.get()));

        clickRow(false, ModWeapons.MACHETE.get());
        moveOne("GIVE");
        clickRow(true, ModWeapons.MACHETE.get());
        // EQUIP moves the machete from the companion's list onto the companion.
        moveOne("EQUIP");
        // Out of combat the companion keeps its weapon hidden, still shown as worn.
        assertTrue(companion.getItemBySlot(EquipmentSlot.MAINHAND).is(ModWeapons.MACHETE.get()) || companion.getHiddenWeapon().is(ModWeapons.MACHETE.get()));
        assertTrue(listed(frame(), new ItemStack(ModWeapons.MACHETE.get())) && !frame().contains("x1"), "a worn item is listed without a count");
        // The footer follows a new selection: select another row, then the worn weapon again.
        clickRow(false, ModFood.NUKA_COLA.get());
        clickRow(true, ModWeapons.MACHETE.get());
        // Unequipping empties the main hand, but the machete does not come back to the player.
        moveOne("UNEQUIP");
        assertTrue(companion.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty());
        assertEquals(0, player.getInventory().countItem(ModWeapons.MACHETE.get()));

        // Each CMD: press steps the mode, giving STAY, GUARD and FOLLOW in that order, and the
        // footer names the new mode.
        for (CompanionCommand next : List.of(CompanionCommand.STAY, CompanionCommand.GUARD, CompanionCommand.FOLLOW)) {
            press("CMD:");
            assertEquals(next, companion.getCommandMode());
            assertTrue(frame().contains("Mode: " + next.name()));
        }
        press("RIDE PA");
        assertTrue(companion.getShouldRidePA());
        press("CANCEL PA");
        assertFalse(companion.getShouldRidePA());
    }

    @Test
    void storageUiReplacesTheChestScreenAndMovesItems() {
        // The storage UI is a shared client setting. It is switched on here and off again at the
        // end, so other tests see the plain chest screen.
        NukaConfig.CLIENT.useFalloutStorageUI.set(true);
        BlockPos pos = new BlockPos(20, 0, 0);
        level.setBlock(pos, ModBlocks.MODERN_FRIDGE.get().defaultBlockState(), 3);
        // Slot 13 is in the main inventory, not the hotbar, so the store-all below moves the
        // machete.
        player.getInventory().setItem(13, new ItemStack(ModWeapons.MACHETE.get()));
        // The fridge is opened on the server; the tick lets the client replace the chest screen
        // with the Fallout one.
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
        var fridge = assertInstanceOf(ChestMenu.class, player.containerMenu).getContainer();
        fridge.setItem(0, new ItemStack(ModFood.NUKA_COLA.get(), 3));
        minecraft.tick();
        assertInstanceOf(FalloutContainerScreen.class, minecraft.screen);
        // The counts traced in this test fit the fridge's filled slots out of 27 and the number of
        // stacks the player holds: one at first, two after taking a cola.
        assertTrue(frame().contains("1/27") && frame().contains("1 ITEMS") && listed(frame(), new ItemStack(ModFood.NUKA_COLA.get())), frame().toString());

        clickRow(true, ModFood.NUKA_COLA.get());
        moveOne("TAKE");
        assertEquals(2, fridge.getItem(0).getCount());
        assertTrue(frame().contains("2 ITEMS"), frame().toString());
        // Store-all leaves the hotbar, where the taken cola went.
        press("ALL\u2192");
        minecraft.tick();
        assertEquals(0, player.getInventory().countItem(ModWeapons.MACHETE.get()));
        assertTrue(frame().contains("2/27"), frame().toString());
        clickRow(false, ModFood.NUKA_COLA.get());
        moveOne("STORE");
        assertEquals(3, fridge.getItem(0).getCount());
        // Take-all empties the fridge and leaves the player three colas plus the machete.
        press("\u2190ALL");
        minecraft.tick();
        assertTrue(fridge.isEmpty());
        assertEquals(3, player.getInventory().countItem(ModFood.NUKA_COLA.get()));
        assertTrue(frame().contains("0/27") && frame().contains("2 ITEMS"), frame().toString());
        NukaConfig.CLIENT.useFalloutStorageUI.set(false);
    }

    @Test
    void tradeTotalsFollowTheQueuesAndTheMultiplierAndSelectingBackUnqueues() {
        var local = minecraft.player;
        var inventory = new net.minecraft.world.entity.player.Inventory(local);
        ItemStack machete = new ItemStack(ModWeapons.MACHETE.get());
        inventory.add(machete.copy());
        inventory.add(new ItemStack(ModItems.CAP.get(), 50));
        ItemStack cola = new ItemStack(ModFood.NUKA_COLA.get(), 5);
        // Built directly from a new Inventory for the client player, merchant stock of five colas
        // and ten caps, and a multiplier of 0.5.
        TradeState state = new TradeState(inventory, List.of(cola, new ItemStack(ModItems.CAP.get(), 10)), 50, 500, -1, 0.5f);
        // Caps are left out of both original states, leaving only the machete on one side and the
        // cola on the other.
        assertEquals(1, state.getPlayerOriginalState().size(), "caps are kept apart from the items");
        assertEquals(1, state.getMerchantOriginalState().size());

        state.onItemSelected(cola, true, 3);
        // Asking for 3 and then 4 more stops at the merchant's 5.
        state.onItemSelected(cola, true, 4);
        assertEquals(5, state.getItemsToBuy().get(0).getCount(), "no more than the merchant holds");
        state.onItemSelected(machete, false, 1);
        // Each side is multiplied and truncated on its own. With a sell price of 20 and a unit buy
        // price of 3, the result is 10 − (int) 7.5 = 3.
        int expected = (int) (PriceRegistry.getSellPrice(machete, local) * 0.5f) - (int) (PriceRegistry.getBuyPrice(cola.copyWithCount(1), local) * 5 * 0.5f);
        assertEquals(expected, state.calculatePlayerDelta());
        assertEquals(-expected, state.calculateMerchantDelta());
        // Queued items appear on the receiving side: the bought colas with the player, the sold
        // machete with the merchant.
        var lists = state.buildVisualLists(FalloutGuiConstants.ItemCategory.ALL, FalloutGuiConstants.ItemCategory.ALL, FalloutGuiConstants.SortMode.NAME);
        assertTrue(lists.playerList.size() == 1 && lists.playerList.get(0).is(ModFood.NUKA_COLA.get()) && lists.playerList.get(0).getCount() == 5);
        assertTrue(lists.merchantList.size() == 1 && lists.merchantList.get(0).is(ModWeapons.MACHETE.get()));

        // Picking the sold machete on the merchant's side takes it back instead of buying it.
        state.onItemSelected(machete, true, 1);
        assertTrue(state.getItemsToSell().isEmpty());
        assertEquals(5, state.getItemsToBuy().get(0).getCount());
        state.resetTrade();
        assertFalse(state.hasPendingTrades());
        assertEquals(0, state.calculatePlayerDelta());
    }

    @Test
    void launcherReportListsTheScreenOfEachMenuTypeAndTheGammaParticleProvider() {
        String report = Main.report();
        // The launcher report lists seven screens and one particle provider, and the gamma
        // particle is created as a GlowParticle.
        assertTrue(report.contains("screens (7): ") && report.contains("nukacraft:fallout_merchant -> FalloutMerchantScreen")
                && report.contains("nukacraft:companion_menu -> CompanionScreen")
                && report.contains("particle providers (1): nukacraft:gamma_particle"), report);
        assertInstanceOf(net.minecraft.client.particle.GlowParticle.class,
                minecraft.particleEngine.createParticle(com.gartevan.nukacraft.common.registry.ModParticles.GAMMA_PARTICLE.get(), 0, 64, 0, 0, 0.1, 0));
    }
}
