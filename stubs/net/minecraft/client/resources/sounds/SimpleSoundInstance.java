// Stand-in for net.minecraft.client.resources.sounds.SimpleSoundInstance (skeleton: members are added as the build needs them).
package net.minecraft.client.resources.sounds;

public class SimpleSoundInstance {
}
