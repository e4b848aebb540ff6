// Stand-in for Minecraft's SoundManager: nothing is played; each sound is recorded and stays active until stopped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();
    private final List<SoundInstance> active = new ArrayList<>();

    public void play(SoundInstance sound) {
        played.add(sound);
        active.add(sound);
    }

    public void stop(SoundInstance sound) {
        active.remove(sound);
    }

    public void stop() {
        active.clear();
    }

    public boolean isActive(SoundInstance sound) {
        return active.contains(sound);
    }

    /** Every sound played so far, oldest first (the stand-in's record). */
    public List<SoundInstance> getPlayedSounds() {
        return Collections.unmodifiableList(played);
    }

    /** The sounds now playing (the stand-in's record). */
    public List<SoundInstance> getActiveSounds() {
        return Collections.unmodifiableList(active);
    }
}
