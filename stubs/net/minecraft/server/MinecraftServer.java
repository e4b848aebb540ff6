// Stand-in for Minecraft's (integrated) server: one overworld, its players, and the tick loop.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private int tickCount;
    private final java.util.Queue<TickTask> pendingTasks = new java.util.ArrayDeque<>();

    public MinecraftServer() {
        reloadData();
    }

    /** Loads the data packs (the class path's data/ folders): the tags, bound to the registries, the advancements, then the reload listeners the mods add. */
    private void reloadData() {
        net.minecraft.tags.TagLoader.loadAndBindAll(ResourceManager.CLASSPATH);
        advancements.reload(ResourceManager.CLASSPATH);
        AddReloadListenerEvent event = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
        for (PreparableReloadListener listener : event.getListeners()) {
            listener.reload(ResourceManager.CLASSPATH);
        }
    }

    /** The /reload command: reloads the data, then syncs it to every player. */
    public void reloadResources() {
        reloadData();
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(playerList, null));
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public int getTickCount() {
        return tickCount;
    }

    /** Logs a player in: adds it to the overworld and the player list, posts PlayerLoggedInEvent, then sends it the advancements. */
    public ServerPlayer login(GameProfile profile) {
        ServerPlayer player = new ServerPlayer(this, overworld, profile);
        playerList.getPlayers().add(player);
        overworld.addFreshEntity(player);
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(playerList, player));
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        sendAdvancements(player);
        return player;
    }

    /** The advancements packet: the player's client takes the server's advancement tree. */
    private void sendAdvancements(ServerPlayer player) {
        net.minecraft.client.Minecraft client = net.minecraft.client.Minecraft.getInstance();
        // Only the player of the local client gets the advancement tree here; the game sends the
        // advancements packet to every player.
        if (client.player != null && client.player.getUUID().equals(player.getUUID())) {
            client.player.connection.getAdvancements().getTree().addAll(advancements.getAllAdvancements());
        }
    }

    public void tickServer() {
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
        tickCount++;
        overworld.tick();
        NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
        for (TickTask task; (task = pendingTasks.poll()) != null; ) {
            task.run();
        }
    }

    /** Runs a task on the server thread (the caller already is on it here, so it runs at once). */
    public void execute(Runnable task) {
        task.run();
    }

    /** Queues a task; the queued tasks run after the current tick, as the game runs them between ticks. */
    public void tell(TickTask task) {
        pendingTasks.add(task);
    }

    private final net.minecraft.world.level.storage.WorldData worldData = new net.minecraft.world.level.storage.WorldData("New World", new net.minecraft.world.level.levelgen.WorldOptions(0L));

    public net.minecraft.world.level.storage.WorldData getWorldData() {
        return worldData;
    }
}
