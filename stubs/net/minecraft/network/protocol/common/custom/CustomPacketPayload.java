// Stand-in for net.minecraft.network.protocol.common.custom.CustomPacketPayload (skeleton: members are added as the build needs them).
package net.minecraft.network.protocol.common.custom;

public interface CustomPacketPayload {
}
