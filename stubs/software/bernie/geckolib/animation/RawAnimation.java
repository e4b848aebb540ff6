// Stand-in for GeckoLib's RawAnimation: a queue of named animation stages.
// Stand-in for GeckoLib's RawAnimation: a queue of named animation stages with their loop kind.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        stages.add(new Stage(animationName, false));
        animationList.add(new Stage(animationName, false));
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        stages.add(new Stage(animationName, true));
        animationList.add(new Stage(animationName, true));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return stages;
    }

    public record Stage(String animationName, boolean loop) {
        return animationList;
    }

    /** One stage: an animation name and whether it loops. */
    public record Stage(String animationName, boolean loops) {
    }
}
