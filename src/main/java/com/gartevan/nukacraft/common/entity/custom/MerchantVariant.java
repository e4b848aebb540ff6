/*
 * Lists the merchant variants and picks one at random with fixed odds.
 */
package com.gartevan.nukacraft.common.entity.custom;

import net.minecraft.util.RandomSource;

public enum MerchantVariant {
    HUMAN,
    PROTECTRON,
    ASSAULTRON,
    SECURITRON,
    DEATHCLAW_TAMER,
    BRAHMIN_TRADER,
    POWER_ARMOR_USER,
    LEGENDARY_BRAHMIN;

    /**
     * Cumulative thresholds on a roll in [0, 1) give HUMAN 55%, PROTECTRON 13%, ASSAULTRON 12%,
     * SECURITRON 8%, POWER_ARMOR_USER 5%, DEATHCLAW_TAMER 4%, BRAHMIN_TRADER 2% and
     * LEGENDARY_BRAHMIN 1%; a roll of 0.90 gives POWER_ARMOR_USER.
     */
    public static MerchantVariant rollVariant(RandomSource random) {
        float roll = random.nextFloat();
        if (roll < 0.55f) return HUMAN;
        if (roll < 0.68f) return PROTECTRON;
        if (roll < 0.80f) return ASSAULTRON;
        if (roll < 0.88f) return SECURITRON;
        if (roll < 0.93f) return POWER_ARMOR_USER;
        if (roll < 0.97f) return DEATHCLAW_TAMER;
        if (roll < 0.99f) return BRAHMIN_TRADER;
        return LEGENDARY_BRAHMIN;
    }

    public boolean isHumanoid() {
        return this == HUMAN || this == DEATHCLAW_TAMER || this == POWER_ARMOR_USER;
    }

    /**
     * Out-of-range ordinals, such as -1 or 8, fall back to HUMAN.
     */
    public static MerchantVariant fromOrdinal(int ordinal) {
        MerchantVariant[] values = MerchantVariant.values();
        if (ordinal >= 0 && ordinal < values.length) {
            return values[ordinal];
        }
        return HUMAN;
    }
}
