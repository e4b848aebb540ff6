// Stand-in for net.minecraft.world.level.material.FluidState: whether a block holds a fluid.
package net.minecraft.world.level.material;

public class FluidState {
    private final boolean empty;

    /**
     * A stored flag here. Minecraft's FluidState is empty when its fluid is the empty fluid.
     */
    public FluidState(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }
}
