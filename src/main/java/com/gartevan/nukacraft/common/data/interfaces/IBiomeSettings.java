/*
 * Lets an implementing type store and return a BiomeSettings value.
 */
package com.gartevan.nukacraft.common.data.interfaces;

import com.gartevan.nukacraft.common.foundation.generation.BiomeSettings;

public interface IBiomeSettings {
    void setSettings(BiomeSettings settings);

    BiomeSettings getSettings();
}
