/*
 * Reload listener that reads the trim and decal lists from data packs and pushes them to clients.
 * prepare parses every JSON file under each id's folder into a map, per id, from file location to
 * the listed ids. apply then publishes that result into LOADED and TAGS. onAddReloadListener
 * registers a new instance on every data reload, and onDatapackSync sends the LOADED maps to the
 * affected players, one packet per id.
 */
package com.gartevan.nukacraft.common.data.tags;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.gartevan.nukacraft.NukaCraft;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.S2CSyncTagsPacket;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

/**
 * The mod's own tag lists: for each id ("power_armor/trims", "power_armor/decals"), the data files
 * {@code data/<namespace>/<id>/<name>.json} holding {@code {"values": [ids...]}}, keyed by file location.
 * The server loads them on data reload and sends them to each player who joins or after a reload;
 * the client keeps what it receives in TAGS.
 */
@EventBusSubscriber(modid = "nukacraft")
public class CustomTagManager extends SimplePreparableReloadListener<Map<String, Map<ResourceLocation, List<ResourceLocation>>>> {
    /**
     * apply fills this with putAll and never clears it; since every reload yields an entry for
     * each id, each id's map is replaced whole.
     */
    public static final Map<String, Map<ResourceLocation, List<ResourceLocation>>> TAGS = new HashMap<>();
    private static final List<String> IDS = List.of("power_armor/trims", "power_armor/decals");
    /**
     * The server's copy of the last reload and the only source of the sync packets. It is cleared
     * before each fill, so it holds just the latest result.
     */
    private static final Map<String, Map<ResourceLocation, List<ResourceLocation>>> LOADED = new HashMap<>();

    @Override
    protected Map<String, Map<ResourceLocation, List<ResourceLocation>>> prepare(ResourceManager resourceManager, ProfilerFiller profiler) {
        // Runs in the prepare phase of the reload and builds a new map without touching the static
        // maps, which apply updates afterwards.
        Map<String, Map<ResourceLocation, List<ResourceLocation>>> result = new HashMap<>();
        for (String id : IDS) {
            Map<ResourceLocation, List<ResourceLocation>> tags = new HashMap<>();
            // Keys are full file locations, e.g. nukacraft:power_armor/trims/steel.json, so files
            // with the same name in different namespaces stay separate entries.
            resourceManager.listResources(id, file -> file.getPath().endsWith(".json")).forEach((file, resource) -> {
                try (Reader reader = resource.openAsReader()) {
                    List<ResourceLocation> values = new ArrayList<>();
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        values.add(ResourceLocation.parse(value.getAsString()));
                    }
                    tags.put(file, values);
                } catch (IOException | RuntimeException e) {
                    // A file that cannot be read or parsed, or that lists an id that does not
                    // parse, is logged and skipped as a whole; the other files of that id still
                    // load.
                    NukaCraft.LOGGER.error("Failed to load tag list " + file, e);
                }
            });
            // Every id gets an entry, empty when no files match, so a sync always sends one packet
            // per id, even when nothing was loaded.
            result.put(id, tags);
        }
        return result;
    }

    @Override
    protected void apply(Map<String, Map<ResourceLocation, List<ResourceLocation>>> prepared, ResourceManager resourceManager, ProfilerFiller profiler) {
        LOADED.clear();
        LOADED.putAll(prepared);
        TAGS.putAll(prepared);
    }

    @SubscribeEvent
    public static void onAddReloadListener(AddReloadListenerEvent event) {
        // A new listener is added on each reload event; the data lives in the static maps, so
        // instances hold no state of their own.
        event.addListener(new CustomTagManager());
    }

    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        // Reads LOADED, which the last apply filled, rather than preparing the data again for each
        // player.
        event.getRelevantPlayers().forEach(player ->
                LOADED.forEach((id, tags) -> PacketHandler.sendTo(new S2CSyncTagsPacket(id, tags), player)));
    }
}
