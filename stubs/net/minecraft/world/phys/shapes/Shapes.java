// Stand-in for Minecraft's Shapes: shape builders; a join keeps the boxes of both sides.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.AABB;

public class Shapes {
    private static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1);
    private static final VoxelShape EMPTY = new VoxelShape(List.of());

    public static VoxelShape block() {
        return BLOCK;
    }

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... others) {
        VoxelShape result = first;
        for (VoxelShape other : others) {
            result = join(result, other, BooleanOp.OR);
        }
        return result;
    }

    public static VoxelShape join(VoxelShape a, VoxelShape b, BooleanOp op) {
        // Only union works, while Minecraft's join takes every operator.
        if (op != BooleanOp.OR) {
            throw new UnsupportedOperationException("the stand-in joins shapes by union only");
        }
        // Boxes are kept side by side, not merged as Minecraft does.
        List<AABB> boxes = new ArrayList<>(a.toAabbs());
        boxes.addAll(b.toAabbs());
        return new VoxelShape(boxes);
    }
}
