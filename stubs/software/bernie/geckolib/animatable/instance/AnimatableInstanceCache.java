// Stand-in for GeckoLib's AnimatableInstanceCache: an animatable's controllers, registered on first use.
package software.bernie.geckolib.animatable.instance;

// Stand-in for GeckoLib's AnimatableInstanceCache: one AnimatableManager per instance id of an animatable.
package software.bernie.geckolib.animatable.instance;

import java.util.HashMap;
import java.util.Map;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;

public class AnimatableInstanceCache {
    protected final GeoAnimatable animatable;
    private AnimatableManager<?> manager;
    private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();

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
    /** The manager of one instance; made, with its controllers registered, on first use. */
    @SuppressWarnings("unchecked")
    public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
        return (AnimatableManager<T>) managers.computeIfAbsent(uniqueId, id -> new AnimatableManager<>(animatable));
    }
}
