// Stand-in for GeckoLib's AnimatableInstanceCache: an animatable's controllers, registered on first use.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;

public class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private AnimatableManager<?> manager;

    public AnimatableInstanceCache(GeoAnimatable animatable) {
        this.animatable = animatable;
    }

    /** The animatable's manager; its controllers are registered the first time it is asked for. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        if (manager == null) {
            manager = new AnimatableManager(animatable);
        }
        return (AnimatableManager<T>) manager;
    }
}
