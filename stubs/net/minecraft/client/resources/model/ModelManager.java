// Stand-in for Minecraft's ModelManager: the baked models by id; with no resources every id gives the missing model.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final BakedModel missingModel = () -> ItemOverrides.EMPTY;

    public BakedModel getModel(ResourceLocation id) {
        return missingModel;
    }

    public BakedModel getMissingModel() {
        return missingModel;
    }
}
