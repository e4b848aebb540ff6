package com.gartevan.nukacraft.common.capabilities.special;

/**
 * The seven S.P.E.C.I.A.L. stats, in display and packet order.
 */
public enum SpecialStat {
    STRENGTH,
    PERCEPTION,
    ENDURANCE,
    CHARISMA,
    INTELLIGENCE,
    AGILITY,
    LUCK;

    /** The stat's index; the Pip-Boy stores it and reads it back through values(). */
    public int getId() {
        // Follows declaration order, so reordering the constants changes stored ids.
        return ordinal();
    }
}
