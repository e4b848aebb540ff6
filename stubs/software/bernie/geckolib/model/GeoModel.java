// Stand-in for GeckoLib's GeoModel: names the model, texture and animation files of an animatable.
package software.bernie.geckolib.model;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public RenderType getRenderType(T animatable, ResourceLocation texture) {
        return RenderType.entityCutoutNoCull(texture);
    }

    /** The baked model of that file, from the loaded resources (an empty model when none is loaded). */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        // Missing models are made empty and cached; GeckoLib throws instead.
        return GeckoLibCache.getBakedModels().computeIfAbsent(location, l -> new BakedGeoModel());
    }
}
