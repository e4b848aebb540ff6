// Stand-in for software.bernie.geckolib.animation.PlayState (skeleton: members are added as the build needs them).
package software.bernie.geckolib.animation;

public class PlayState {
}
