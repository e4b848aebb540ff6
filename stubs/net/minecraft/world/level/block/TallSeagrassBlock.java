// Stand-in for Minecraft's TallSeagrassBlock: two-block-tall underwater grass standing on a solid block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class TallSeagrassBlock extends DoublePlantBlock {
    public static final com.mojang.serialization.MapCodec<TallSeagrassBlock> CODEC = simpleCodec(TallSeagrassBlock::new);

    public TallSeagrassBlock(Properties properties) {
        super(properties);
    }

    /** A full solid block below (the stand-in's sturdy top face). */
    @Override
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        return state.isCollisionShapeFullBlock(level, pos);
    }

    @Override
    protected com.mojang.serialization.MapCodec<? extends TallSeagrassBlock> codec() {
        return CODEC;
    }
}
