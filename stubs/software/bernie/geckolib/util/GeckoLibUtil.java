// Stand-in for software.bernie.geckolib.util.GeckoLibUtil (skeleton: members are added as the build needs them).
package software.bernie.geckolib.util;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animatable.GeoAnimatable;

public class GeckoLibUtil {
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new AnimatableInstanceCache(animatable);
    }
}
