// Stand-in for net.minecraft.client.multiplayer.ClientPacketListener: the client's play connection to the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ClientAdvancements advancements = new ClientAdvancements();

    public ClientAdvancements getAdvancements() {
        return advancements;
    }

    /** Sends a vanilla packet; the server answers a statistics request by sending the player's statistics back. */
    public void send(Packet<?> packet) {
        Minecraft minecraft = Minecraft.getInstance();
        if (packet instanceof ServerboundClientCommandPacket command
                && command.getAction() == ServerboundClientCommandPacket.Action.REQUEST_STATS) {
            ServerPlayer serverPlayer = minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
            if (serverPlayer != null) {
                minecraft.player.getStats().copyFrom(serverPlayer.getStats());
            }
        }
    }
}
