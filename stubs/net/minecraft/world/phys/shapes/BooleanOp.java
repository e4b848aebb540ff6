// Stand-in for net.minecraft.world.phys.shapes.BooleanOp (skeleton: members are added as the build needs them).
package net.minecraft.world.phys.shapes;

public class BooleanOp {
}
