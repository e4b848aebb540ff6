/*
 * Applies the player's SPECIAL stats and perk ranks to weapon events from the gun library, and
 * locks workbench crafting behind perks. Gun projectile spawns get Perception damage and Luck
 * critical scaling, then a perk factor chosen by the item tags pistols, rifles and heavy weapons.
 * Melee damage and cooldown events scale with Strength and Agility, but only for items in the
 * melee tag. Each handler multiplies the event's current value instead of replacing it, so its
 * effect combines with other listeners. Handlers act only for players, and skip their stat or perk
 * steps when the capability data is null.
 */
package com.gartevan.nukacraft.common.events;

import com.gartevan.ntgl.common.foundation.event.GunProjectileSpawnEvent;
import com.gartevan.ntgl.common.foundation.event.MeleeWeaponModifiersEvent;
import com.gartevan.ntgl.common.foundation.event.WorkbenchCraftEvent;
import com.gartevan.ntgl.common.foundation.item.AmmoItem;
import com.gartevan.nukacraft.common.capabilities.special.ISpecialData;
import com.gartevan.nukacraft.common.capabilities.special.PerkData;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.foundation.items.guns.MissileLauncher;
import com.gartevan.nukacraft.common.foundation.items.guns.NukaGunItem;
import com.gartevan.nukacraft.common.foundation.items.guns.TeslaGun;
import com.gartevan.nukacraft.common.foundation.items.melee.NukaMeleeItem;
import com.gartevan.nukacraft.common.foundation.items.misc.SpearItem;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;

/**
 * Registered on the game event bus, so each static method marked to subscribe receives its event
 * type without manual registration.
 */
@EventBusSubscriber(modid = "nukacraft", bus = EventBusSubscriber.Bus.GAME)
public class NTGLEventHandler {
    /**
     * Built once per class load; whether an item counts as a pistol, rifle or similar comes from
     * data-pack item tags, not from its Java class.
     */
    private static final TagKey<Item> PISTOLS = ItemTags.create(ResourceLocation.fromNamespaceAndPath("nukacraft", "pistols"));
    private static final TagKey<Item> RIFLES = ItemTags.create(ResourceLocation.fromNamespaceAndPath("nukacraft", "rifles"));
    private static final TagKey<Item> HEAVY_WEAPONS = ItemTags.create(ResourceLocation.fromNamespaceAndPath("nukacraft", "heavy_weapons"));
    private static final TagKey<Item> MELEE_WEAPONS = ItemTags.create(ResourceLocation.fromNamespaceAndPath("nukacraft", "melee_weapons"));

