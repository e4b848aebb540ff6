// Stand-in for Minecraft's SeagrassBlock: underwater grass standing on a solid block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class SeagrassBlock extends BushBlock {
    public static final com.mojang.serialization.MapCodec<SeagrassBlock> CODEC = simpleCodec(SeagrassBlock::new);

    public SeagrassBlock(Properties properties) {
        super(properties);
    }

    /** A full solid block below (the stand-in's sturdy top face). */
    @Override
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        return state.isCollisionShapeFullBlock(level, pos);
    }

    @Override
    protected com.mojang.serialization.MapCodec<? extends SeagrassBlock> codec() {
        return CODEC;
    }
}
