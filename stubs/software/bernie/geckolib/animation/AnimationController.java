// Stand-in for software.bernie.geckolib.animation.AnimationController (skeleton: members are added as the build needs them).
package software.bernie.geckolib.animation;

public class AnimationController<T> {
}
