// Stand-in for Minecraft's Mirror: reflections across an axis, as the rotation they give a facing.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    public Rotation getRotation(Direction direction) {
        boolean alongZ = direction == Direction.NORTH || direction == Direction.SOUTH;
        return switch (this) {
            case NONE -> Rotation.NONE;
            case LEFT_RIGHT -> alongZ ? Rotation.CLOCKWISE_180 : Rotation.NONE;
            // Up and down give CLOCKWISE_180 here; Minecraft gives NONE.
            case FRONT_BACK -> alongZ ? Rotation.NONE : Rotation.CLOCKWISE_180;
        };
    }
}
