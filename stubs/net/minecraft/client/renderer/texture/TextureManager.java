// Stand-in for Minecraft's TextureManager: keeps the registered textures by id.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, AbstractTexture> textures = new HashMap<>();
    private final Map<String, Integer> dynamicCounts = new HashMap<>();

    public void register(ResourceLocation id, AbstractTexture texture) {
        textures.put(id, texture);
    }

    /** Registers a texture under a fresh id "minecraft:dynamic/name_N" and returns the id. */
    public ResourceLocation register(String name, DynamicTexture texture) {
        int n = dynamicCounts.merge(name, 1, Integer::sum);
        ResourceLocation id = ResourceLocation.withDefaultNamespace("dynamic/" + name + "_" + n);
        register(id, texture);
        return id;
    }

    public AbstractTexture getTexture(ResourceLocation id) {
        // An unknown id gives null here; Minecraft loads and registers it.
        return textures.get(id);
    }

    public void release(ResourceLocation id) {
        AbstractTexture texture = textures.remove(id);
        if (texture != null) {
            texture.close();
        }
    }
}
