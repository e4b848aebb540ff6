/*
 * Client-side map and radar for a GUI screen. Chunks passed to queueChunkForMapping are sampled on
 * the calling thread into ChunkSnapshot objects. A single background worker shades them by slope
 * and stores them as 16x16 pixel tiles in a shared cache keyed by chunk position. drawMapContent
 * resamples that cache into a 200x120 DynamicTexture around the player plus a pan offset, then
 * overlays markers, the player dot and a hover tooltip; for the LOCAL subtab it draws the radar
 * instead. checkMapContext derives a per-server, per-dimension file name, and when that name
 * changes it saves the old tiles and markers before loading the new ones, with SAVE_LOCK
 * serialising map file reads and writes.
 */
package com.gartevan.nukacraft.client.render.gui.pipboy;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;

public class PipBoyMapRenderer {

    /**
     * Each constant carries an ARGB colour and a glyph used when drawing a marker. WAYPOINT's
     * colour is read from BRIGHT() once, when the enum is initialised, and is also the fallback
     * when a saved type name no longer matches a constant.
     */
    public enum MarkerType {
        TARGET(0xFFFF0000, "☠"), // Enemies
        SAFE(0xFF00FF00, "⌂"),   // Home
        LOOT(0xFF00BFFF, "★"),   // Loot
        WAYPOINT(FalloutGuiConstants.BRIGHT(), "▼"); // Default
        public final int color;
        public final String symbol;
        MarkerType(int color, String symbol) { this.color = color; this.symbol = symbol; }
    }

    /**
     * Mutable user marker. pos is in world block coordinates; name may be null or empty, in which
     * case the tooltip shows the type's constant name and saving writes an empty string.
     */
    public static class MapMarker {
        public BlockPos pos;
        public MarkerType type;
        public String name; // Tooltip label

        public MapMarker(BlockPos pos, MarkerType type, String name) {
            this.pos = pos; this.type = type; this.name = name;
        }
    }

    /**
     * Holds everything the worker needs for one chunk, copied from the world on the calling thread
     * so the worker never reads world state. The 256-entry arrays are indexed z * 16 + x. A
     * mapColors entry of 0 means no colour was found for that column.
     */
    public static class ChunkSnapshot {
        public final int cx, cz, playerY;
        public final int[] surfaceHeights = new int[256];
        public final int[] mapColors = new int[256];
        /**
         * Surface heights of the adjacent north chunk's southern row (z = 15), used to shade this
         * chunk's row 0; -1 marks "unknown", which the worker treats as flat.
         */
        public final int[] northEdgeHeights = new int[16];
        public final boolean[] isFluid = new boolean[256];

        public ChunkSnapshot(int cx, int cz, int playerY) {
            this.cx = cx; this.cz = cz; this.playerY = playerY;
            java.util.Arrays.fill(northEdgeHeights, -1);
        }
    }

    /**
     * Markers for the current map context; replaced wholesale by loadMarkers and written out by
     * saveMarkers.
     */
    public static List<MapMarker> customMarkers = new ArrayList<>();

    // Map state
    public static double mapPanX = 0, mapPanZ = 0;
    public static double mapZoom = 2.0;

    /**
     * Finished tiles keyed by ChunkPos.asLong: 256 packed pixels per chunk, written by the worker
     * and loading, read by drawing and saving.
     */
    private static final ConcurrentHashMap<Long, int[]> GLOBAL_MAP_CACHE = new ConcurrentHashMap<>();
    /**
     * Keys already snapshotted but not yet turned into tiles. Set.add returning false is what
     * stops the same chunk being queued twice.
     */
    private static final java.util.Set<Long> QUEUED_CHUNKS = ConcurrentHashMap.newKeySet();

    public static final java.util.concurrent.LinkedBlockingQueue<ChunkSnapshot> CHUNK_PROCESS_QUEUE = new java.util.concurrent.LinkedBlockingQueue<>();
    /**
     * A single thread, so snapshots are processed strictly in queue order and the per-worker save
     * counter needs no synchronisation.
     */
    private static final ExecutorService MAP_WORKER = Executors.newSingleThreadExecutor();
    private static boolean isWorkerRunning = false;
    private static boolean isSaving = false;
    
    private static DynamicTexture mapTexture;
    private static ResourceLocation mapTextureLocation;
    /**
     * Raised by the worker whenever a tile lands and by view changes. A texture rebuild needs it
     * together with viewDirty.
     */
    public static volatile boolean mapNeedsUpdate = true;

    /**
     * MAX_VALUE start values guarantee the first draw sees a changed centre and zoom, forcing an
     * initial rebuild.
     */
    private static double lastMapCenterX = Double.MAX_VALUE;
    private static double lastMapCenterZ = Double.MAX_VALUE;
    private static double lastMapZoomVal = Double.MAX_VALUE;
    private static PipBoyScreen.MapSubTab lastSubTab = null;
    private static long lastTextureRebuildMs = 0;
    private static boolean viewDirty = false;

