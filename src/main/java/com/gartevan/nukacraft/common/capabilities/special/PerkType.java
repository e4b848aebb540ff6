/*
 * Defines every perk with its primary S.P.E.C.I.A.L. stat and the stat value needed for rank 1.
 * Each perk also carries its number of ranks and an optional second stat with its own threshold.
 * getRequiredLevelForRank and getSecondaryLevelForRank derive per-rank thresholds from these base
 * values, and PerkData uses maxRank to clamp stored ranks. Display text comes from translation
 * keys built from the lower-cased constant name, so renaming a constant changes both its keys and
 * its saved-data key.
 */
package com.gartevan.nukacraft.common.capabilities.special;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * PerkType enum
 * - Перечисление всех перков.
 *
 * Каждый перк имеет основной стат + уровень, и опционально дополнительный стат + уровень.
 * Ранги 2-5 дают +5 к уровню за ранг (для дополнительного стата — +2).
 */
public enum PerkType {

    // ============== STRENGTH ==============
    IRON_FIST        (SpecialStat.STRENGTH,    1,  5),
    BIG_LEAGUES      (SpecialStat.STRENGTH,    2,  5),
    BLOCKER          (SpecialStat.STRENGTH,    3,  3),
    /**
     * A perk with a secondary stat has two thresholds. Rank 1 needs Strength 4 and Endurance 3.
     * Rank 5 needs Strength 4+5*4=24 and Endurance 3+2*4=11.
     */
    HEAVY_GUNNER     (SpecialStat.STRENGTH,    4,  5, SpecialStat.ENDURANCE,    3),
    /**
     * Perks may share a stat and level; nothing here requires thresholds to be unique.
     */
    BLACKSMITH       (SpecialStat.STRENGTH,    4,  2),
    ARMORER          (SpecialStat.STRENGTH,    5,  4, SpecialStat.INTELLIGENCE, 3),
    BASHER           (SpecialStat.STRENGTH,    6,  4),
    ROOTED           (SpecialStat.STRENGTH,    7,  3, SpecialStat.ENDURANCE,    5),
    /**
     * Rank 3 needs Strength 10+5*2=20 and Endurance 6+2*2=10.
     */
    PAIN_TRAIN       (SpecialStat.STRENGTH,   10,  3, SpecialStat.ENDURANCE,    6),
    HEAVE_HO         (SpecialStat.STRENGTH,    8,  3),

    // ============== PERCEPTION ==============
    REFRACTOR        (SpecialStat.PERCEPTION,  1,  5),
    PICKPOCKET       (SpecialStat.PERCEPTION,  2,  4),
    CONCENTRATED_FIRE(SpecialStat.PERCEPTION,  3,  3),
    DEMOLITION_EXPERT(SpecialStat.PERCEPTION,  5,  4, SpecialStat.INTELLIGENCE, 4),
    NIGHT_PERSON     (SpecialStat.PERCEPTION,  6,  3),
    /**
     * With maxRank 1, PerkData never stores a rank above 1 for this perk, so only the rank-1
     * threshold of 7 applies to stored ranks.
     */
    LIGHT_STEP       (SpecialStat.PERCEPTION,  7,  1),
    SNIPER           (SpecialStat.PERCEPTION,  8,  3, SpecialStat.AGILITY,        4),

    // ============== ENDURANCE ==============
    TOUGHNESS        (SpecialStat.ENDURANCE,   1,  5),
    LEAD_BELLY       (SpecialStat.ENDURANCE,   2,  3),
    LIFEGIVER        (SpecialStat.ENDURANCE,   3,  3),
    CHEM_RESISTANT   (SpecialStat.ENDURANCE,   4,  2, SpecialStat.INTELLIGENCE, 3),
    AQUABOY          (SpecialStat.ENDURANCE,   5,  1),
    FIREPROOF        (SpecialStat.ENDURANCE,   6,  3),
    RAD_RESISTANCE   (SpecialStat.ENDURANCE,   7,  4),
    IRONCLAD         (SpecialStat.ENDURANCE,   8,  5, SpecialStat.STRENGTH,       4),
    GHOULISH         (SpecialStat.ENDURANCE,   9,  3),
    SOLAR_POWERED    (SpecialStat.ENDURANCE,  10,  3),
    RADICOOL         (SpecialStat.ENDURANCE,  11,  3, SpecialStat.STRENGTH,       5),
    COLA_NUT         (SpecialStat.ENDURANCE,  12,  2),
    RAD_SPONGE       (SpecialStat.ENDURANCE,  13,  3),

