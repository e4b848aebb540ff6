// Stand-in for net.minecraft.world.effect.MobEffectCategory (skeleton: members are added as the build needs them).
package net.minecraft.world.effect;

public enum MobEffectCategory {
}
