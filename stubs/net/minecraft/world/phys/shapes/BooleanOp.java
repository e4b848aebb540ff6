// Stand-in for Minecraft's BooleanOp: how two shapes combine (only union is kept exactly).
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp OR = (a, b) -> a || b;

    boolean apply(boolean a, boolean b);
}
