// Stand-in for software.bernie.geckolib.animatable.instance.AnimatableInstanceCache (skeleton: members are added as the build needs them).
package software.bernie.geckolib.animatable.instance;

public class AnimatableInstanceCache {
}
