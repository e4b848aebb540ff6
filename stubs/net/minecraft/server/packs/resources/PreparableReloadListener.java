// Stand-in for Minecraft's PreparableReloadListener: the stand-in runs each reload at once, on the calling thread.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    /**
     * Synchronous, unlike the game's, which returns a CompletableFuture.
     */
    void reload(ResourceManager resourceManager);
}
