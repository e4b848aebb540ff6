// Stand-in for net.minecraft.world.level.block.state.StateDefinition (skeleton: members are added as the build needs them).
package net.minecraft.world.level.block.state;

public class StateDefinition {
}
