// Stand-in for net.minecraft.network.RegistryFriendlyByteBuf (skeleton: members are added as the build needs them).
package net.minecraft.network;

public class RegistryFriendlyByteBuf {
}
