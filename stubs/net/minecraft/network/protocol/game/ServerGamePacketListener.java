// Stand-in for net.minecraft.network.protocol.game.ServerGamePacketListener: the server side of the play connection.
package net.minecraft.network.protocol.game;

public interface ServerGamePacketListener {
}
