// Stand-in for net.minecraft.world.level.block.state.properties.IntegerProperty (skeleton: members are added as the build needs them).
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty {
}
