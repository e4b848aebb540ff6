// Stand-in for Minecraft's Enchantments: keys of the game's enchantments.
package net.minecraft.world.item.enchantment;

public class Enchantments {
    public static final net.minecraft.resources.ResourceKey<Enchantment> FORTUNE = net.minecraft.resources.ResourceKey.create(net.minecraft.core.registries.Registries.ENCHANTMENT, net.minecraft.resources.ResourceLocation.withDefaultNamespace("fortune"));
}
