/*
 * Drives the Pip-Boy map's chunk pipeline through PipBoyTabRenderer. Login starts the map worker;
 * logout saves map data, empties CHUNK_PROCESS_QUEUE and resets the map context. Chunks are queued
 * as each client chunk loads and, every 20 game ticks, for the 3-by-3 chunks around the player,
 * both tagged with the player's Y truncated to an int.
 */
package com.gartevan.nukacraft.client.events;

import com.gartevan.nukacraft.client.render.gui.pipboy.PipBoyTabRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.event.level.ChunkEvent;

@EventBusSubscriber(modid = "nukacraft", value = Dist.CLIENT)
public class ClientMapEvents {

    @SubscribeEvent
    public static void onPlayerLogin(ClientPlayerNetworkEvent.LoggingIn event) {
        PipBoyTabRenderer.startMapWorker();
    }

    @SubscribeEvent
    public static void onPlayerLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Saving runs before the queue is cleared and the context reset, so data gathered this
        // session is written first.
        PipBoyTabRenderer.forceSaveMapData();
        PipBoyTabRenderer.CHUNK_PROCESS_QUEUE.clear();
        PipBoyTabRenderer.resetMapContext();
    }

    @SubscribeEvent
    public static void onChunkLoad(ChunkEvent.Load event) {
        if (event.getLevel().isClientSide() && event.getChunk() instanceof LevelChunk levelChunk) {
            Minecraft mc = Minecraft.getInstance();
            if (mc.player != null) {
                PipBoyTabRenderer.queueChunkForMapping(levelChunk, (int) mc.player.getY());
            }
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) return;

        PipBoyTabRenderer.checkMapContext(mc);

        // checkMapContext runs on every tick; only the neighbour sweep is limited to game times
        // divisible by 20.
        if (mc.level.getGameTime() % 20 != 0) return;

        int px = mc.player.chunkPosition().x;
        int pz = mc.player.chunkPosition().z;

        for (int cx = px - 1; cx <= px + 1; cx++) {
            for (int cz = pz - 1; cz <= pz + 1; cz++) {
                // Passing false yields null for chunks not already loaded rather than loading
                // them.
                LevelChunk chunk = mc.level.getChunkSource().getChunk(cx, cz, false);
                if (chunk != null) {
                    PipBoyTabRenderer.queueChunkForMapping(chunk, (int) mc.player.getY());
                }
            }
        }
    }
}
