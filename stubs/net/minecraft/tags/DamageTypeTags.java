// Stand-in for Minecraft's DamageTypeTags: the game's damage type tags.
package net.minecraft.tags;

public class DamageTypeTags {
    public static final TagKey<net.minecraft.world.damagesource.DamageType> IS_FIRE = TagKey.create(net.minecraft.core.registries.Registries.DAMAGE_TYPE, net.minecraft.resources.ResourceLocation.withDefaultNamespace("is_fire"));
}
