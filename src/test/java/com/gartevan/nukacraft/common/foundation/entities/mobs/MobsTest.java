/*
 * Checks the mod's mobs inside a live game: every spawn egg, the random variants of mirelurks and
 * radscorpions, radscorpion poison, shearing a bighorner, and the Mysterious Stranger perk. setUp
 * empties the inventory and discards every entity except the player, so the entity scans below
 * only see what each test creates. Tests that spawn mobs go through spawnWithEgg, which finds new
 * entities by comparing the level before and after using an egg.
 */
package com.gartevan.nukacraft.common.foundation.entities.mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.entity.custom.MysteriousStrangerEntity;
import com.gartevan.nukacraft.common.entity.custom.WastelandMerchantEntity;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;
import com.gartevan.nukacraft.common.registry.items.SpawnEggs;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class MobsTest {
    private Minecraft minecraft;
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void setUp() {
        minecraft = Main.start();
        player = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        level = player.serverLevel();
        player.getInventory().clearContent();
        // Clearing every other entity keeps spawn diffs and wool counts from picking up mobs or
        // drops from earlier tests.
        for (Entity e : level.getAllEntities()) {
            if (e != player) e.discard();
        }
    }

    /**
     * Records every entity, uses an egg on the top face of pos, then returns the entities that
     * were not there before. The list can hold more than one entity, and it is empty if nothing
     * spawned.
     */
    private List<Entity> spawnWithEgg(SpawnEggItem egg, BlockPos pos) {
        Set<Entity> before = new HashSet<>();
        level.getAllEntities().forEach(before::add);
        ItemStack stack = new ItemStack(egg, 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
        // A stack of two that drops to one shows that exactly one egg was used. A stack of one
        // would only show up as empty.
        assertEquals(1, stack.getCount());
        List<Entity> added = new java.util.ArrayList<>();
        level.getAllEntities().forEach(e -> { if (!before.contains(e)) added.add(e); });
        return added;
    }

    @Test
    void eachSpawnEggSpawnsItsType() {
        // The egg registry holds 27 entries; adding or removing an egg means updating this count.
        assertEquals(27, SpawnEggs.ITEMS.getEntries().size());
        for (var holder : SpawnEggs.ITEMS.getEntries()) {
            SpawnEggItem egg = (SpawnEggItem) holder.get();
            EntityType<?> type = egg.getType(new ItemStack(egg));
            // Every egg is used on the top of (10, 0, 10), so its mob is expected to stand at y
            // 1.0, one block up.
            List<Entity> added = spawnWithEgg(egg, new BlockPos(10, 0, 10));
            // For the merchant's egg, a merchant or a Brahmin among the new entities counts as
            // success. Every other egg must add an entity of its own type at exactly y 1.0.
            boolean spawned = type == ModMobs.WASTELAND_MERCHANT.get()
                    ? added.stream().anyMatch(e -> e instanceof WastelandMerchantEntity || e instanceof Brahmin)
                    : added.stream().anyMatch(e -> e.getType() == type && e.getY() == 1.0);
            // The message is the egg's registry id, so a failure names the egg that did not spawn.
            assertTrue(spawned, holder.getId().toString());
        }
    }

    /**
     * Spawns 20 of each and expects exactly two distinct variants per mob, relying on 20 spawns
     * being enough to see both. Then the last radscorpion's hit must poison the player.
     */
    @Test
    void mirelurksAndRadscorpionsPickAVariantAndTheRadscorpionsHitPoisons() {
        Set<String> mirelurks = new HashSet<>();
        Set<String> scorpions = new HashSet<>();
        // Ends up holding the last radscorpion spawned, which makes the poisoning hit.
        Radscorpion scorpion = null;
        for (int i = 0; i < 20; i++) {
            // The casts assume that every entity a mirelurk or radscorpion egg adds is of that
            // class.
            spawnWithEgg(SpawnEggs.MIRELURK_SPAWN_EGG.get(), BlockPos.ZERO).forEach(e -> mirelurks.add(((Mirelurk) e).getVariant()));
            for (Entity e : spawnWithEgg(SpawnEggs.RADSCORPION_SPAWN_EGG.get(), BlockPos.ZERO)) {
                scorpion = (Radscorpion) e;
                scorpions.add(scorpion.getVariant());
            }
        }
        assertEquals(2, mirelurks.size());
        assertEquals(2, scorpions.size());

        assertFalse(player.hasEffect(MobEffects.POISON));
        assertTrue(scorpion.doHurtTarget(player));
        assertTrue(player.hasEffect(MobEffects.POISON));
    }

    /**
     * The first shear sets the sheared flag, drops at least one white wool item and costs the
     * shears 1 durability. A second try leaves the damage at 1, so a sheared bighorner cannot be
     * sheared again.
     */
    @Test
    void aBighornerCanBeShearedOnce() {
        Bighorner bighorner = ModMobs.BIGHORNER.get().create(level);
        level.addFreshEntity(bighorner);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SHEARS));
        player.interactOn(bighorner, InteractionHand.MAIN_HAND);
        assertTrue(bighorner.isSheared());
        long wool = 0;
        for (Entity e : level.getAllEntities()) {
            // setUp cleared all other entities, so any wool item found here came from the shear.
            if (e instanceof ItemEntity item && item.getItem().is(Items.WHITE_WOOL)) wool++;
        }
        assertTrue(wool >= 1);
        assertEquals(1, player.getMainHandItem().getDamageValue());
        player.interactOn(bighorner, InteractionHand.MAIN_HAND);
        assertEquals(1, player.getMainHandItem().getDamageValue());
    }

    /**
     * With the perk at rank 3 and its cooldown over, small player hits on a Brahmin should at some
     * point summon a stranger. The stranger targets that Brahmin, kills it within 40 ticks, and is
     * removed one tick after it dies.
     */
    @Test
    void theMysteriousStrangerShootsTheTargetAndLeavesWhenItDies() {
        Special.getPerkData(player).setPerkRank(PerkType.MYSTERIOUS_STRANGER, 3);
        // The perk has a 600-tick cooldown counted from game time 0.
        while (level.getGameTime() < 600) minecraft.tick();
        // The target is placed at (0, 0, 10), away from the player at the origin.
        Brahmin target = ModMobs.BRAHMIN.get().create(level);
        target.moveTo(0, 0, 10);
        level.addFreshEntity(target);
        MysteriousStrangerEntity stranger = null;
        // Up to 100 tries. Health is restored before each 0.1 hit so the target stays alive while
        // the perk gets its chances, and the loop stops as soon as a stranger appears.
        for (int i = 0; i < 100 && stranger == null; i++) {
            target.setHealth(target.getMaxHealth());
            target.hurt(player.damageSources().playerAttack(player), 0.1F);
            for (Entity e : level.getAllEntities()) {
                if (e instanceof MysteriousStrangerEntity s) stranger = s;
            }
        }
        assertTrue(stranger != null);
        assertSame(target, stranger.getTarget());
        // Moves the stranger to 5 blocks from the target along z before its attack is given ticks.
        stranger.moveTo(0, 0, 5);
        for (int i = 0; i < 40 && target.isAlive(); i++) minecraft.tick();
        assertFalse(target.isAlive());
        // The removal is only checked after one more tick following the target's death.
        minecraft.tick();
        assertTrue(stranger.isRemoved());
    }
}
