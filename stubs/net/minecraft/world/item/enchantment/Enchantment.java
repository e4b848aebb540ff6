// Stand-in for Minecraft's Enchantment (the mod only names the type).
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
