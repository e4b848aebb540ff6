package com.gartevan.nukacraft.common.entity.custom;

/**
 * Orders a companion can be given. The ordinal is what gets saved, synced and sent by the
 * companion screen, so the order of the constants must not change.
 */
public enum CompanionCommand {
    FOLLOW,
    STAY,
    GUARD,
    /**
     * New commands go after GO_HOME so that saved and sent ordinals keep their meaning.
     */
    GO_HOME;

    /**
     * Decodes a saved or received ordinal; anything out of range falls back to FOLLOW.
     */
    public static CompanionCommand fromOrdinal(int ordinal) {
        CompanionCommand[] values = values();
        if (ordinal >= 0 && ordinal < values.length) {
            return values[ordinal];
        }
        return FOLLOW;
    }
}
