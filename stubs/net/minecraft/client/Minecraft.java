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
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent.LoggingIn(player));
    }

    /** One tick of the session: the server's tick, then the client level's. */
    public void tick() {
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientTickEvent.Pre());
        // The integrated server is ticked inline on the calling thread here, whereas the game runs
        // it on its own server thread with its own tick loop.
        singleplayerServer.tickServer();
        level.tick();
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientTickEvent.Post());
    }

    // --- client GUI state (screen, font, window, options, HUD) ---
    public static final boolean ON_OSX = false;
    public final java.io.File gameDirectory = net.neoforged.fml.loading.FMLPaths.GAMEDIR.get().toFile();
    public final net.minecraft.client.gui.Font font = new net.minecraft.client.gui.Font();
    public final Options options = new Options();
    public final net.minecraft.client.gui.Gui gui = new net.minecraft.client.gui.Gui(this);
    public net.minecraft.client.gui.screens.Screen screen;
    /**
     * The window has a fixed 1920 by 1080 size and a GUI scale of 2.0 here; the game sizes its
     * window from the monitor and options, and the GUI scale from the options.
     */
    private final com.mojang.blaze3d.platform.Window window = new com.mojang.blaze3d.platform.Window(1920, 1080, 2.0);
    private final com.mojang.blaze3d.pipeline.RenderTarget mainRenderTarget = new com.mojang.blaze3d.pipeline.TextureTarget(1920, 1080, true, ON_OSX);

    public com.mojang.blaze3d.platform.Window getWindow() {
        return window;
    }

    public com.mojang.blaze3d.pipeline.RenderTarget getMainRenderTarget() {
        return mainRenderTarget;
    }

    /**
     * Replaces the open screen: the old one is told it was removed; a new one releases the held key
     * mappings and is sized to the GUI and initialised.
     */
    public void setScreen(net.minecraft.client.gui.screens.Screen newScreen) {
        net.minecraft.client.gui.screens.Screen old = this.screen;
        if (old != null && newScreen != old) {
            old.removed();
        }
        this.screen = newScreen;
        // A null screen only closes the current one here; the game instead opens the title screen
        // when no level is loaded, or the death screen when the player is dead.
        if (newScreen != null) {
            KeyMapping.releaseAll();
            newScreen.added();
            newScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    /** Draws one frame (what the server sent arrives first, then the HUD layers and the open screen) and returns it, with the text it drew. */
    public net.minecraft.client.gui.GuiGraphics renderFrame(int mouseX, int mouseY) {
        if (level != null) {
            level.syncFromServer();
        }
        net.minecraft.client.gui.GuiGraphics graphics = new net.minecraft.client.gui.GuiGraphics(this);
        gui.render(graphics, DeltaTracker.ONE);
        if (screen != null) {
            screen.renderWithTooltip(graphics, mouseX, mouseY, 1.0F);
        }
        return graphics;
    }

    private final net.minecraft.client.sounds.SoundManager soundManager = new net.minecraft.client.sounds.SoundManager();

    public net.minecraft.client.sounds.SoundManager getSoundManager() {
        return soundManager;
    }

    private final net.minecraft.client.renderer.entity.ItemRenderer itemRenderer = new net.minecraft.client.renderer.entity.ItemRenderer();

    public net.minecraft.client.renderer.entity.ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public net.minecraft.client.multiplayer.ClientPacketListener getConnection() {
        return player == null ? null : player.connection;
    }

    /** The multiplayer server joined; null in single-player. */
    public net.minecraft.client.multiplayer.ServerData getCurrentServer() {
        // Always null in this stub, even though the game's client returns the joined server's data
        // while connected to a multiplayer server.
        return null;
    }

    private final net.minecraft.client.renderer.texture.TextureManager textureManager = new net.minecraft.client.renderer.texture.TextureManager();

    public net.minecraft.client.renderer.texture.TextureManager getTextureManager() {
        return textureManager;
    }

    private final net.minecraft.client.color.block.BlockColors blockColors = new net.minecraft.client.color.block.BlockColors();

    public net.minecraft.client.color.block.BlockColors getBlockColors() {
        return blockColors;
    }

    private final net.minecraft.client.renderer.entity.EntityRenderDispatcher entityRenderDispatcher = new net.minecraft.client.renderer.entity.EntityRenderDispatcher();

    public net.minecraft.client.renderer.entity.EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    /** The client's resources: the assets/ folders on the class path. */
    private final net.minecraft.server.packs.resources.ResourceManager resourceManager = new net.minecraft.server.packs.resources.ResourceManager() {
        @Override
        public java.util.Map<net.minecraft.resources.ResourceLocation, net.minecraft.server.packs.resources.Resource> listResources(String path, java.util.function.Predicate<net.minecraft.resources.ResourceLocation> filter) {
            java.util.Map<net.minecraft.resources.ResourceLocation, net.minecraft.server.packs.resources.Resource> found = new java.util.TreeMap<>();
            try {
                for (java.net.URL url : java.util.Collections.list(Minecraft.class.getClassLoader().getResources("assets"))) {
                    // Only class-path entries that are plain directories are read, so assets
                    // packed inside jars are never listed; the game's resource manager also reads
                    // packs from jar files.
                    if (!"file".equals(url.getProtocol())) continue;
                    java.nio.file.Path assets = java.nio.file.Path.of(url.toURI());
                    try (java.util.stream.Stream<java.nio.file.Path> namespaces = java.nio.file.Files.list(assets)) {
                        for (java.nio.file.Path ns : (Iterable<java.nio.file.Path>) namespaces::iterator) {
                            java.nio.file.Path dir = ns.resolve(path);
                            if (!java.nio.file.Files.isDirectory(dir)) continue;
                            try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(dir)) {
                                files.filter(java.nio.file.Files::isRegularFile).forEach(f -> {
                                    net.minecraft.resources.ResourceLocation id = net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(
                                            ns.getFileName().toString(), ns.relativize(f).toString().replace('\\', '/'));
                                    if (filter.test(id)) found.put(id, new net.minecraft.server.packs.resources.Resource(f));
                                });
                            }
                        }
                    }
                }
            } catch (java.io.IOException | java.net.URISyntaxException e) {
                throw new IllegalStateException(e);
            }
            return found;
        }
    };

    public net.minecraft.server.packs.resources.ResourceManager getResourceManager() {
        return resourceManager;
    }

    public final KeyboardHandler keyboardHandler = new KeyboardHandler(this);

    public final net.minecraft.client.particle.ParticleEngine particleEngine = new net.minecraft.client.particle.ParticleEngine();

    /** Stops the client as the game does on quitting: the player leaves the world (LoggingOut), then the process ends. */
    public void destroy() {
        net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent.LoggingOut(player));
        System.exit(0);
    }
}
