// Stand-in for net.minecraft.stats.Stats: the statistic types and the custom statistic ids.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

/**
 * Registers neither the custom ids nor the type, unlike the game, which puts them in its
 * registries.
 */
public class Stats {
    public static final StatType<ResourceLocation> CUSTOM = new StatType<>();
    public static final ResourceLocation PLAY_TIME = ResourceLocation.withDefaultNamespace("play_time");
    public static final ResourceLocation SLEEP_IN_BED = ResourceLocation.withDefaultNamespace("sleep_in_bed");
    public static final ResourceLocation JUMP = ResourceLocation.withDefaultNamespace("jump");
    public static final ResourceLocation MOB_KILLS = ResourceLocation.withDefaultNamespace("mob_kills");
    public static final ResourceLocation PLAYER_KILLS = ResourceLocation.withDefaultNamespace("player_kills");
    public static final ResourceLocation DEATHS = ResourceLocation.withDefaultNamespace("deaths");
    public static final ResourceLocation DAMAGE_DEALT = ResourceLocation.withDefaultNamespace("damage_dealt");
    public static final ResourceLocation DAMAGE_TAKEN = ResourceLocation.withDefaultNamespace("damage_taken");
    public static final ResourceLocation WALK_ONE_CM = ResourceLocation.withDefaultNamespace("walk_one_cm");
    public static final ResourceLocation SPRINT_ONE_CM = ResourceLocation.withDefaultNamespace("sprint_one_cm");
    public static final ResourceLocation SWIM_ONE_CM = ResourceLocation.withDefaultNamespace("swim_one_cm");
    public static final ResourceLocation FLY_ONE_CM = ResourceLocation.withDefaultNamespace("fly_one_cm");
}
