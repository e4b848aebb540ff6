// Stand-in for Minecraft's MerchantOffer: a villager trade (the mod only names the type).
package net.minecraft.world.item.trading;

public class MerchantOffer {
}
