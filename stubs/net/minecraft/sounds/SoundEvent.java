// Stand-in for net.minecraft.sounds.SoundEvent (skeleton: members are added as the build needs them).
package net.minecraft.sounds;

public class SoundEvent {
}
