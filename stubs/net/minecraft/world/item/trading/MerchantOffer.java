// Stand-in for net.minecraft.world.item.trading.MerchantOffer (skeleton: members are added as the build needs them).
package net.minecraft.world.item.trading;

public class MerchantOffer {
}
