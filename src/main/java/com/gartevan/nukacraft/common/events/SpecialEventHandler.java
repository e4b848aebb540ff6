/*
 * Keeps each player's SPECIAL stats and perks in effect on the server by reacting to player
 * events. On a death clone it carries the stat and perk data to the new player entity. On login,
 * respawn and dimension change it rebuilds the stat attribute modifiers and then sends both sync
 * packets to the client. Level gains grant stat points, XP orbs and block breaking speed are
 * scaled, a per-tick handler drives the timed and state-tracking perks through the player's
 * persistent NBT, and first-opened chests may receive caps. The cached CES and mining speed live
 * in SpecialData and are recomputed lazily after applyAttributeModifiers or cleanupPerkEffects
 * reset them.
 */
package com.gartevan.nukacraft.common.events;

import com.gartevan.nukacraft.common.capabilities.special.ISpecialData;
import com.gartevan.nukacraft.common.capabilities.special.PerkData;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialData;
import com.gartevan.nukacraft.common.data.utils.RadiationUtils;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.S2CSyncPerksPacket;
import com.gartevan.nukacraft.common.network.packets.S2CSyncSpecialPacket;
import com.gartevan.nukacraft.common.registry.ModAttachments;
import com.gartevan.nukacraft.common.registry.ModAttributes;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerContainerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "nukacraft")
public class SpecialEventHandler {

    /**
     * Fixed modifier IDs let applyModifier and the perk code remove the previous modifier before
     * adding a new one, so reapplying replaces a bonus instead of stacking it.
     */
    private static final ResourceLocation STRENGTH_ID = ResourceLocation.fromNamespaceAndPath("nukacraft", "special_strength");
    private static final ResourceLocation ENDURANCE_ID = ResourceLocation.fromNamespaceAndPath("nukacraft", "special_endurance");
    private static final ResourceLocation AGILITY_SPEED_ID = ResourceLocation.fromNamespaceAndPath("nukacraft", "special_agility_speed");
    private static final ResourceLocation ENDURANCE_KB_ID = ResourceLocation.fromNamespaceAndPath("nukacraft", "special_endurance_kb");
    private static final ResourceLocation AGILITY_ATTACK_SPEED_ID = ResourceLocation.fromNamespaceAndPath("nukacraft", "special_agility_attack_speed");
    private static final ResourceLocation LUCK_ID = ResourceLocation.fromNamespaceAndPath("nukacraft", "special_luck");
    private static final ResourceLocation IRONCLAD_ARMOR_ID = ResourceLocation.fromNamespaceAndPath("nukacraft", "ironclad_armor");
    private static final ResourceLocation RADICOOL_STRENGTH_ID = ResourceLocation.fromNamespaceAndPath("nukacraft", "radicool_strength");
    private static final ResourceLocation MOVING_TARGET_ARMOR_ID = ResourceLocation.fromNamespaceAndPath("nukacraft", "moving_target_armor");

