// Stand-in for net.minecraft.network.protocol.game.ServerboundClientCommandPacket (skeleton: members are added as the build needs them).
package net.minecraft.network.protocol.game;

public class ServerboundClientCommandPacket {
}
