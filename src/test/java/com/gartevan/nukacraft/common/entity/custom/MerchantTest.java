/*
 * Integration tests for wasteland merchants, run on a live singleplayer server started through
 * Main.start and its first player. Each test resets that player's inventory, open menu, crouch
 * state, charisma and three trading perks, then spawns or builds merchants in the player's level.
 * Trades go through C2STradeTransactionPacket sent with PacketHandler.sendToServer. The asserts
 * read the results straight after each send, so they rely on the packet being handled before the
 * call returns. Cap counts come from the packet's own countCaps, and expected prices come from
 * PriceRegistry with the same multiplier the tests apply.
 */
package com.gartevan.nukacraft.common.entity.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.client.render.gui.merchant.FalloutMerchantMenu;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;
import com.gartevan.nukacraft.common.economics.PriceRegistry;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2STradeTransactionPacket;
import com.gartevan.nukacraft.common.network.packets.S2CSyncPlayerCapsPacket;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

class MerchantTest {
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void setUp() {
        // Takes the first connected player of the singleplayer server, so one must be present.
        player = Main.start().getSingleplayerServer().getPlayerList().getPlayers().get(0);
        level = player.serverLevel();
        // Clearing the inventory and closing any menu undoes earlier tests, so cap counts start at
        // zero and each trade opens from scratch.
        player.getInventory().clearContent();
        player.closeContainer();
        player.setShiftKeyDown(false);
        // Charisma 1 and rank 0 in all three perks give the baseline prices that the price test
        // compares against.
        Special.getSpecialData(player).setCharisma(1);
        Special.getPerkData(player).setPerkRank(PerkType.PICKPOCKET, 0);
        Special.getPerkData(player).setPerkRank(PerkType.CAP_COLLECTOR, 0);
        Special.getPerkData(player).setPerkRank(PerkType.NEGOTIATOR, 0);
    }

    /** Adds a merchant and returns the one standing after its spawn (the roll may replace it). */
    private WastelandMerchantEntity spawnMerchant() {
        // Discarding every earlier merchant leaves this spawn's result as the only live merchant
        // the second scan can find.
        for (Entity e : level.getAllEntities()) {
            if (e instanceof WastelandMerchantEntity earlier) earlier.discard();
        }
        WastelandMerchantEntity merchant = ModMobs.WASTELAND_MERCHANT.get().create(level);
        merchant.moveTo(2, 0, 0);
        level.addFreshEntity(merchant);
        // The created entity is not returned directly. The last live, unremoved merchant in the
        // level is taken instead, and null comes back if none stands.
        WastelandMerchantEntity standing = null;
        for (Entity e : level.getAllEntities()) {
            if (e instanceof WastelandMerchantEntity m && m.isAlive() && !m.isRemoved()) standing = m;
        }
        return standing;
    }

    /**
     * Counts caps the same way the trade packet does, so the test and the server agree on what a
     * payment moved.
     */
    private int caps() {
        return C2STradeTransactionPacket.countCaps(player);
    }

    @Test
    void spawnedMerchantRollsVariantStockCapsAndEscort() {
        WastelandMerchantEntity merchant = spawnMerchant();
        // 3000 caps is the least a freshly spawned merchant is expected to roll, and its first
        // stock slot must be filled.
        assertTrue(merchant.getCaps() >= 3000);
        assertFalse(merchant.inventory.getStackInSlot(0).isEmpty());
        // An escort is any mob other than the merchant that has persistence required and is not a
        // merchant itself. The brahmin trader variant may come without one.
        long escort = 0;
        for (Entity e : level.getAllEntities()) {
            if (e instanceof Mob mob && mob != merchant && mob.isPersistenceRequired() && !(e instanceof WastelandMerchantEntity)) escort++;
        }
        assertTrue(escort >= 1 || merchant.getVariant() == MerchantVariant.BRAHMIN_TRADER);
        if (merchant.getVariant().isHumanoid()) {
            assertInstanceOf(HumanMerchantEntity.class, merchant);
        }
    }

