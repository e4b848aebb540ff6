// Stand-in for net.minecraft.sounds.SoundSource (skeleton: members are added as the build needs them).
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    PLAYERS;
}
