package com.gartevan.nukacraft.common.foundation.entities.mobs;

/**
 * A mob that comes in several looks; the variant names the texture its model uses.
 */
public interface IVariantEntity {
    /**
     * The interface only supplies a name; each mob decides how to store it.
     */
    String getVariant();
}
