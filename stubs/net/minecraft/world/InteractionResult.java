// Stand-in for net.minecraft.world.InteractionResult (skeleton: members are added as the build needs them).
package net.minecraft.world;

public enum InteractionResult {
}
