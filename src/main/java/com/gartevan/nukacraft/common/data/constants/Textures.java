package com.gartevan.nukacraft.common.data.constants;

import net.minecraft.resources.ResourceLocation;

/**
 * Texture locations shared by several screens.
 */
public class Textures {
    /** The power armour frame screen: background and, at u=88 v=166, its pick-up icon. */
    public static final ResourceLocation POWER_ARMOR_GUI = ResourceLocation.fromNamespaceAndPath("nukacraft", "textures/gui/power_armor.png");
}
