// Stand-in for Minecraft's PlayerList: the players logged into the server.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }

    /**
     * Respawns a player: the old entity leaves the list and the level; a new one at the world's spawn
     * takes what it keeps from it (restoreFrom, which posts Clone) and its id, joins the level and
     * the list; the client's player follows (the respawn packet); then PlayerRespawnEvent is posted.
     */
    public ServerPlayer respawn(ServerPlayer player, boolean keepInventory, Entity.RemovalReason reason) {
        players.remove(player);
        ServerLevel level = player.serverLevel();
        level.removePlayerImmediately(player, reason);
        // The kept respawn position is not used to place the new entity, unlike the game.
        ServerPlayer respawned = new ServerPlayer(player.server, level, player.getGameProfile());
        respawned.restoreFrom(player, keepInventory);
        respawned.setId(player.getId());
        level.addFreshEntity(respawned);
        players.add(respawned);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null && minecraft.player.getUUID().equals(respawned.getUUID())) {
            minecraft.player.connection.handleRespawn();
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(respawned, keepInventory));
        return respawned;
    }
}
