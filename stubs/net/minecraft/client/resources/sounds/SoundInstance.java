// Stand-in for Minecraft's SoundInstance: a sound to play, with its id, category, volume, pitch and place.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    ResourceLocation getLocation();

    SoundSource getSource();

    float getVolume();

    float getPitch();

    double getX();

    double getY();

    double getZ();

    boolean isLooping();

    boolean isRelative();

    Attenuation getAttenuation();

    enum Attenuation {
        NONE,
        LINEAR
    }
}
