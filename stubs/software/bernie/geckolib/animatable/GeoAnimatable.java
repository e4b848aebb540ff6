// Stand-in for software.bernie.geckolib.animatable.GeoAnimatable (skeleton: members are added as the build needs them).
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    AnimatableInstanceCache getAnimatableInstanceCache();
}
