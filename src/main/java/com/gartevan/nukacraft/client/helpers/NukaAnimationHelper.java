package com.gartevan.nukacraft.client.helpers;

import com.gartevan.nukacraft.client.models.entity.VariantModel;
import com.gartevan.nukacraft.common.foundation.entities.mobs.IVariantEntity;

import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.RawAnimation;

/**
 * Keeps a one-shot animation in step with the entity's own timing: when a new play of the named
 * animation begins, it restarts from its first frame, and it is not restarted again until the
 * given number of ticks has passed.
 */
public class NukaAnimationHelper<T extends Entity & GeoAnimatable & IVariantEntity> {
    private final T animatable;
    private final VariantModel<T> model;
    private String lastAnimation;
    /**
     * Half of Integer.MIN_VALUE, so now - lastStartTick cannot overflow while it is still far
     * below any real tick.
     */
    private int lastStartTick = Integer.MIN_VALUE / 2;

    public NukaAnimationHelper(T animatable, VariantModel<T> model) {
        this.animatable = animatable;
        this.model = model;
    }

    public VariantModel<T> getModel() {
        return model;
    }

    /**
     * Restarts only on a change of animation name, or once lengthTicks have passed since the last
     * start. With lengthTicks 40 and a start at tick 100, a repeat call restarts at tick 140 or
     * later. The animation must not be null.
     */
    public void syncAnimation(AnimationState<T> state, String animation, int lengthTicks) {
        int now = animatable.tickCount;
        if (!animation.equals(lastAnimation) || now - lastStartTick >= lengthTicks) {
            lastAnimation = animation;
            lastStartTick = now;
            // The reset makes a repeat of the same clip start from frame 0; setting the same
            // animation alone would not restart it.
            state.getController().forceAnimationReset();
            state.getController().setAnimation(RawAnimation.begin().thenPlay(animation));
        }
    }
}
