// Stand-in for Minecraft's BlockEntityRenderers: the renderer provider registered for each block entity type.
package net.minecraft.client.renderer.blockentity;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** The providers registered so far, by block entity type. */
    public static Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> getProviders() {
        return Collections.unmodifiableMap(PROVIDERS);
    }
}
