// Stand-in for Minecraft's LocalPlayer: the player this client controls.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, GameProfile profile) {
        this(level, profile, new net.minecraft.client.multiplayer.ClientPacketListener(), new net.minecraft.stats.StatsCounter());
    }

    /** A player on an open connection (a respawned one keeps the connection and the statistics). */
    public LocalPlayer(ClientLevel level, GameProfile profile, net.minecraft.client.multiplayer.ClientPacketListener connection, net.minecraft.stats.StatsCounter stats) {
        super(level, profile);
        this.connection = connection;
        this.stats = stats;
    }

    /** Closes the open container: the server's menu closes (the close-container packet), then the menu and screen here. */
    @Override
    public void closeContainer() {
        net.minecraft.server.MinecraftServer server = net.minecraft.client.Minecraft.getInstance().getSingleplayerServer();
        net.minecraft.server.level.ServerPlayer serverPlayer = server == null ? null : server.getPlayerList().getPlayer(getUUID());
        if (serverPlayer != null) {
            serverPlayer.doCloseContainer();
        }
        clientSideCloseContainer();
    }

    /** Closes the client's menu and screen only (what the server's close-container packet does here). */
    public void clientSideCloseContainer() {
        // Null here; Minecraft's returns containerMenu to the player's inventory menu.
        containerMenu = null;
        net.minecraft.client.Minecraft.getInstance().setScreen(null);
    }

    /** The connection to the integrated server (advancements sent to this client, vanilla requests). */
    public final net.minecraft.client.multiplayer.ClientPacketListener connection;
    private final net.minecraft.stats.StatsCounter stats;

    /** The statistics the server last sent to this client. */
    public net.minecraft.stats.StatsCounter getStats() {
        return stats;
    }
}
