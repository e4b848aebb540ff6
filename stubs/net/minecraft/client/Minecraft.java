// Stand-in for Minecraft's client: the single-player session with its integrated server, level and player.
package net.minecraft.client;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;
    public ClientLevel level;
    private MinecraftServer singleplayerServer;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public MinecraftServer getSingleplayerServer() {
        return singleplayerServer;
    }

    /** Opens a single-player world: an integrated server with the player logged in, and its client copy. */
    public void openWorld(String playerName) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(playerName.getBytes()), playerName);
        singleplayerServer = new MinecraftServer();
        level = new ClientLevel();
        player = new LocalPlayer(level, profile);
        level.addFreshEntity(player);
        singleplayerServer.login(profile);
    }

    /** One tick of the session: the server's tick, then the client level's. */
    public void tick() {
        singleplayerServer.tickServer();
        level.tick();
    }
}