    /**
     * Only clones caused by death are handled; other clones leave the new entity's data as it is
     * here. Attribute modifiers are not rebuilt here, since onPlayerRespawn does that for the
     * respawned player.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (event.isWasDeath()) {
            Player original = event.getOriginal();
            Player newPlayer = event.getEntity();
            SpecialData oldSpecial = Special.getSpecialData(original);
            PerkData oldPerks = Special.getPerkData(original);

            Special.setSpecialData(newPlayer, oldSpecial);
            Special.setPerkData(newPlayer, oldPerks);

            // The packets can only be addressed to a ServerPlayer, so a clone on the client side
            // is updated without syncing.
            if (newPlayer instanceof ServerPlayer serverPlayer) PacketHandler.sendTo(new S2CSyncSpecialPacket(oldSpecial), serverPlayer);
            if (newPlayer instanceof ServerPlayer serverPlayer) PacketHandler.sendTo(new S2CSyncPerksPacket(oldPerks), serverPlayer);
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            SpecialData cap = Special.getSpecialData(player);
            // A highest level of 0 while the player already holds levels is treated as unset, so
            // the current level is recorded. For example, a level 12 player gets highest 12 and
            // the next level up to 13 grants 1 point rather than 13.
            if (cap.getHighestLevelReached() == 0 && player.experienceLevel > 0) {
                cap.setHighestLevelReached(player.experienceLevel);
            }
            // Modifiers are rebuilt before the sync so the client receives data that matches the
            // attributes just set.
            applyAttributeModifiers(player, cap);
            PacketHandler.sendTo(new S2CSyncSpecialPacket(cap), player);
            PacketHandler.sendTo(new S2CSyncPerksPacket(Special.getPerkData(player)), player);
        }
    }

    /**
     * Respawn rebuilds the stat modifiers on the fresh player entity and resyncs the data that
     * onPlayerClone carried over.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            SpecialData cap = Special.getSpecialData(player);
            applyAttributeModifiers(player, cap);
            PacketHandler.sendTo(new S2CSyncSpecialPacket(cap), player);
            PacketHandler.sendTo(new S2CSyncPerksPacket(Special.getPerkData(player)), player);
        }
    }

    /**
     * Dimension changes get the same rebuild and resync as login and respawn.
     */
    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            SpecialData cap = Special.getSpecialData(player);
            applyAttributeModifiers(player, cap);
            PacketHandler.sendTo(new S2CSyncSpecialPacket(cap), player);
            PacketHandler.sendTo(new S2CSyncPerksPacket(Special.getPerkData(player)), player);
        }
    }

    /**
     * The new level is computed as the current level plus the gain, so the player's level field is
     * read here before the gain has been added to it. Only gains are handled, and points are
     * granted just for levels above the highest ever reached, so losing and regaining levels
     * grants nothing twice. Example: highest 10, level 9 gaining 3 gives newLevel 12 and 2 points.
     */
    @SubscribeEvent
    public static void onLevelChange(PlayerXpEvent.LevelChange event) {
        if (event.getEntity() instanceof ServerPlayer player && event.getLevels() > 0) {
            SpecialData cap = Special.getSpecialData(player);
            int newLevel = player.experienceLevel + event.getLevels();
            int highest = cap.getHighestLevelReached();
            if (newLevel > highest) {
                int pointsToGrant = newLevel - highest;
                int educatedRank = Special.getPerkRank(player, PerkType.EDUCATED);
                if (educatedRank > 0) {
                    // Educated ranks 1 and 2 use intervals 5 and 3 and add one point for each
                    // multiple of the interval crossed. Example: rank 2, highest 10, newLevel 16
                    // adds 16/3 - 10/3 = 5 - 3 = 2, for 6 + 2 = 8 points.
                    int[] educatedInterval = {5, 3};
                    int interval = educatedInterval[educatedRank - 1];
                    pointsToGrant += (newLevel / interval) - (highest / interval);
                }
                cap.addAvailablePoints(pointsToGrant);
                cap.setHighestLevelReached(newLevel);
            }
            // Modifiers are rebuilt and data synced on every positive level change, even when no
            // points were granted.
            applyAttributeModifiers(player, cap);
            PacketHandler.sendTo(new S2CSyncSpecialPacket(cap), player);
        }
    }

    /**
     * The orb value is changed in place before pickup finishes, with three boosts applied in
     * order, each rounded up. Example: Intelligence 5 gives 1 + 0.1 * sqrt(4) = 1.2, so a 7-point
     * orb becomes ceil(8.4) = 9.
     */
    @SubscribeEvent
    public static void onXpPickup(PlayerXpEvent.PickupXp event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            SpecialData cap = Special.getSpecialData(player);
            int intel = cap.getIntelligence();
            if (intel > 1) {
                double multiplier = 1.0 + Math.sqrt(intel - 1) * 0.10;
                ExperienceOrb orb = event.getOrb();
                orb.value = (int) Math.ceil(orb.value * multiplier);
            }

            int swiftRank = Special.getPerkRank(player, PerkType.SWIFT_LEARNER);
            if (swiftRank > 0) {
                double[] swiftMult = {1.15, 1.30, 1.50};
                // Swift Learner multiplies the already boosted value. Continuing the example, rank
                // 2 turns 9 into ceil(11.7) = 12.
                event.getOrb().value = (int) Math.ceil(event.getOrb().value * swiftMult[swiftRank - 1]);
            }

            int idiotSavantRank = Special.getPerkRank(player, PerkType.IDIOT_SAVANT);
            if (idiotSavantRank > 0) {
                float[] idiotChance = {0.10f, 0.15f, 0.20f};
                // Higher Intelligence lowers the Idiot Savant chance, with a floor of 2%. Example:
                // rank 1 with Intelligence 5 gives 0.10 - 0.05 = 0.05, and a hit triples the
                // value, 12 to 36.
                float chance = Math.max(0.02f, idiotChance[idiotSavantRank - 1] - (intel * 0.01f));
                if (player.level().random.nextFloat() < chance) {
                    int[] idiotMult = {3, 5, 7};
                    event.getOrb().value *= idiotMult[idiotSavantRank - 1];
                }
            }
        }
    }

    /**
     * The Scrounged flag is set on the first server-side open by any player, with or without the
     * perk, so each block entity gets at most one cap roll. Containers that are not themselves
     * block entities are skipped and never marked.
     */
    @SubscribeEvent
    public static void onContainerOpen(PlayerContainerEvent.Open event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (event.getContainer() instanceof ChestMenu chestMenu) {
            Container container = chestMenu.getContainer();
            if (container instanceof BlockEntity be) {
                if (be.getPersistentData().getBoolean("Scrounged")) return;
                be.getPersistentData().putBoolean("Scrounged", true);

                int fortuneRank = Special.getPerkRank(player, PerkType.FORTUNE_FINDER);
                if (fortuneRank > 0) {
                    // nextInt(10) yields 0 to 9 and only that part is scaled by rank, so rank 2
                    // gives 5 to 23 caps.
                    int capAmount = 5 + player.level().random.nextInt(10) * fortuneRank;
                    ItemStack caps = new ItemStack(ModItems.CAP.get(), capAmount);

                    addStackToContainer(container, caps);
                }
            }
        }
    }

    /**
     * Slots are scanned in index order, and the whole stack goes into the first slot that is empty
     * or already holds the same item with room for all of it. The stack is never split, so if no
     * slot qualifies nothing is added. An empty slot earlier in the container wins over a matching
     * partial stack later on.
     */
    private static void addStackToContainer(Container container, ItemStack stack) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            if (container.getItem(i).isEmpty()) {
                container.setItem(i, stack);
                return;
            } else if (ItemStack.isSameItemSameComponents(container.getItem(i), stack)) {
                int space = container.getItem(i).getMaxStackSize() - container.getItem(i).getCount();
                if (space >= stack.getCount()) {
                    container.getItem(i).grow(stack.getCount());
                    return;
                }
            }
        }
    }

    /**
     * This handler has no side check, so it runs wherever the event fires. A Strength of 1 or less
     * leaves the speed unchanged.
     */
    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        Player player = event.getEntity();
        SpecialData cap = Special.getSpecialData(player);
        int strength = cap.getStrength();
        if (strength > 1) {
            // Вычисляем бонус только если кэш ещё не посчитан.
            float multiplier = cap.getCachedMiningSpeed();
            // A negative value means the cache is unset; applyAttributeModifiers, a perk rank change and
            // cleanupPerkEffects reset it to -1.
            if (multiplier < 0f) {
                // Кэш пуст — считаем и кэшируем
                multiplier = 1.0f + (float)(Math.sqrt(strength - 1) * 0.15f);
                // Wrecking Ball multiplies the Strength bonus. Example: Strength 5 gives 1 + 0.15
                // * 2 = 1.3, and rank 1 makes it 1.3 * 1.25 = 1.625.
                int wreckingRank = Special.getPerkRank(player, PerkType.WRECKING_BALL);
                if (wreckingRank > 0) {
                    float[] wreckingMult = {1.25f, 1.50f, 1.75f};
                    multiplier *= wreckingMult[wreckingRank - 1];
                }
                cap.setCachedMiningSpeed(multiplier);
            }
            // The speed is scaled from whatever value earlier handlers have already set, not from
            // the original speed.
            event.setNewSpeed(event.getNewSpeed() * multiplier);
        }
    }

    /**
     * Runs only on the server. The periodic blocks test tickCount plus the entity ID, which
     * spreads players across different ticks instead of running them all together.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Pre event) {
        if (event.getEntity().level().isClientSide) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        Special.getPerkData(player);

        // Adrenaline decay every 20 ticks (~1 second)
        if ((player.tickCount + player.getId()) % 20 == 0) {
            int adrenalineStacks = player.getPersistentData().getInt("AdrenalineStacks");
            if (adrenalineStacks > 0) {
                long lastKillTime = player.getPersistentData().getLong("AdrenalineLastKillTime");
                long timeSinceKill = player.level().getGameTime() - lastKillTime;
                // If 30 seconds (600 ticks) passed without kill, lose 1 stack
                if (timeSinceKill >= 600) {
                    // Resetting the kill time spaces the losses 600 ticks apart, so 3 stacks take
                    // about 90 seconds to drain, checked at 20-tick granularity.
                    player.getPersistentData().putInt("AdrenalineStacks", adrenalineStacks - 1);
                    player.getPersistentData().putLong("AdrenalineLastKillTime", player.level().getGameTime());
                }
            }
        }

        // Every 40 ticks = 2 seconds
        if ((player.tickCount + player.getId()) % 40 == 0) {
            // Solar Powered
            int solarRank = Special.getPerkRank(player, PerkType.SOLAR_POWERED);
            // Solar Powered heals every 40 ticks only during the day, while hurt and with some
            // food. Rank 3 restores 3 health every 2 seconds.
            if (solarRank > 0 && player.level().isDay() && player.getHealth() < player.getMaxHealth()
                    && player.getFoodData().getFoodLevel() > 0) {
                float[] solarHeal = {1.0f, 2.0f, 3.0f};
                player.heal(solarHeal[solarRank - 1]);
            }

            // Night Person — the intelligence bonus is looked up but not applied here
            int nightPersonRank = Special.getPerkRank(player, PerkType.NIGHT_PERSON);
            boolean isNight = player.level().isNight();
            boolean wasNightPersonActive = player.getPersistentData().getBoolean("NightPersonActive");
            player.getPersistentData().getInt("NightPersonRank");
            if ((nightPersonRank > 0 || wasNightPersonActive) && (isNight && nightPersonRank > 0)) {
                int[] intPerBonus = {1, 2, 5};
                int intBonus = intPerBonus[nightPersonRank - 1];
            }

            // Lifegiver — natural regen
            int lifegiverRank = Special.getPerkRank(player, PerkType.LIFEGIVER);
            // Lifegiver heals on the same 40-tick cycle but needs no daylight or food. Rank 1
            // gives 0.5 health.
            if (lifegiverRank > 0 && player.getHealth() < player.getMaxHealth()) {
                float[] lifegiverHeal = {0.5f, 1.0f, 1.5f};
                player.heal(lifegiverHeal[lifegiverRank - 1]);
            }
        }

        // Every 100 ticks = 5 seconds
        if ((player.tickCount + player.getId()) % 100 == 0) {
            // Rad Sponge
            int radSpongeRank = Special.getPerkRank(player, PerkType.RAD_SPONGE);
            // Rad Sponge passes a negative amount to addRadiation every 100 ticks, and only while
            // the RADIATION attribute is above zero.
            if (radSpongeRank > 0) {
                double currentRads = player.getAttributeValue(ModAttributes.RADIATION);
                if (currentRads > 0) {
                    float[] radSpongeAmount = {-1.0f, -2.0f, -3.0f};
                    RadiationUtils.addRadiation(player, radSpongeAmount[radSpongeRank - 1]);
                }
            }
        }

        // Ironclad — check power armor status and update attribute
        int ironcladRank = Special.getPerkRank(player, PerkType.IRONCLAD);
        // The armor attribute is touched only when power armor status or rank differs from the
        // values stored in NBT, so most ticks do no work here. The bonus applies outside a
        // PowerArmorFrame vehicle; mounting one removes it. The table covers ranks 1 to 5.
        if (ironcladRank > 0) {
            boolean inPowerArmor = player.getVehicle() instanceof PowerArmorFrame;
            boolean wasInPA = player.getPersistentData().getBoolean("IroncladInPA");
            int oldStoredRank = player.getPersistentData().getInt("IroncladRank");

            if (inPowerArmor != wasInPA || oldStoredRank != ironcladRank) {
                player.getPersistentData().putBoolean("IroncladInPA", inPowerArmor);
                player.getPersistentData().putInt("IroncladRank", ironcladRank);

                AttributeInstance armorAttr = player.getAttribute(Attributes.ARMOR);
                if (armorAttr != null) {
                    armorAttr.removeModifier(IRONCLAD_ARMOR_ID);
                    if (!inPowerArmor) {
                        double[] ironcladArmor = {4.0, 6.0, 8.0, 10.0, 12.0};
                        armorAttr.addPermanentModifier(new AttributeModifier(IRONCLAD_ARMOR_ID, ironcladArmor[ironcladRank - 1], AttributeModifier.Operation.ADD_VALUE));
                    }
                }
            }
        }

        // Radicool — update Strength based on Rads
        int radicoolRank = Special.getPerkRank(player, PerkType.RADICOOL);
        if (radicoolRank > 0) {
            double currentRads = player.getAttributeValue(ModAttributes.RADIATION);
            double[] radicoolScale = {1.0, 1.5, 2.0};
            // The bonus grows one step per full 200 rads, scaled by rank. Example: 650 rads at
            // rank 2 gives floor(3.25) * 1.5 = 4.5 attack damage.
            double newBonus = currentRads > 0 ? Math.floor(currentRads / 200.0) * radicoolScale[radicoolRank - 1] : 0;
            double oldBonus = player.getPersistentData().getDouble("RadicoolBonus");

            // The stored bonus defaults to 0.0, which matches having no modifier, so the modifier
            // is rebuilt only when the computed bonus actually changes.
            if (newBonus != oldBonus) {
                player.getPersistentData().putDouble("RadicoolBonus", newBonus);
                AttributeInstance dmgAttr = player.getAttribute(Attributes.ATTACK_DAMAGE);
                if (dmgAttr != null) {
                    dmgAttr.removeModifier(RADICOOL_STRENGTH_ID);
                    if (newBonus > 0) {
                        dmgAttr.addPermanentModifier(new AttributeModifier(RADICOOL_STRENGTH_ID, newBonus, AttributeModifier.Operation.ADD_VALUE));
                    }
                }
            }
        }

        // Marathoner — continuous speed while sprinting
        int marathonerRank = Special.getPerkRank(player, PerkType.MARATHONER);
        // The flag makes Speed be added once per sprint start rather than every tick. It is
        // cleared whenever the player is not sprinting or lacks the perk, so the next sprint adds
        // it again. The effect lasts 60 ticks, is ambient, shows no particles and shows its icon.
        if (marathonerRank > 0 && player.isSprinting()) {
            if (!player.getPersistentData().getBoolean("MarathonerActive")) {
                player.getPersistentData().putBoolean("MarathonerActive", true);
                int speedAmp = marathonerRank - 1; // 0=I, 1=II, 2=III
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 60, speedAmp, true, false, true));
            }
        } else {
            player.getPersistentData().remove("MarathonerActive");
        }

        // Moving Target — armor while sprinting
        int movingTargetRank = Special.getPerkRank(player, PerkType.MOVING_TARGET);
        // Armor is added when sprinting starts and removed when it stops, with the NBT flag
        // recording which state the modifier matches. Rank 3 gives +15 armor.
        if (movingTargetRank > 0) {
            boolean isSprinting = player.isSprinting();
            boolean wasSprinting = player.getPersistentData().getBoolean("MovingTargetActive");
            if (isSprinting != wasSprinting) {
                player.getPersistentData().putBoolean("MovingTargetActive", isSprinting);
                AttributeInstance armorAttr = player.getAttribute(Attributes.ARMOR);
                if (armorAttr != null) {
                    armorAttr.removeModifier(MOVING_TARGET_ARMOR_ID);
                    if (isSprinting) {
                        double[] mtArmor = {5.0, 10.0, 15.0};
                        armorAttr.addPermanentModifier(new AttributeModifier(MOVING_TARGET_ARMOR_ID, mtArmor[movingTargetRank - 1], AttributeModifier.Operation.ADD_VALUE));
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
    }

    /**
     * A cached value of zero or more is returned directly. Otherwise the score is ln(1 + mean) *
     * 10, scaled by a balance factor that is 1 when all seven stats are equal and falls toward 0.5
     * as the lowest stat drops toward 0. Example: all 5 gives ln 6 * 10 ≈ 17.92, while stats
     * 1,5,5,5,5,5,9 have mean 5 and balance 0.6, giving ≈ 10.75.
     */
    public static double computeCES(Player player) {
        SpecialData cap = Special.getSpecialData(player);
        if (cap.getCachedCES() >= 0) return cap.getCachedCES();

        int s = cap.getStrength();
        int p = cap.getPerception();
        int e = cap.getEndurance();
        int c = cap.getCharisma();
        int i = cap.getIntelligence();
        int a = cap.getAgility();
        int l = cap.getLuck();

        double mean = (s + p + e + c + i + a + l) / 7.0;
        int min = Math.min(s, Math.min(p, Math.min(e, Math.min(c, Math.min(i, Math.min(a, l))))));
        double balance = 0.5 + 0.5 * ((double) min / mean);
        double result = Math.log1p(mean) * 10.0 * balance;
        cap.setCachedCES(result);
        return result;
    }

    /**
     * Each bonus grows with the square root of the stat above 1, so a stat of 1 yields 0 and no
     * modifier. Example for stat 5: +60% base attack damage, +20 max health, +4% movement speed,
     * +0.1 knockback resistance, +10% attack speed and +1 luck. The speed and knockback caps of
     * 0.50 and 0.80 are reached only at Agility 626 and Endurance 257.
     */
    public static void applyAttributeModifiers(Player player, ISpecialData cap) {
        // The stats may have changed, so the cached CES and mining speed are dropped before the
        // modifiers are rebuilt.
        cap.invalidateCES();
        cap.setCachedMiningSpeed(-1.0f);
        applyModifier(player.getAttribute(Attributes.ATTACK_DAMAGE),
                STRENGTH_ID, Math.sqrt(cap.getStrength() - 1) * 0.30, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        applyModifier(player.getAttribute(Attributes.MAX_HEALTH),
                ENDURANCE_ID, 10 * Math.sqrt(cap.getEndurance() - 1), AttributeModifier.Operation.ADD_VALUE);
        applyModifier(player.getAttribute(Attributes.MOVEMENT_SPEED),
                AGILITY_SPEED_ID, Math.min(0.50, Math.sqrt(cap.getAgility() - 1) * 0.02), AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        applyModifier(player.getAttribute(Attributes.KNOCKBACK_RESISTANCE),
                ENDURANCE_KB_ID, Math.min(0.80, Math.sqrt(cap.getEndurance() - 1) * 0.05), AttributeModifier.Operation.ADD_VALUE);
        applyModifier(player.getAttribute(Attributes.ATTACK_SPEED),
                AGILITY_ATTACK_SPEED_ID, Math.sqrt(cap.getAgility() - 1) * 0.05, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        applyModifier(player.getAttribute(Attributes.LUCK),
                LUCK_ID, Math.sqrt(cap.getLuck() - 1) * 0.5, AttributeModifier.Operation.ADD_VALUE);
    }

    /**
     * Removes the Ironclad, Moving Target and Radicool modifiers and deletes the NBT keys the tick
     * handler compares against. Clearing both together keeps them consistent: with no stored rank,
     * bonus or flag, the next tick sees a change and re-adds any perk still held. The stat
     * modifiers from applyAttributeModifiers are not touched.
     */
    public static void cleanupPerkEffects(Player player, ISpecialData cap) {
        // Remove all perk-related attribute modifiers + clear data-driven caches
        AttributeInstance armorAttr = player.getAttribute(Attributes.ARMOR);
        if (armorAttr != null) {
            armorAttr.removeModifier(IRONCLAD_ARMOR_ID);
            armorAttr.removeModifier(MOVING_TARGET_ARMOR_ID);
        }
        AttributeInstance dmgAttr = player.getAttribute(Attributes.ATTACK_DAMAGE);
        if (dmgAttr != null) dmgAttr.removeModifier(RADICOOL_STRENGTH_ID);

        // Reset CES and mining speed caches
        cap.setCachedCES(-1.0);
        cap.setCachedMiningSpeed(-1.0f);

        // Clean up persistent data associated with perks/milestones
        CompoundTag pd = player.getPersistentData();
        if (pd.getBoolean("NightPersonActive")) {
            pd.getInt("NightPersonRank");
            pd.remove("NightPersonActive");
            pd.remove("NightPersonRank");
        }
        pd.remove("IroncladInPA");
        pd.remove("IroncladRank");
        pd.remove("RadicoolBonus");
        pd.remove("MarathonerActive");
        pd.remove("MovingTargetActive");
        pd.remove("EscapeArtistCooldown");
        pd.remove("WasCrouching");
        pd.remove("GunFuTime");
        pd.remove("ConcentratedUUID");
        pd.remove("ConcentratedFireActive");

        // Remove companion tracking
        SpecialMilestones.PLAYERS_WITH_COMPANIONS.remove(player.getUUID());
    }

    /**
     * A missing attribute is ignored. The old modifier is always removed first, and a new one is
     * added only for a positive amount. Permanent modifiers are saved with the player, which is
     * why the fixed ID matters when they are rebuilt after loading.
     */
    private static void applyModifier(AttributeInstance attribute, ResourceLocation id, double amount, AttributeModifier.Operation operation) {
        if (attribute == null) return;
        attribute.removeModifier(id);
        if (amount > 0) {
            attribute.addPermanentModifier(new AttributeModifier(id, amount, operation));
        }
    }
}
