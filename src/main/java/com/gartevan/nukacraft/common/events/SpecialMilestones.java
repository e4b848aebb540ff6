/*
 * Applies the gameplay effects of player perks by reacting to NeoForge game-bus events: incoming
 * damage, deaths, drops, falls, effect application, crafting, fishing, entity interaction, entity
 * joins, player ticks, item use and container opening. Each handler reads a perk rank through
 * Special.getPerkRank and picks a value from a small per-rank array indexed by rank minus one, so
 * each array's length sets the highest rank it supports. Static maps and sets keyed by player UUID
 * track companions, pacified ("whispered") mobs and a shared pacify cooldown. They are filled on
 * pacification and on entity join, read by the damage and healing handlers, and pruned on death
 * and logout. Per-entity timers, stacks and flags live in each entity's persistent NBT data.
 */
package com.gartevan.nukacraft.common.events;

import com.gartevan.ntgl.common.foundation.item.WeaponItem;
import com.gartevan.nukacraft.common.capabilities.special.PerkData;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;
import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.entity.custom.MysteriousStrangerEntity;
import com.gartevan.nukacraft.common.foundation.items.frame.ArmorPart;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "nukacraft")
public class SpecialMilestones {

    // Guard flag to prevent recursive addEffect calls in Chem Resistant handler
    private static final Set<UUID> APPLYING_HALVED_PLAYERS = ConcurrentHashMap.newKeySet();

    // ── Wasteland Whisperer cooldowns & tracking ──
    private static final Map<UUID, Long> WHISPERER_COOLDOWNS = new ConcurrentHashMap<>();
    /**
     * Maps each owner UUID to the one mob they currently have pacified. A new pacification
     * releases the mob stored here, and the mob's death or the owner's logout removes the entry.
     * onEntityJoin puts it back from the mob's WhisperedOwner tag.
     */
    private static final Map<UUID, UUID> WHISPERED_MOBS = new ConcurrentHashMap<>();
    /**
     * WHISPERER_COOLDOWNS stores the game time at which each player's cooldown ends, not the time
     * of last use. 1200 ticks is 60 seconds at 20 ticks per second. Wasteland Whisperer and
     * Robotics Expert share the map and this length, so using one blocks the other.
     */
    private static final long WHISPERER_COOLDOWN_TICKS = 1200L;

    // ── Players who currently have companions (synced from CompanionEntity) ──
    static final Set<UUID> PLAYERS_WITH_COMPANIONS = ConcurrentHashMap.newKeySet();

    // ── Modifier IDs for Magnetic Personality companion boost ──
    private static final ResourceLocation MAGNETIC_DAMAGE_ID = Resources.nukaResource("magnetic_personality_damage");
    /**
     * Fixed modifier IDs let onEntityJoin remove and re-add the Magnetic Personality bonuses each
     * time a companion loads, so each bonus exists at most once per companion.
     */
    private static final ResourceLocation MAGNETIC_HEALTH_ID = Resources.nukaResource("magnetic_personality_health");

    /**
     * Returns false for a null player instead of passing it on to Special.hasPerk. Robotics Expert
     * uses it as a gate before it reads the rank.
     */
    private static boolean hasPerk(Player player, PerkType perk) {
        if (player == null) {
            return false;
        }
        return Special.hasPerk(player, perk);
    }

    /**
     * Overload for callers that already hold a PerkData; it delegates straight to that object.
     */
    private static boolean hasPerk(PerkData data, PerkType perk) {
        return data.hasPerk(perk);
    }

    /**
     * A stack counts as melee if it carries the mod's melee_weapons item tag or is a vanilla
     * sword, axe or trident. An empty stack is never melee, so bare-handed hits go to Iron Fist
     * rather than Big Leagues. Basher uses the negation to single out WeaponItems that are not
     * melee.
     */
    private static boolean isMeleeWeapon(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        if (stack.is(ItemTags.create(Resources.nukaResource("melee_weapons")))) {
            return true;
        }
        return stack.getItem() instanceof SwordItem
                || stack.getItem() instanceof AxeItem
                || stack.getItem() instanceof TridentItem;
    }

    // ============================================================
    // Public API — called by CompanionEntity when companion spawns/dies
    // ============================================================

    public static void onCompanionAdded(UUID ownerUUID) {
        // Sets the flag that Lone Wanderer reads. The per-companion set used by Philanthropist is
        // filled separately in onEntityJoin.
        PLAYERS_WITH_COMPANIONS.add(ownerUUID);
    }

    public static void onCompanionRemoved(UUID ownerUUID) {
        // Clears the flag outright, without consulting ACTIVE_COMPANIONS_MAP.
        PLAYERS_WITH_COMPANIONS.remove(ownerUUID);
    }

