// Stand-in for GeckoLib's GeoBlockEntity: a block entity animated on the render clock.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.util.RenderUtil;

public interface GeoBlockEntity extends GeoAnimatable {
    @Override
    default double getTick(Object blockEntity) {
        return RenderUtil.getCurrentTick();
    }
}