    // ============== CHARISMA ==============
    CAP_COLLECTOR            (SpecialStat.CHARISMA,     1,  3),
    LONE_WANDERER            (SpecialStat.CHARISMA,     3,  4),
    ATTACK_DOG               (SpecialStat.CHARISMA,     4,  3),
    TENDERIZER               (SpecialStat.CHARISMA,     5,  3),
    PHILANTHROPIST           (SpecialStat.CHARISMA,     6,  3),
    NEGOTIATOR               (SpecialStat.CHARISMA,     7,  3),
    INSPIRATIONAL            (SpecialStat.CHARISMA,     8,  3),
    WASTELAND_WHISPERER      (SpecialStat.CHARISMA,     9,  3, SpecialStat.PERCEPTION,    5),
    MAGNETIC_PERSONALITY     (SpecialStat.CHARISMA,    10,  3),

    // ============== INTELLIGENCE ==============
    SWIFT_LEARNER    (SpecialStat.INTELLIGENCE, 1,  3),
    MEDIC            (SpecialStat.INTELLIGENCE, 2,  4, SpecialStat.ENDURANCE,   3),
    GUN_NUT          (SpecialStat.INTELLIGENCE, 3,  2),
    EDUCATED         (SpecialStat.INTELLIGENCE, 4,  2),
    SCRAPPER         (SpecialStat.INTELLIGENCE, 5,  3),
    SCIENCE          (SpecialStat.INTELLIGENCE, 6,  4),
    CHEMIST          (SpecialStat.INTELLIGENCE, 7,  4, SpecialStat.ENDURANCE,   4),
    WRECKING_BALL    (SpecialStat.INTELLIGENCE, 8,  3, SpecialStat.STRENGTH,    4),
    ROBOTICS_EXPERT  (SpecialStat.INTELLIGENCE, 9,  3, SpecialStat.PERCEPTION,  4),
    NUCLEAR_PHYSICIST(SpecialStat.INTELLIGENCE, 10, 3, SpecialStat.ENDURANCE,   5),
    NERD_RAGE        (SpecialStat.INTELLIGENCE, 11, 3, SpecialStat.ENDURANCE,   6),

    // ============== AGILITY ==============
    GUNSLINGER       (SpecialStat.AGILITY,      1,  5),
    COMMANDO         (SpecialStat.AGILITY,      2,  5),
    SNEAK            (SpecialStat.AGILITY,      3,  5, SpecialStat.PERCEPTION,     3),
    GOAT_LEGS        (SpecialStat.AGILITY,      4,  2),
    ACTION_BOY       (SpecialStat.AGILITY,      5,  1),
    MOVING_TARGET    (SpecialStat.AGILITY,      6,  3),
    NINJA            (SpecialStat.AGILITY,      7,  3, SpecialStat.PERCEPTION,     4),
    MARATHONER       (SpecialStat.AGILITY,      8,  3),
    EVASIVE          (SpecialStat.AGILITY,      9,  3),
    /**
     * Rank 5 needs Agility 10+5*4=30 and Endurance 5+2*4=13.
     */
    ADRENALINE       (SpecialStat.AGILITY,     10,  5, SpecialStat.ENDURANCE,      5),
    GUN_FU           (SpecialStat.AGILITY,     11,  3, SpecialStat.PERCEPTION,     5),
    ESCAPE_ARTIST    (SpecialStat.AGILITY,     12,  2),
    WHITE_KNIGHT     (SpecialStat.AGILITY,     13,  3),
    AMMOSMITH        (SpecialStat.AGILITY,     14,  3, SpecialStat.INTELLIGENCE,  4),