    @Test
    void rightClickOpensMenuAndBuyingMovesItemsAndCaps() {
        WastelandMerchantEntity merchant = spawnMerchant();
        player.interactOn(merchant, InteractionHand.MAIN_HAND);
        assertInstanceOf(FalloutMerchantMenu.class, player.containerMenu);
        assertSame(player, merchant.getTradingPlayer());

        ItemStack wanted = merchant.inventory.getStackInSlot(0).copyWithCount(1);
        // The legendary brahmin trades at half price, so the expected price is scaled the same way
        // and then truncated to int.
        float multiplier = merchant.getVariant() == MerchantVariant.LEGENDARY_BRAHMIN ? 0.5f : 1.0f;
        int price = (int) (PriceRegistry.getBuyPrice(wanted, player) * multiplier);
        // Adds stacks of 99 caps until the total exceeds the price. For a price of 150, the loop
        // adds at given 0 and 99, then stops at 198, leaving 198 caps.
        for (int given = 0; given <= price; given += 99) {
            player.getInventory().add(new ItemStack(ModItems.CAP.get(), 99));
        }
        int merchantCaps = merchant.getCaps();
        int before = caps();
        // The checks after this send cover both balances, the item's arrival and the cap total
        // synced to the client copy.
        PacketHandler.sendToServer(new C2STradeTransactionPacket(true, List.of(wanted), merchant.getId()));

        assertEquals(before - price, caps());
        assertEquals(merchantCaps + price, merchant.getCaps());
        assertTrue(player.getInventory().countItem(wanted.getItem()) >= 1);
        assertEquals(caps(), S2CSyncPlayerCapsPacket.getClientCaps());

        // Selling it back pays the sell price out of the merchant's caps.
        int sellPrice = (int) (PriceRegistry.getSellPrice(wanted, player) * multiplier);
        int capsBeforeSale = caps();
        PacketHandler.sendToServer(new C2STradeTransactionPacket(false, List.of(wanted), merchant.getId()));
        assertEquals(capsBeforeSale + sellPrice, caps());
        // The merchant's balance nets out: it gained the buy price and then paid out the sell
        // price.
        assertEquals(merchantCaps + price - sellPrice, merchant.getCaps());
    }

    @Test
    void tradesThePlayerCannotPayOrTheMerchantDoesNotHoldAreRefused() {
        WastelandMerchantEntity merchant = spawnMerchant();
        player.interactOn(merchant, InteractionHand.MAIN_HAND);
        // The whole stock stack is asked for while the inventory holds no caps, so the buy cannot
        // be paid and the stock count must not change.
        ItemStack wanted = merchant.inventory.getStackInSlot(0).copy();
        int stockBefore = merchant.inventory.getStackInSlot(0).getCount();

        // No caps at all: nothing moves.
        PacketHandler.sendToServer(new C2STradeTransactionPacket(true, List.of(wanted), merchant.getId()));
        assertEquals(stockBefore, merchant.inventory.getStackInSlot(0).getCount());
        assertEquals(0, player.getInventory().countItem(wanted.getItem()));

        // Selling what the player does not have: refused too.
        int merchantCaps = merchant.getCaps();
        // If the stock happens to be caps, a special book is offered instead, so the sold item is
        // one the player does not hold.
        PacketHandler.sendToServer(new C2STradeTransactionPacket(false, List.of(new ItemStack(ModItems.CAP.get() == wanted.getItem() ? ModItems.SPECIAL_BOOK.get() : wanted.getItem())), merchant.getId()));
        assertEquals(merchantCaps, merchant.getCaps());

        // A player the merchant is not trading with is ignored.
        merchant.setTradingPlayer(null);
        // The caps staying at 99 show that the buy was not carried out once the merchant has no
        // trading player.
        player.getInventory().add(new ItemStack(ModItems.CAP.get(), 99));
        PacketHandler.sendToServer(new C2STradeTransactionPacket(true, List.of(wanted.copyWithCount(1)), merchant.getId()));
        assertEquals(99, caps());
    }

