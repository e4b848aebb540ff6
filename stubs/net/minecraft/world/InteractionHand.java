// Stand-in for net.minecraft.world.InteractionHand (skeleton: members are added as the build needs them).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND,
    OFF_HAND;
}
