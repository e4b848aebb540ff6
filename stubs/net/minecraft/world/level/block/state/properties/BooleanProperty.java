// Stand-in for net.minecraft.world.level.block.state.properties.BooleanProperty (skeleton: members are added as the build needs them).
package net.minecraft.world.level.block.state.properties;

public class BooleanProperty {
}