    /**
     * The radar re-queries entities at most every 250 ms and reuses this list between scans;
     * resetCaches zeroes the timestamp so the next draw rescans at once.
     */
    private static long lastRadarScanTime = 0;
    private static java.util.List<net.minecraft.world.entity.Entity> cachedRadarEntities = new java.util.ArrayList<>();


    private static final Object SAVE_LOCK = new Object();
    private static Level lastLevel = null;
    private static volatile String currentMapFileName = null;

    public static void resetCaches() {
        lastRadarScanTime = 0; cachedRadarEntities.clear();
    }

    /**
     * Starts the one long-lived worker loop; later calls return immediately while the flag is set.
     * The loop blocks on take() until a snapshot arrives, exits on interrupt, and logs any other
     * exception and keeps going.
     */
    public static void startMapWorker() {
        if (isWorkerRunning) return;
        isWorkerRunning = true;
        MAP_WORKER.submit(() -> {
            int chunksProcessedSinceSave = 0;
            while (isWorkerRunning) {
                try {
                    ChunkSnapshot snapshot = CHUNK_PROCESS_QUEUE.take();
                    int[] pixels = new int[256];

                    for (int z = 0; z < 16; z++) {
                        for (int x = 0; x < 16; x++) {
                            int i = z * 16 + x;
                            int col = snapshot.mapColors[i];
                            // A zero colour means the sampling found nothing, so the pixel stays
                            // fully transparent instead of becoming opaque black.
                            if (col == 0) { pixels[i] = 0; continue; }

                            int r = (col >> 16) & 0xFF, g = (col >> 8) & 0xFF, b = col & 0xFF;

                            // Fluids keep their flat colour; only solid surfaces get hill shading
                            // from the height step to the block north of them.
                            if (!snapshot.isFluid[i]) {
                                int thisH = snapshot.surfaceHeights[i];
                                int northH;
                                // Row 0's northern neighbour lives in the other chunk, so its
                                // height comes from northEdgeHeights; -1 falls back to this
                                // block's own height, giving a flat shade of 1.0.
                                if (z == 0) {
                                    int edgeH = snapshot.northEdgeHeights[x];
                                    northH = edgeH >= 0 ? edgeH : thisH;
                                } else {
                                    int ni = (z - 1) * 16 + x;
                                    // An empty or fluid northern neighbour is treated as level
                                    // with this block, so shorelines and holes don't produce false
                                    // slopes.
                                    northH = (snapshot.mapColors[ni] == 0 || snapshot.isFluid[ni])
                                            ? thisH : snapshot.surfaceHeights[ni];
                                }

                                // A block higher than its north neighbour is brightened and a
                                // lower one darkened, capped at three blocks each way. Example:
                                // hDiff 2 gives 1.20, so r = 200 becomes 240; r = 230 at 1.30
                                // gives 299, clamped to 255.
                                int hDiff = thisH - northH;
                                float shade;
                                if (hDiff >= 3) shade = 1.30f;
                                else if (hDiff == 2) shade = 1.20f;
                                else if (hDiff == 1) shade = 1.12f;
                                else if (hDiff == -1) shade = 0.86f;
                                else if (hDiff == -2) shade = 0.75f;
                                else if (hDiff <= -3) shade = 0.65f;
                                else shade = 1.00f;

                                r = Mth.clamp((int)(r * shade), 0, 255);
                                g = Mth.clamp((int)(g * shade), 0, 255);
                                b = Mth.clamp((int)(b * shade), 0, 255);
                            }

                            // Packs with red in the low byte and blue at bits 16-23, the same ABGR
                            // layout drawMapContent builds for its dim colour before calling
                            // setPixelRGBA. Alpha is forced opaque.
                            pixels[i] = 0xFF000000 | (b << 16) | (g << 8) | r;
                        }
                    }

                    long key = ChunkPos.asLong(snapshot.cx, snapshot.cz);
                    GLOBAL_MAP_CACHE.put(key, pixels);
                    // The key leaves the pending set only after the tile is in the cache, so
                    // queueChunkForMapping sees the chunk as either queued or cached throughout.
                    QUEUED_CHUNKS.remove(key);
                    mapNeedsUpdate = true;

                    // Every 50 finished tiles triggers an asynchronous save; saveMapData itself
                    // returns early if a save is already running.
                    if (++chunksProcessedSinceSave >= 50) {
                        saveMapData();
                        chunksProcessedSinceSave = 0;
                    }

                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Public entry point: always allows one level of south-neighbour invalidation.
     */
    public static void queueChunkForMapping(net.minecraft.world.level.chunk.LevelChunk chunk, int playerY) {
        queueChunkForMapping(chunk, playerY, true);
    }

    private static void queueChunkForMapping(net.minecraft.world.level.chunk.LevelChunk chunk, int playerY,
                                             boolean invalidateSouth) {
        Minecraft mc = Minecraft.getInstance();
        // Run first so a world or dimension change swaps the cache before this chunk's key is
        // checked against it.
        PipBoyMapRenderer.checkMapContext(mc);
        int cx = chunk.getPos().x;
        int cz = chunk.getPos().z;
        long key = chunk.getPos().toLong();

        // Cached tiles are never resampled here, so a chunk is mapped once per context unless
        // something removes its tile.
        if (GLOBAL_MAP_CACHE.containsKey(key)) return;
        if (!QUEUED_CHUNKS.add(key)) return;

        Level level = chunk.getLevel();
        ChunkSnapshot snapshot = new ChunkSnapshot(cx, cz, playerY);
        net.minecraft.core.BlockPos.MutableBlockPos pos = new net.minecraft.core.BlockPos.MutableBlockPos();
        boolean hasData = false;

        // Extract main chunk data
        for (int z = 0; z < 16; z++) {
            for (int x = 0; x < 16; x++) {
                int worldX = (cx << 4) + x, worldZ = (cz << 4) + z;
                // WORLD_SURFACE returns the first free Y above the top block, so subtracting one
                // and clamping to the build range lands on the top block itself.
                int surfaceY = chunk.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE, x, z);
                surfaceY = Mth.clamp(surfaceY - 1, level.getMinBuildHeight(), level.getMaxBuildHeight() - 1);
                pos.set(worldX, surfaceY, worldZ);
                net.minecraft.world.level.block.state.BlockState state = chunk.getBlockState(pos);
                net.minecraft.world.level.material.MapColor mapColor = state.getMapColor(level, pos);
                int checks = 0;

                // Walks down through air or colourless blocks for at most 64 steps, stopping at
                // the build floor. A column still without colour keeps the default 0 entries and
                // stays transparent.
                while ((state.isAir() || mapColor == net.minecraft.world.level.material.MapColor.NONE)
                        && surfaceY > level.getMinBuildHeight() && checks < 64) {
                    surfaceY--; pos.setY(surfaceY);
                    state = chunk.getBlockState(pos);
                    mapColor = state.getMapColor(level, pos);
                    checks++;
                }

                if (mapColor != net.minecraft.world.level.material.MapColor.NONE) {
                    hasData = true;
                    int i = z * 16 + x;
                    snapshot.surfaceHeights[i] = surfaceY;
                    boolean fluid = !state.getFluidState().isEmpty();
                    snapshot.isFluid[i] = fluid;
                    int color;
                    if (fluid) {
                        // Water and other fluids use the biome's water colour; solid blocks prefer
                        // the block tint, with -1 meaning untinted, and otherwise the block's map
                        // colour.
                        color = level.getBiome(pos).value().getWaterColor();
                    } else {
                        int tint = mc.getBlockColors().getColor(state, level, pos, 0);
                        color = tint != -1 ? tint : mapColor.col;
                    }
                    snapshot.mapColors[i] = color;
                }
            }
        }

        // A chunk with no coloured column at all is not queued, and its key is released so a later
        // call can try again.
        if (!hasData) {
            QUEUED_CHUNKS.remove(key);
            return;
        }

        // Samples only the north chunk's southern row, using the same top-block search, so row 0
        // of this chunk can be shaded against it. Without a loaded north chunk the edge stays -1.
        if (level.hasChunk(cx, cz - 1)) {
            net.minecraft.world.level.chunk.LevelChunk northChunk = level.getChunk(cx, cz - 1);
            net.minecraft.core.BlockPos.MutableBlockPos nPos = new net.minecraft.core.BlockPos.MutableBlockPos();
            for (int x = 0; x < 16; x++) {
                int nWorldX = (cx << 4) + x, nWorldZ = ((cz - 1) << 4) + 15;
                int nSurfY = northChunk.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.WORLD_SURFACE, x, 15);
                nSurfY = Mth.clamp(nSurfY - 1, level.getMinBuildHeight(), level.getMaxBuildHeight() - 1);
                nPos.set(nWorldX, nSurfY, nWorldZ);
                net.minecraft.world.level.block.state.BlockState nState = northChunk.getBlockState(nPos);
                net.minecraft.world.level.material.MapColor nColor = nState.getMapColor(level, nPos);
                int nChecks = 0;
                while ((nState.isAir() || nColor == net.minecraft.world.level.material.MapColor.NONE)
                        && nSurfY > level.getMinBuildHeight() && nChecks < 64) {
                    nSurfY--;
                    nPos.setY(nSurfY);
                    nState = northChunk.getBlockState(nPos);
                    nColor = nState.getMapColor(level, nPos);
                    nChecks++;
                }
                snapshot.northEdgeHeights[x] = nSurfY;
            }
        }

        // The south neighbour's row 0 was shaded against this chunk's heights, or against none if
        // this chunk wasn't loaded yet, so its tile is dropped and resampled. Passing false stops
        // the chain after one step instead of cascading southward, and the south snapshot enters
        // the queue before this one.
        long southKey = ChunkPos.asLong(cx, cz + 1);
        if (invalidateSouth && GLOBAL_MAP_CACHE.containsKey(southKey) && level.hasChunk(cx, cz + 1)) {
            GLOBAL_MAP_CACHE.remove(southKey);
            net.minecraft.world.level.chunk.LevelChunk southChunk = level.getChunk(cx, cz + 1);
            queueChunkForMapping(southChunk, playerY, false);
        }

        CHUNK_PROCESS_QUEUE.add(snapshot);
    }

    /**
     * Converts a mouse position inside the map rectangle to a world block, using the same 200x120
     * size and 35-pixel top offset as drawMapContent, so both must change together. Example: at
     * zoom 2, a click 10 pixels right of the map centre gives player X + pan X + 20. Y is the
     * player's Y, and a click outside the rectangle yields null.
     */
    public static BlockPos getMapClickPos(Minecraft mc, int mouseX, int mouseY, int screenX, int screenY, int crtWidth) {
        int centerX = screenX + crtWidth / 2;
        int mapW = 200, mapH = 120;
        int mapX = centerX - mapW / 2, mapY = screenY + 35;

        if (mouseX >= mapX && mouseX <= mapX + mapW && mouseY >= mapY && mouseY <= mapY + mapH) {
            double exactX = mc.player.getX() + mapPanX;
            double exactZ = mc.player.getZ() + mapPanZ;

            double clickOffsetX = (mouseX - (mapX + mapW / 2.0)) * mapZoom;
            double clickOffsetZ = (mouseY - (mapY + mapH / 2.0)) * mapZoom;

            return new BlockPos((int)(exactX + clickOffsetX), (int)mc.player.getY(), (int)(exactZ + clickOffsetZ));
        }
        return null;
    }

    public static void drawMapContent(GuiGraphics graphics, Font font, Minecraft minecraft,
                                      int screenX, int screenY, int crtWidth,
                                      PipBoyScreen.MapSubTab currentMapSubTab,
                                      int mouseX, int mouseY) {
        // Called before the null check on player and level; checkMapContext returns on its own
        // when there is no level.
        PipBoyMapRenderer.checkMapContext(minecraft);
        int centerX = screenX + crtWidth / 2;
        if (minecraft.player == null || minecraft.level == null) return;

        int mapW = 200, mapH = 120;
        int mapX = centerX - mapW / 2, mapY = screenY + 35;

        graphics.fill(mapX - 1, mapY - 1, mapX + mapW + 1, mapY + mapH + 1, FalloutGuiConstants.DIM());
        graphics.fill(mapX, mapY, mapX + mapW, mapY + mapH, 0xFF000000);

        if (currentMapSubTab == PipBoyScreen.MapSubTab.LOCAL) {
            drawRadar(graphics, minecraft, mapX, mapY, mapW, mapH);
            FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.local_scan"), centerX, mapY + mapH + 10, FalloutGuiConstants.DIM());
            return;
        }

        double centerWorldX = minecraft.player.getX() + mapPanX;
        double centerWorldZ = minecraft.player.getZ() + mapPanZ;

        // Any movement of more than 0.01 blocks, any zoom change or any subtab switch marks the
        // view dirty. Because the centre follows the player, walking alone triggers rebuilds.
        if (Math.abs(centerWorldX - lastMapCenterX) > 0.01 || Math.abs(centerWorldZ - lastMapCenterZ) > 0.01 ||
                lastMapZoomVal != mapZoom || lastSubTab != currentMapSubTab) {
            mapNeedsUpdate = true;
            viewDirty = true;
        }

        // Created lazily on first draw at map size and registered under a fixed name; a fresh
        // texture has no content, so both flags are raised.
        if (mapTexture == null) {
            mapTexture = new DynamicTexture(mapW, mapH, true);
            mapTextureLocation = minecraft.getTextureManager().register("pipboy_map", mapTexture);
            mapNeedsUpdate = true;
            viewDirty = true;
        }

        long now = System.currentTimeMillis();
        // The texture is rebuilt only when both flags are set. viewDirty comes only from a view
        // change or a new texture, so a tile arriving from the worker while the view holds still
        // is not drawn until the next view change.
        if (mapNeedsUpdate && viewDirty) {
            com.mojang.blaze3d.platform.NativeImage img = mapTexture.getPixels();
            if (img != null) {
                for (int py = 0; py < mapH; py++) {
                    // Maps each pixel row to a world Z centred on the view. Example: zoom 2, py =
                    // 0 gives centre Z minus 120.
                    double worldZ = centerWorldZ + (py - mapH / 2.0) * mapZoom;
                    // Floor division keeps negative coordinates in the right chunk. Example: world
                    // -1.5 gives chunk floor(-0.09375) = -1 and block floor(-1.5) & 15 = 14.
                    int chunkZ = (int) Math.floor(worldZ / 16.0); int blockZ = (int) Math.floor(worldZ) & 15;
                    for (int px = 0; px < mapW; px++) {
                        double worldX = centerWorldX + (px - mapW / 2.0) * mapZoom;
                        int chunkX = (int) Math.floor(worldX / 16.0); int blockX = (int) Math.floor(worldX) & 15;
                        int[] chunkData = GLOBAL_MAP_CACHE.get(ChunkPos.asLong(chunkX, chunkZ));
                        if (chunkData != null) {
                            // The WORLD subtab copies the tile pixel; any other subtab paints
                            // every mapped chunk in the dim theme colour, repacked with red in the
                            // low byte to match the tile layout.
                            if (currentMapSubTab == PipBoyScreen.MapSubTab.WORLD) {
                                img.setPixelRGBA(px, py, chunkData[blockZ * 16 + blockX]);
                            } else {
                                int dim = FalloutGuiConstants.DIM();
                                int dr = (dim >> 16) & 0xFF;
                                int dg = (dim >> 8) & 0xFF;
                                int db = dim & 0xFF;
                                img.setPixelRGBA(px, py, 0xFF000000 | (db << 16) | (dg << 8) | dr);
                            }
                        } else { img.setPixelRGBA(px, py, 0xFF000000); }
                    }
                }
                mapTexture.upload();
            }
            // The view is recorded and both flags cleared only after a rebuild, so a frame that
            // skips rebuilding keeps comparing against the last drawn view.
            lastMapCenterX = centerWorldX; lastMapCenterZ = centerWorldZ;
            lastMapZoomVal = mapZoom; lastSubTab = currentMapSubTab;
            lastTextureRebuildMs = now; viewDirty = false; mapNeedsUpdate = false;
        }

        RenderSystem.setShaderTexture(0, mapTextureLocation);
        graphics.blit(mapTextureLocation, mapX, mapY, 0.0F, 0.0F, mapW, mapH, mapW, mapH);

        // --- MARKERS ---
        graphics.enableScissor(mapX, mapY, mapX + mapW, mapY + mapH);
        MapMarker hoveredMarker = null;

        // Markers are projected with the same centre and zoom as the texture. Strict bounds skip
        // markers on the frame edge. The 13x13 hover box picks the last matching marker in list
        // order.
        for (MapMarker m : customMarkers) {
            double mdx = m.pos.getX() - centerWorldX;
            double mdz = m.pos.getZ() - centerWorldZ;
            int mDrawX = mapX + mapW / 2 + (int)(mdx / mapZoom);
            int mDrawY = mapY + mapH / 2 + (int)(mdz / mapZoom);

            if (mDrawX > mapX && mDrawX < mapX + mapW && mDrawY > mapY && mDrawY < mapY + mapH) {
                // Symbol
                String symbol = m.type.symbol;
                int symW = font.width(symbol);
                graphics.drawString(font, symbol, mDrawX - symW/2, mDrawY - 4, m.type.color, false);

                // Hover detection box
                if (mouseX >= mDrawX - 6 && mouseX <= mDrawX + 6 &&
                    mouseY >= mDrawY - 6 && mouseY <= mDrawY + 6) {
                    hoveredMarker = m;
                }
            }
        }

        // Player marker
        double pdx = minecraft.player.getX() - centerWorldX;
        double pdz = minecraft.player.getZ() - centerWorldZ;
        int pDrawX = mapX + mapW / 2 + (int)(pdx / mapZoom);
        int pDrawY = mapY + mapH / 2 + (int)(pdz / mapZoom);

        if (pDrawX > mapX && pDrawX < mapX + mapW && pDrawY > mapY && pDrawY < mapY + mapH) {
            graphics.fill(pDrawX - 2, pDrawY - 2, pDrawX + 3, pDrawY + 3, FalloutGuiConstants.BRIGHT());
        }
        graphics.disableScissor();

        // --- MARKER TOOLTIP ---
        if (hoveredMarker != null) {
            String name = hoveredMarker.name;
            if (name == null || name.isEmpty()) name = hoveredMarker.type.name();

            int nameW = font.width(name);
            int tipW = nameW + 10, tipH = 14;
            // The tooltip sits 8 pixels right of and 16 above the cursor, 5 pixels of padding on
            // each side of the text, and is drawn after disableScissor so it can overflow the map
            // frame.
            int tipX = mouseX + 8, tipY = mouseY - 16;

            FalloutGuiUtils.drawLeakingHorizontalBox(graphics, tipX, tipY, tipW, tipH);
            graphics.drawString(font, name, tipX + 5, tipY + 3, FalloutGuiConstants.BRIGHT(), false);
        }

        FalloutGuiUtils.drawCenteredString(graphics, font, I18n.get("pipboy.nukacraft.ui.world_map"), centerX, mapY + mapH + 10, FalloutGuiConstants.DIM());
    }

    /**
     * Radar view in player-relative coordinates: forward is up and right is right, with a 32-block
     * range mapped onto a radius of min(w, h) / 2 - 4 (56 for the 200x120 map). Background, rings
     * and crosshair go out in one QUADS batch; blips and the sweep line are drawn afterwards with
     * graphics.fill.
     */
    public static void drawRadar(GuiGraphics graphics, Minecraft mc, int x, int y, int w, int h) {
        int cx = x + w / 2; int cy = y + h / 2; int radius = Math.min(w, h) / 2 - 4;
        graphics.enableScissor(x, y, x + w, y + h);

        // Flushes earlier batched GUI drawing so the hand-built buffer lands on top of it, not
        // underneath.
        graphics.flush();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(GameRenderer::getPositionColorShader);

        BufferBuilder builder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
        Matrix4f matrix = graphics.pose().last().pose();

        // ANDing with 0x44FFFFFF keeps the RGB and limits alpha to bits of 0x44, giving faint grid
        // lines.
        int gridColor = FalloutGuiConstants.DIM() & 0x44FFFFFF;

        PipBoyShellRenderer.addBatchedQuad(builder, matrix, x, y, x+w, y+h, 0xFF001100);
        batchCircle(builder, matrix, cx, cy, radius, FalloutGuiConstants.DIM() | 0xFF000000);
        batchCircle(builder, matrix, cx, cy, radius / 2, gridColor);
        batchCircle(builder, matrix, cx, cy, radius / 4, gridColor);
        PipBoyShellRenderer.addBatchedQuad(builder, matrix, cx - radius, cy, cx + radius, cy + 1, gridColor);
        PipBoyShellRenderer.addBatchedQuad(builder, matrix, cx, cy - radius, cx + 1, cy + radius, gridColor);

        BufferUploader.drawWithShader(builder.buildOrThrow());

        float range = 32.0f;
        long time = System.currentTimeMillis();
        if (time - lastRadarScanTime > 250) {
            lastRadarScanTime = time;
            // The box query covers a square of 32 blocks each way; the distance test below trims
            // it to a circle.
            cachedRadarEntities = mc.level.getEntities(mc.player, mc.player.getBoundingBox().inflate(range),
                e -> e instanceof LivingEntity && e != mc.player);
        }

        // One full revolution every 2000 ms. Example: time % 2000 = 500 gives 90 degrees, pointing
        // right.
        float sweepAngle = (float)((time % 2000) / 2000.0 * 360.0);
        float playerYawRad = (float) Math.toRadians(mc.player.getYRot());
        float sinYaw = (float) Math.sin(playerYawRad);
        float cosYaw = (float) Math.cos(playerYawRad);

        for (net.minecraft.world.entity.Entity e : cachedRadarEntities) {
            if (!e.isAlive()) continue;
            double rawDx = e.getX() - mc.player.getX();
            double rawDz = e.getZ() - mc.player.getZ();

            // Rotates the offset by the player's yaw into forward and right components; rotation
            // keeps length, so dist is the horizontal distance. Example: yaw 0 gives forward =
            // rawDz and right = -rawDx.
            double forwardDist = (rawDx * -sinYaw + rawDz * cosYaw);
            double rightDist = -( (rawDx * cosYaw) + (rawDz * sinYaw) );
            double dist = Math.sqrt(forwardDist * forwardDist + rightDist * rightDist);
            if (dist > range) continue;

            // atan2(right, forward) measures clockwise from straight ahead, in the same frame as
            // sweepAngle.
            double angleToEntity = Math.toDegrees(Math.atan2(rightDist, forwardDist));
            if (angleToEntity < 0) angleToEntity += 360;

            // Degrees the sweep has passed the entity. Blips fade linearly over 340 degrees behind
            // the line. Example: sweep 90 and entity at 80 gives alpha about 0.97; an entity at
            // 100 gives 350 and stays hidden.
            float angleDiff = (sweepAngle - (float)angleToEntity + 360) % 360;
            float alpha = 0;
            float trailSize = 340.0f;

            if (angleDiff < trailSize) {
                alpha = 1.0f - (angleDiff / trailSize);
            }
            if (alpha > 0.01f) {
                // Enemy types show red, players white, and other living entities green; the faded
                // alpha goes in the top byte.
                int blipColor = (e instanceof net.minecraft.world.entity.monster.Enemy) ? 0x00FF0000 : (e instanceof net.minecraft.world.entity.player.Player ? 0x00FFFFFF : 0x0000FF00);
                int color = ((int)(alpha * 255) << 24) | blipColor;
                double scale = radius / range;
                // Same scale as the rings. Example: 16 blocks straight ahead at scale 1.75 draws
                // 28 pixels above the centre.
                int px = cx + (int)(rightDist * scale);
                int py = cy - (int)(forwardDist * scale);
                // Draw blip
                graphics.fill(px - 1, py - 1, px + 2, py + 2, color);
            }
        }

        // Player center dot
        graphics.fill(cx - 1, cy - 1, cx + 2, cy + 2, FalloutGuiConstants.BRIGHT());

        // Radar sweep line
        graphics.pose().pushPose();
        graphics.pose().translate(cx, cy, 10);
        // fill draws along +X, and subtracting 90 makes sweep angle 0 point up (forward), matching
        // angleToEntity. The Z translate of 10 lifts the line above the blips.
        graphics.pose().mulPose(com.mojang.math.Axis.ZP.rotationDegrees(sweepAngle - 90));
        graphics.fill(0, 0, radius, 1, FalloutGuiConstants.BRIGHT());
        graphics.pose().popPose();
        graphics.disableScissor();
    }

    /**
     * Approximates a ring with 72 one-pixel quads at 5-degree steps, so large radii appear dotted.
     */
    public static void batchCircle(BufferBuilder builder, Matrix4f matrix, int cx, int cy, int r, int color) {
        for (int i = 0; i < 360; i += 5) {
            double rad = Math.toRadians(i);
            float px = cx + (float)(Math.cos(rad) * r);
            float py = cy + (float)(Math.sin(rad) * r);
            PipBoyShellRenderer.addBatchedQuad(builder, matrix, px, py, px + 1, py + 1, color);
        }
    }

    /**
     * Identifies the map by server address, or by singleplayer level name plus seed, plus
     * dimension. Characters other than letters, digits, dot and hyphen become underscores, so a
     * dimension like minecraft:overworld becomes minecraft_overworld.
     */
    public static void checkMapContext(Minecraft mc) {
        if (mc.level == null) return;
        boolean levelChanged = (mc.level != lastLevel);

        String currentServerId = "unknown";
        if (mc.getCurrentServer() != null) {
            currentServerId = "mp_" + mc.getCurrentServer().ip;
        } else if (mc.getSingleplayerServer() != null) {
            String seedStr = "";
            // Any failure reading the seed is swallowed, leaving the name without a seed suffix.
            try { seedStr = "_" + mc.getSingleplayerServer().getWorldData().worldGenOptions().seed(); } catch (Throwable t) {}
            currentServerId = "sp_" + mc.getSingleplayerServer().getWorldData().getLevelName() + seedStr;
        }
        currentServerId = currentServerId.replaceAll("[^a-zA-Z0-9.-]", "_");
        String dimId = mc.level.dimension().location().toString().replaceAll("[^a-zA-Z0-9.-]", "_");
        String fileName = "map_" + currentServerId + "_" + dimId + ".dat";

        // The old context's tiles and markers are saved while currentMapFileName still holds the
        // old name, so they go to the old files. Only then is the name switched, the pending set
        // cleared, and the new context loaded.
        if (levelChanged || currentMapFileName == null || !currentMapFileName.equals(fileName)) {
            if (currentMapFileName != null && lastLevel != null) {
                forceSaveMapData();
                saveMarkers();
            }
            lastLevel = mc.level;
            currentMapFileName = fileName;
            mapPanX = 0; mapPanZ = 0; QUEUED_CHUNKS.clear();
            loadMapData();
            loadMarkers();
        }
    }

    /**
     * Forces the next checkMapContext to treat the context as new and reload; nothing is saved
     * here.
     */
    public static void resetMapContext() {
        currentMapFileName = null;
        lastLevel = null;
        QUEUED_CHUNKS.clear();
    }

    /**
     * Files live in a pipboy_maps folder under the game directory, created on demand; null while
     * no context is set.
     */
    private static File getMapFile() {
        if (currentMapFileName == null) return null;
        Minecraft mc = Minecraft.getInstance();
        File dir = new File(mc.gameDirectory, "pipboy_maps");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, currentMapFileName);
    }

    /**
     * Marker file name is the map file name with "map_" replaced by "markers_".
     */
    private static File getMarkersFile() {
        if (currentMapFileName == null) return null;
        Minecraft mc = Minecraft.getInstance();
        File dir = new File(mc.gameDirectory, "pipboy_maps");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, currentMapFileName.replace("map_", "markers_"));
    }


    /**
     * Clears the cache and pending snapshots, and blanks any existing texture to transparent,
     * before reading. Format: gzip stream of an int tile count, then per tile a long chunk key and
     * 256 ints.
     */
    public static void loadMapData() {
        GLOBAL_MAP_CACHE.clear();
        CHUNK_PROCESS_QUEUE.clear();
        if (mapTexture != null && mapTexture.getPixels() != null) {
            for (int y = 0; y < mapTexture.getPixels().getHeight(); y++) {
                for (int x = 0; x < mapTexture.getPixels().getWidth(); x++) {
                    mapTexture.getPixels().setPixelRGBA(x, y, 0);
                }
            }
            mapTexture.upload();
        }

        synchronized (SAVE_LOCK) {
            File mapFile = getMapFile();
            if (mapFile == null || !mapFile.exists()) return;
            try (java.util.zip.GZIPInputStream gis = new java.util.zip.GZIPInputStream(new java.io.FileInputStream(mapFile));
                 java.io.DataInputStream dis = new java.io.DataInputStream(gis)) {
                int size = dis.readInt();
                for (int i = 0; i < size; i++) {
                    long key = dis.readLong();
                    int[] data = new int[256];
                    for (int j = 0; j < 256; j++) data[j] = dis.readInt();
                    GLOBAL_MAP_CACHE.put(key, data);
                }
            } catch (java.io.IOException e) { e.printStackTrace(); }
        }
    }

    /**
     * Format: int version, int count, then per marker x, y, z ints and two UTF strings (type name,
     * label). Only version 1 is read, and unknown type names fall back to WAYPOINT.
     */
    public static void loadMarkers() {
        customMarkers.clear();
        File file = getMarkersFile();
        if (file == null || !file.exists()) return;
        try (java.io.DataInputStream dis = new java.io.DataInputStream(new java.io.FileInputStream(file))) {
            int version = dis.readInt();
            if (version == 1) {
                int count = dis.readInt();
                for(int i=0; i<count; i++) {
                    int x = dis.readInt(); int y = dis.readInt(); int z = dis.readInt();
                    String typeName = dis.readUTF(); String name = dis.readUTF();
                    MarkerType type = MarkerType.WAYPOINT;
                    try { type = MarkerType.valueOf(typeName); } catch(Exception ignored){}
                    customMarkers.add(new MapMarker(new BlockPos(x,y,z), type, name));
                }
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Written uncompressed and outside SAVE_LOCK; a null label is stored as an empty string.
     */
    public static void saveMarkers() {
        File file = getMarkersFile(); if (file == null) return;
        try (java.io.DataOutputStream dos = new java.io.DataOutputStream(new java.io.FileOutputStream(file))) {
            dos.writeInt(1);
            dos.writeInt(customMarkers.size());
            for (MapMarker m : customMarkers) {
                dos.writeInt(m.pos.getX());
                dos.writeInt(m.pos.getY());
                dos.writeInt(m.pos.getZ());
                dos.writeUTF(m.type.name());
                dos.writeUTF(m.name != null ? m.name : "");
            }
        } catch (Exception e) { e.printStackTrace(); }
    }

    /**
     * Runs on the common pool so the worker isn't blocked. The flag allows one pending save at a
     * time, and an empty cache is never written.
     */
    public static void saveMapData() {
        if (isSaving || GLOBAL_MAP_CACHE.isEmpty()) return;
        isSaving = true;
        final String requestedFileName = currentMapFileName;
        java.util.concurrent.CompletableFuture.runAsync(() -> {
            synchronized (SAVE_LOCK) {
                try {
                    // The file name captured at request time must still be current, so a save that
                    // runs after a context switch writes nothing rather than mixing contexts.
                    if (requestedFileName == null || !requestedFileName.equals(currentMapFileName)
                            || GLOBAL_MAP_CACHE.isEmpty()) return;
                    File mapFile = getMapFile(); if (mapFile == null) return;
                    if (!mapFile.exists()) mapFile.createNewFile();
                    try (java.util.zip.GZIPOutputStream gos = new java.util.zip.GZIPOutputStream(new java.io.FileOutputStream(mapFile));
                         java.io.DataOutputStream dos = new java.io.DataOutputStream(gos)) {
                        dos.writeInt(GLOBAL_MAP_CACHE.size());
                        for (java.util.Map.Entry<Long, int[]> entry : GLOBAL_MAP_CACHE.entrySet()) {
                            dos.writeLong(entry.getKey());
                            int[] data = entry.getValue();
                            for (int j = 0; j < 256; j++) dos.writeInt(data[j]);
                        }
                    }
                } catch (java.io.IOException e) { e.printStackTrace(); } finally { isSaving = false; }
            }
        });
    }

    /**
     * Synchronous version of the same write, used on context switch, where the data must be on
     * disk before the cache is cleared and reloaded. It does not check or set isSaving.
     */
    public static void forceSaveMapData() {
        if (GLOBAL_MAP_CACHE.isEmpty()) return;
        synchronized (SAVE_LOCK) {
            try {
                File mapFile = getMapFile(); if (mapFile == null) return;
                if (!mapFile.exists()) mapFile.createNewFile();
                try (java.util.zip.GZIPOutputStream gos = new java.util.zip.GZIPOutputStream(new java.io.FileOutputStream(mapFile));
                     java.io.DataOutputStream dos = new java.io.DataOutputStream(gos)) {
                    dos.writeInt(GLOBAL_MAP_CACHE.size());
                    for (java.util.Map.Entry<Long, int[]> entry : GLOBAL_MAP_CACHE.entrySet()) {
                        dos.writeLong(entry.getKey());
                        int[] data = entry.getValue();
                        for (int j = 0; j < 256; j++) dos.writeInt(data[j]);
                    }
                }
            } catch (java.io.IOException e) { e.printStackTrace(); }
        }
    }
}
