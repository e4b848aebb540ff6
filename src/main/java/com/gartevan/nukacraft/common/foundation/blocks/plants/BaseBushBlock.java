package com.gartevan.nukacraft.common.foundation.blocks.plants;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Plain bush that stands on dirt and farmland; the mod's crops build on it.
 */
public class BaseBushBlock extends BushBlock {
    /**
     * The codec rebuilds the block from its properties alone, so subclasses that add fields need
     * their own codec.
     */
    public static final MapCodec<BaseBushBlock> CODEC = simpleCodec(BaseBushBlock::new);

    public BaseBushBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BushBlock> codec() {
        return CODEC;
    }
}
