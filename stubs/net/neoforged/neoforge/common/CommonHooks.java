// Stand-in for NeoForge's CommonHooks: the game-bus hooks the mod's blocks call (crop growth).
package net.neoforged.neoforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.event.level.block.CropGrowEvent;

public class CommonHooks {
    /** Posts CropGrowEvent.Pre: a handler may force or forbid the growth, else the block's own roll decides. */
    public static boolean canCropGrow(Level level, BlockPos pos, BlockState state, boolean def) {
        CropGrowEvent.Pre event = NeoForge.EVENT_BUS.post(new CropGrowEvent.Pre(level, pos, state));
        return event.getResult() == CropGrowEvent.Pre.Result.GROW || (event.getResult() == CropGrowEvent.Pre.Result.DEFAULT && def);
    }

    /** Posts CropGrowEvent.Post with the state before and after the growth. */
    public static void fireCropGrowPost(Level level, BlockPos pos, BlockState state) {
        NeoForge.EVENT_BUS.post(new CropGrowEvent.Post(level, pos, state, level.getBlockState(pos)));
    }
}
