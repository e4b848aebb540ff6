// Stand-in for net.minecraft.network.protocol.Packet: a vanilla packet for the listener type T.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