    // ============== LUCK ==============
    FORTUNE_FINDER      (SpecialStat.LUCK,      1, 4),
    SCROUNGER           (SpecialStat.LUCK,      2, 3),
    BLOODY_MESS         (SpecialStat.LUCK,      3, 4),
    MYSTERIOUS_STRANGER (SpecialStat.LUCK,      4, 3),
    IDIOT_SAVANT        (SpecialStat.LUCK,      5, 3),
    BETTER_CRITICALS    (SpecialStat.LUCK,      6, 3),
    FINESSE             (SpecialStat.LUCK,      7, 3),
    SERENDIPITY         (SpecialStat.LUCK,      8, 3),
    GRIM_REAPERS_SPRINT (SpecialStat.LUCK,      9, 3),
    /**
     * Two ranks only: rank 2 needs Luck 10+5=15 and Intelligence 5+2=7.
     */
    JURY_RIGGING        (SpecialStat.LUCK,     10, 2, SpecialStat.INTELLIGENCE,   5),
    RICOCHET            (SpecialStat.LUCK,     11, 3),
    PHARMA_FARMA        (SpecialStat.LUCK,     12, 3);

    /** Основной стат S.P.E.C.I.A.L. для перка */
    public final SpecialStat stat;
    /** Минимальный уровень для первого ранга */
    public final int requiredLevel;
    /** Максимальное количество рангов */
    public final int maxRank;
    /** Дополнительный стат (null если не требуется) */
    public final SpecialStat secondaryStat;
    /** Минимальный уровень дополнительного стата */
    public final int secondaryLevel;

    /**
     * Leaves secondaryStat null and secondaryLevel 0; hasSecondaryStat and
     * getSecondaryLevelForRank test that null.
     */
    PerkType(SpecialStat stat, int level, int maxRank) {
        this.stat = stat;
        this.requiredLevel = level;
        this.maxRank = maxRank;
        this.secondaryStat = null;
        this.secondaryLevel = 0;
    }

    /**
     * Every constant built with this constructor passes a non-null secondary stat.
     */
    PerkType(SpecialStat stat, int level, int maxRank,
             SpecialStat secondaryStat, int secondaryLevel) {
        this.stat = stat;
        this.requiredLevel = level;
        this.maxRank = maxRank;
        this.secondaryStat = secondaryStat;
        this.secondaryLevel = secondaryLevel;
    }

    public Component getNameComponent() {
        // IRON_FIST gives "perk.nukacraft.iron_fist.name"; Locale.ROOT keeps the lower-casing the
        // same whatever the user's default locale is.
        return Component.translatable("perk.nukacraft." + this.name().toLowerCase(Locale.ROOT) + ".name");
    }

    public Component getDescriptionComponent() {
        // Same key stem as the name, ending in ".desc" instead of ".name".
        return Component.translatable("perk.nukacraft." + this.name().toLowerCase(Locale.ROOT) + ".desc");
    }

    /**
     * Возвращает минимальный уровень стата для данного ранга.
     * Ранг 1: requiredLevel, ранг 2+: requiredLevel + 5 * (rank - 1)
     */
    public int getRequiredLevelForRank(int rank) {
        // Ranks of 0 or below also return the rank-1 threshold rather than failing.
        if (rank <= 1) return this.requiredLevel;
        // Each rank past the first adds 5: IRON_FIST needs 1, 6, 11, 16, 21 for ranks 1 to 5.
        // Nothing caps rank at maxRank here, so rank 7 would give 31.
        return this.requiredLevel + 5 * (rank - 1);
    }

    /**
     * Возвращает минимальный уровень доп. стата для данного ранга.
     */
    public int getSecondaryLevelForRank(int rank) {
        // Single-stat perks return 0 for every rank.
        if (this.secondaryStat == null) return 0;
        if (rank <= 1) return this.secondaryLevel;
        // Each rank past the first adds 2: SNIPER's Agility threshold is 4, 6, 8 for ranks 1 to 3.
        return this.secondaryLevel + 2 * (rank - 1);
    }

    /** Есть ли дополнительный стат */
    public boolean hasSecondaryStat() {
        return this.secondaryStat != null;
    }
}