    @Test
    void crouchingWithPickpocketTradesForFreeAndWithoutItIsRefused() {
        WastelandMerchantEntity merchant = spawnMerchant();
        // Crouching without Pickpocket opens no trade and sends the player a message instead.
        player.setShiftKeyDown(true);
        player.interactOn(merchant, InteractionHand.MAIN_HAND);
        assertNull(merchant.getTradingPlayer());
        assertFalse(player.shownMessages.isEmpty());

        // With one Pickpocket rank, the same crouched click puts the merchant in pickpocket mode,
        // and the buy below goes through although the player holds no caps.
        Special.getPerkData(player).setPerkRank(PerkType.PICKPOCKET, 1);
        player.interactOn(merchant, InteractionHand.MAIN_HAND);
        assertTrue(merchant.isPickpocketMode());
        ItemStack wanted = merchant.inventory.getStackInSlot(0).copyWithCount(1);
        PacketHandler.sendToServer(new C2STradeTransactionPacket(true, List.of(wanted), merchant.getId()));
        assertEquals(1, player.getInventory().countItem(wanted.getItem()));
    }

    @Test
    void hittingTheMerchantEndsTheTradeAndTurnsTheEscort() {
        WastelandMerchantEntity merchant = spawnMerchant();
        player.interactOn(merchant, InteractionHand.MAIN_HAND);
        // One point of player attack damage must end trading and make the attacker the merchant's
        // target. Every mob leashed to this merchant must target the player too.
        merchant.hurt(player.damageSources().playerAttack(player), 1.0F);
        assertNull(merchant.getTradingPlayer());
        assertSame(player, merchant.getTarget());
        for (Entity e : level.getAllEntities()) {
            if (e instanceof Mob mob && mob.isLeashed() && mob.getLeashHolder() == merchant) {
                assertSame(player, mob.getTarget());
            }
        }
    }

    @Test
    void charismaAndTradingPerksLowerBuyAndRaiseSellPrices() {
        ItemStack stack = new ItemStack(ModItems.CAP.get());
        // The first rare item gives a priced reference. With charisma 1 and no perks, its buy
        // price equals its base value.
        ItemStack valued = new ItemStack(PriceRegistry.RARE_ITEMS.get(0));
        int base = PriceRegistry.getBuyPrice(valued, player);
        int sellBase = PriceRegistry.getSellPrice(valued, player);
        assertEquals(PriceRegistry.getValue(valued), base);

        // Charisma 10 must lower the buy price and raise the sell price.
        Special.getSpecialData(player).setStatValue(SpecialStat.CHARISMA, 10);
        int charismatic = PriceRegistry.getBuyPrice(valued, player);
        assertTrue(charismatic < base);
        assertTrue(PriceRegistry.getSellPrice(valued, player) > sellBase);

        // Rank 3 in both perks must lower the buy price further and keep the sell price at or
        // below the buy price, so buying and then selling back cannot gain caps.
        Special.getPerkData(player).setPerkRank(PerkType.CAP_COLLECTOR, 3);
        Special.getPerkData(player).setPerkRank(PerkType.NEGOTIATOR, 3);
        assertTrue(PriceRegistry.getBuyPrice(valued, player) < charismatic);
        assertTrue(PriceRegistry.getSellPrice(valued, player) <= PriceRegistry.getBuyPrice(valued, player), "what is bought sells back for no more");
        // Even a single cap never costs less than one, and the one-argument sell price of an empty
        // stack is expected to be 1.
        assertTrue(PriceRegistry.getBuyPrice(stack, player) >= 1);
        assertEquals(1, PriceRegistry.getSellPrice(ItemStack.EMPTY));
    }

