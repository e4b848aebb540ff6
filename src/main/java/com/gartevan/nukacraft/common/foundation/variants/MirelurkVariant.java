package com.gartevan.nukacraft.common.foundation.variants;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Looks a Mirelurk can spawn with. The id is what the entity syncs and saves; the texture is the
 * name its variant model reads.
 */
public enum MirelurkVariant {
    MIRELURK(0, "mirelurk"),
    HUNTER(1, "mirelurk_hunter");

    /**
     * Array index equals id only while the ids run 0, 1, 2 with no gaps, so a new variant needs
     * the next free id.
     */
    private static final MirelurkVariant[] BY_ID = Arrays.stream(values())
            .sorted(Comparator.comparingInt(MirelurkVariant::getId))
            .toArray(MirelurkVariant[]::new);

    private final int id;
    private final String texture;

    MirelurkVariant(int id, String texture) {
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
    public static MirelurkVariant byId(int id) {
        // floorMod keeps negatives in range: with two variants, id 2 gives MIRELURK and -1 gives
        // HUNTER.
        return BY_ID[Math.floorMod(id, BY_ID.length)];
    }
}
