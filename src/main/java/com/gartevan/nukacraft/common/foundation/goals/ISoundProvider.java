/*
 * Lets a mob supply the sound that JumpForwardGoal plays when a leap starts.
 */
package com.gartevan.nukacraft.common.foundation.goals;

import net.minecraft.sounds.SoundEvent;

public interface ISoundProvider {
    SoundEvent getAttackSound();
}