    /**
     * SPECIAL Integration: Perception increases damage, Luck (LCK) increases critical hit chance and damage.
     * Weapon perks add further damage bonuses.
     */
    @SubscribeEvent
    public static void onGunProjectileSpawn(GunProjectileSpawnEvent event) {
        // Shooters that are not players, such as mobs, get no stat or perk modifiers.
        if (!(event.getShooter() instanceof Player player)) return;

        ItemStack weapon = event.getWeaponData().weapon;

        // SPECIAL Integration
        java.util.Optional.ofNullable(Special.getSpecialData(player)).ifPresent(cap -> {
            ISpecialData s = cap;

            // Perception (PER): damage bonus grows with the square root of points over 1
            int per = s.getPerception();
            if (per > 1) {
                // Perception 1 or below leaves damage unchanged; Perception 5 gives 1 + sqrt(4) ×
                // 0.20 = 1.4, and Perception 10 gives 1.6.
                float specialMultiplier = 1.0f + (float)(Math.sqrt(per - 1) * 0.20);
                event.setDamageMultiplier(event.getDamageMultiplier() * specialMultiplier);
            }

            // Luck (LCK): Crit boost
            int luck = s.getLuck();
            if (luck > 1) {
                // Flat crit chance addition (diminishing, capped at 0.75) relative to a 5% base
                float baseCritChance = 0.05f;
                // Luck 5 gives sqrt(4) × 0.015 = 0.03. Dividing by the 5% base turns this into a
                // relative factor of 1 + 0.03 / 0.05 = 1.6. The 0.75 cap is reached only once
                // sqrt(luck - 1) reaches 50.
                float flatCritAddition = (float) Math.min(0.75, Math.sqrt(luck - 1) * 0.015);

                // Scales the event's current multiplier rather than replacing it
                event.setCriticalChanceMultiplier(
                        event.getCriticalChanceMultiplier() * (1.0f + (flatCritAddition / baseCritChance))
                );

                // Crit Damage: small bonus growing with Luck
                float finalCritMult = (float) (1.0 + ((Math.sqrt(luck - 1) * 0.015)));
                // Luck 5 gives a crit damage factor of 1 + sqrt(4) × 0.015 = 1.03.
                event.setCriticalDamageMultiplier(event.getCriticalDamageMultiplier() * finalCritMult);
            }
        });

        // Perk Logic
        PerkData perkData = Special.getPerkData(player);
        // The stat bonuses above are already applied, so a missing perk capability or an empty
        // weapon skips only the perk bonuses below.
        if (perkData == null || weapon == null || weapon.isEmpty()) return;

        // Running product; a weapon in more than one tag gets each matching bonus, for example
        // 1.10 × 1.10 = 1.21 for a rank-1 pistol that is also a rifle.
        float weaponBoost = 1.0f;

        // Gunslinger: +10% to +30% pistol damage
        int gunslingerRank = perkData.getPerkRank(PerkType.GUNSLINGER);
        if (gunslingerRank > 0 && weapon.is(PISTOLS)) {
            float[] gunsMult = {1.10f, 1.15f, 1.20f, 1.25f, 1.30f};
            // The rank is used as a 1-based index into five entries; rank 3 reads index 2, which
            // is 1.20.
            weaponBoost *= gunsMult[gunslingerRank - 1];
        }

        // Commando: +10% to +30% rifle damage
        int commandoRank = perkData.getPerkRank(PerkType.COMMANDO);
        if (commandoRank > 0 && weapon.is(RIFLES)) {
            float[] cmdMult = {1.10f, 1.15f, 1.20f, 1.25f, 1.30f};
            weaponBoost *= cmdMult[commandoRank - 1];
        }

        // Heavy Gunner: +20% to +100% heavy weapon damage
        int heavyRank = perkData.getPerkRank(PerkType.HEAVY_GUNNER);
        if (heavyRank > 0 && weapon.is(HEAVY_WEAPONS)) {
            float[] heavyMult = {1.20f, 1.40f, 1.60f, 1.80f, 2.00f};
            // Heavy Gunner rank 5 reads 2.00, doubling damage before the final multiply.
            weaponBoost *= heavyMult[heavyRank - 1];
        }

        // One multiply combines the perk product with the Perception factor set earlier.
        // Perception 5 with Gunslinger rank 2 on a pistol gives 1.4 × 1.15 = 1.61.
        event.setDamageMultiplier(event.getDamageMultiplier() * weaponBoost);
    }

    /**
     * SPECIAL Integration: Strength (STR) increases melee damage.
     */
    @SubscribeEvent
    public static void onMeleeDamage(MeleeWeaponModifiersEvent.Damage event) {
        // Only players are scaled; other wielders keep the unmodified value.
        if (!(event.getWeaponData().wielder instanceof Player player)) return;

        ItemStack weapon = event.getWeaponData().weapon;

        if (weapon != null && weapon.is(MELEE_WEAPONS)) {
            java.util.Optional.ofNullable(Special.getSpecialData(player)).ifPresent(cap -> {
                ISpecialData s = cap;
                // Diminishing bonus: +90% at STR 10
                double strMult = 1.0 + (Math.sqrt(Math.max(1, s.getStrength()) - 1) * 0.30);
                event.setModifier((float) (event.getModifier() * strMult));
            });
        }
    }

    /**
     * SPECIAL Integration: Agility (AGI) increases melee attack speed.
     */
    @SubscribeEvent
    public static void onMeleeCooldown(MeleeWeaponModifiersEvent.Cooldown event) {
        if (!(event.getWeaponData().wielder instanceof Player player)) return;

        ItemStack weapon = event.getWeaponData().weapon;

        if (weapon != null && weapon.is(MELEE_WEAPONS)) {
            java.util.Optional.ofNullable(Special.getSpecialData(player)).ifPresent(cap -> {
                ISpecialData s = cap;
                int agi = s.getAgility();
                if (agi > 1) {
                    double speedMult = 1.0 + (Math.sqrt(agi - 1) * 0.05);
                    // Dividing shortens the cooldown value. Agility 5 gives a factor of 1.1, so 20
                    // becomes 18.18 and the int cast truncates it to 18. Math.max keeps the result
                    // at least 1, even for a tiny starting value.
                    event.setModifier(Math.max(1, (int)(event.getModifier() / speedMult)));
                }
            });
        }
    }