    // ============================================================
    // Agility — Moving Target + Evasive (dodge chance)
    // ============================================================
    @SubscribeEvent
    public static void onLivingAttack(LivingIncomingDamageEvent event) {
        // A dodge cancels the whole incoming damage event, so no part of the hit lands. Chances
        // from both perks add up: a sprinting player with Moving Target rank 3 and Evasive rank 3
        // has 0.15 + 0.08 = 0.23, a 23% dodge.
        if (event.getEntity() instanceof Player victim) {
            var source = event.getSource();
            // Damage tagged as bypassing invulnerability, and starvation damage, can never be
            // dodged.
            if (source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) || source.is(DamageTypes.STARVE)) {
                return; // Don't dodge void/starvation/creative damage
            }

            float dodgeChance = 0f;

            // Moving Target: +5/10/15% dodge while sprinting
            int movingTargetRank = Special.getPerkRank(victim, PerkType.MOVING_TARGET);
            // The array covers ranks 1 to 3. Moving Target only counts if the victim is sprinting
            // at the moment of the hit.
            if (movingTargetRank > 0 && victim.isSprinting()) {
                float[] mtDodge = {0.05f, 0.10f, 0.15f};
                dodgeChance += mtDodge[movingTargetRank - 1];
            }

            // Evasive: +3/5/8% dodge to all attacks
            int evasiveRank = Special.getPerkRank(victim, PerkType.EVASIVE);
            if (evasiveRank > 0) {
                float[] evDodge = {0.03f, 0.05f, 0.08f};
                dodgeChance += evDodge[evasiveRank - 1];
            }

            // nextFloat returns a value in [0, 1), so a chance of 0.23 succeeds on about 23% of
            // hits. The dodgeChance > 0 test skips the roll when no perk applies.
            if (dodgeChance > 0f && victim.level().random.nextFloat() < dodgeChance) {
                event.setCanceled(true);
            }
        }
    }

    // ============================================================
    // Damage multipliers — outgoing and incoming
    // ============================================================
    @SubscribeEvent
    public static void onLivingHurt(LivingIncomingDamageEvent event) {
        // ── Player is ATTACKER: boost outgoing damage ──
        if (event.getSource().getEntity() instanceof Player attacker) {
            // Each bonus below multiplies the running total, so the bonuses compound rather than
            // add. Nerd Rage rank 1 and Bloody Mess rank 1 turn a 10-point hit into 10 × 1.20 ×
            // 1.05 = 12.6. The total is written back once at the end of this block. When the
            // victim is also a player, the defence block below starts from this boosted amount.
            float damage = event.getAmount();
            LivingEntity target = event.getEntity();

            // Nerd Rage: +20/35/50% damage while HP <= 25%
            int nerdRageRank = Special.getPerkRank(attacker, PerkType.NERD_RAGE);
            // Uses the attacker's health at the time of the hit. With 20 max health the threshold
            // is 5, and 5 itself still qualifies.
            if (nerdRageRank > 0 && attacker.getHealth() <= attacker.getMaxHealth() * 0.25f) {
                float[] nerdRageMult = {1.20f, 1.35f, 1.50f};
                damage *= nerdRageMult[nerdRageRank - 1];
            }

            // Iron Fist: +15-80% damage while unarmed
            int ironFistRank = Special.getPerkRank(attacker, PerkType.IRON_FIST);
            // Needs an empty main hand and excludes projectile damage. The array covers ranks 1 to
            // 5.
            if (ironFistRank > 0 && attacker.getMainHandItem().isEmpty() && !event.getSource().is(DamageTypeTags.IS_PROJECTILE)) {
                float[] ironFistMult = {1.15f, 1.30f, 1.45f, 1.60f, 1.80f};
                damage *= ironFistMult[ironFistRank - 1];
            }

            // Big Leagues: +20-100% melee damage
            int bigLeaguesRank = Special.getPerkRank(attacker, PerkType.BIG_LEAGUES);
            // Applies only to non-projectile hits made with a weapon that isMeleeWeapon accepts.
            if (bigLeaguesRank > 0 && !event.getSource().is(DamageTypeTags.IS_PROJECTILE) && isMeleeWeapon(attacker.getMainHandItem())) {
                float[] bigLeaguesMult = {1.20f, 1.40f, 1.60f, 1.80f, 2.00f};
                damage *= bigLeaguesMult[bigLeaguesRank - 1];
            }

            // Bloody Mess: +5/8/10/15% damage
            int bloodyMessRank = Special.getPerkRank(attacker, PerkType.BLOODY_MESS);
            if (bloodyMessRank > 0) {
                float[] bloodyMult = {1.05f, 1.08f, 1.10f, 1.15f};
                damage *= bloodyMult[bloodyMessRank - 1];
            }

            // Better Criticals: 8% chance for 1.3/1.5/1.8x
            int betterCritRank = Special.getPerkRank(attacker, PerkType.BETTER_CRITICALS);
            // The 8% roll is the same at every rank; only the multiplier grows with rank.
            if (betterCritRank > 0 && attacker.level().random.nextFloat() < 0.08f) {
                float[] critMult = {1.30f, 1.50f, 1.80f};
                damage *= critMult[betterCritRank - 1];
            }

            // Adrenaline: +5%/stack damage
            int adrenalineRank = Special.getPerkRank(attacker, PerkType.ADRENALINE);
            if (adrenalineRank > 0) {
                // onLivingDeath builds up the stacks, to at most twice the rank. Each stack adds
                // 5%, so rank 3 at its cap of 6 stacks gives 1 + 0.05 × 6 = 1.30. A missing tag
                // reads as 0 and gives no bonus.
                int stacks = attacker.getPersistentData().getInt("AdrenalineStacks");
                if (stacks > 0) {
                    damage *= 1.0f + (0.05f * stacks);
                }
            }

            // Ninja: +100/150/200% melee from crouch
            int ninjaRank = Special.getPerkRank(attacker, PerkType.NINJA);
            // Needs a crouching attacker with something in the main hand. A bare-handed sneak hit
            // can get Iron Fist but not Ninja.
            if (ninjaRank > 0 && attacker.isCrouching() && !event.getSource().is(DamageTypeTags.IS_PROJECTILE) && !attacker.getMainHandItem().isEmpty()) {
                float[] ninjaMult = {2.0f, 2.5f, 3.0f};
                damage *= ninjaMult[ninjaRank - 1];
            }

            // Demolition Expert: +25-100% explosive damage
            int demoRank = Special.getPerkRank(attacker, PerkType.DEMOLITION_EXPERT);
            // Only damage tagged as explosion qualifies. Unlike the melee perks, projectiles are
            // not excluded here.
            if (demoRank > 0 && event.getSource().is(DamageTypeTags.IS_EXPLOSION)) {
                float[] demoMult = {1.25f, 1.50f, 1.75f, 2.0f};
                damage *= demoMult[demoRank - 1];
            }

            // Lone Wanderer: +10/15/20/25% when no companion
            int loneWandererAtkRank = Special.getPerkRank(attacker, PerkType.LONE_WANDERER);
            // PLAYERS_WITH_COMPANIONS is kept up to date by onCompanionAdded/Removed,
            // onEntityJoin, onCompanionDeath and the logout handler.
            if (loneWandererAtkRank > 0 && !PLAYERS_WITH_COMPANIONS.contains(attacker.getUUID())) {
                float[] lwAtkMult = {1.10f, 1.15f, 1.20f, 1.25f};
                damage *= lwAtkMult[loneWandererAtkRank - 1];
            }

            // Basher: +25/50/75/100% damage with non-melee weapons, knockback + slow
            int basherRank = Special.getPerkRank(attacker, PerkType.BASHER);
            // Applies to non-projectile hits made while holding a WeaponItem that is not melee.
            // Besides the multiplier, it knocks the target back with strength 0.3 + 0.15 × rank
            // (0.6 at rank 2). It also adds Slowness II for 40 ticks per rank. The direction
            // arguments are the attacker's position minus the target's, as vanilla knockback
            // expects, to push the target away from the attacker.
            if (basherRank > 0 && !event.getSource().is(DamageTypeTags.IS_PROJECTILE)
                && attacker.getMainHandItem().getItem() instanceof WeaponItem && !isMeleeWeapon(attacker.getMainHandItem())) {
                float[] basherMult = {1.25f, 1.50f, 1.75f, 2.0f};
                damage *= basherMult[basherRank - 1];
                // Knockback + slow
                float knockStr = 0.3f + basherRank * 0.15f;
                target.knockback(knockStr, attacker.getX() - target.getX(), attacker.getZ() - target.getZ());
                target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 40 * basherRank, 1));
            }

            // Rooted: +15/30/45% damage while stationary
            int rootedAtkRank = Special.getPerkRank(attacker, PerkType.ROOTED);
            // "Stationary" is approximated as not sprinting, not swimming and zero fall distance,
            // so a walking player still counts.
            if (rootedAtkRank > 0 && !event.getSource().is(DamageTypeTags.IS_PROJECTILE)
                && !attacker.isSprinting() && !attacker.isSwimming() && attacker.fallDistance == 0) {
                float[] rootedAtkMult = {1.15f, 1.30f, 1.45f};
                damage *= rootedAtkMult[rootedAtkRank - 1];
            }

            // Tenderizer: apply Weakness to target (doesn't modify event amount)
            int tenderizerRank = Special.getPerkRank(attacker, PerkType.TENDERIZER);
            // Weakness lasts 60, 120 or 200 ticks. Its amplifier is 1 (Weakness II) at ranks 1 and
            // 2 and 2 (Weakness III) from rank 3. It is added on every qualifying hit and does not
            // change the damage amount.
            if (tenderizerRank > 0) {
                int[] tenderDur = {60, 120, 200};
                int tenderAmp = tenderizerRank >= 3 ? 2 : 1;
                target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, tenderDur[tenderizerRank - 1], tenderAmp));
            }

            // Gun Fu: +15/20/30% damage within 3 seconds of ranged kill
            int gunFuRank = Special.getPerkRank(attacker, PerkType.GUN_FU);
            if (gunFuRank > 0) {
                var pd = attacker.getPersistentData();
                // onGunFuKill writes GunFuTime when a projectile kill happens. The bonus holds for
                // 60 ticks (3 seconds) after that kill, and tick 60 still counts.
                if (pd.contains("GunFuTime") && (attacker.level().getGameTime() - pd.getLong("GunFuTime")) <= 60) {
                    float[] gunFuMult = {1.15f, 1.20f, 1.30f};
                    damage *= gunFuMult[gunFuRank - 1];
                }
            }

            // Concentrated Fire: +10/15/20% damage when repeatedly hitting same target
            int concFireRank = Special.getPerkRank(attacker, PerkType.CONCENTRATED_FIRE);
            // Only projectile hits count. The stored UUID is overwritten on every projectile hit,
            // so the first hit on a new target gets no bonus and each later hit on the same target
            // does. Switching targets starts the streak over.
            if (concFireRank > 0 && event.getSource().is(DamageTypeTags.IS_PROJECTILE)) {
                var pd = attacker.getPersistentData();
                boolean sameTarget = pd.contains("ConcentratedUUID") && pd.getUUID("ConcentratedUUID").equals(target.getUUID());
                pd.putUUID("ConcentratedUUID", target.getUUID());
                if (sameTarget) {
                    float[] concMult = {1.10f, 1.15f, 1.20f};
                    damage *= concMult[concFireRank - 1];
                }
                // Records whether this particular hit received the bonus.
                pd.putBoolean("ConcentratedFireActive", sameTarget);
            }

            // Sniper: >15 block range bonus + stagger
            int sniperRank = Special.getPerkRank(attacker, PerkType.SNIPER);
            if (sniperRank > 0 && event.getSource().is(DamageTypeTags.IS_PROJECTILE)) {
                // Compares squared distance to avoid a square root; 225 is 15 squared.
                double distSq = attacker.distanceToSqr(target);
                if (distSq > 225.0) { // >15 blocks
                    float[] sniperStagger = {0.10f, 0.15f, 0.20f};
                    // Stagger uses a separate 10/15/20% roll. It launches the target horizontally
                    // away from the attacker at 1.2 per tick with 0.3 upward. hurtMarked makes the
                    // server send the new velocity to clients. Slowness III is added for 30/50/70
                    // ticks.
                    if (attacker.level().random.nextFloat() < sniperStagger[sniperRank - 1]) {
                        int[] knockdownTicks = {30, 50, 70};
                        Vec3 pushDir = target.position().subtract(attacker.position()).normalize();
                        target.setDeltaMovement(pushDir.x * 1.2, 0.3, pushDir.z * 1.2);
                        target.hurtMarked = true;
                        target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, knockdownTicks[sniperRank - 1], 2, false, true, true));
                    }
                    float[] sniperBonus = {0.15f, 0.30f, 0.45f};
                    // The damage bonus grows by 0.005 × rank per block beyond 15 and is capped per
                    // rank. At 35 blocks and rank 2: (35 − 15) × 0.005 × 2 = 0.20, under the 0.30
                    // cap, so damage × 1.20. At 60 blocks the same rank would reach 0.45 and be
                    // capped at 0.30.
                    float distBonus = (float) Math.min(sniperBonus[sniperRank - 1], (Math.sqrt(distSq) - 15.0) * 0.005 * sniperRank);
                    damage *= 1.0f + distBonus;
                }
            }

            // Mysterious Stranger: 10-20% chance to summon ally on hit
            int mysteriousStrangerRank = Special.getPerkRank(attacker, PerkType.MYSTERIOUS_STRANGER);
            // Server side only, because it spawns an entity. A missing cooldown tag reads as 0, so
            // the first spawn becomes possible once game time reaches 600. The cooldown is stamped
            // only when the chance roll succeeds, so failed rolls do not start it.
            if (mysteriousStrangerRank > 0 && !attacker.level().isClientSide) {
                CompoundTag pd = attacker.getPersistentData();
                long currentTime = attacker.level().getGameTime();
                long lastSpawn = pd.getLong("MysteriousStrangerCooldown");
                if (currentTime - lastSpawn >= 600) { // 30 sec cooldown
                    float[] spawnChance = {0.10f, 0.15f, 0.20f};
                    if (attacker.level().random.nextFloat() < spawnChance[mysteriousStrangerRank - 1]) {
                        pd.putLong("MysteriousStrangerCooldown", currentTime);
                        // Spawn ally at player position with random offset
                        double angle = attacker.level().random.nextDouble() * Math.PI * 2;
                        double radius = 1.0 + attacker.level().random.nextDouble();
                        double spawnX = attacker.getX() + Math.cos(angle) * radius;
                        double spawnZ = attacker.getZ() + Math.sin(angle) * radius;
                        double spawnY = attacker.getY();
                        MysteriousStrangerEntity stranger = ModMobs.MYSTERIOUS_STRANGER.get().create(attacker.level());
                        if (stranger != null) {
                            // Lifespan in ticks and damage for the rank are passed to configure
                            // before the entity is added to the world.
                            int[] lifespans = {100, 140, 200};
                            float[] damages = {15f, 25f, 40f};
                            stranger.configure(lifespans[mysteriousStrangerRank - 1], damages[mysteriousStrangerRank - 1]);
                            // Give a random gun
                            var strangerGuns = new net.neoforged.neoforge.registries.DeferredHolder<?, ?>[]{
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.PISTOL10MM,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.PIPE_PISTOL,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.CLASSIC10MM,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.SCOUT10MM,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.PIPE_REVOLVER,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.FATMAN,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.MINIGUN,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.BROADSIDER,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.GATLING_LASER,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.POWDERGUN,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.SHOTGUN,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.LASER_RIFLE,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.LASER_PISTOL,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.CLASSIC_LASER_PISTOL,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.FLAMER,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.HANDMADE_FLAMER,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.MISSILE_LAUNCHER,
                                com.gartevan.nukacraft.common.registry.items.ModWeapons.TESLA_RIFLE
                            };
                            // Picks one of the listed weapon holders uniformly at random. The cast
                            // to Item relies on each holder resolving to an Item.
                            int gunIndex = attacker.level().random.nextInt(strangerGuns.length);
                            stranger.setItemSlot(net.minecraft.world.entity.EquipmentSlot.MAINHAND, new ItemStack((Item) strangerGuns[gunIndex].get()));
                            stranger.moveTo(spawnX, spawnY, spawnZ, attacker.getYRot(), 0);
                            // Make the stranger attack the entity the player just hit
                            stranger.setTarget(target);
                            // The stranger is added only after its configuration, weapon, position
                            // and target are set, so it enters the world already aimed at the
                            // entity the player just hit.
                            attacker.level().addFreshEntity(stranger);
                            // Passing true shows the message in the action bar rather than in
                            // chat.
                            attacker.displayClientMessage(Component.translatable("message.nukacraft.mysterious_stranger_appeared")
                                    .withStyle(ChatFormatting.DARK_PURPLE), true);
                        }
                    }
                }
            }

            // Written once after all attacker bonuses. The Basher, Tenderizer and Sniper side
            // effects on the target have already happened by this point.
            event.setAmount(damage);
        }

        // ── Player is TARGET: reduce incoming damage ──
        if (event.getEntity() instanceof Player victim) {
            // Reductions also compound: Toughness rank 5 and Lone Wanderer rank 4 with no
            // companion turn 10 damage into 10 × 0.75 × 0.75 = 5.625. Fireproof, Aquaboy, Ghoulish
            // and Ricochet can end the handler early with a cancel. An early return skips the
            // later reductions, the final setAmount and the whole mob-attacker block below.
            float damage = event.getAmount();

            // Refractor: -10/20/30/40/50% projectile
            int refractorRank = Special.getPerkRank(victim, PerkType.REFRACTOR);
            // Refractor reduces projectile damage only.
            if (event.getSource().is(DamageTypeTags.IS_PROJECTILE) && refractorRank > 0) {
                float[] refractReduce = {0.90f, 0.80f, 0.70f, 0.60f, 0.50f};
                damage *= refractReduce[refractorRank - 1];
            }

            // Toughness: -5/10/15/20/25% all damage
            int toughnessRank = Special.getPerkRank(victim, PerkType.TOUGHNESS);
            if (toughnessRank > 0) {
                float[] toughnessReduce = {0.95f, 0.90f, 0.85f, 0.80f, 0.75f};
                damage *= toughnessReduce[toughnessRank - 1];
            }

            // Blocker: -15/30/45% melee while shielded
            int blockerRank = Special.getPerkRank(victim, PerkType.BLOCKER);
            // Blocker needs the victim to be actively blocking, and projectile damage is excluded.
            if (blockerRank > 0 && !event.getSource().is(DamageTypeTags.IS_PROJECTILE) && victim.isBlocking()) {
                float[] blockerReduce = {0.85f, 0.70f, 0.55f};
                damage *= blockerReduce[blockerRank - 1];
            }

            // Fireproof: -50%/-75% fire, immune at rank 3+
            int fireproofRank = Special.getPerkRank(victim, PerkType.FIREPROOF);
            if (fireproofRank > 0 && event.getSource().is(DamageTypeTags.IS_FIRE)) {
                // From rank 3, fire damage is cancelled outright. The two-entry array below covers
                // ranks 1 and 2 only.
                if (fireproofRank >= 3) {
                    event.setCanceled(true);
                    return;
                }
                float[] fireReduce = {0.50f, 0.25f};
                damage *= fireReduce[fireproofRank - 1];
            }

            // Aquaboy: immune to drowning
            int aquaboyRank = Special.getPerkRank(victim, PerkType.AQUABOY);
            // Drowning damage is cancelled at any rank.
            if (aquaboyRank > 0 && event.getSource().is(DamageTypes.DROWN)) {
                event.setCanceled(true);
                return;
            }

            // Lone Wanderer: -10/15/20/25% damage received when no companion
            int loneWandererDefRank = Special.getPerkRank(victim, PerkType.LONE_WANDERER);
            if (loneWandererDefRank > 0 && !PLAYERS_WITH_COMPANIONS.contains(victim.getUUID())) {
                float[] lwDefReduce = {0.90f, 0.85f, 0.80f, 0.75f};
                damage *= lwDefReduce[loneWandererDefRank - 1];
            }

            // Rooted: -15/30/45% damage received while stationary
            int rootedDefRank = Special.getPerkRank(victim, PerkType.ROOTED);
            // Uses the same test for standing still as the attacker-side Rooted check.
            if (rootedDefRank > 0 && !victim.isSprinting() && !victim.isSwimming() && victim.fallDistance == 0) {
                float[] rootedDefReduce = {0.85f, 0.70f, 0.55f};
                damage *= rootedDefReduce[rootedDefRank - 1];
            }

            // Lead Belly: -25/50/immune to radiation part of damage
            int leadBellyRank = Special.getPerkRank(victim, PerkType.LEAD_BELLY);
            // Lead Belly and Ghoulish both trigger whenever the victim's persistent data contains
            // NukaRadDmg; that tag is only read here. At rank 3 the multiplier is 0, so the damage
            // drops to zero.
            if (leadBellyRank > 0 && victim.getPersistentData().contains("NukaRadDmg")) {
                float[] leadBellyMultipliers = {0.75f, 0.50f, 0.0f};
                damage *= leadBellyMultipliers[leadBellyRank - 1];
            }

            // Ghoulish: heal 33/50/75% of radiation damage
            int ghoulishRank = Special.getPerkRank(victim, PerkType.GHOULISH);
            // Heals a share of the damage after the reductions above, then cancels the hit. With
            // Lead Belly rank 3 the damage is already 0, so the heal is 0 and only the cancel
            // matters. With no other reduction, a 10-point hit at Ghoulish rank 2 heals 5.
            if (ghoulishRank > 0 && victim.getPersistentData().contains("NukaRadDmg")) {
                float[] ghoulishHeal = {0.33f, 0.50f, 0.75f};
                victim.heal(damage * ghoulishHeal[ghoulishRank - 1]);
                event.setCanceled(true);
                return;
            }

            // Ricochet: 8-15% chance to deflect ranged damage back to shooter
            int ricochetRank = Special.getPerkRank(victim, PerkType.RICOCHET);
            if (ricochetRank > 0 && event.getSource().is(DamageTypeTags.IS_PROJECTILE)) {
                // Needs a living entity behind the projectile. On success the victim takes
                // nothing. The shooter is instead hurt by a thorns damage source credited to the
                // victim, for the amount left after this player's reductions.
                if (event.getSource().getEntity() instanceof LivingEntity shooter) {
                    float[] ricochetChance = {0.08f, 0.10f, 0.15f};
                    if (victim.level().random.nextFloat() < ricochetChance[ricochetRank - 1]) {
                        // Deflect: cancel original damage, hurt shooter instead
                        event.setCanceled(true);
                        shooter.hurt(victim.damageSources().thorns(victim), damage);
                        return; // Don't apply further modifications
                    }
                }
            }

            event.setAmount(damage);
        }

        // ── Deficit mobs — boost outgoing damage against players ──
        if (event.getSource().getEntity() instanceof net.minecraft.world.entity.Mob mob) {
            // DeficitMask is an int bitfield in the mob's persistent data; a missing tag reads as
            // 0 and skips this part. Bit 0x10 (×1.3) wins over 0x20 (×1.15). The 0x800 branch is
            // tried only when 0x400 is absent or its 15% roll fails. A mask with both bits
            // therefore gets a 15% roll and then a further 7% roll for ×1.5.
            int mask = mob.getPersistentData().getInt("DeficitMask");
            if (mask != 0 && event.getEntity() instanceof Player) {
                float dmg = event.getAmount();
                if ((mask & 0x10) != 0) {
                    dmg *= 1.3f;
                } else if ((mask & 0x20) != 0) {
                    dmg *= 1.15f;
                }
                if ((mask & 0x400) != 0 && mob.level().random.nextFloat() < 0.15f) dmg *= 1.5f;
                else if ((mask & 0x800) != 0 && mob.level().random.nextFloat() < 0.07f) dmg *= 1.5f;
                event.setAmount(dmg);
            }

            // ── Deficit mob mechanics ──
            // Arch Enemy: crit chance vs player
            if (mob.getPersistentData().contains("ArchCritChance")) {
                // Doubles whatever amount is already set, so it stacks on the mask bonus. It
                // applies to anything this mob hits. Crit particles are sent only when the victim
                // is in a server level.
                double critChance = mob.getPersistentData().getDouble("ArchCritChance");
                if (mob.level().random.nextFloat() < critChance) {
                    event.setAmount(event.getAmount() * 2.0f);
                    if (event.getEntity().level() instanceof ServerLevel sl) {
                        sl.sendParticles(ParticleTypes.CRIT,
                                event.getEntity().getX(), event.getEntity().getY() + 1.0, event.getEntity().getZ(),
                                15, 0.2, 0.2, 0.2, 0.1);
                    }
                }
            }

            // Professional: extra hunger + weakness on hit
            if (mob.getPersistentData().contains("EffectDurMod") && event.getEntity() instanceof Player target) {
                // EffectDurMod scales both the food exhaustion (1.5 × mod) and the Weakness
                // duration (100 × mod ticks, truncated). With mod 2.0 that is 3.0 exhaustion and
                // 200 ticks.
                double durMod = mob.getPersistentData().getDouble("EffectDurMod");
                target.causeFoodExhaustion((float) (1.5 * durMod));
                target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, (int) (100 * durMod), 0));
            }

            // Resilient: swarm caller — alert nearby mobs of same type
            if (mob.getPersistentData().getBoolean("SwarmCaller") && event.getEntity() instanceof Player swarmTarget) {
                // Every living mob of the same entity type within 16 blocks of the caller's box is
                // pointed at the hit player. Removing the flag afterwards limits this to the first
                // hit on a player.
                var scan = mob.getBoundingBox().inflate(16.0);
                for (var nearby : mob.level().getEntitiesOfClass(net.minecraft.world.entity.Mob.class, scan)) {
                    if (nearby != mob && nearby.getType() == mob.getType() && nearby.isAlive()) {
                        nearby.setTarget(swarmTarget);
                    }
                }
                mob.getPersistentData().remove("SwarmCaller"); // One-time call
            }
        }
    }

    // ============================================================
    // Serendipity (second wind) + Adrenaline kill tracking
    // ============================================================
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Only server players get a second wind. Cancelling the death event keeps the player
        // alive; health is set to 1 and Resistance is given for 60 ticks. The Resistance amplifier
        // equals the rank, so rank 1 gives Resistance II. The next chance opens 6000 ticks (5
        // minutes) later through setSecondWindGameTime, and until then deaths pass without a roll.
        if (event.getEntity() instanceof ServerPlayer player) {
            long currentTime = player.level().getGameTime();

            // ── Second Wind — Prevent death and grant temporary resistance ──
            int serendipityRank = Special.getPerkRank(player, PerkType.SERENDIPITY);
            if (serendipityRank > 0 && currentTime >= Special.getSecondWindGameTime(player)) {
                float[] serenChance = {0.08f, 0.12f, 0.15f};
                if (player.level().random.nextFloat() < serenChance[serendipityRank - 1]) {
                    event.setCanceled(true);
                    player.setHealth(1.0f);
                    player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 60, serendipityRank, true, false, true));
                    Special.setSecondWindGameTime(player, currentTime + 6000);
                }
            }
        }

        // ── Adrenaline kill tracking: incremental buildup ──
        if (event.getSource().getEntity() instanceof Player attacker) {
            // Each kill by a player with Adrenaline adds one stack, up to 2 × rank. The last-kill
            // game time is stamped on every such kill, even when the stacks are already at the
            // cap.
            int adrenalineRank = Special.getPerkRank(attacker, PerkType.ADRENALINE);
            if (adrenalineRank > 0) {
                int maxStacks = adrenalineRank * 2; // rank 1=2, 2=4, 3=6
                int currentStacks = attacker.getPersistentData().getInt("AdrenalineStacks");
                if (currentStacks < maxStacks) {
                    attacker.getPersistentData().putInt("AdrenalineStacks", currentStacks + 1);
                }
                attacker.getPersistentData().putLong("AdrenalineLastKillTime", attacker.level().getGameTime());
            }
        }
    }

    // ============================================================
    // Fall Damage Reduction
    // ============================================================
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }

        // Scales the fall's damage multiplier rather than the fall distance, so rank 1 halves and
        // rank 2 quarters fall damage. The two entries cover ranks 1 and 2.
        int goatLegsRank = Special.getPerkRank(player, PerkType.GOAT_LEGS);
        if (goatLegsRank > 0) {
            float[] goatReduce = {0.50f, 0.25f}; // Tier 1 = -50%, Tier 2 = -75%
            event.setDamageMultiplier(event.getDamageMultiplier() * goatReduce[goatLegsRank - 1]);
        }
    }

    // ============================================================
    // Chem Resistant — Reduce duration of harmful effects by 50%/75%
    // ============================================================
    @SubscribeEvent
    public static void onMobEffectApplicable(MobEffectEvent.Applicable event) {
        // Harmful effects are blocked with DO_NOT_APPLY and then re-added through server.execute
        // with a shorter duration. While the shorter effect is added, the guard set marks the
        // player. The Applicable event raised by that addEffect then returns early, so the effect
        // is not shortened a second time.
        if (!(event.getEntity() instanceof Player player)) return;

        // Guard: skip if we're re-applying within our own callback
        if (APPLYING_HALVED_PLAYERS.contains(player.getUUID())) return;

        int chemRank = Special.getPerkRank(player, PerkType.CHEM_RESISTANT);
        if (chemRank <= 0) return;

        // Only affect harmful effects
        var effect = event.getEffectInstance();
        // Beneficial and neutral effects pass through unchanged.
        if (effect.getEffect().value().getCategory() != MobEffectCategory.HARMFUL) return;

        // -50% duration at Tier 1, -75% at Tier 2
        float[] chemReduce = {0.50f, 0.25f};
        // The cast truncates: a 30-tick effect at rank 2 becomes (int)(30 × 0.25) = 7 ticks. A
        // 3-tick effect becomes 0, which returns before the event is blocked, so the original
        // applies at full length.
        int reducedDuration = (int)(effect.getDuration() * chemReduce[chemRank - 1]);

        // This check comes before the cast to ServerLevel below, which needs a server level.
        if (reducedDuration <= 0 || player.level().isClientSide) return;

        // Cancel the original event and apply modified effect on the next server tick
        // using a guard flag to prevent infinite recursion
        var server = ((ServerLevel) player.level()).getServer();
        // The effect's settings are copied into locals so the task can build an equivalent
        // instance that differs only in duration.
        var effectType = effect.getEffect();
        int amp = effect.getAmplifier();
        boolean ambient = effect.isAmbient();
        boolean visible = effect.isVisible();
        boolean showIcon = effect.showIcon();

        event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);

        server.execute(() -> {
            // The player may have died or been removed before the task runs.
            if (!player.isAlive() || player.isRemoved()) return;
            APPLYING_HALVED_PLAYERS.add(player.getUUID());
            // The finally block clears the guard even if addEffect throws. Otherwise the guard
            // would stay set and the perk would stop working for this player.
            try {
                player.addEffect(new MobEffectInstance(effectType, reducedDuration, amp, ambient, visible, showIcon));
            } finally {
                APPLYING_HALVED_PLAYERS.remove(player.getUUID());
            }
        });
    }

    // ============================================================
    // Finesse / Loot Modification
    // ============================================================
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        // ── SUPPRESS_DROPS — clear all drops for this mob ──
        if (event.getEntity() instanceof net.minecraft.world.entity.Mob deadMob) {
            // SuppressDrops empties the drop list and returns before any perk code runs. Finesse
            // and Grim Reaper's Sprint therefore do nothing for that kill.
            if (deadMob.getPersistentData().getBoolean("SuppressDrops")) {
                event.getDrops().clear();
                return;
            }
        }

        var source = event.getSource();
        // Only kills credited to a player reach the perk code below.
        if (!(source.getEntity() instanceof Player player)) {
            return;
        }

        Collection<ItemEntity> drops = event.getDrops();

        // Grim Reaper's Sprint — 15/25/35% chance to fully restore hunger on kill
        // (stays in LivingDropsEvent as it doesn't modify drops)
        int grimReaperRank = Special.getPerkRank(player, PerkType.GRIM_REAPERS_SPRINT);
        // A successful roll sets food level to 20 and saturation to 20.
        if (grimReaperRank > 0) {
            float[] grimReaperChance = {0.15f, 0.25f, 0.35f};
            if (player.level().random.nextFloat() < grimReaperChance[grimReaperRank - 1]) {
                player.getFoodData().setFoodLevel(20);
                player.getFoodData().setSaturation(20f);
            }
        }

        // Finesse — duplicate drops (10/15/20% chance)
        int finesseRank = Special.getPerkRank(player, PerkType.FINESSE);
        // Picks one drop uniformly at random and adds a new item entity with a copy of its stack
        // at the same position. The drops are first copied into an ArrayList for indexed access.
        if (finesseRank > 0 && !drops.isEmpty()) {
            float[] finesseChance = {0.10f, 0.15f, 0.20f};
            if (player.level().random.nextFloat() < finesseChance[finesseRank - 1]) {
                java.util.List<ItemEntity> dropList = new java.util.ArrayList<>(drops);
                int idx = player.level().random.nextInt(dropList.size());
                ItemEntity extra = dropList.get(idx);
                drops.add(new ItemEntity(player.level(), extra.getX(), extra.getY(), extra.getZ(),
                        extra.getItem().copy()));
            }
        }
    }

    // ============================================================
    // Science — chance of an extra crafted item
    // ============================================================
    @SubscribeEvent
    public static void onItemCrafted(PlayerEvent.ItemCraftedEvent event) {
        // Grows the crafted stack from the event by one, so a recipe that yields 4 gives 5 on
        // success. onAmmosmith changes the same stack for the same craft event.
        Player player = event.getEntity();
        if (player.level().isClientSide) return;

        ItemStack crafted = event.getCrafting();
        if (crafted.isEmpty()) return;

        // ── Science — 10/15/20/25% chance of a bonus item ──
        int scienceRank = Special.getPerkRank(player, PerkType.SCIENCE);
        if (scienceRank > 0) {
            float[] scienceChance = {0.10f, 0.15f, 0.20f, 0.25f};
            if (player.level().random.nextFloat() < scienceChance[scienceRank - 1]) {
                // Bonus: add one extra output
                crafted.grow(1);
            }
        }

    }

    // ============================================================
    // Scrounger — double fishing rewards
    // ============================================================
    @SubscribeEvent
    public static void onItemFished(net.neoforged.neoforge.event.entity.player.ItemFishedEvent event) {
        // Each non-empty fished stack is copied once, which doubles the catch. The copies are
        // gathered first and then handed out. Whatever the inventory cannot take is dropped at the
        // player.
        Player player = event.getEntity();
        if (player.level().isClientSide) return;

        // Scrounger fishing: one duplicate of each caught item
        int scroungerFishRank = Special.getPerkRank(player, PerkType.SCROUNGER);
        if (scroungerFishRank > 0) {
            var drops = event.getDrops();
            java.util.List<ItemStack> bonuses = new java.util.ArrayList<>();
            for (int i = 0; i < drops.size(); i++) {
                ItemStack stack = drops.get(i);
                if (!stack.isEmpty()) {
                    bonuses.add(stack.copy());
                }
            }
            for (ItemStack b : bonuses) {
                if (!player.getInventory().add(b)) player.drop(b, false);
            }
        }
    }

    // ============================================================
    // Wasteland Whisperer — Pacify hostile mobs by right-clicking
    // ============================================================
    @SubscribeEvent
    public static void onWastelandWhisperer(PlayerInteractEvent.EntityInteract event) {
        // This handler and onRoboticsExpert both react to a shift-right-click with an empty main
        // hand within 5 blocks. The robots entity tag splits them, so only one continues for a
        // given mob. Here only mobs in the MONSTER category qualify.
        if (event.getHand() != net.minecraft.world.InteractionHand.MAIN_HAND) return;
        if (event.getLevel().isClientSide) return;
        Player player = event.getEntity();
        if (!(player instanceof ServerPlayer)) return;

        // Must be shift-right-clicking directly on a hostile mob
        if (!player.isShiftKeyDown()) return;
        ItemStack held = player.getMainHandItem();
        if (!held.isEmpty()) return; // Must have empty hand

        // Get the entity targeted
        var target = event.getTarget();
        if (!(target instanceof net.minecraft.world.entity.Mob mob)) return;
        if (mob.getType().getCategory() != net.minecraft.world.entity.MobCategory.MONSTER) return;

        // Must be within 5 blocks
        if (player.distanceTo(mob) > 5.0) return;

        // Check if mob is a robot — robots are handled by Robotics Expert perk
        boolean isRobot = mob.getType().is(
            net.minecraft.tags.TagKey.create(Registries.ENTITY_TYPE, Resources.nukaResource("robots")));
        if (isRobot) return;

        // Check perk rank
        int whispererRank = Special.getPerkRank(player, PerkType.WASTELAND_WHISPERER);
        if (whispererRank <= 0) return;

        // Check cooldown
        UUID playerId = player.getUUID();
        // Remaining seconds use integer division by 20, so 1199 ticks left show as 59.
        Long cooldownExpiry = WHISPERER_COOLDOWNS.get(playerId);
        long currentTime = player.level().getGameTime();
        if (cooldownExpiry != null && currentTime < cooldownExpiry) {
            int remaining = (int) ((cooldownExpiry - currentTime) / 20L);
            player.displayClientMessage(
                    Component.translatable("message.nukacraft.whisperer_cooldown", remaining),
                    true);
            return;
        }

        // Set cooldown
        WHISPERER_COOLDOWNS.put(playerId, currentTime + WHISPERER_COOLDOWN_TICKS);

        // Calculate chance: baseline + rank bonus + CHA bonus
        float baseChance = 0.20f + (whispererRank * 0.10f); // 30%/40%/50%
        // The cooldown is set before the roll, so a failed attempt uses it too. Chance is 0.20 +
        // 0.10 × rank, plus Charisma / 100 × 0.60, capped at 0.90. Rank 2 with Charisma 10 gives
        // 0.40 + 0.06 = 0.46.
        float bonusChance = (Special.getSpecialStat(player, SpecialStat.CHARISMA) / 100.0f) * 0.60f; // up to +60%
        float totalChance = Math.min(0.90f, baseChance + bonusChance);

        // Apply charm visual
        mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1, false, true));
        // Slowness II and Weakness II for 60 ticks are applied whatever the roll's result.
        mob.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 1, false, true));

        // Roll for success
        if (player.getRandom().nextFloat() < totalChance) {
            // Success — pacify the mob
            UUID previousMob = WHISPERED_MOBS.get(playerId);
            // A player keeps only one pacified mob. The previous one, if it is found in this
            // server level, loses its owner tag and its target. Losing the tag also stops its
            // follow goal, because the goal's canUse needs that tag.
            if (previousMob != null && player.level() instanceof ServerLevel sl) {
                var entity = sl.getEntity(previousMob);
                if (entity instanceof net.minecraft.world.entity.Mob prevMob) {
                    prevMob.getPersistentData().remove("WhisperedOwner");
                    prevMob.setTarget(null);
                }
            }

            // Once the tag is set, onLivingChangeTarget stops the mob from targeting its owner
            // again, and onWhisperedMobAttacked stops the owner from hurting it.
            mob.setTarget(null);
            mob.getPersistentData().putUUID("WhisperedOwner", playerId);
            WHISPERED_MOBS.put(playerId, mob.getUUID());

            // Add a "follow player & attack monsters" goal
            applyWastelandWhispererAI(mob, playerId);

            // Visual: glowing so the player knows it's pacified
            mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, 200, 0, false, true));

            player.displayClientMessage(
                    Component.translatable("message.nukacraft.whisperer_pacified", mob.getName().getString())
                            .withStyle(ChatFormatting.GREEN),
                    false);
            event.setCanceled(true);
        } else {
            // Failure — anger the mob
            mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 0, false, true));
            mob.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 100, 0, false, true));
            player.displayClientMessage(
                    Component.translatable("message.nukacraft.whisperer_failed", mob.getName().getString())
                            .withStyle(ChatFormatting.RED),
                    false);
        }
    }

    // ============================================================
    // Mob Loyalty Protection — owner can't damage their pacified mob
    // ============================================================
    @SubscribeEvent
    public static void onWhisperedMobAttacked(LivingIncomingDamageEvent event) {
        // Cancels any damage whose source entity matches WhisperedOwner. Because getEntity names
        // whoever caused the damage, this also covers projectiles the owner shot.
        if (!(event.getEntity() instanceof net.minecraft.world.entity.Mob mob)) return;
        if (!mob.getPersistentData().contains("WhisperedOwner")) return;

        if (event.getSource().getEntity() instanceof Player player) {
            if (player.getUUID().equals(mob.getPersistentData().getUUID("WhisperedOwner"))) {
                event.setCanceled(true);
            }
        }
    }

    // ============================================================
    // Notify player when pacified mob dies
    // ============================================================
    @SubscribeEvent
    public static void onWhisperedMobDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof net.minecraft.world.entity.Mob mob)) return;
        if (!mob.getPersistentData().contains("WhisperedOwner")) return;

        // Only the owner's tracking entry is dropped. The owner is looked up in the mob's own
        // level, so an owner in another dimension gets no message.
        UUID ownerId = mob.getPersistentData().getUUID("WhisperedOwner");
        WHISPERED_MOBS.remove(ownerId);

        // Notify owner
        Player owner = mob.level().getPlayerByUUID(ownerId);
        if (owner != null) {
            owner.displayClientMessage(
                    Component.translatable("message.nukacraft.whisperer_fallen", mob.getName().getString())
                            .withStyle(ChatFormatting.RED),
                    false);
        }
    }

    // ============================================================
    // Player Logout Cleanup — drop per-player cooldown and tracking entries
    // ============================================================
    @SubscribeEvent
    public static void onWhispererPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops all per-player entries for the leaving player, including any cooldown still
        // running.
        UUID playerId = event.getEntity().getUUID();
        WHISPERER_COOLDOWNS.remove(playerId);
        WHISPERED_MOBS.remove(playerId);

        // Clean up companion tracking
        PLAYERS_WITH_COMPANIONS.remove(playerId);
        // onEntityJoin adds entries back as tamed companions join a level.
        ACTIVE_COMPANIONS_MAP.remove(playerId);
    }

    // ============================================================
    // Pacified mobs won't target their owner
    // ============================================================
    @SubscribeEvent
    public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
        // A pacified mob cannot choose its owner as a target. Cancelling the event leaves its
        // current target unchanged.
        if (!(event.getEntity() instanceof net.minecraft.world.entity.Mob mob)) return;
        if (!mob.getPersistentData().contains("WhisperedOwner")) return;

        LivingEntity newTarget = event.getOriginalAboutToBeSetTarget();
        if (newTarget instanceof Player player) {
            if (player.getUUID().equals(mob.getPersistentData().getUUID("WhisperedOwner"))) {
                event.setCanceled(true);
            }
        }
    }

    // ============================================================
    // Hostile mobs hit by a pacified mob turn on it
    // ============================================================
    @SubscribeEvent
    public static void onWhisperedMobDealsDamage(LivingIncomingDamageEvent event) {
        // When a pacified mob hurts a MONSTER-category mob, the victim targets it and records it
        // as its last attacker, so pacified mobs and hostiles fight each other.
        if (!(event.getSource().getEntity() instanceof net.minecraft.world.entity.Mob attacker)) return;
        if (!attacker.getPersistentData().contains("WhisperedOwner")) return;

        // Only hostile mobs (other monsters) retaliate
        if (event.getEntity() instanceof net.minecraft.world.entity.Mob victim) {
            if (victim.getType().getCategory() == net.minecraft.world.entity.MobCategory.MONSTER) {
                // Set the attacker as target and notify it was hurt
                victim.setTarget(attacker);
                victim.setLastHurtByMob(attacker);
            }
        }
    }

    // ============================================================
    // Re-apply AI goal when pacified mob reloads from disk
    // ============================================================
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Runs for every entity that joins a server level and handles two cases in turn: tamed
        // companions, then whispered mobs. Goals are not saved with an entity. A pacified mob
        // loaded from disk keeps its WhisperedOwner tag but needs its follow goal added again
        // here.
        if (event.getLevel().isClientSide) return;

        // Restore companion flag + apply Magnetic Personality buff on reload
        if (event.getEntity() instanceof com.gartevan.nukacraft.common.entity.custom.CompanionEntity companion) {
            UUID ownerUUID = companion.getOwnerUUID();
            // Untamed companions and companions without an owner are not tracked.
            if (ownerUUID != null && companion.isTame()) {
                PLAYERS_WITH_COMPANIONS.add(ownerUUID);
                // The owner's set of companion UUIDs is created on first use.
                ACTIVE_COMPANIONS_MAP.computeIfAbsent(ownerUUID, k -> ConcurrentHashMap.newKeySet()).add(companion.getUUID());

                // Re-apply Magnetic Personality if owner has perk
                Player owner = companion.level().getPlayerByUUID(ownerUUID);
                // The owner must be in the companion's level for the Magnetic Personality bonus to
                // apply.
                if (owner != null) {
                    int magPersonRank = Special.getPerkRank(owner, PerkType.MAGNETIC_PERSONALITY);
                    if (magPersonRank > 0) {
                        // Ranks 1 to 3 add 2/4/6 attack damage and 10/15/20 max health as flat
                        // ADD_VALUE modifiers.
                        double[] magDmg = {2.0, 4.0, 6.0};
                        double[] magHp = {10.0, 15.0, 20.0};

                        AttributeInstance damage = companion.getAttribute(Attributes.ATTACK_DAMAGE);
                        if (damage != null) {
                            // Removing by ID before adding keeps a single modifier per ID, even if
                            // the rank changed since the last load.
                            damage.removeModifier(MAGNETIC_DAMAGE_ID);
                            damage.addOrReplacePermanentModifier(new AttributeModifier(
                                MAGNETIC_DAMAGE_ID, magDmg[magPersonRank - 1],
                                AttributeModifier.Operation.ADD_VALUE));
                        }

                        AttributeInstance health = companion.getAttribute(Attributes.MAX_HEALTH);
                        if (health != null) {
                            health.removeModifier(MAGNETIC_HEALTH_ID);
                            health.addOrReplacePermanentModifier(new AttributeModifier(
                                MAGNETIC_HEALTH_ID, magHp[magPersonRank - 1],
                                AttributeModifier.Operation.ADD_VALUE));
                            // Health is reset to the new maximum each time the companion joins a
                            // level while the owner has the perk.
                            companion.setHealth(companion.getMaxHealth());
                        }
                    }
                }
            }
        }

        if (!(event.getEntity() instanceof net.minecraft.world.entity.Mob mob)) return;
        if (!mob.getPersistentData().contains("WhisperedOwner")) return;

        UUID ownerId = mob.getPersistentData().getUUID("WhisperedOwner");
        // Restores the owner-to-mob link, which is lost when the static map is cleared at logout
        // or when the server stops.
        WHISPERED_MOBS.put(ownerId, mob.getUUID());

        // Re-apply AI goal if not already tracked
        if (mob.goalSelector.getAvailableGoals().stream().noneMatch(g -> g.getGoal() instanceof WhispererFollowGoal)) {
            // The check above avoids adding a second WhispererFollowGoal when one is already
            // present.
            mob.getPersistentData().putBoolean("WhispererGoalApplied", true);
            applyWastelandWhispererAI(mob, ownerId);
        }
    }

    // ============================================================
    // Companion death — remove from tracking set
    // ============================================================
    @SubscribeEvent
    public static void onCompanionDeath(LivingDeathEvent event) {
        // Removes this companion from its owner's set and drops the set once it is empty. The Lone
        // Wanderer flag is cleared only when no tracked companion remains, or when the owner had
        // no set at all.
        if (event.getEntity() instanceof com.gartevan.nukacraft.common.entity.custom.CompanionEntity companion) {
            UUID ownerUUID = companion.getOwnerUUID();
            if (ownerUUID != null) {
                // The companion flag is cleared only once the owner has no tracked companions left.
                java.util.Set<UUID> set = ACTIVE_COMPANIONS_MAP.get(ownerUUID);
                if (set != null) {
                    set.remove(companion.getUUID());
                    if (set.isEmpty()) {
                        ACTIVE_COMPANIONS_MAP.remove(ownerUUID);
                    }
                }
                if (set == null || set.isEmpty()) {
                    PLAYERS_WITH_COMPANIONS.remove(ownerUUID);
                }
            }
        }
    }

    /**
     * Add a "follow owner & attack hostile mobs" goal to a pacified mob.
     */
    public static void applyWastelandWhispererAI(Mob mob, UUID playerId) {
        // Every call sets the WhispererGoalApplied flag and adds a new goal at priority 1. Callers
        // that must avoid a duplicate goal check for an existing one first, as onEntityJoin does.
        if (!mob.getPersistentData().getBoolean("WhispererGoalApplied")) {
            mob.getPersistentData().putBoolean("WhispererGoalApplied", true);
        }
        mob.goalSelector.addGoal(1, new WhispererFollowGoal(mob, playerId));
    }

    // ============================================================
    // Whisperer Follow Goal — follow owner, attack hostile mobs
    // ============================================================
    private static class WhispererFollowGoal extends Goal {
        /**
         * Holds the owner's UUID rather than a Player reference and looks the owner up each tick,
         * so the goal keeps working after the owner logs out and back in.
         */
        private final Mob mob;
        private final UUID playerId;

        WhispererFollowGoal(Mob mob, UUID playerId) {
            this.mob = mob;
            this.playerId = playerId;
        }

        /**
         * The goal can start only while the mob is alive and still tagged. Goal's default
         * canContinueToUse repeats canUse, so removing the tag also stops a running goal.
         */
        @Override
        public boolean canUse() {
            return mob.isAlive()
                    && mob.getPersistentData().contains("WhisperedOwner");
        }

        @Override
        public void tick() {
            // Does nothing while the owner is dead or not in the mob's level. With no live target,
            // the mob first heads toward its owner. It moves at speed 1.2 beyond 8 blocks, at 1.0
            // between 3 and 8, and stays put within 3; 64 and 9 are those distances squared.
            Player owner = mob.level().getPlayerByUUID(playerId);
            if (owner == null || !owner.isAlive()) return;

            // Attack nearby hostile mobs
            if (mob.getTarget() == null || !mob.getTarget().isAlive()) {
                // Check if too far from owner — move closer
                double distSq = mob.distanceToSqr(owner);
                if (distSq > 64.0) { // > 8 blocks
                    mob.getNavigation().moveTo(owner, 1.2);
                } else if (distSq > 9.0) { // > 3 blocks
                    mob.getNavigation().moveTo(owner, 1.0);
                }

                // Find nearby hostile mobs and target them
                var scan = mob.getBoundingBox().inflate(16.0);
                // Next it targets the first MONSTER-category mob within 16 blocks that is neither
                // itself nor pacified, then stops scanning. The order is whatever
                // getEntitiesOfClass returns, not nearest first.
                for (var nearby : mob.level().getEntitiesOfClass(
                        net.minecraft.world.entity.Mob.class, scan)) {
                    if (nearby == mob) continue;
                    // Don't attack other pacified mobs
                    if (nearby.getPersistentData().contains("WhisperedOwner")) continue;
                    if (nearby.getType().getCategory()
                            == net.minecraft.world.entity.MobCategory.MONSTER
                            && nearby.isAlive()) {
                        mob.setTarget(nearby);
                        return;
                    }
                }
            }
        }
    }

    // ============================================================
    // AttackDog — apply Slow + Weakness to targets when owner's dog attacks them
    // ============================================================
    @SubscribeEvent
    public static void onAttackDog(LivingIncomingDamageEvent event) {
        // Check if damage was dealt by a tamed animal
        if (event.getSource().getEntity() instanceof net.minecraft.world.entity.TamableAnimal tamed) {
            if (tamed.getOwner() instanceof Player owner) {
                int attackDogRank = Special.getPerkRank(owner, PerkType.ATTACK_DOG);
                if (attackDogRank > 0) {
                    int[] dogDur = {60, 100, 160}; // 3s, 5s, 8s
                    int dogAmp = attackDogRank >= 3 ? 1 : 0; // Tier 3 = Slowness II
                    event.getEntity().addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, dogDur[attackDogRank - 1], dogAmp));
                    event.getEntity().addEffect(new MobEffectInstance(MobEffects.WEAKNESS, dogDur[attackDogRank - 1], dogAmp));
                }
            }
        }
    }

    // ============================================================
    // Active/Passive Perk Effects
    // ============================================================

    // ── Armorer: 10-25% chance to not add durability damage to armor parts ──
    // Record durability per slot now; restore it after the armor has been damaged
    @SubscribeEvent
    public static void onArmorDamage(LivingIncomingDamageEvent event) {
        // Rolls once for each worn ArmorPart and records its current damage value by slot index,
        // in getArmorSlots order. The restore is queued on the server with tell, so it runs after
        // this handler returns. By then the hit has worn the armor, and setting the recorded value
        // back undoes that wear entirely.
        if (!(event.getEntity() instanceof Player player)) return;

        int armorerRank = Special.getPerkRank(player, PerkType.ARMORER);
        if (armorerRank <= 0) return;

        float[] armorerChance = {0.10f, 0.15f, 0.20f, 0.25f};
        float chance = armorerChance[armorerRank - 1];

        // Check each armor slot and record which are about to take durability damage
        Map<Integer, Integer> savedDamage = new HashMap<>();
        int idx = 0;
        for (ItemStack armorStack : player.getArmorSlots()) {
            if (!armorStack.isEmpty() && armorStack.getItem() instanceof ArmorPart) {
                if (player.level().random.nextFloat() < chance) {
                    savedDamage.put(idx, armorStack.getDamageValue());
                }
            }
            idx++;
        }
        if (!savedDamage.isEmpty()) {
            // Schedule durability restore after vanilla damages armor
            ServerLevel level = (ServerLevel) player.level();
            MinecraftServer server = level.getServer();
            server.tell(new TickTask(server.getTickCount(), () -> {
                // Skips the restore if the player died or was removed first. Slot indexes are
                // recounted in the same order, so they line up with the recorded ones.
                if (!player.isAlive() || player.isRemoved()) return;
                int slotIdx = 0;
                for (ItemStack slotStack : player.getArmorSlots()) {
                    if (savedDamage.containsKey(slotIdx)) {
                        slotStack.setDamageValue(savedDamage.get(slotIdx));
                    }
                    slotIdx++;
                }
            }));
        }
    }

    // ── Sneak: -15-55% visibility to mobs while crouched (Tier 1-5) ──
    @SubscribeEvent
    public static void onLivingVisibility(net.neoforged.neoforge.event.entity.living.LivingEvent.LivingVisibilityEvent event) {
        // Works only while crouching. modifyVisibility scales the visibility that mobs use for
        // detection, so rank 5 leaves 45% of it.
        if (!(event.getEntity() instanceof Player player)) return;
        if (!player.isCrouching()) return;

        // Player crouched: reduce visibility by rank percentage
        int sneakRank = Special.getPerkRank(player, PerkType.SNEAK);
        if (sneakRank > 0) {
            double[] sneakVis = {0.85, 0.75, 0.65, 0.55, 0.45}; // 15%/25%/35%/45%/55% reduction
            event.modifyVisibility(sneakVis[sneakRank - 1]);
        }
    }

    // ── Gun Fu: track ranged kills for damage boost ──
    @SubscribeEvent
    public static void onGunFuKill(LivingDeathEvent event) {
        // Stamps the game time of the player's latest projectile kill for the Gun Fu check in
        // onLivingHurt.
        if (event.getSource() == null) return;
        if (!(event.getSource().getEntity() instanceof Player player)) return;
        if (event.getSource().is(DamageTypeTags.IS_PROJECTILE) && Special.getPerkRank(player, PerkType.GUN_FU) > 0) {
            player.getPersistentData().putLong("GunFuTime", player.level().getGameTime());
        }
    }

    // ── White Knight: 20-50% chance armor takes half durability damage when hit ──
    @SubscribeEvent
    public static void onWhiteKnightDamage(LivingIncomingDamageEvent event) {
        // Works like Armorer, but for any ArmorItem and it restores only half the wear. With a
        // saved value of 10 and 16 after the hit, 6 was lost, so the value becomes 10 + 6 / 2 =
        // 13. Integer division means a 1-point loss is restored completely.
        if (!(event.getEntity() instanceof Player player)) return;

        int whiteKnightRank = Special.getPerkRank(player, PerkType.WHITE_KNIGHT);
        if (whiteKnightRank <= 0) return;

        // Tier 1=20%, Tier 2=35%, Tier 3=50%
        float[] wkChance = {0.20f, 0.35f, 0.50f};

        Map<Integer, Integer> savedDamage = new HashMap<>();
        int idx = 0;
        for (ItemStack armorStack : player.getArmorSlots()) {
            if (!armorStack.isEmpty() && armorStack.getItem() instanceof ArmorItem) {
                if (player.level().random.nextFloat() < wkChance[whiteKnightRank - 1]) {
                    savedDamage.put(idx, armorStack.getDamageValue());
                }
            }
            idx++;
        }

        if (!savedDamage.isEmpty()) {
            ServerLevel level = (ServerLevel) player.level();
            MinecraftServer server = level.getServer();
            server.tell(new TickTask(server.getTickCount(), () -> {
                if (!player.isAlive() || player.isRemoved()) return;
                int slotIdx = 0;
                for (ItemStack slotStack : player.getArmorSlots()) {
                    if (savedDamage.containsKey(slotIdx)) {
                        // Restore: allow half the normal damage
                        int durabilityLost = slotStack.getDamageValue() - savedDamage.get(slotIdx);
                        // Leaves the piece alone if it lost nothing or was repaired in the
                        // meantime.
                        if (durabilityLost > 0) {
                            slotStack.setDamageValue(savedDamage.get(slotIdx) + durabilityLost / 2);
                        }
                    }
                    slotIdx++;
                }
            }));
        }
    }

    // ── Ammosmith: +25-75% of crafted ammo for ammo items ──
    @SubscribeEvent
    public static void onAmmosmith(PlayerEvent.ItemCraftedEvent event) {
        // The bonus is count × 0.25/0.50/0.75, truncated, with a minimum of 1. Crafting 10 rounds
        // at rank 2 adds 5; crafting 1 round at rank 1 still adds 1.
        Player player = event.getEntity();
        if (player.level().isClientSide) return;

        int ammosmithRank = Special.getPerkRank(player, PerkType.AMMOSMITH);
        if (ammosmithRank <= 0) return;

        ItemStack crafted = event.getCrafting();
        if (crafted.isEmpty()) return;

        // Check if crafted item is an ammo type
        if (crafted.getItem() instanceof com.gartevan.ntgl.common.foundation.item.AmmoItem) {
            float[] ammoMult = {0.25f, 0.50f, 0.75f};
            int bonus = Math.max(1, (int)(crafted.getCount() * ammoMult[ammosmithRank - 1]));
            crafted.grow(bonus);
        }
    }

    // ── Pain Train: run over enemies in power armor ──
    @SubscribeEvent
    public static void onPainTrainCollision(PlayerTickEvent.Pre event) {
        // Runs every server tick for sprinting players riding a PowerArmorFrame. The hit box is
        // the player's box grown by 0.5 and shifted one block along the look direction.
        if (event.getEntity().level().isClientSide) return;
        Player player = event.getEntity();
        if (!player.isSprinting()) return;
        if (!(player.getVehicle() instanceof com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame)) return;

        int painTrainRank = Special.getPerkRank(player, PerkType.PAIN_TRAIN);
        if (painTrainRank <= 0) return;

        float[] painTrainDmg = {2.0f, 4.0f, 6.0f};
        int[] painTrainDur = {40, 60, 80};
        var hitbox = player.getBoundingBox().inflate(0.5).move(player.getLookAngle().scale(1.0));
        for (var target : player.level().getEntitiesOfClass(net.minecraft.world.entity.LivingEntity.class, hitbox,
                e -> e != player && e.isAlive() && e.getPersistentData().getLong("PainTrainCD") <= player.level().getGameTime())) {
            // Each target stores its own PainTrainCD expiry. A target is therefore hit at most
            // once per 20 ticks, however many ticks the player keeps overlapping it.
            target.getPersistentData().putLong("PainTrainCD", player.level().getGameTime() + 20);
            // Deals 2/4/6 damage as a player attack, then adds Weakness II and Slowness II for
            // 40/60/80 ticks.
            target.hurt(player.damageSources().playerAttack(player), painTrainDmg[painTrainRank - 1]);
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, painTrainDur[painTrainRank - 1], 1));
            target.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, painTrainDur[painTrainRank - 1], 1));
            // Knockback away from player
            double dx = target.getX() - player.getX();
            double dz = target.getZ() - player.getZ();
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Skips the push when the target is almost directly above or below the player, to
            // avoid dividing by a near-zero distance. Horizontal push speed is 1.5 + 0.5 × rank
            // (2.5 at rank 2), with 0.5 upward.
            if (dist > 0.01) {
                double knockScale = 1.5 + painTrainRank * 0.5;
                target.setDeltaMovement(dx / dist * knockScale, 0.5, dz / dist * knockScale);
                target.hurtMarked = true;
            }
        }
    }

    // ── Escape Artist PERK tick — reset mob aggro when crouching ──
    public static final String WAS_CROUCHING = "WasCrouching";
    /**
     * Keys in the player's persistent data. WasCrouching holds the crouch state from the previous
     * tick.
     */
    public static final String ESCAPE_ARTIST_COOLDOWN = "EscapeArtistCooldown";
    @SubscribeEvent
    public static void onEscapeArtistCrouch(PlayerTickEvent.Pre event) {
        // Triggers only on the tick when crouching starts, found by comparing with the state
        // stored at the end of the previous tick. That state is stored every tick even without the
        // perk, so the comparison is already correct once the perk is gained.
        if (event.getEntity().level().isClientSide) return;
        Player player = event.getEntity();
        CompoundTag data = player.getPersistentData();
        boolean wasCrouching = data.getBoolean(WAS_CROUCHING);
        boolean isCrouching = player.isCrouching();

        int escapeArtistRank = Special.getPerkRank(player, PerkType.ESCAPE_ARTIST);
        if (isCrouching && !wasCrouching && escapeArtistRank > 0) {
            // Just started crouching — reset all nearby mob aggro on this player
            long lastUsed = data.getLong(ESCAPE_ARTIST_COOLDOWN);
            long currentTime = player.level().getGameTime();
            // A 100-tick (5 second) cooldown; a missing key reads as 0.
            if (currentTime >= lastUsed + 100) { // 5 seconds cooldown
                data.putLong(ESCAPE_ARTIST_COOLDOWN, currentTime);

                // 32 blocks at rank 1 and 48 at rank 2. Only mobs currently targeting this player
                // lose their target.
                double[] escapeRange = {32.0, 48.0};
                var scan = player.getBoundingBox().inflate(escapeRange[escapeArtistRank - 1]);
                for (var mob : player.level().getEntitiesOfClass(Mob.class, scan)) {
                    if (mob.getTarget() == player) {
                        mob.setTarget(null);
                    }
                }
            }
        }
        data.putBoolean(WAS_CROUCHING, isCrouching);
    }

    // ============================================================
    // Robotics Expert — Pacify robots by right-clicking (INT-based)
    // ============================================================
    @SubscribeEvent
    public static void onRoboticsExpert(PlayerInteractEvent.EntityInteract event) {
        // Mirrors onWastelandWhisperer for mobs in the robots tag, without the MONSTER check. It
        // shares the same cooldown map and pacified-mob slot, so hacking a robot releases a
        // whispered mob and the other way round.
        if (event.getHand() != net.minecraft.world.InteractionHand.MAIN_HAND) return;
        if (event.getLevel().isClientSide) return;
        Player player = event.getEntity();
        if (!(player instanceof ServerPlayer)) return;

        if (!player.isShiftKeyDown()) return;
        ItemStack held = player.getMainHandItem();
        if (!held.isEmpty()) return;

        var target = event.getTarget();
        if (!(target instanceof net.minecraft.world.entity.Mob mob)) return;
        if (player.distanceTo(mob) > 5.0) return;

        // Target must be a robot
        boolean isRobot = mob.getType().is(
            net.minecraft.tags.TagKey.create(Registries.ENTITY_TYPE, Resources.nukaResource("robots")));
        if (!isRobot) return;

        // Check Robotics Expert perk
        if (!hasPerk(player, PerkType.ROBOTICS_EXPERT)) return;
        int robotRank = Special.getPerkRank(player, PerkType.ROBOTICS_EXPERT);

        // Check cooldown
        UUID playerId = player.getUUID();
        // Same expiry-based cooldown as Wasteland Whisperer; remaining time is shown in whole
        // seconds.
        Long cooldownExpiry = WHISPERER_COOLDOWNS.get(playerId);
        long currentTime = player.level().getGameTime();
        if (cooldownExpiry != null && currentTime < cooldownExpiry) {
            int remaining = (int) ((cooldownExpiry - currentTime) / 20L);
            player.displayClientMessage(
                    Component.translatable("message.nukacraft.robotics_cooldown", remaining),
                    true);
            return;
        }

        // Set cooldown
        WHISPERER_COOLDOWNS.put(playerId, currentTime + WHISPERER_COOLDOWN_TICKS);

        // Formula: 30/45/60% + INT/100 * 0.6
        float[] baseChances = {0.30f, 0.45f, 0.60f};
        // Chance is 0.30/0.45/0.60 by rank, plus Intelligence / 100 × 0.60, capped at 0.90. Rank 1
        // with Intelligence 5 gives 0.30 + 0.03 = 0.33. Rank 3 reaches the cap at Intelligence 50.
        float baseChance = baseChances[robotRank - 1];
        float bonusChance = (Special.getSpecialStat(player, SpecialStat.INTELLIGENCE) / 100.0f) * 0.60f;
        float totalChance = Math.min(0.90f, baseChance + bonusChance);

        // Only Slowness II is added before the roll here; there is no Weakness as with Wasteland
        // Whisperer.
        mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1, false, true));

        // Roll for success
        if (player.getRandom().nextFloat() < totalChance) {
            // Success — hack the robot
            UUID previousMob = WHISPERED_MOBS.get(playerId);
            if (previousMob != null && player.level() instanceof ServerLevel sl) {
                var entity = sl.getEntity(previousMob);
                if (entity instanceof net.minecraft.world.entity.Mob prevMob) {
                    prevMob.getPersistentData().remove("WhisperedOwner");
                    prevMob.setTarget(null);
                }
            }

            mob.setTarget(null);
            mob.getPersistentData().putUUID("WhisperedOwner", playerId);
            WHISPERED_MOBS.put(playerId, mob.getUUID());
            applyWastelandWhispererAI(mob, playerId);

            // Visual — longer glow for robotics
            int[] glowDurations = {200, 400, 600};
            // A hacked robot glows for 200/400/600 ticks, depending on rank.
            mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, glowDurations[robotRank - 1], 0, false, true));

            player.displayClientMessage(
                    Component.translatable("message.nukacraft.robotics_hacked", mob.getName().getString())
                            .withStyle(ChatFormatting.GREEN),
                    false);
            event.setCanceled(true);
        } else {
            // Failure — anger the robot
            mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 0, false, true));
            mob.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 100, 0, false, true));
            player.displayClientMessage(
                    Component.translatable("message.nukacraft.robotics_failed", mob.getName().getString())
                            .withStyle(ChatFormatting.RED),
                    false);
        }
    }

    // ============================================================
    // Cola Nut (extend buffs) + Philanthropist (companion healing)
    // ============================================================
    @SubscribeEvent
    public static void onColaNutAndPhilanthropist(net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent.Finish event) {
        // Drinking a NukaColaItem multiplies the remaining duration of each beneficial active
        // effect by 2 or 3, so 600 ticks left at rank 2 becomes 1800. The new instances are
        // gathered into a list first so that addEffect is never called while the live effect
        // collection is being iterated. Saturation is then added for 100 ticks per rank.
        if (!(event.getEntity() instanceof Player player)) return;
        if (player.level().isClientSide) return;

        // ── Cola Nut — Nuka Cola extends current buff durations ──
        int colaNutRank = Special.getPerkRank(player, PerkType.COLA_NUT);
        if (colaNutRank > 0) {
            if (event.getItem().getItem() instanceof com.gartevan.nukacraft.common.foundation.items.consumables.NukaColaItem) {
                int[] colaMult = {2, 3}; // x2 or x3 duration
                int mult = colaMult[colaNutRank - 1];
                // Collect active effects first, then apply extended versions
                var toExtend = new java.util.ArrayList<MobEffectInstance>();
                for (var effect : player.getActiveEffects()) {
                    if (effect.getEffect().value().getCategory() == MobEffectCategory.BENEFICIAL) {
                        toExtend.add(new MobEffectInstance(
                                effect.getEffect(),
                                effect.getDuration() * mult,
                                effect.getAmplifier(),
                                effect.isAmbient(),
                                effect.isVisible(),
                                effect.showIcon()));
                    }
                }
                for (MobEffectInstance ext : toExtend) {
                    player.addEffect(ext);
                }
                // Cola Nut also grants Saturation
                player.addEffect(new MobEffectInstance(MobEffects.SATURATION, 100 * colaNutRank, 0));
            }
        }

        // ── Philanthropist — healing items also heal companions ──
        int philanthropistRank = Special.getPerkRank(player, PerkType.PHILANTHROPIST);
        // Heals each companion in ACTIVE_COMPANIONS_MAP by 6/10/16. Only companions found in the
        // player's current level are healed; the rest are skipped.
        if (philanthropistRank > 0) {
            // Only items in the philanthropist healing tag
            if (event.getItem().is(ItemTags.create(Resources.nukaResource("philanthropist_healing")))) {
                float[] philHeal = {6.0f, 10.0f, 16.0f};
                // Heal all active companions for this player
                var companions = ACTIVE_COMPANIONS_MAP.get(player.getUUID());
                if (companions != null && player.level() instanceof ServerLevel sl) {
                    for (UUID compUUID : companions) {
                        var entity = sl.getEntity(compUUID);
                        if (entity instanceof LivingEntity living) {
                            living.heal(philHeal[philanthropistRank - 1]);
                        }
                    }
                }
            }
        }
    }

    // ============================================================
    // Heave Ho — boost speed of thrown items
    // ============================================================
    @SubscribeEvent
    public static void onHeaveHo(net.neoforged.neoforge.event.entity.EntityJoinLevelEvent event) {
        // Runs when a thrown item projectile or a grenade joins a server level, and scales its
        // starting velocity by 1.2/1.4/1.6. It has an effect only if the projectile's owner is
        // already set to a player at that point.
        if (event.getLevel().isClientSide) return;
        if (!(event.getEntity() instanceof net.minecraft.world.entity.projectile.ThrowableItemProjectile)
            && !(event.getEntity() instanceof com.gartevan.ntgl.common.foundation.entity.throwable.ThrowableGrenadeEntity)) return;

        // The cast cannot fail, because the check above returned for every other type.
        net.minecraft.world.entity.projectile.Projectile shot =
            event.getEntity() instanceof net.minecraft.world.entity.projectile.ThrowableItemProjectile tip ? tip :
            (com.gartevan.ntgl.common.foundation.entity.throwable.ThrowableGrenadeEntity) event.getEntity();

        if (shot.getOwner() instanceof Player player) {
            int heaveHoRank = Special.getPerkRank(player, PerkType.HEAVE_HO);
            if (heaveHoRank <= 0) return;

            double[] heaveScale = {1.2, 1.4, 1.6};
            var motion = shot.getDeltaMovement();
            shot.setDeltaMovement(motion.scale(heaveScale[heaveHoRank - 1]));
        }
    }

    // ── Active companions per owner ──
    public static final Map<UUID, Set<UUID>> ACTIVE_COMPANIONS_MAP = new ConcurrentHashMap<>();

    // ============================================================
    // Pharma Farma — chance to find Stimpaks when opening containers
    // ============================================================
    @SubscribeEvent
    public static void onPharmaFarma(net.neoforged.neoforge.event.entity.player.PlayerContainerEvent.Open event) {
        // Rolls 3/5/8% each time the player opens a container. On success it puts one Stimpak into
        // the first empty slot of the opened menu, in slot order, that accepts one. If no slot
        // accepts it, nothing is added.
        Player player = event.getEntity();
        if (player.level().isClientSide) return;
        int pharmaRank = Special.getPerkRank(player, PerkType.PHARMA_FARMA);
        if (pharmaRank <= 0) return;
        float[] pharmaChance = {0.03f, 0.05f, 0.08f}; // 3-8%
        if (player.level().random.nextFloat() < pharmaChance[pharmaRank - 1]) {
            // Try to add a Stimpak to an empty slot in the container
            var container = event.getContainer();
            for (int i = 0; i < container.slots.size(); i++) {
                var slot = container.slots.get(i);
                if (slot.getItem().isEmpty() && slot.mayPlace(new ItemStack(com.gartevan.nukacraft.common.registry.items.ModFood.STIMPAK.get()))) {
                    slot.set(new ItemStack(com.gartevan.nukacraft.common.registry.items.ModFood.STIMPAK.get(), 1));
                    break;
                }
            }
        }
    }
}
