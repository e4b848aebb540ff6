// Stand-in for net.minecraft.client.multiplayer.ClientPacketListener: the client's play connection to the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class ClientPacketListener {
    private final ClientAdvancements advancements = new ClientAdvancements();

    public ClientAdvancements getAdvancements() {
        return advancements;
    }

    /**
     * Sends a vanilla packet; the server answers a statistics request by sending the player's
     * statistics back, and respawns its dead player on a respawn request.
     */
    public void send(Packet<?> packet) {
        Minecraft minecraft = Minecraft.getInstance();
        // Every other packet is dropped here; Minecraft's sends any packet to the server.
        if (!(packet instanceof ServerboundClientCommandPacket command)) {
            return;
        }
        ServerPlayer serverPlayer = minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
        if (serverPlayer == null) {
            return;
        }
        if (command.getAction() == ServerboundClientCommandPacket.Action.REQUEST_STATS) {
            minecraft.player.getStats().copyFrom(serverPlayer.getStats());
        } else if (command.getAction() == ServerboundClientCommandPacket.Action.PERFORM_RESPAWN && serverPlayer.getHealth() <= 0.0F) {
            minecraft.getSingleplayerServer().getPlayerList().respawn(serverPlayer, false, Entity.RemovalReason.KILLED);
        }
    }

    /**
     * The server's respawn packet: a new client player on this connection, with the old one's id and
     * statistics, takes its place in the level where the server's new player stands.
     */
    public void handleRespawn() {
        // Takes no respawn packet, unlike Minecraft's handler.
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer old = minecraft.player;
        LocalPlayer player = new LocalPlayer(minecraft.level, old.getGameProfile(), this, old.getStats());
        player.setId(old.getId());
        ServerPlayer serverPlayer = minecraft.getSingleplayerServer().getPlayerList().getPlayer(old.getUUID());
        player.moveTo(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), serverPlayer.getYRot(), serverPlayer.getXRot());
        old.remove(Entity.RemovalReason.DISCARDED);
        minecraft.player = player;
        minecraft.level.addFreshEntity(player);
    }
}
