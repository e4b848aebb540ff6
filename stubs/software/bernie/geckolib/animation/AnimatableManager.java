// Stand-in for software.bernie.geckolib.animation.AnimatableManager (skeleton: members are added as the build needs them).
package software.bernie.geckolib.animation;

public class AnimatableManager {
    /** Collects the animation controllers an animatable registers. */
    public static class ControllerRegistrar {
        private final java.util.List<AnimationController<?>> controllers = new java.util.ArrayList<>();

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            java.util.Collections.addAll(this.controllers, controllers);
            return this;
        }
    }
}
