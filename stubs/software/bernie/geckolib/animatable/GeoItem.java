// Stand-in for GeckoLib's GeoItem: an item animated per stack on the render clock.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.util.RenderUtil;

public interface GeoItem extends SingletonGeoAnimatable {
    @Override
    default double getTick(Object itemStack) {
        return RenderUtil.getCurrentTick();
    }

    /** Hands the item's renderer provider to GeckoLib's client side; items without a renderer hand none. */
    default void createGeoRenderer(java.util.function.Consumer<software.bernie.geckolib.animatable.client.GeoRenderProvider> consumer) {
    }
}
