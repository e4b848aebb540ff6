// Stand-in for GeckoLib's AnimationController: picks an animation each frame through its state handler (nothing is drawn).
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    protected final int transitionLength;
    protected final AnimationStateHandler<T> stateHandler;
    protected double animationSpeed = 1;
    protected RawAnimation currentRawAnimation;
    protected boolean needsAnimationReload;

    public AnimationController(T animatable, AnimationStateHandler<T> handler) {
        this(animatable, "base_controller", 0, handler);
    }

    public AnimationController(T animatable, String name, AnimationStateHandler<T> handler) {
        this(animatable, name, 0, handler);
    }

    public AnimationController(T animatable, int transitionTickTime, AnimationStateHandler<T> handler) {
        this(animatable, "base_controller", transitionTickTime, handler);
    }

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = handler;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
        return this;
    }

    public double getAnimationSpeed() {
        return animationSpeed;
    }

    /** Takes the animation unless the same stages already play; after forceAnimationReset it is taken again from its start. */
    public void setAnimation(RawAnimation animation) {
        // A null animation throws here, while GeckoLib stops the controller.
        if (needsAnimationReload || currentRawAnimation == null || !animation.getAnimationStages().equals(currentRawAnimation.getAnimationStages())) {
            this.currentRawAnimation = animation;
            this.needsAnimationReload = false;
        }
    }

    public void forceAnimationReset() {
        this.needsAnimationReload = true;
    }

    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    /** One frame: asks the handler which animation plays; STOP clears it. */
    public PlayState process(AnimationState<T> state) {
        // GeckoLib also moves keyframes, bone poses and transitions each frame, but this stub only
        // runs the handler.
        PlayState result = stateHandler.handle(state.withController(this));
        if (result == PlayState.STOP) {
            currentRawAnimation = null;
        }
        return result;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
