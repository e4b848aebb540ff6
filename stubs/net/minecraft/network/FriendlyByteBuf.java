// Stand-in for net.minecraft.network.FriendlyByteBuf (skeleton: members are added as the build needs them).
package net.minecraft.network;

public class FriendlyByteBuf {
}
