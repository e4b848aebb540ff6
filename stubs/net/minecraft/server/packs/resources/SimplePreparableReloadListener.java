// Stand-in for Minecraft's SimplePreparableReloadListener: prepare reads the files, apply takes the result.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    @Override
    public final void reload(ResourceManager resourceManager) {
        // Runs both steps at once on the calling thread, unlike the game.
        apply(prepare(resourceManager, ProfilerFiller.EMPTY), resourceManager, ProfilerFiller.EMPTY);
    }

    protected abstract T prepare(ResourceManager resourceManager, ProfilerFiller profiler);

    protected abstract void apply(T prepared, ResourceManager resourceManager, ProfilerFiller profiler);
}