    /**
     * Crafting Lock: Prevents the workbench from crafting items the player
     * doesn't have the Perk for
     */
    @SubscribeEvent
    public static void onWorkbenchCraft(WorkbenchCraftEvent event) {
        ItemStack outputItem = event.getOutputItem();
        Player player = event.getPlayer();
        // Without perk data nothing is rejected, so the craft proceeds.
        java.util.Optional.ofNullable(Special.getPerkData(player)).ifPresent(cap -> {
            PerkData perkData = cap;
            boolean rejected = false;
            Component message = null;

            // 1. High-Tech Weapons -> Requires Science
            if (outputItem.is(ItemTags.create(ResourceLocation.fromNamespaceAndPath("nukacraft", "high_tech_weapons")))) {
                if (!perkData.hasPerk(PerkType.SCIENCE)) {
                    rejected = true;
                    message = Component.translatable("message.nukacraft.science_required");
                }
            }
            // 2. High-Tech Attachments -> Must have 2+ Science ranks
            else if (outputItem.is(ItemTags.create(ResourceLocation.fromNamespaceAndPath("nukacraft", "high_tech_attachments")))) {
                // Attachments need two Science ranks; rank 1 still fails, since 1 < 2.
                if (perkData.getPerkRank(PerkType.SCIENCE) < 2) {
                    rejected = true;
                    message = Component.translatable("message.nukacraft.science_rank2_required");
                }
            }
            // 3. Standard Guns -> Requires Gun Nut
            else if (outputItem.getItem() instanceof NukaGunItem ||
                    outputItem.getItem() instanceof MissileLauncher ||
                    outputItem.getItem() instanceof TeslaGun) {
                // Covers the three gun classes, but only those not already caught by a high-tech
                // tag above.
                if (!perkData.hasPerk(PerkType.GUN_NUT)) {
                    rejected = true;
                    message = Component.translatable("message.nukacraft.gun_nut_required");
                }
            }
            // 4. Melee Weapons -> Requires Blacksmith
            else if (outputItem.getItem() instanceof NukaMeleeItem ||
                    outputItem.getItem() instanceof SpearItem) {
                if (!perkData.hasPerk(PerkType.BLACKSMITH)) {
                    rejected = true;
                    message = Component.translatable("message.nukacraft.blacksmith_required");
                }
            }
            // 5. Armor Lock -> Requires Armorer, except armor whose class name contains "Geo"
            else if (outputItem.getItem() instanceof ArmorItem armor) {
                // The exemption depends on the runtime class's simple name containing "Geo", a
                // case-sensitive match. A subclass is judged by its own name, not by the name of
                // its parent.
                boolean isGeoArmor = armor.getClass().getSimpleName().contains("Geo");

                // Non-exempt armor needs at least one Armorer rank.
                if (!isGeoArmor && !perkData.hasPerk(PerkType.ARMORER)) {
                    rejected = true;
                    message = Component.translatable("message.nukacraft.armorer_required");
                }
            }
            // 6. Ammo Lock
            else if (outputItem.getItem() instanceof AmmoItem) {
                if (!perkData.hasPerk(PerkType.AMMOSMITH)) {
                    rejected = true;
                    message = Component.translatable("message.nukacraft.ammosmith_required");
                }
            }
            // 7. Attachment Lock (Guns)
            else if (outputItem.is(ItemTags.create(ResourceLocation.fromNamespaceAndPath("nukacraft", "gun_attachments")))) {
                if (perkData.getPerkRank(PerkType.GUN_NUT) < 2) {
                    rejected = true;
                    message = Component.translatable("message.nukacraft.gun_nut_rank2_required");
                }
            }
            // 8. Attachment Lock (Melee)
            else if (outputItem.is(ItemTags.create(ResourceLocation.fromNamespaceAndPath("nukacraft", "melee_attachments")))) {
                if (perkData.getPerkRank(PerkType.BLACKSMITH) < 2) {
                    rejected = true;
                    message = Component.translatable("message.nukacraft.blacksmith_rank2_required");
                }
            }

            // The message is set in the same branch that sets rejected, so it is non-null whenever
            // this branch runs. The event carries the message and cancellation back to the
            // workbench.
            if (rejected) {
                event.setRejectionMessage(message);
                event.setCanceled(true);
                // The refusal sound is played only when the level is not client-side.
                if (!player.level().isClientSide) {
                    player.playSound(SoundEvents.VILLAGER_NO, 1.0f, 1.0f);
                }
            }
        });
    }
}
