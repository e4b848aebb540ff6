package com.gartevan.nukacraft.common.foundation.variants;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Looks a Radscorpion can spawn with. The id is what the entity syncs and saves; the texture is the
 * name its variant model reads.
 */
public enum RadscorpionVariant {
    RADSCORPION(0, "radscorpion"),
    ALBINO(1, "albino_radscorpion");

    /**
     * Array index equals id only while the ids run 0, 1, 2 with no gaps, so a new variant needs
     * the next free id.
     */
    private static final RadscorpionVariant[] BY_ID = Arrays.stream(values())
            .sorted(Comparator.comparingInt(RadscorpionVariant::getId))
            .toArray(RadscorpionVariant[]::new);

    private final int id;
    private final String texture;

    RadscorpionVariant(int id, String texture) {
        this.id = id;
        this.texture = texture;
    }

    public int getId() {
        return id;
    }

    public String getTexture() {
        return texture;
    }

    /**
     * Unknown ids wrap around, so a bad saved value still gives a valid variant.
     */
    public static RadscorpionVariant byId(int id) {
        // floorMod keeps negatives in range: with two variants, id 3 gives ALBINO and -2 gives
        // RADSCORPION.
        return BY_ID[Math.floorMod(id, BY_ID.length)];
    }
}
