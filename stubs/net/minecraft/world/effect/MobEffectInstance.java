// Stand-in for net.minecraft.world.effect.MobEffectInstance (skeleton: members are added as the build needs them).
package net.minecraft.world.effect;

public class MobEffectInstance {
}