    @Test
    void humanMerchantsGetGearAndPowerArmorUsersRideAFrame() {
        // These merchants are created and stocked by hand instead of through spawnMerchant, so the
        // variant is fixed before populateStock runs.
        HumanMerchantEntity human = ModMobs.HUMAN_MERCHANT.get().create(level);
        human.setVariant(MerchantVariant.HUMAN);
        human.populateStock();
        level.addFreshEntity(human);
        assertFalse(human.getItemBySlot(net.minecraft.world.entity.EquipmentSlot.CHEST).isEmpty());

        HumanMerchantEntity armored = ModMobs.HUMAN_MERCHANT.get().create(level);
        armored.setVariant(MerchantVariant.POWER_ARMOR_USER);
        armored.populateStock();
        level.addFreshEntity(armored);
        // A power armor user must be riding a frame that has energy and is closed, and it must
        // carry a gun either in hand or hidden.
        var frame = assertInstanceOf(com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame.class, armored.getVehicle());
        assertTrue(frame.hasEnergy());
        assertFalse(frame.isOpened());
        assertFalse(armored.getGun().isEmpty() && armored.getHiddenWeapon().isEmpty());
        // Out of combat the gun goes to the holster; saved and loaded, the merchant keeps it and rides no second frame.
        net.minecraft.client.Minecraft.getInstance().tick();
        ItemStack holstered = armored.getHiddenWeapon();
        assertFalse(holstered.isEmpty());
        // The entity is saved with saveWithoutId and loaded into a new one. The copy must keep the
        // holstered gun and must not mount a fresh frame, and it is discarded afterwards so it
        // does not stay in the level.
        HumanMerchantEntity reloaded = ModMobs.HUMAN_MERCHANT.get().create(level);
        reloaded.load(armored.saveWithoutId(new net.minecraft.nbt.CompoundTag()));
        level.addFreshEntity(reloaded);
        assertTrue(reloaded.getHiddenWeapon().is(holstered.getItem()), "the holstered gun is saved");
        assertFalse(reloaded.isPassenger(), "no new frame is spawned on load");
        reloaded.discard();
        // The power armor user's goals include the gun attack goal.
        assertTrue(armored.goalSelector.getAvailableGoals().stream()
                .anyMatch(g -> g.getGoal() instanceof com.gartevan.ntgl.common.foundation.goals.GunAttackGoal));

        // Killed in its frame, the merchant leaves it and the frame opens for anyone to enter.
        armored.hurt(level.damageSources().generic(), 1000.0F);
        assertTrue(armored.isRemoved());
        assertFalse(frame.isVehicle());
        assertTrue(frame.isOpened());
    }

    @Test
    void deathclawTamersLeadDeathclawPetsAndOthersLeadBrahmin() {
        // A deathclaw tamer and a protectron are stocked by hand. Each is expected to lead exactly
        // two animals on leashes: deathclaws marked as merchant pets for the tamer, and brahmin
        // for the protectron.
        WastelandMerchantEntity tamer = ModMobs.WASTELAND_MERCHANT.get().create(level);
        tamer.setVariant(MerchantVariant.DEATHCLAW_TAMER);
        tamer.populateStock();
        level.addFreshEntity(tamer);
        WastelandMerchantEntity trader = ModMobs.WASTELAND_MERCHANT.get().create(level);
        trader.setVariant(MerchantVariant.PROTECTRON);
        trader.populateStock();
        level.addFreshEntity(trader);
        int pets = 0;
        int brahmin = 0;
        for (Entity e : level.getAllEntities()) {
            if (e instanceof com.gartevan.nukacraft.common.foundation.entities.mobs.Deathclaw d && d.getLeashHolder() == tamer) {
                assertTrue(d.isMerchantPet());
                pets++;
            }
            if (e instanceof com.gartevan.nukacraft.common.foundation.entities.mobs.Brahmin b && b.getLeashHolder() == trader) brahmin++;
        }
        assertEquals(2, pets);
        assertEquals(2, brahmin);
    }

    @Test
    void buyingTwoFromAStockStackOfFourUnstackablesMovesTwoBothWays() {
        WastelandMerchantEntity merchant = spawnMerchant();
        player.interactOn(merchant, InteractionHand.MAIN_HAND);
        // Stock is set to four laser pistols in one slot, and two of them are bought.
        merchant.inventory.setStackInSlot(0, new ItemStack(com.gartevan.nukacraft.common.registry.items.ModWeapons.LASER_PISTOL.get(), 4));
        ItemStack wanted = merchant.inventory.getStackInSlot(0).copyWithCount(2);
        float multiplier = merchant.getVariant() == MerchantVariant.LEGENDARY_BRAHMIN ? 0.5f : 1.0f;
        // The price comes from the packet's own totalPrice with the same multiplier, so the caps
        // given cover what the server charges.
        int price = C2STradeTransactionPacket.totalPrice(List.of(wanted), false, player, multiplier);
        for (int given = 0; given <= price; given += 99) {
            player.getInventory().add(new ItemStack(ModItems.CAP.get(), 99));
        }
        PacketHandler.sendToServer(new C2STradeTransactionPacket(true, List.of(wanted), merchant.getId()));

        // Two pistols must reach the player and two must stay in the slot, so none are lost or
        // duplicated.
        assertEquals(2, player.getInventory().countItem(wanted.getItem()));
        assertEquals(2, merchant.inventory.getStackInSlot(0).getCount());
    }
}
