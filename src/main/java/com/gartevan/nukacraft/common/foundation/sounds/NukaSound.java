package com.gartevan.nukacraft.common.foundation.sounds;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

/**
 * A sound played once at a fixed position, fading with distance and inaudible beyond the given
 * distance in blocks.
 */
public class NukaSound extends AbstractSoundInstance {
    private final int distance;

    /**
     * Pitch is an int, so only whole pitches can be given; 1 plays at normal pitch.
     */
    public NukaSound(ResourceLocation location, SoundSource source, Vec3 position, float volume, int pitch, int distance) {
        super(location, source, RandomSource.create());
        this.x = position.x;
        this.y = position.y;
        this.z = position.z;
        this.volume = volume;
        this.pitch = pitch;
        this.distance = distance;
        // LINEAR attenuation makes the volume fall off in a straight line with distance.
        this.attenuation = SoundInstance.Attenuation.LINEAR;
    }

    /**
     * How far, in blocks, the sound carries.
     */
    public int getDistance() {
        return distance;
    }
}
