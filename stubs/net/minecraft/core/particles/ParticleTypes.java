// Stand-in for net.minecraft.core.particles.ParticleTypes (skeleton: members are added as the build needs them).
package net.minecraft.core.particles;

public class ParticleTypes {
}
